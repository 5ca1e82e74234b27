package com.cyletix.common;

import java.util.StringTokenizer;

public class RoundFile
{
  int cnt;
  String filePath;
  String[] round;
  String sn[];

  public RoundFile(String spec)
  {
    // Specs longer than seven characters are taken as serial numbers and turned into a file name.
    // Shorter ones are taken as a file name, optionally prefixed by a library and a colon.
    if(spec.length() > 7)
    {
      String library = "A";
      String sn = spec;
      int pos = spec.indexOf(":");
      if(pos > 0)
      {
        // The library part is everything before the colon, so for "AB:X1230456" the library
        // is "AB".
        library = spec.substring(0,pos);
        sn = spec.substring(pos+1);
      }
      D.d("library   ="+library);
      D.d("sn   ="+sn);

      // For sn "X1230456", gameType is 'X' and the digits from index 3 parse to 30456. Dividing by
      // 1000 gives 30, so the file is "X30.csv". A quotient of 5 would be padded to "05".
      char gameType = sn.charAt(0);
      int nbr;
      String s1 = null;
      try
      {
       nbr = Integer.parseInt(sn.substring(3));

       int n = nbr/1000;

       s1 = ""+"0"+n;
       if(n > 9)
         s1 = ""+n; 
       D.d("s1  = "+ (s1));
       D.d("nbr  = "+ nbr);
        
      }
      catch(NumberFormatException e)
      {
        D.d("prob with serialNbr for "+sn);
      }
      sn = gameType+s1+".csv";
      D.d("fileName   ="+sn);

      init(library,sn);
    }
    else
    {
      // Without a colon the library defaults to "A".
      int pos = spec.indexOf(":");
      if(pos > 0)
        init(spec.substring(0,pos-1),spec.substring(pos+1));
      else
        init("A",spec);
    }
  }

  public RoundFile(String library,String fileName)
  {
    init(library,fileName);
  }

  private void init(String library,String fileName)
  {
     D.d(" RoundFile()  "+library+", "+fileName);
     String lib = EC.getDBName(library);
     D.d("lib =  "+lib);
     char gameType = fileName.charAt(0);

     if(!fileName.endsWith(".csv"))
       fileName = fileName + ".csv";
     // For library lib and file "X30.csv", the path becomes "Rounds/<lib>/X/X30.csv".
     filePath = "Rounds/"+lib+"/"+gameType+"/"+fileName;
     D.d("filePath   ="+filePath);
     String theFile = EC.getTextFile(filePath);

    // StringTokenizer skips runs of newlines, so empty lines produce no token and cnt counts only
    // non-empty lines.
    StringTokenizer st = new StringTokenizer(theFile,"\n");
    cnt = st.countTokens();
    round = new String[cnt];
    for(int i=0;i<cnt;i++)
    {
      round[i] = st.nextToken();
    }
  D.d(" RoundFile() Bottom ");
  }


  public boolean saveFile()
  {
    StringBuffer buf = new StringBuffer();
    // Each line is written back with a trailing newline.
    for(int i=0;i<cnt;i++)
        buf.append(round[i]+"\n");
    return EC.writeToFile(filePath,buf.toString(),false,false);
  }

  private void constructSN()
  {
    sn = new String[cnt];
    for(int i=0;i<cnt;i++)
    {
      int pos = round[i].indexOf(",");
      // The serial is the eight characters right after the first comma. A line with no comma gives
      // pos -1 and takes characters 0 to 7.
      sn[i] = round[i].substring(pos+1,pos+9);
      D.d(i+" sn[i]  ="+sn[i]);
    }
  }

  private int getRoundNbr(String aSerialNumber)
  {
       D.d(" getRoundNbr()  ="+aSerialNumber);
       if(sn == null)
         constructSN();

       for(int i=0;i<cnt;i++)
       {
         // Matching ignores case and returns the first hit. With duplicate serials, later lines
         // are never reached.
         if(aSerialNumber.equalsIgnoreCase(sn[i]))
         {
           return i;
         }
       }
       return -1;
  }

  public String getRound(int roundNbr)
  {
     return round[roundNbr];
  }

  public String getRound(String aSerialNumber)
  {
       if(sn == null)
         constructSN();
           
       int n = getRoundNbr(aSerialNumber);
       if(n == -1)
         return null;
       return getRound(n);
  }

  public boolean replaceRound(String aRound)
  {
    D.d("replaceRound()   = "+aRound);
    String sn = EC.getSerialNbr(aRound);
    D.d("sn   ="+sn);
    int n = getRoundNbr(sn);
    D.d("n   ="+n);
    if(n == -1)
      return false;
    return replaceRound(aRound,n);
  }

  public boolean replaceRound(String aRound,int roundNbr)
  {
    if(roundNbr >= cnt)
      return false;
    // Building sn first lets the matching sn entry be updated below, so it stays aligned with
    // round.
    if(sn == null)
      constructSN();

    round[roundNbr] = aRound;
    if(sn != null)
    {
      int pos = round[roundNbr].indexOf(",");
      sn[roundNbr] = aRound.substring(pos+1,pos+9);
    }
    
    return true;
  }

  public String[] getRndsFmListOfSNs(String list)
  {
    // Each comma-separated serial gets one slot, which holds null where getRound finds no match.
    StringTokenizer st = new StringTokenizer(list,",");
    int cnt = st.countTokens();
    String output[] = new String[cnt];
    for(int i=0;i<cnt;i++)
    {
      output[i] = getRound(st.nextToken());
    }
    return output;       
  }

  public String[] getRndsFmSprdShtRef(String s)
  {
    int[] nn = EC.getIntArrayFmSprdShtRef(s);
    return getRnds(nn);
  }

  public String[] getRnds(int[] indices)
  { 
    int cnt = indices.length;
    String[] rnd = new String[cnt];
    // An index of -1 marks a missing serial, and its slot gets a message string instead of a
    // round.
    for(int i=0;i<cnt;i++)
      if(indices[i] != -1)
      {
        rnd[i] = EC.getRndFmRound(round[indices[i]]);
      }
      else
        rnd[i] = "*Missing or incorrect serial Number";
    return rnd;
  }
}
