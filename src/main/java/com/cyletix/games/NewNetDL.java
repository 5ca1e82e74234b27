/*
 * Fetches one data line for a serial number, all in the constructor. When onNet is false, it scans
 * a CSV file under the applet's code base for the line whose first seven characters match a
 * zero-padded form of the serial. Otherwise it reads a single line from a server script. The kept
 * text is that line from its first comma on, toString returns it, and gotIt records success.
 */
package com.cyletix.games;

import com.cyletix.common.DeBug;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.net.URL;

public class NewNetDL
{
  DeBug d;

  String db = "A";

  boolean gotIt;

  String dL = "";

  Applet ap;

  boolean onNet;

  NewNetDL(Applet ap, String sn)
  {
    d = new DeBug(1, "nndl");

    sn = sn.trim();
    d.d("ap.getCodeBase().toString()= " + ap.getCodeBase().toString());
    // onNet is false only when the seventh character of the code-base URL is 'C'.
    onNet = (ap.getCodeBase().toString().charAt(6) != 'C');
    gotIt = false;
    if (!onNet)
    {
      char gameLtr = sn.charAt(0);
      int ln = sn.length();
      d.d("ln " + ln);
      String secondLtr = "1";
      if (ln > 8)
        secondLtr = (new Integer(ln - 7)).toString();
      String tmp = "00000000";
      // The serial's characters from index 3 on are left-padded with zeros to seven characters, so
      // for "X1234567" the key is "0034567".
      String searchNbr = tmp.substring(0, 10 - ln) + sn.substring(3, ln);
      d.d("secondLtr= " + secondLtr);
      String fileName = "" + gameLtr + secondLtr + ".csv";
      d.d("fileName= " + fileName);
      StringBuffer buf = new StringBuffer();
      for (int i = 0; i < db.length(); i++)
      {
        buf.append(db.charAt(i));
        // Each character of db is written as itself, its numeric code, then itself again, so "A"
        // becomes "A65A" in the path.
        buf.append( (int) db.charAt(i));
        buf.append(db.charAt(i));
      }
      d.d("buf.toString()= " + buf.toString());
      try
      {
        URL url = new URL(ap.getCodeBase(),
                          "../cyletix/GameSourceMtl/" + buf.toString() +
                          "/MasterDLDataBase/" + gameLtr + "/" + fileName);

        d.d("url= " + url.toString());

        DataInputStream in = new DataInputStream(url.openStream());
        // Inside this block d names the reader, not the DeBug field.
        BufferedReader d = new BufferedReader(new InputStreamReader(in));

        while ( (dL = d.readLine()) != null)
        {
          if (searchNbr.equalsIgnoreCase(dL.substring(0, 7)))
          {
            gotIt = true;
            // The matched line is kept from its first comma on; when no line matches, the loop
            // ends with dL set to null and gotIt still false.
            dL = dL.substring(dL.indexOf(","));
            break;
          }
        }
        in.close();
      }
      catch (Exception e)
      {
        System.out.println("Could not get DL from Local Hard Disk");
      }
      d.d("offNet SN = " + sn + " gotIt = " + gotIt);
      return;
    }

    d.d("onNet");

    try
    {
      // The query is db immediately followed by the serial, for example "A" + "X1234567".
      URL url = new URL(ap.getCodeBase(), "../../../cgi/RtnRnd.pl?" + db + sn);
      d.d("url= " + url.toString());
      DataInputStream in = new DataInputStream(url.openStream());
      BufferedReader d = new BufferedReader(new InputStreamReader(in));

      dL = d.readLine();

      in.close();
      dL = dL.substring(dL.indexOf(","));
      gotIt = true;
    }
    catch (Exception e)
    {
      System.out.println("Could not get DL from Server");
    }
    System.out.println("dL= " + dL);
  }

  public String toString()
  {
    return dL;
  }

}
