package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.LetterToken;
import com.cyletix.common.Picture;
import com.cyletix.common.Token;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JToggleButton;

//##############################################################################
//   ExaminePlayPanelA.java
//
//    Examine panel for letter-token games
//##############################################################################

public class ExaminePlayPanelA extends ExaminePlayPanel {

  SymAction EPPAAction = new SymAction();

  JToggleButton tbIcode = new JToggleButton("iCode"); // 'I'
  JToggleButton tbName = new JToggleButton("Name");   // 'N'
  JToggleButton tbPercent = new JToggleButton("Percent"); // 'P'

                                                     //Note that only one of the
                                                     //  toggle buttons can be
                                                     //  down at a time.
  ButtonGroup bg = new ButtonGroup();

  int ltrTokCnt;
  int playerAnsCntDown;
  int wrongHitCount;
  int maxLtrs;

  int maxRight,maxWrong, maxAns;

  DisplayPicA pic;

  Point ltrPts[];
  Color ltrColor[];
  StringBuffer origCorrectLtrBuf;
  char[] origLtrLoc;
  char[] priorHitLtrs;

  LetterToken[] ltrTok;
  LetterToken[] rightLtrs;
  LetterToken[] wrongLtrs;

  int[] playerRightAnsCnt;

  public ExaminePlayPanelA(){
    D.d(" ExaminePlayPanelX Top NO PARAMETERS");
  }

  public ExaminePlayPanelA(ControlPanel cp,
                          ExamineTabPanel etp,
                          Round round,
                          PlayerDataLineA[] pdlA){

    super(cp,etp,round,pdlA);  //This is the superclass constructor

    D.d("ExaminePlayPanelX  Top 4 Parm");

    fldName[13] = "Selected letter(s)";

    try {
      jbInitL();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    //Setup is complete, so the display may now be updated
    //  when a data line is selected.
    okToUpdateDisplay = true;
    D.d("ExaminePlayPanelX  Bottom ");
  }

  public void picHit(Picture p,int panId,int pns){
  }

  private void jbInitL() throws Exception {
    bg.add(tbIcode);
    bg.add(tbName);
    bg.add(tbPercent);

    int tokenCnt = 0;
    hasGraphics = true;

                                    //LetterTokens are created here rather
                                    //  than in the pic object.

    StringBuffer tokBuf = new StringBuffer();
    int imageCnt=0;
    int aLtrCnt=0;
    char type;
    StringBuffer bufAnswer = new StringBuffer("Answer= ");
    String next;

    // Fields 0-19 of the round are skipped; only fields from index 20 up are read as pictures or
    // tokens. The same start index is used in getTheAnswers and getAnswers, so it has to be
    // changed in all three places together.
    for (int i=20; i<round.cnt; i++){
      char c = round.fld[i].charAt(0);
      if (c=='}') imageCnt++;
      else if (c=='R' || c=='W') aLtrCnt++;
    }
    // One right/wrong flag for each field, which bounds the number of R or W entries.
    boolean isRight[] = new boolean[round.cnt]; //room for every letter token

    //The source of the data is the round, not the gameSet.
    for (int i=20; i<round.cnt; i++){
      next = round.fld[i];

      // A picture entry has to come before any plain token, because the non-R, non-W branch calls
      // pic.addToken and pic is null until then.
      if ( next.charAt(0) == '}' ) { //picture entry
        pic = new DisplayPicA(this, next);
      }
      else {
        tokenCnt++; // this is the count of the non-picture tokens

        // The token type is the second character, so every non-picture field needs at least two
        // characters.
        type = next.charAt(1);
        D.d("GameA Token-type=" + type);

        if ( type == 'R' ){ //note that we are keeping track of the image
                            //  by putting the picCnt into the string.

          isRight[ltrTokCnt] = true; //local switch to display answer
          // Right letters are named in round order, for example R,W,R gives "Answer= AC".
          bufAnswer.append((char)('A' + ltrTokCnt)); //do this before I increment
                                                     //  ltrTokCnt (for zero-based)
          maxRight++;
          tokBuf.append(picCnt + ";" + next + " " +
                        (char)('A' + (ltrTokCnt++)) + ",");
        }
        else if ( type == 'W' ){ //note that we are keeping track of the image
                                 //  by putting the picCnt into the string.

          tokBuf.append(picCnt + ";" + next + " " +
                        (char)('A' + (ltrTokCnt++)) + ",");
        }
        else {
          pic.addToken(new Token(this, next));
        }
      }
    }

    maxAns = maxRight;             //the number of right answers

    pic.maxAns = maxAns;

    labAnswer.setText(bufAnswer.toString());

    ltrColor = new Color[ltrTokCnt];

    for (int i=0; i<ltrTokCnt; i++){
      if (isRight[i]) ltrColor[i] = Color.green;
      else ltrColor[i] = Color.red;
    }

    // Each entry was built as "picCnt;field letter,". A comma inside a field would split it into
    // extra tokens and shift every later letter.
    StringTokenizer st = new StringTokenizer(tokBuf.toString(),",");
    //
    //ltrCnt captures the count of LetterTokens
    //
    int ltrCnt = st.countTokens();
    String s;
    int pos;
    String[] tokenData;
    tokenData = new String[ltrCnt];
    for (int i=0; i<ltrCnt; i++) {
      tokenData[i] = (st.nextToken());
    }

    rightLtrs = new LetterToken[maxRight];
    // maxWrong is derived from the tokenizer count and not from the W branch, so it only matches
    // the W count when no field held a comma.
    wrongLtrs = new LetterToken[maxWrong=(ltrCnt-maxRight)];
    int ww=0,rr=0;         //index for the ensuing new for()

    //nn holds the token data in mixed order
    int[] nn = EC.getMixedArray(ltrCnt);
    ltrTok = new LetterToken[ltrCnt];
    ltrPts = new Point[ltrCnt];

    for (int i=0; i<ltrCnt; i++) {

      s = tokenData[nn[i]];

      D.d("s  =" + s);

      StringTokenizer stTok = new StringTokenizer(s," ");
      // Dropping the third field drops the original letter appended above, and the shuffled letter
      // is appended in its place.
      if (stTok.countTokens() > 2){
          //keep only the first two fields
          s = stTok.nextToken() + " " + stTok.nextToken();
      }

      pos = s.indexOf(";");
      // 65 is 'A', so the token at shuffled slot 2 gets the letter C.
      ltrTok[i] = new LetterToken(this, s.substring(pos+1) 
                                + " " + (char)(i + 65) );

      ltrTok[i].setOrigLoc(nn[i]);

      //ltrPts[] is indexed by the original token location.
      ltrPts[nn[i]] = new Point(ltrTok[i].rectangle.x, ltrTok[i].rectangle.y);
      // rightLtrs and wrongLtrs are sized from maxRight and maxWrong. If isRight() disagrees with
      // the R/W type the round gave, one of them overflows.
      if (ltrTok[i].isRight()) rightLtrs[rr++] = ltrTok[i];
      else wrongLtrs[ww++] = ltrTok[i];

      try {
        //picture number prefix; the value is not used
        Integer.parseInt(s.substring(0,pos));
      }
      catch(NumberFormatException e) {
      }
    }

    int maxDataLns = pdl.length;

    // This has to run after ltrPts and ltrColor are filled and after pic exists.
    setLtrsOnImage();

    Component[] cmp = {tbIcode,tbName,tbPercent};

    addGraphicPanel(pic, cmp, EPPAAction,true);
    repaint();
  }

  public void addPlayerSummaryRptLine(StringBuffer buf, PlayerDataLine p){

    buf.append(getTheAnswers(round));
  }

  public void detailDataLn(Object[] obj){
    D.d("EPPA.detailDataLn() "+okToUpdateDisplay);

    if (!dataLoadingComplete || obj.length==0) return;
                            //I need to get out of here if there is no data
                            //  or no data line selection.

    Component cmp = tabpanBottom.getSelectedComponent();

    if ( cmp==spMain ){
      D.d("  cmp == spMain ");
      detailDataLn((PlayerDataLineA)obj[0]);
    }
    else if (cmp == panDisplay) {
      D.d("  cmp == panDisplay ");
                            //use this point for multi-select

      PlayerDataLineA[] pdlA = new PlayerDataLineA[obj.length];
      for (int i=0; i<obj.length; i++){

        pdlA[i] = (PlayerDataLineA)obj[i];
        D.d(i + " pdlA[i]=  "+pdlA[i]);
      }
      pic.detailDataLn(pdlA);
    }
  }

  public void setLtrsOnImage(){

    D.d("displayTabResultsInGame TOP");

    pic.setLtrBlocks(ltrPts, ltrColor);

    D.d("maxDataLns =" + maxDataLns);
    D.d("ltrTokCnt =" + ltrTokCnt);

    // The last dimension of size 1 holds a single counter. The group number indexes the middle
    // dimension, which is sized to hold the highest gpNbr in use.
    int gpCnt = maxDataLns;
    for (int kk=0; kk<maxDataLns; kk++){
      if (pdl[kk].gpNbr >= gpCnt) gpCnt = pdl[kk].gpNbr + 1;
    }
    int countByLtrByGp[][][] = new int[ltrTokCnt][gpCnt][1];
    String ltrSelection[] = new String[maxDataLns];

    char[] selectedLtr;
    int ltrMax=0,arrayPtr=0;
    int nn,time=0,defectiveRecordCount=0,setTotTime=0,setTotPlayers=0,totPlayTime=0;

    //****Count how many times each ltr was selected by each group ****
    for (int kk=0; kk<maxDataLns; kk++){

      if (pdl[kk].play.length == 0) continue; // this player made no pick
      D.d("pdl[kk].play[0]= "+ pdl[kk].play[0]);

      try{
        String ltrs = pdl[kk].play[0];
        ltrSelection[kk] = ltrs;
        selectedLtr = ltrs.toCharArray();

        // A letter chosen twice in one play string is counted twice. Characters outside A to the
        // last letter are ignored.
        for (int i=0; i<selectedLtr.length; i++){ //test all selected answers

          for (int j=0; j<ltrTokCnt; j++){

            if ( selectedLtr[i] == (char)(65 + j) ){

              nn = pdl[kk].gpNbr;
              countByLtrByGp[j][nn][0]++;

            }
          }
        }
      }
      catch (NoSuchElementException e){

        D.d("DisplayA.displaySetResults.NSEE "+pdl[kk].play[0]);
      }
    }

    int longestBar=0;
    D.d("ltrTokCnt= "+ltrTokCnt);
    D.d("gpMax 10");

    for (int i=0; i<ltrTokCnt; i++){

      for(int j=0; j<gpCnt; j++){

        D.d(i +" - "+j);
        // longestBar ends as the highest single letter-by-group count, zero if nobody chose
        // anything.
        if (countByLtrByGp[i][j][0]>longestBar) longestBar = countByLtrByGp[i][j][0];
      }
    }

    // The 10 matches the ten group slots used in adjustGroupSelection.
    pic.setValuesByLtrByGp(countByLtrByGp, longestBar, 10);

    int[] ltrTotals = new int[ltrTokCnt];
    int ltrTot=0,ltrNbr=0;


    D.d("displayTabResultsInGame BOTTOM ");
  }

  public static String getTheAnswers(Round round){
    StringBuffer buf = new StringBuffer();

    int ltrTokCnt = 0;
    char type;
    String next;

    // Both R and W entries advance the letter here, as in jbInitL, so these letters match the
    // panel.
    for (int i=20; i<round.cnt; i++){

      next = round.fld[i];
      type = next.charAt(1);

      if ( type == 'R' ){ //right answers only
                          //CAUTION: this is repeated below.

        buf.append((char)('A' + ltrTokCnt));
        buf.append(", ");
      }
      if ( type == 'R' || type == 'W' ) ltrTokCnt++;
    }
    return buf.toString();
  }

  public static boolean[] getAnswers(Round round){
    // This holds the same 24-letter limit as jbInitL.
    boolean[] bb = new boolean[24];
    char type;
    int cnt = 0;

    for (int i=20; i<round.cnt; i++){

      type = round.fld[i].charAt(1);

      if ( type == 'R' ){ //right letter

        // W entries still advance cnt, so the positions of bb line up with the letters A, B, C and
        // so on.
        bb[cnt++] = true;
      }
      else if ( type == 'W' ){ //wrong letter

        cnt++;
      }
    }

    boolean[] bbb = new boolean[cnt]; //trimmed to the letter count

    for (int i=0; i<cnt; i++) bbb[i] = bb[i];

    return bbb;

  }

  public void adjustGroupSelection(){

    int[] pointToShow = lstDataLn.getSelectedIndices();
    int lineCnt = pointToShow.length;

    boolean[] showThisGp = new boolean[10];

    for (int i=0; i< lineCnt; i++){

      for (int j=0; j<10; j++){

        // Group numbers outside 0 to 9 are never shown.
        if ( (!showThisGp[j]) && (pdl[pointToShow[i]].gpNbr == j) ) showThisGp[j] = true;
      }
    }

    pic.setGroupsToDisplay(showThisGp);
  }

  public void resize(){

    getBounds();
  }

  class SymAction implements ActionListener{

    public void actionPerformed(ActionEvent event){

      Object object = event.getSource();

      // The ButtonGroup keeps only one of the three modes selected.
      if (object == tbIcode) pic.setDisplayType('I');
      else if (object == tbName) pic.setDisplayType('N');
      else if (object == tbPercent){
        pic.setDisplayType('P');
      }
    }
  }

  public void initSummaryValues(){}
  public String getMinValues(){return "";}
  public String getMaxValues(){return "";}
  public float getAvgValues(int selLnCnt){return 0f;}

}
