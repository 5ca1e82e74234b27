/*
 * Gets round data lines for a comma-separated list of serial numbers. When EC.onNet is false, each
 * serial is looked up in a CSV file from the local database through EC.getTxtFileFmDataBase;
 * otherwise the whole list goes to the server in one request and the reply is split on '|'. The
 * result has one slot per requested serial, or is null when that array is empty.
 */
package com.cyletix.games;

import com.cyletix.common.DeBug;
import com.cyletix.common.EC;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.JApplet;

public class NetRound
{
  boolean gotIt;

  DeBug d;

  String db = "A";

  String stats;

  JApplet ap;

  String rnd = "";

  public NetRound(JApplet ap)
  {
    d = new DeBug(1, "nr");

    d.d("init Top");
    this.ap = ap;
    d.d("init Bottom");
  }

  public String getRoundFromServerByGameType(char gameType)
  {
    return "";
  }

  /**
   *
   * @param br BufferedReader - a stats line followed by one round per line
   * @return String[]
   */
  private String[] procRoundsFromBufferedReader(BufferedReader br)
  {
    String[] rnd = null;
    try
    {
      stats = br.readLine();
      d.d("stats = " + stats);
      // The count is the text after the first '/' of the stats line; for example "x/3" allocates
      // three slots for the lines that follow.
      int cnt = Integer.parseInt(stats.substring(stats.indexOf("/") + 1));
      rnd = new String[cnt];

      int n = 0;
      String next = "";
      while ( (next = br.readLine()) != null)
      {
        d.d("next = " + next);
        rnd[n++] = next;
      }
      return rnd;
    }
    catch (NumberFormatException e)
    {
      // When the count does not parse, rnd is still null, so null is returned.
      d.d("NFE = stats " + stats);
    }
    catch (IOException e)
    {
      // If the read fails after the array was allocated, the slots filled so far are returned.
      d.d("IOException  = " + e);
    }

    return rnd;
  }

  public String[] getRoundFromServer(String csvLstOfSNs)
  {
    d.d("getRoundFromServer() Top csvLstOfSNs = " + csvLstOfSNs);
    csvLstOfSNs = csvLstOfSNs.trim();
    String[] rounds = null;
    d.d("onNet= " + EC.onNet);
    gotIt = false;
    StringTokenizer st;
    if (!EC.onNet)
    {

      d.d("offNet");
      st = new StringTokenizer(csvLstOfSNs, ",");
      // The array has one slot per serial, so an empty list gives a length-0 array and the method
      // returns null.
      rounds = new String[ st.countTokens()];
      int n = 0;

      //now read through the local masterDB
      while (st.hasMoreTokens())
      {
        String sn = st.nextToken();
        // A serial without a "db." prefix is looked up in the "AA" database.
        String dbName = "AA";
        int pos = sn.indexOf(".");
        if (pos > -1)
        {
          dbName = sn.substring(0, pos);
        }
        sn = sn.substring(pos + 1);

        char gameLtr = sn.charAt(0);
        String s1 = "";

        try
        {
          // The digits from index 3 on, divided by 1000, choose the file; "X12005123" gives 5123,
          // then 5, then "05", so the file is "Rounds/X/X05.csv".
          int nn = Integer.parseInt(sn.substring(3));
          int n1 = nn / 1000;
          s1 = "0" + n1;
          // Values above 9 are used without padding; if the digits do not parse, s1 stays empty
          // and the name becomes "Rounds/X/X.csv".
          if (n1 > 9)
            s1 = (n1 + "");
        }
        catch (NumberFormatException nfe)
        {}
        String fileName = "Rounds/" + gameLtr + "/" + gameLtr + s1 + ".csv";
        d.d("fileName  = " + fileName);
        String roundFile = EC.getTxtFileFmDataBase(dbName, fileName);

        StringTokenizer st1 = new StringTokenizer(roundFile, "\n");

        String aRound = null;
        boolean foundIt = false;
        while (st1.hasMoreTokens())
        {
          aRound = st1.nextToken();

          // A line matches when its characters 1 to 8 equal the serial, ignoring case, and only
          // the first matching line is kept.
          if (sn.equalsIgnoreCase(aRound.substring(1, 9)))
          {
            rounds[n++] = aRound;
            break;
          }

        }

      } //end client side while loop

    }
    else
    {
      d.d("onNet");

      String roundsFromServer = EC.getTextFromServer("GetRoundFromDB",
          csvLstOfSNs);

      rounds = EC.rtnStringArrayFmString(roundsFromServer, "|");

    }
    // For the server path the length is whatever the split produced.
    if (rounds.length == 0) //no rounds found
    {
      rounds = null;
      return null;

    }
    return rounds;
  }

  public String toString()
  {
    return rnd;
  }

}
