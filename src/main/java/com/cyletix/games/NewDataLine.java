/*
 * Holds one round's raw data line together with its CSVLine parse, plus public fields describing
 * the round. Only the constructor sets dataLine and csvLn; every other field keeps its initial
 * value until code elsewhere assigns it.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;

public class NewDataLine
{
  public int[] fieldData = new int[12];

  public String txtFldData;

  public String dataLine;

  String[] modLn; //holds a modified Line

  boolean hasModLn; //has a ModifiedLine

  int[] origLoc;

  // one flag per index 0..21
  boolean[] mustSort = {true, false, false, true, false, true, true, true,
      false, false, true, true, false, true, false, false, true, true, true,
      true, true, true};

  /**
   * Like mustSort, this array has one flag for each index from 0 to 21.
   */
  boolean[] breakOut = {true, false, false, false, false, true, false, false,
      false, false, false, false, false, true, false, true, true, false, true,
      true, true, true};

  CSVLine csvLn;

  public String question;

  public String ref;

  String myname = "dL";

  public String roundType = "";

  public String[] itemList;

  public String[] modList;

  public String[] qList;

  public String[][] qItems;

  public String[][] refArray;

  char gameLtr;

  String serNbr;

  int pwrFac;

  int gameNbr;

  int pts;

  int itemCnt;

  int colCnt;

  int rowCnt;

  int textSize;

  int lineHeight;

  int qCnt = 0;

  int strtOfQuestions;

  int ansBtnCnt;

  int line1Cnt;

  /**
   * Starts at 2 plays, and the point and time factors below start at 1.
   */
  int maxPlays = 2;

  float ptFac = 1;

  float tmFac = 1;

  NewDataLine(String dataLine)
  {
    this.dataLine = dataLine;
    csvLn = new CSVLine(dataLine);
  }

}
