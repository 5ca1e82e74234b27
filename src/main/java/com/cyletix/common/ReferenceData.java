package com.cyletix.common;

import java.applet.Applet;
import java.io.DataInputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Reference Database stored in the local "Reference.db" flat file database.
 * Data can also be retrieved from the a Server Program that pulls
 * information out by invoking a Perl script at the server.
 */
public class ReferenceData
{
	/**
	 * Only ever set to false in the code shown, so the server lookup runs only if onNet is set to
	 * true elsewhere.
	 */
	boolean onNet;  // connected to internet and as retrieved DL from applet root

		public String copyRight()
		{
		 return "Copyright 1999 by Alex Sample of Exampleville, USA. \nAll rights reserved World Wide. contact@mail.example";
		}

    String myname = "RefData";

	String[] refList;
	Hashtable ht;
	int lnCnt;
	int maxLines;
	Applet ap;

   /**
    * Constructor
    *
    * @param ap my Applet is used to dermine if on Internet
    */
   public ReferenceData(Applet ap)
   {
       this.ap = ap;
   	if (ap.getCodeBase().toString().charAt(9) == 'W')
   	{
   		onNet = false;
   	}
		refList = new String[10];
		maxLines = 10;
		ht = new Hashtable();
   }

   /**
    * add delimited text lists (seprated by \n-type linebreaks)
    * to the internal Hashtable
    *
    * @param list ReferencList contains one or more Reference String
    */
	public void addRef(String list)
	{
		StringTokenizer st = new StringTokenizer(list, "\n\r");

		int cnt = st.countTokens();
		// Grows the list before storing so that all cnt new lines fit.
		if ( (lnCnt + (cnt) ) > maxLines)
		{
			this.bumpList(st.countTokens());
		}

		StringBuffer buf = new StringBuffer() ;
		while (st.hasMoreTokens())
		{
			String xx = st.nextToken();
			ht.put(xx.substring(0, xx.indexOf(",")),new Integer(lnCnt));
			refList[lnCnt++] = xx;
		}
	} /* end addRef */

	private void bumpList()
	{
		bumpList(10);
	} /* end bumpList */

	private void  bumpList(int inc)
	{
		int yy = maxLines;
		// Rounds the increase down to a multiple of 10, then adds 10. Example: inc 3 gives 10 and
		// inc 15 gives 20, so growth is always more than inc.
		int xx = (inc / 10) * 10  + 10;  // increase by 10's 10,20,30, etc
		maxLines = maxLines + xx;
		String[] newList =  new String[maxLines];
		for (int i = 0; i < yy; ++i)
		{
			newList[i] = refList[i];
		}
		refList = newList;
	} /* end bumpList */

   /**
    * Turn Reference Code into a 'human' Reference sentence
    *
    * @param xx  Referencecode
    * @return    String
    */
	public String ref(String xx)
	{
		if (xx == null) //Occurs when field not initialized
		{
			return " - ";
		}

		if (xx.charAt(0) != '^')  // if not a Reference thennothing we do
		{
			return xx;
		}

		int space = xx.indexOf(" ");
		// Without a space there is no insert part, so the text is returned unchanged.
		if (space == -1) { return xx; }

		String s1 = xx.substring(1,space);   // get Reference code AFTER the caret '^'
		String s2 = xx.substring(space + 1); // Get Reference code insert

		StringBuffer buf = new StringBuffer();
		String refLn = "";
		boolean gotIt = false;

// Should check Local Database or go to Internet Server
    	if (ht.get(s1) != null)
		{
			refLn = refList[((Integer) ht.get(s1)).intValue()];
			gotIt = true;
		}
		else if (onNet)  //then go get it from the Server
		{
            D.d(myname,"onNet");
			try
			{
				StringBuffer bufURL = new StringBuffer();
				bufURL.append(".../");
				bufURL.append(EC.cgiName);
				bufURL.append("/RtnRefInfo.pl?");
				bufURL.append(s1);

				URL url = new URL(ap.getCodeBase(), bufURL.toString()) ;

				DataInputStream in = new DataInputStream(url.openStream());
				refLn = in.readLine();
				in.close();
				this.addRef(refLn); //add to our local Refs
			}
			catch (Exception e) {
				System.out.println("Could not get DL from Server");
				}
		}
		else  // need to get it from Database that may  be on local HD.
		{
			try   // First check our local file.
			{
			URL url = new URL(ap.getCodeBase(), "../GameSourceMtl/SupportDataBases/Reference.db");
			DataInputStream in = new DataInputStream(url.openStream());
			// Reads line by line until the code matches, ignoring case. If nothing matches, refLn
			// is set back to "".
			while ( (refLn = in.readLine()) != null )
			{
				if (s1.equalsIgnoreCase(refLn.substring(0,refLn.indexOf(","))))
				{
					gotIt = true; break;
				}
			}
			in.close();
			if (gotIt) { this.addRef(refLn); } //add to our local Refs
			else { refLn = ""; }
			}
			catch (Exception e) {
				System.out.println("Could not get DL from Local Hard Disk");
				}
		}

		StringTokenizer st = new StringTokenizer(refLn, ",");
		buf.append("Ref: ");
		// If nothing was found, refLn stays "" and the result is just "Ref: ".
		if (st.countTokens() > 0)
		{
			st.nextToken(); // throw this away. (it is the reference code)
			String template = st.nextToken();
			int spLength = s2.length();
			int k = 0;
			int tLength = template.length();
			for (int j = 0; j < tLength; ++j)
			{
				char x = template.charAt(j);
				switch (x)
				{
				case '*' : if (k < spLength)
				   buf.append(s2.charAt(k++));
				   break;  // inserts non-specific char
				case '#' : ++j; break;
				default :
					buf.append(x);
				}
			}
			 buf.append(".  " + xx.substring(2 + s1.length() + s2.length()));
		}

		return buf.toString();
    } /* end ref */

	/**
	* when rounding up Reference data, there can be more than one
	* Reference code in a string so need to parse up the RefData
	* and do one at a time..
	*/
	public String roundRef(String refString)
	{
		StringBuffer buf = new StringBuffer(300);
		StringTokenizer st = new StringTokenizer(refString, ";");
		int refCnt = 0;
		while (st.hasMoreTokens())  // should be delimited by Semicolon
		{
			String ss = st.nextToken();
			char type = ss.charAt(0);
			String sss = ss.substring(1);
			switch (type)
			{
			case '^':
					// A cached hit appends the raw stored line, not the formatted "Ref:" sentence
					// that ref returns.
					if (ht.get(sss) != null)  // can use cached value
					{
						buf.append(refList[((Integer)ht.get(sss)).intValue()]);
					}
					else
					{
						buf.append(this.ref(ss) );
					}
					break;  // process a single Reference
			default :
					buf.append(ss + "\n");
			}
		} // end While
		return buf.toString();
	} /* end roundRef */

    /**
    * Returns a list of References for a Game
    *
    * @return    String
    */
    public String reference()
    {
		StringBuffer buf = new StringBuffer("The References for this Question File are: \n \n");
		for (int i = 0; i < lnCnt; ++i)
		{
			buf.append("Reference: " + refList[i] + "\n") ;
		}
		return buf.toString();
    } /* end reference */

	/**
	* Debug Method
	*/
	public String toString()
	{
		StringBuffer buf = new StringBuffer(1000);
		buf.append("refData = " + lnCnt + " / " + maxLines);
		for (int i = 0; i < lnCnt; ++i)
		{
			buf.append(i + " " + refList[i]);
		}
		return buf.toString();
	} /* end toString */

} /* end of ReferenceData */
