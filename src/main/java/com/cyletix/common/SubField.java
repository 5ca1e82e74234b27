/*
 * Splits a text by a delimiter into the fld array and keeps an empty slot between two adjacent
 * delimiters. The default delimiter is ";" and the default capacity is 10.
 */
package com.cyletix.common;

import java.util.StringTokenizer;

public class SubField
{
  public String fld[];
  public int size;  // Size of the actual array storage
  public int cnt;
  public SubField(String txt,int size)
  {
    this(txt,";",size);
  }
  public SubField(String txt)
  {
    this(txt,";",10);
  }
  public SubField(String txt,String delim)
  {
    this(txt,delim,0);
  }
  public SubField(String txt,String delim,int size)
  {
    StringTokenizer st = new StringTokenizer(txt,delim);
    // Returning the delimiters as tokens lets adjacent delimiters be detected.
    st = new StringTokenizer(txt,delim,true);
    this.size = size;
    fld = new String[size];
    int i = 0;
    boolean isDelim = false;
    while(st.hasMoreTokens())
    {
      String tmp = st.nextToken();
      if(tmp.equalsIgnoreCase(delim))
      {
        // For "a;;b": "a" goes to index 0, the first ";" only sets isDelim, the second skips index
        // 1, and "b" goes to index 2. That gives fld {a, null, b} with cnt 2.
        if(isDelim) i++;
        isDelim = true;
      }
      else
      {
        try
        {
          // Fields beyond the array size are dropped, but cnt below still counts them.
          fld[i++] = tmp;
        }
        catch(ArrayIndexOutOfBoundsException e)
        {
        }
        cnt++;
        isDelim = false;
      }
    }

  }

  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    buf.append("Size= "+size+"  ");
    // Prints all size slots, so unfilled ones show as null.
    for(int i=0;i<size;i++)
      buf.append(fld[i]+ " - ");
    return buf.toString()+"*\n";
  }
}
