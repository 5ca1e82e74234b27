/*
 * Base Swing panel for game result displays, holding one round's player data lines and formatting
 * them as fixed-width text columns. The four-argument constructor stores the round and player
 * lines, marks which groups appear, and sizes the panel. It then derives the layout area and
 * copies the round's game parameters. Column widths from getFldLengthsForPlayerDataLines feed the
 * line builders, which pad each chosen field with EC.blankRightFill. setComp must run before the
 * comp, pic, ta and snd arrays are used, and most other public methods are empty hooks for
 * subclasses.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.GameParameters;
import com.cyletix.common.ImageLayOutManager;
import com.cyletix.common.Picture;
import com.cyletix.common.SoundButton;
import com.cyletix.common.TakesHits;
import com.cyletix.common.Token;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.StringTokenizer;

import javax.swing.JPanel;
import javax.swing.JTextArea;

public class Display extends JPanel implements TakesHits { 
  ImageLayOutManager layOutManager;
  ExaminePlayPanel epp; // provides access to main GUI app
  GameParameters gParm;        
  Round round;
  PlayerDataLine[] pdl;
  char gameType;
  Component[] comp; 
  BasicPicture[] pic; 
  SoundButton[] snd; 
  JTextArea[] ta; 
  public String copyRight() { return
    "Copyright 2023 by Sam Sample of Sampletown, USA. \n" +
    "All rights reserved World Wide. info@mail.example" ; }
  /**
   * Each player line's gpNbr must lie in 0 to 9, because the constructor uses it directly as an
   * index into gpIsRepresented.
   */
  final int gpMax     = 10; // number of groups tracked in gpIsRepresented
  int gW, gH, rows, cols;
  int runningVOS = 2; // vertical offset 
  int hos=100, vos;
  int comCnt   = 0;  // number of components   
  int picCnt   = -1; // number of picture objects -1 => never initialized 
  int sndCnt   = -1; // number of sound files -1 => never initialized 
  int taCnt    = -1; // number of text areas objects -1 => never initialized 
  int maxPlayerDataLns; // number of player data lines
  int vidCnt=-1, midiCnt=-1; //  -1 => never initialized   
  int pmax, pnbr;
  int maxDataPts;
  Rectangle layoutArea;
  boolean[] gpIsRepresented;
  boolean useGroupings;
  boolean hasGraphics;
  
  // Titles used by the game displays that inherit from Display.
  public static String runningPlayTitle = "Play History";
  public static String summaryPlayTitle = "Play History";
  public static String playerHeaderLineTitle = "Play History";
  public static String playerSummaryLineTitle = "Play History";
  //Display fields
  String[] colHeadings = {"Gp#", "iCode", "Name", "GpCode", "Grade", "Time", 
  	"Score", "#Plays", "Play History"};
  /**
   * Parallel to colHeadings and colAlignment, with nine entries each;
   * getFldLengthsForPlayerDataLines widens these values in place, so widths carry over to later
   * calls.
   */
  int[] defaultLengths = {3, 5, 5, 6, 5, 4, 5, 6, 12};
  char[] colAlignment = {'l', 'l', 'l', 'l', 'l', 'l', 'l', 'l', 'l'};

  public void addGraphicDisplay() {
    	
  }

  // Constructor that only keeps a reference to the play panel.
  public Display(ExaminePlayPanel epp) { 
  	this.epp = epp;
  }

  public Display() {
  	
  }
  /**
   * round and pdl must be non-null, since round.toLine() and pdl.length are read before any check.
   */
  public Display(ExaminePlayPanel epp, Round round, PlayerDataLine[] pdl, 
  		char gameType) {
  	this.epp = epp;
  	this.round      = round;
  	this.pdl   = pdl;
  	this.gameType = gameType;
  	maxPlayerDataLns = pdl.length;
  	// Flags each group number that has at least one player line; groups with no line stay false.
  	gpIsRepresented = new boolean[gpMax];
  	for (int i=0; i<maxPlayerDataLns; i++) {
  		gpIsRepresented[pdl[i].gpNbr] = true;
  	}
  	
  	D.d("round= " + round.toLine());  	
  	
  	setBackground(Color.green);
  	Insets ins = getInsets();
  	// Requests 430 by 270 pixels of content plus the border insets; with zero insets the panel is
  	// 430 by 270.
  	setSize(ins.left + ins.right + 430, ins.top + ins.bottom + 270);
  	D.d("ins  = " + ins);  	
  	
  	Dimension dim = getSize();
  	D.d("dim= " + dim);  	
  	gW = dim.width;
  	// Keeps 20 pixels clear at the bottom, so a 270-pixel panel gives a 250-pixel-high layout
  	// area.
  	gH = dim.height - 20;
  	layoutArea = new Rectangle(0, 0, gW, gH);
  	
	processARound(round);
  }
  public void detailPlayerLine(PlayerDataLine pdl) {
    //Override this method in your Display if you want a separate screen showing
    //the detail.
    D.d("DISPLAY.detailDataLn()");
    
  }
  public void detailPlayerLine(PlayerDataLine[] pdl) {
    //Override this method in your Display if you want a separate screen showing
    //the detail.
    D.d("DISPLAY.detailDataLn[]()");
    
  }
  /**
   * Empty hooks and placeholder values, down to getAvgValues, that subclasses override; the base
   * versions return "--" or zero.
   */
  public void setGpNbr(int gpNbr, int[] ii) {
  }
  public void changeDisplay(int[] lineItemsToDisplay) {
  }
  public void initSummaryValues() {
  }
  public String getMinValues() {
    return "--";
  }
  public String getMaxValues() {
    return "--";
  }
  public float getAvgValues(int selLnCnt) {
    return (float) 0.0;
  }
  public StringBuffer getGameSpecificSummary(){
  	return new  StringBuffer(); // Override this function in your 
  	                              // sub-class Display for extra play summary lines.
  }
  public static void addRunningPlayTitles(StringBuffer buf, 
  		GameParameters gameParameters){
  	buf.append('-');
  }
  public void addPlayerSummaryRptLine(StringBuffer buf, PlayerDataLine pdl){
  	buf.append('-');
  }
  public static String[] getDisplayItems(){
  	return new String[0];
  }
  /**
   * Widens each column to the largest width found for it in any player line. For example, a Name
   * default of 5 and a player whose Name width is 8 give 8. Every fldLength array needs at least
   * nine entries.
   */
  public int[] getFldLengthsForPlayerDataLines(){
  	
  	D.d("getfldLengths  = " + pdl.length);
  	
  	for (int i=0; i<pdl.length; i++){
  		for (int j=0; j<defaultLengths.length; j++){
  			if (pdl[i].fldLength[j]>defaultLengths[j])
  				defaultLengths[j] = pdl[i].fldLength[j];
  		}
  	}
  	return defaultLengths;
  }
  public String getTabbedLine(String[] title, int[] fldLength){
  	// A length mismatch gives a marker string instead of throwing.
  	if (title.length != fldLength.length)
    		return("**ERROR** getTabbedLine()");
    	StringBuffer buf = new StringBuffer();
    	for (int i=0; i<title.length; i++){
    		buf.append(EC.blankRightFill(title[i], fldLength[i]));
    		buf.append(" ");
    	}
    	return buf.toString();
  }
	/**
	 * fldIndex picks column numbers, and fldLength is read at the column number, not at the loop
	 * position, so it needs the full nine-column width array.
	 */
	public String getTitleDisplayLine(int[] fldIndex, int[] fldLength){
		StringBuffer buf = new StringBuffer();
		int maxPlayerDataLns = pdl.length;
		for (int i=0; i<fldIndex.length; i++){
			int n = fldIndex[i];
			buf.append(EC.blankRightFill(colHeadings[n], fldLength[n]));
    		buf.append(" ");
		}
    	return buf.toString();
	}
  public StringBuffer getPartialPlayerDisplayLine(int[] fldIndex, int[] fldLength, 
  		PlayerDataLine pdl){
  	StringBuffer buf = new StringBuffer();
  	for (int j=0; j<fldIndex.length; j++){
  	  	int n = fldIndex[j];
  		// Each chosen field is padded to its column width and followed by one space.
  		buf.append(EC.blankRightFill(pdl.fld[n], fldLength[n]));
  		buf.append(" ");
  	}
  	return buf;
  }
  /**
   * Builds one padded line per player, each ending in a newline; an empty pdl gives an empty
   * buffer.
   */
  public StringBuffer getPlayerDisplayLines(int[] fldIndex, int[] fldLength, 
  		PlayerDataLine[] pdl){
  	StringBuffer buf = new StringBuffer();
  	for (int i=0; i<pdl.length; i++){
  	
	  	for (int j=0; j<fldIndex.length; j++){
	  		int n = fldIndex[j];
	  		buf.append(EC.blankRightFill(pdl[i].fld[n], fldLength[n]));
    		buf.append(" ");
	  	}
  		buf.append("\n");
  	}
  	return buf;
  }
  public void displaySetResults(String[] players, PlayerDataLine[] pdl) {
    //Override.
  }
  public void resize() {
    //Override.
  }
  public void setTopText(String text) {
    //Override
  }
  /**
   * Splits on whitespace and drops the first two tokens, so "a b 3 4 5" gives {"3","4","5"}. Fewer
   * than two tokens makes nextToken throw.
   */
  public String[] getDataPointsFromData(String data){
  	D.d("getDataPointsFromData   "+data);
  	StringTokenizer st = new StringTokenizer(data);
  	st.nextToken(); // Skip the first leading token
  	st.nextToken(); // Skip the second leading token
  	// Counted after the skips, so n covers only the data points.
  	int n = st.countTokens();
  	String[] dataPoints = new String[n];
  	for (int i=0; i<n; i++){ 
  		dataPoints[i] = st.nextToken();
  	}
  	return dataPoints;
  }  
  private void processARound(Round round) {
  	D.d("processARound() Top .-" + round + "-.");

  	// Game parameters come from the round, so gParm is set only by the four-argument constructor.
  	gParm = round.gParm;
  	
  	D.d("processARound() Bottom ");
  }  
  public void setComp(){
    // Default capacities are 24 components and 16 each for pictures, text areas and sound buttons.
    setComp(24, 16);
  }
  public void setComp(int compMax, int picMax){
    // Each call replaces all four arrays with new ones whose slots are null; the count fields are
    // left unchanged.
    comp = new Component[compMax]; // comp array
    pic  = new BasicPicture[picMax]; // pic array
    ta   = new JTextArea[picMax];
    snd  = new SoundButton[picMax];
  }
    
  // Player Line
  class PlayerLine {
    int gpNbr;
    int dist;
    private Color colorBG, colorFG;
    public String[] play;
    public String playerInfo;
    public String iCode, name;
    /**
     * Both colors come from the same colorIndex through EC, so foreground and background stay
     * paired.
     */
    public PlayerLine(int gpNbr, int colorIndex, String playerInfo,
    	    int dist, String iCode, String name, String[] play) {
    this.gpNbr      = gpNbr;
    this.dist       = dist;
    this.iCode      = iCode;
    this.name       = name;
    this.play       = play;
      
    colorBG         = EC.getBGColorAFromIndex(colorIndex);
    colorFG         = EC.getFGColorAFromIndex(colorIndex);
    D.d(colorIndex + " colorBG= " + colorBG);  	
    this.playerInfo = playerInfo;
    }
    @Override
    public String toString() {
    // Produces gpNbr, playerInfo and dist joined by commas, for example "3,Ann,12".
    StringBuffer buf = new StringBuffer();
    buf.append(gpNbr);
      buf.append(",");
    buf.append(playerInfo);
      buf.append(",");
    buf.append(dist);
    return buf.toString();  
    }
    public String getText() {
    return playerInfo;    
    }
    public Color getColorFG()  {
      return colorFG;
    }
    public Color getColorBG() {
      return colorBG;
    }
  }
  // Token processing
  @Override
  public void tokHit(Token token) {
  }
  /**
   * Hit callbacks do nothing in this class, and txtHit returns false; subclasses override them to
   * react to tokens, text and pictures.
   */
  @Override
  public boolean txtHit(String txt) {
  	return false;
  }
  @Override
  public void picHit(Picture picture, int x, int y) {
  }


}
