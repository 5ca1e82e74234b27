/*
 * Parses a resource name made of dot-separated parts, such as a picture or MIDI name, into the
 * names, paths and sizes needed to find it under a DataBase/<encoded database>/ResLibry/ tree and
 * to fetch it by URL. The constructor does all parsing once, through setData, and fills the public
 * fields. The getters then only join those fields, or read parameters.txt, owner.txt,
 * description.txt and URLs through EC. Picture names (type 'P') carry a two-letter size code,
 * where 'A' is 32 pixels, 'B' 64 and so on, and may add modifier letters that grow (upper case) or
 * shrink (lower case) that size. getModLtrs builds such modifier letters from a Dimension, and
 * getModifiedSizeLtrs reads them back. The parameter table and the owner code are loaded on first
 * use and kept only after a load succeeds.
 */
package com.cyletix.common;

import java.awt.Dimension;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
  * Description:<BR>
  *  A Resource object contains all the information about a
  *  Resource such as a Picture, Applet, Midi file, Help file....   <br>
 */
public class Resource{
    
    public final String COPYRIGHT(){
		return "Copyright 2017 by Sample Author of Sampletown, Region, USA, All rights reserved World Wide. author@mail.example";
	}    

  final char FD = '/';
  
  public String origInput;

  /**
   * Words of the constructor input, split at commas, semicolons, colons and spaces; setData parses
   * only the first, the file name.
   */
  public String[] inputArgs;

  public String folderName ;
  public String fileName ;
  public String origFileName ;  
  public String subExt ;
  public String subExtBase ;
  public String subExtMod ;
  public String modfiedSizeLtrs ;
  public String baseFileName ;
  public String dotFolderPath ;
  public String dotFileName ;
  public String modDotFileName ;
  public String resDirDot;
  public String modFileName2L;
  public String modFileName4L;
  public String fileExt ;
  public String dbName ;
  public String dataBase ;
  public String dbPath ;
  public String resDirPath ;
  public String libraryPath ;
  public String folderPath ;
  public String folderPathFmBase ;
  /**
   * Dot-separated pieces of the file name: part[1] is the database name, the last three are folder
   * name, size or length code, and extension, and those from part[2] up to the folder name are
   * library subfolders.
   */
  public String[] part;
  public String ownerICode;

  public int maxFileParts ;
  public int maxinputArgs ;

  /**
   * Picture size in pixels; starts at the base size of the two size letters and becomes the
   * modified size when modifier letters follow them.
   */
  public int w ;
  public int h ;
  public Dimension dimension ;
  /**
   * Base picture size from the two size letters, (letter - 64) * 32 each.
   */
  public int baseW;
  public int baseH;

  public boolean fileIsModified;
  public boolean isValidPicFormat;
  public boolean isFileOnNet;

  public float percentChangeW;
  public float percentChangeH;


  /**
   * First letter of the name, taken after a leading '}' when present; 'P' turns on the picture
   * size rules.
   */
  public char type;
  public char wLtr;
  public char hLtr;
  public char wModLtr;
  public char hModLtr;

   /**
    * Stays null until parameters.txt is read, so getParameter retries the read on each call until
    * then.
    */
   Hashtable ht;   //Set by getParameters()
   File theFile;

  public Resource( String inpt ){
     setData(inpt);
  }

  /**
   * Worked example: "P.db.Cartoons.Dog.CBa.gif" gives type 'P', dbName "db", folderName "Dog",
   * subExtBase "CB", subExtMod "a", fileName "Dog.CB.gif", folderPath "ResLibry/Cartoons/Dog/",
   * dataBase "d100db98b", resDirPath "Cartoons/", dotFileName "}P.db.Cartoons.Dog.CB.gif", base
   * size 96x64, and modified name "Dog.BB.gif" at 64x64.
   */
  private void setData( String s ){
     D.d("setData  s="+s);
    // Empty input skips all parsing, but theFile is still built below from the unset fields.
    if( s.length() > 0 ){
		origInput = s;
		StringTokenizer st = new StringTokenizer( s ,",;: ");  //we accept, commas, semicolons colons and spaces as delimiters
		maxinputArgs = st.countTokens() ;                      //the number of words seperated by  ','
D.d("maxinputArgs  ="+maxinputArgs);
		inputArgs = new String[maxinputArgs];
		for ( int i = 0; i < maxinputArgs; i++ ){
			String s1 = st.nextToken();
			inputArgs[i] = s1;
		}
		String origFileName = inputArgs[0];
        D.d("origFileName  "+origFileName);
        // Dot names begin with '}' and then the type letter, so the type is the second character
        // there.
        if( s.charAt(0) == '}' ){  //we always expect the type to be first letter of the file name whether a dotfile or not
            type = origFileName.charAt(1);
        } else
            type = origFileName.charAt(0);
        D.d(" type = "+type);
		st = new StringTokenizer( origFileName ,".");
		maxFileParts = st.countTokens() ;
		part = new String[maxFileParts];
		for ( int i = 0; i < maxFileParts; i++ ){
			part[i] = st.nextToken();
		}
        try{
			// With fewer than three parts an index goes negative, and the catch below ends
			// parsing, leaving the later fields null and dimension unset.
			dbName = part[1];
			folderName = part[maxFileParts - 3];
			fileExt = part[maxFileParts - 1];
			subExt = part[maxFileParts - 2];
            if( type == 'P' ){
                char[] subExtChar = subExt.toCharArray() ;
                int subExtCharLn = subExtChar.length ;
                // For pictures the first two characters are the size letters, and an optional
                // third and fourth are modifier letters.
                subExtBase = "" + subExtChar[0]+ subExtChar[1];
                subExtMod = "" ;
                if( subExtCharLn > 2 ){
                    subExtMod += subExtChar[2];
                }
                if( subExtCharLn > 3 ){
                    subExtMod += subExtChar[3];
                }
                fileName = folderName + "." +  subExtBase + "." +  fileExt;
            } else
                subExtBase = "" + subExt ;
			// Runs for every type, so fileName is always folderName.subExtBase.fileExt.
			fileName = folderName + "." + subExtBase + "." +  fileExt;
            baseFileName = fileName;

            StringBuffer buf = new StringBuffer();
            StringBuffer bufFolderPath = new StringBuffer("ResLibry/");
            // Stops before the last two parts, so the folder name itself becomes the last
            // directory, as in "ResLibry/Cartoons/Dog/".
            for( int i = 2; i < maxFileParts - 2; i++ ){
                bufFolderPath.append(part[i] + '/' );
            }
            folderPath = bufFolderPath.toString();
            
            char[] cc = dbName.toCharArray();
            // Example: "db" becomes "d100db98b".
            for( int i = 0; i < cc.length; i++){   //each char is written as char, its numeric code, char
                buf.append("" + cc[i] + (int)cc[i] +  cc[i]);   
            }
            dataBase = buf.toString();       
            dbPath = "DataBase/"+dataBase +'/'+ "ResLibry"+'/';  
           	
            StringBuffer bufResDirPath = new StringBuffer();
            StringBuffer bufResDirDot = new StringBuffer();
            // Stops one part earlier than folderPath, so the folder name is left out.
            for( int i = 2; i < maxFileParts - 3; i++ ){
                bufResDirPath.append( part[i] + '/' );
                bufResDirDot.append( part[i] + '.');
            }
            resDirPath = bufResDirPath.toString();     //includes post  'ResLibry/'  to the folderName.  examples are 'Cartoons/' or'Cartoons/Animales/';
            libraryPath = folderPath + fileName;
            resDirDot = bufResDirDot.toString();

            // Uses only the base size letters, so this dot name refers to the unmodified file.
            dotFileName = "}"+type +"."+ dbName +"."+ resDirDot + folderName +"."+ subExtBase +"."+ fileExt;
            StringBuffer bufFileBase = new StringBuffer();
            bufFileBase.append("DataBase");
            bufFileBase.append('/');
            bufFileBase.append(dataBase);
            bufFileBase.append('/');
            bufFileBase.append(folderPath );
			folderPathFmBase = bufFileBase.toString() ;
			
            if( type == 'P' ){
                subExt = part[maxFileParts - 2];
                cc = subExt.toCharArray();
                wLtr = cc[0];
                    hLtr = cc[1];
                subExtBase = ""+wLtr+hLtr ;
                baseFileName = folderName + "." +  subExtBase + "." +  fileExt ;
                modFileName2L = baseFileName ;
                // Letters map to pixels as (code - 64) * 32, so "CB" gives 96 wide and 64 high.
                if( Character.isLetter(cc[0])  &&  Character.isLetter(cc[1])  ){
                    isValidPicFormat = true;
                    baseW = (wLtr-64) * 32;
                    baseH = (hLtr-64) * 32;
                    w = baseW;
                    h = baseH;
                    D.d("setData w = " +w+" h=  "+h);
                } else
                    isValidPicFormat = false;
                    // Any size code longer than two characters marks a picture as modified.
                    if( cc.length > 2 ){  
                        fileIsModified = true;
                D.d("**fileIsModified** ");
                        if( cc.length == 2 ){
                            subExtMod = "" ;
                            modfiedSizeLtrs = subExtBase ; //the modified file has the same letters as the basefile
                        } else {
    						if( cc.length == 3 ){
                                subExtMod = "" + cc[2];
                            }
    						if( cc.length == 4 ){
                                subExtMod = "" + cc[2] + cc[3];
                            }
                            // Example: base "CB" with modifier "a" gives "BB" and sets w and h to
                            // 64x64.
                            modfiedSizeLtrs = getModifiedSizeLtrs( subExtBase, subExtMod );
                            modFileName2L = folderName + "." + modfiedSizeLtrs +"."+ fileExt ;
                        }
                    }

            }  //the type is of a picture, we have special rules of modification
            // Holds w and h after any modification, and stays 0x0 for types other than 'P'.
            dimension =  new Dimension(w,h);
            D.d("Resource Bottom = " + dimension );
        } catch(ArrayIndexOutOfBoundsException e){  //file name does not have the expected number of parts
            D.d("Resource.AIOOBE  origFileName= "+origFileName );
        }
    }
	theFile = new File( getFilePath() );
  D.d(" theFile = "+theFile);

  }

  /**
   * Reads the second-to-last part as a number and returns 999 when it is not numeric, as with
   * picture letter codes.
   */
  public int getFileLength(){
     try{
     return Integer.parseInt(part[part.length-2]);
     } catch(NumberFormatException e){
            D.d("NFE  = "+part[part.length-2]);
    }
    return 999;
  }

  public String getFilePath(){
		String results = folderPathFmBase + '/' + fileName;
        D.d("Res.getFilePath() -"+results+"-");
        return results;
  }

  /**
   * Loads on first use; if owner.txt gives no code, ownerICode stays null and each call reads the
   * file again.
   */
  public String getOwnerICode(){
  		if( ownerICode == null )
            getOwnerData();
  		return ownerICode;
  }

  public String getLibraryFilePath(){
	  return libraryPath;
  }

  /**
   * Recomputes the base size from the size letters and ignores modifiers, so "CB" gives 96x64 even
   * when w and h hold 64x64.
   */
  public Dimension getUnmodifiedSize(){
		char[] cc = subExtBase.toCharArray();
		return new Dimension( (cc[0]-64)*32, (cc[1]-64)*32 ) ;
  }

  public String getModifiedFileName(){
	  return "Under Construction";
  }


  /**
   * Does no parsing, so every field keeps its default of null, zero or false.
   */
  public Resource(){
  }

  public String getDotName(){
      return dotFileName;
  }
  /**
   * Same reading as getFileLength, but with 99 as the fallback when the part is not numeric.
   */
  public int getMidiLength() {
		D.d("Res.getMidiCount( "+maxFileParts);
        int n = 99;
		String s = part[ maxFileParts - 2 ];
		D.d("s  = "+s);
		try{
			n = Integer.parseInt(s);
		} catch(NumberFormatException e){
			D.d("Res.getMidiCount() NFE -"+s+"-");
		}
		return n;
	}

	/**
	 * Builds dotFileName with the modifier letters for dim placed after the size letters; base
	 * 96x64 with dim 64x64 gives "}P.db.Cartoons.Dog.CBa.gif", which setData parses back to 64x64.
	 */
	public String getDotName( Dimension dim ){
        StringBuffer buf = new StringBuffer(100);
		buf.append("}");
		buf.append(type);
		buf.append( "." );
		buf.append( dbName );
         buf.append( "." );
		buf.append( resDirDot );
        buf.append( folderName );
        buf.append( "." );
		buf.append(subExtBase);
        buf.append( getModLtrs(dim)  );
        buf.append( "." );
		buf.append(fileExt);
		return buf.toString() ;		
	}

	/**
	 * Each axis's pixel difference from the base, divided by 32 with truncation toward zero,
	 * becomes an upper-case letter when it grows ('B' for +64) or a lower-case letter when it
	 * shrinks ('a' for -32). An unchanged width with a changed height gives "-" so the height
	 * letter stays second, and no change at all gives "".
	 */
	public String getModLtrs( Dimension dim ){
		D.d("getModLtrs() "+dim);
		String modWidthLtr = "";
		String modHeightLtr = "";
		if( dim != null ){        
			int difW = dim.width - baseW;
			int difH = dim.height - baseH;
			if( difW > 0 ){
				modWidthLtr = "" + (char)((difW / 32) + 64);   //64 is one less then decimal value for letter 'A'
			}else
				if( difW < 0 ){
					modWidthLtr = "" + (char)(-(difW / 32) + 96);
				}
			if (difH > 0 ){   //if no difference we let it remain the empty String ""
				modHeightLtr = "" + (char)((difH / 32) + 64);
			}else
				if( difH < 0 )
					modHeightLtr = "" + (char)(-(difH / 32) + 96);
			if( (difW) == 0 && (difH) != 0 ){
				modWidthLtr = "-";
			}
		}
		return modWidthLtr + modHeightLtr ;
	}

	public boolean resourceIsOnServer(){
		return resourceIsOnServer( folderPathFmBase + baseFileName );
	}

	/**
	 * Off the net this reports true without checking anything; on the net the file counts as
	 * present only if at least one byte can be read.
	 */
	public boolean resourceIsOnServer( String filePath ){
		if( EC.onNet == false )
			return true;
        try{
            URL url = EC.getURL(filePath);
            D.d("Resource.url   "+url);
			BufferedInputStream bis = new BufferedInputStream( url.openStream() );
			int n = bis.read();
            D.d("n  = "+n);
			bis.close();
			if( n != -1 ) return true;
			else return false;
		} catch(IOException e){
            D.d("Resource.resourceIsOnServer.java.io.IOException  "+e);
			return false;
		}
	}

  public boolean isValidResource(){
	return true;
  }

  public boolean isValidPicFormat(){
	return  isValidPicFormat;
  }

  /**
   * Returns "" both for a missing key and when parameters.txt could not be loaded.
   */
  public String getParameter( String s ){
	  if( ht == null )
		  getParameters();
	  if( ht == null )
		  return "";
	  String result = (String)ht.get(s);
	  if( result == null )
		  return "";
	  return result;
  }

  /**
   * Reads dbPath plus the library subfolders plus "parameters.txt", splits the text at spaces and
   * newlines, and stores each "key=value" word.
   */
  public Hashtable getParameters(){
      D.d("getParameters()   "+dbPath);
	  if( ht == null ){
        StringBuffer fileBuf = new StringBuffer();
		fileBuf.append( dbPath);
        for( int i = 2; i < maxFileParts - 2; i++ ){
            fileBuf.append( part[i]);
            fileBuf.append('/');
        }
        D.d(" fileBuf.toString()  "+fileBuf.toString() );
		String fileName = fileBuf.toString() + "parameters.txt";
        D.d("fileName   "+fileName);
        try{
			// When this read ends in a NullPointerException, ht stays null, so the next call tries
			// again.
			String parameters = EC.getTextFile(fileName).trim();  
            if( parameters == null ) return null;
            D.d("parameters   --"+parameters+"--");
            
            StringTokenizer st = new StringTokenizer( parameters, " \n" );
            ht  = new Hashtable();
            while( st.hasMoreTokens() ){
                String s = st.nextToken();
                D.d("s   "+s);
                StringTokenizer st1 = new StringTokenizer( s, "=" );
                try{
                    // Only the text between the first and second '=' is kept, so "a=b=c" stores a
                    // as b.
                    ht.put(st1.nextToken(),st1.nextToken() );
                } catch(NoSuchElementException e){
                    //entries without a value are skipped
                }
            }
        } catch( NullPointerException e ){
            D.d("fileName   "+fileName+" does not exist on the server.");
        }
	  }
	  return ht;
  }

 /**
  * Prefers the modified picture when it is modified and the server has that file, and otherwise
  * falls back to the base file.
  */
 public URL getURL(){
     if( fileIsModified && EC.onNet ){
         String filePath = folderPathFmBase + modFileName2L;
		boolean modURLisOnServer = resourceIsOnServer(filePath);
		if( modURLisOnServer ){
         D.d("modURLisOnServer TRUE  ");
            return getModifiedURL();
        }
    }
	return getBaseURL();
  }

	public String getFullPathToFile(){
		return  folderPathFmBase + baseFileName;
	}

  public URL getBaseURL(){
    String fileName = folderPathFmBase + baseFileName;
    return EC.getURL(fileName);
  }

  public URL getModifiedURL(){
	if( EC.onNet ){
			String filePath = folderPathFmBase + modFileName2L;
            // The same place resourceIsOnServer found it, through EC.getURL as getBaseURL does.
            URL url = EC.getURL(filePath);
        D.d("url=  " +url);
        return url;
	}
    // Off the net this returns null, but getURL calls it only on the net, after
    // resourceIsOnServer reports true.
    return null;
  }

  public Dimension getImageSize(){
        D.d("Res. getImageSize()  "+w+"  "+h);
        return new Dimension( w, h );
  }

  /**
   * Reads owner.txt from the same folder as parameters.txt and returns its trimmed text, or
   * "*unknown Owner" when nothing can be read.
   */
  public String getOwnerData(){
        D.d("getOwnerData()   "+dbPath);
        StringBuffer fileBuf = new StringBuffer();
		fileBuf.append( dbPath );
        for( int i = 2; i < maxFileParts - 2; i++ ){
            fileBuf.append( part[i]);
            fileBuf.append('/');
        }
		String fileName = fileBuf.toString() + "owner.txt";
        String theOwner = null;
        try{
			theOwner = EC.getTextFile(fileName).trim();   
            StringTokenizer st = new StringTokenizer(theOwner,"_");
            // ownerICode is the text of owner.txt up to the first underscore. An empty file throws
            // NoSuchElementException, which gives the unknown-owner text.
            ownerICode = st.nextToken();
            if( theOwner == null || theOwner.length() == 0 ){
                return "*unknown Owner";
            }else
             return  theOwner;
        } catch( NullPointerException e ){
            return "*unknown Owner";
        } catch( NoSuchElementException e ){
            return "*unknown Owner";
        }
  }

  /**
   * Converts modifier letters back to pixels using the same scale as getModLtrs: upper case adds
   * (letter - 64) * 32, lower case subtracts (letter - 96) * 32, and '-' leaves the width as it
   * is. It sets w and h to the result.
   */
  private String getModifiedSizeLtrs( String baseLtrs, String modLtrs ){
    char[] base = baseLtrs.toCharArray() ;
    int baseWidth = (base[0] - 64) * 32;   //64 is one less then decimal value for letter 'A'  
    int baseHeight = (base[1] - 64) * 32;

    int wModInt = 0;
    int hModInt = 0;
    char[] modChar = modLtrs.toCharArray();
    wModLtr = modChar[0];
    if( wModLtr != '-' ){   //'-' means no change in width
        wModInt = modChar[0];
        if( wModInt > 96 )
                wModInt = -(wModInt - 96) * 32;
         else
            wModInt = (wModInt - 64) * 32;
    }
    if( modChar.length > 1 ) {
        hModLtr = modChar[1];
        hModInt = hModLtr;
        if( hModInt > 96 )
            hModInt = -(hModInt - 96) * 32;
         else
            hModInt = (hModInt - 64) * 32;
    }
    baseWidth += wModInt;
    baseHeight += hModInt;

    w = baseWidth;
    h = baseHeight;
    // Turns the new size back into size letters; 64 pixels gives 'B'.
    char modW = (char)((baseWidth/32) + 64);
    char modH = (char)((baseHeight/32) + 64);
    return ""+modW+modH;
  }

  /**
   * Text that is missing, empty or starting with '*' is treated as no description and gives a
   * single space.
   */
  public String getDescription(){
      String path = "" + folderPath + "/description.txt";
      D.d("path   "+path);
	  String s = EC.getTxtFileFmDataBase(dbName,path);
        if( s == null || s.length() <= 0 || s.charAt(0) == '*' ) 
          return " ";
       return s; 	  
    }

  /**
   * Packs the base width and height, in that order.
   */
  private int[] getBaseSizeNbrs(){
    int[] nn = new int[2];
    nn[0] = baseW;
    nn[1] = baseH;
    return nn;
  }


  public String getModifierExtension(){
	  return "";
  }

    /**
     * Lists the parsed fields, one per line, for the D.d debug output.
     */
    public String toString(){
        StringBuffer buf = new StringBuffer(2000);
        buf.append(("           resDirPath       = "+resDirPath+"\n"));
        buf.append(("           libraryPath      = "+libraryPath+"\n"));
        buf.append(("           folderPath       = "+folderPath+"\n"));
        buf.append(("           folderPathFmBase = "+folderPathFmBase+"\n"));
        buf.append(("           maxFileParts     = "+maxFileParts+"\n"));
        buf.append(("           maxinputArgs     = "+maxinputArgs+"\n"));
        buf.append(("           dimension        = "+dimension+"\n"));
        buf.append(("           fileIsModified   = "+fileIsModified+"\n"));
 		buf.append(("           isValidPicFormat = "+isValidPicFormat+"\n"));
        buf.append(("           percentChangeW   = "+percentChangeW+"\n"));
 		buf.append(("           percentChangeH   = "+percentChangeH+"\n"));

        buf.append(("           origInput        = "+origInput+"\n"));
 		buf.append(("           folderName       = "+folderName+"\n"));
 		buf.append(("           fileName         = "+fileName+"\n"));
        buf.append(("           origFileName     = "+origFileName+"\n"));
        buf.append(("           subExt           = "+subExt+"\n"));
   		buf.append(("           subExtBase       = "+subExtBase+"\n"));
		buf.append(("           subExtMod        = "+subExtMod+"\n"));
		buf.append(("           modfiedSizeLtrs  = "+modfiedSizeLtrs+"\n"));
		buf.append(("           baseFileName     = "+baseFileName+"\n"));
  		buf.append(("           dotFolderPath    = "+dotFolderPath+"\n"));
 		buf.append(("           dotFileName      = "+dotFileName+"\n"));
 		buf.append(("           modDotFileName   = "+modDotFileName+"\n"));
 		buf.append(("           resDirDot        = "+resDirDot+"\n"));
 		buf.append(("           modFileName2L    = "+modFileName2L+"\n"));
 		buf.append(("           modFileName4L    = "+modFileName4L+"\n"));
        buf.append(("           fileExt          = "+fileExt+"\n"));
        buf.append(("           dbName           = "+dbName+"\n"));
        buf.append(("           dataBase         = "+dataBase+"\n"));
		buf.append(("           dbPath           = "+dbPath+"\n"));
 
	   return buf.toString();	  
    }
}
