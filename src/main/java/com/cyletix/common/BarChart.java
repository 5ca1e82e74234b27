/*
 * A Swing panel that paints a vertical bar chart with an optional band of horizontal score lines.
 * Callers fill it through a constructor and addItem. For score lines they call addHorzBar and then
 * resolveHorzBars, which must run before painting, because paint reads the horzBar array and the
 * numberOfPlayers that it fills. paint maps values to pixels with one scale shared by the bars,
 * the score lines and the left-hand labels, taken from min, max and the panel height.
 */
package com.cyletix.common;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

public class BarChart extends JPanel{
  public int bottom;
  public int top;
  int labelWidth;
  FontMetrics fm;
  String title;
  
  /**
   * Padding in pixels around the drawing area.
   */
  int border = 4;  
  /**
   * Recomputed by paint from the panel width and the bar count; 5 is the fallback.
   */
  int barWidth = 5;
  /**
   * Vertical axis range; paint raises max to at least 10 and stores it back.
   */
  int min; 
  int max;
  
  Vector items = new Vector();
  int increment;
  /**
   * Left margin for score-line labels: 160 px once includesPlayerData is true, otherwise 0.
   */
  int playerNameZone;
  String[] rangeMarkers;
  
  //for display of players names in order of score.
  // Handeled by horzBar[] below
  Vector horzBarItems;
  String[] playerData;
  /**
   * Starts true, so charts built by the CSV or min/max constructors also reserve the name margin.
   */
  boolean includesPlayerData = true;
  boolean isSet = false;
  /**
   * Filled by resolveHorzBars; paint reads numberOfPlayers entries from it.
   */
  HorzBar[] horzBar;
  int numberOfPlayers;
  
  public BarChart(String title, String[] playerData){
	D.d("*** BarChart title=  " + title + " (playerData == null) "+ (playerData == null));
	
    this.title = title;
	
	this.playerData = playerData;
	if(playerData != null){
		includesPlayerData = true;
		horzBarItems = new Vector();
	}
	else{
		includesPlayerData = false;
	}
	
	//an underscore in the title marks a set name.
	if(title.indexOf("_") > 0){
		// indexOf > 0, so an underscore at the very first character does not count.
		isSet = true;
	}
		
  D.d("BarChart /playerData" + title);
	


  } //::BarChart title && playerData
	
	//builds a chart from CSV lines: title in csv[0], bar names in csv[1]
	public BarChart(CSVLine[] csv){
		// Expects at least four lines: csv[1] holds the bar names and their count, and csv[3]
		// holds the values.
		title = csv[0].item[0];
		
		int barCount = csv[1].cnt;
		int theIntValue = 0;
		int maxForThisChart = 0;
		
		for(int i=0; i < barCount; i++){
			// Values are parsed as floats and truncated toward zero, so 12.9 becomes 12.
			float theFloatValue = Float.parseFloat(csv[3].item[i]);
			theIntValue = (int)theFloatValue;
			if(maxForThisChart < theIntValue){
				maxForThisChart = theIntValue;
			}
			// Bar i takes EC.color[i], so the bar count must not exceed that array's length.
			addItem(csv[1].item[i], theIntValue, EC.color[i]);
		} //for(int i=0; i < barCount; i++)

		// min stays 0, so the axis runs from 0 to the largest truncated value.
		max = maxForThisChart;
		
	} //::BarChart csv
	
   public BarChart(String title, int min, int max){
     this.title = title;
     this.min = min;
     this.max = max;
	
	
     items = new Vector();

D.d("BarChart/min max " + title + "  " + min + "  " + max); 
   } //::BarChart title, int min, int max
  
  public void setMinAndMax(int min, int max){
     this.min = min;
     this.max = max;
  }
   
   public String getTitle(){
     return title;
   }
   
   /**
    * Creating the list here also turns on the name margin.
    */
   public void addHorzBar(String text, int value){
   	if(horzBarItems == null){
		includesPlayerData = true;
		horzBarItems = new Vector();
	}
   	horzBarItems.addElement(new HorzBar(text, value));
   }
   
   public void addItem(String name, int value, Color color){
     items.addElement(new GraphItem(name, value, color));
   }
   
   public void addItem(String name, int value){
	items.addElement(new GraphItem(name, value, Color.black));

   }

   	public void removeItem(String name){
		for(int i=0; i < items.size(); i++){
			if(((GraphItem)items.elementAt(i)).title.equals(name)){
				items.removeElementAt(i);
			}
		}
		
	} //removeItem(String name)
   
   /**
    * One score line: its label builds up in buf, and doNotInclude hides a line whose score another
    * line already shows.
    */
   class HorzBar{
		int value;
		String text;
		StringBuffer buf = new StringBuffer();
		boolean doNotInclude;
		
		public HorzBar(String text, int value){
			this.value = value;
			this.text = text;
		}
		
		@Override
		public String toString(){
			return this.text + "," + value; 
		}
		public void resetBuf(String s){
			buf = new StringBuffer(text);
			buf.append(" ");
		}
		public void addToBuf(String s){
			buf.append(s);
			buf.append(", ");
		}
	
		public void completeBuf(){
			buf.append(" = ");
			buf.append(value);
		}
		
		public void setNotInclude(boolean b){
			doNotInclude = b;
		}
	} //class HorzBar


   //merges players with the same score into one label, assuming sorted properly.
	public void resolveHorzBars(){
	D.d("resolveHorzBars() numberOfPlayers=   " + numberOfPlayers + " includesPlayerData= " +  includesPlayerData);
	
		// Groups lines by exact score with a Hashtable. The first line in list order that has a
		// given score collects the later names, and those later lines are hidden. For example, A
		// 5, B 7, C 5 gives the labels "A, C,  = 5" and "B,  = 7", and C is hidden.
		if(includesPlayerData == true && horzBarItems != null){
			numberOfPlayers = horzBarItems.size();
			horzBar = new HorzBar[numberOfPlayers];
			int score[] = new int[numberOfPlayers];
			int duplicateScores[] = new int[numberOfPlayers];
		
			Hashtable ht = new Hashtable();
		
			for(int i = 0; i < numberOfPlayers; i++){
				horzBar[i] = (HorzBar)horzBarItems.elementAt(i);
				horzBar[i].addToBuf(horzBar[i].text);
				score[i] = horzBar[i].value;
			
			    //check if hashed
				Integer ii = new Integer(score[i]);
				HorzBar horzBarA;
			
				if(ht.get(ii) != null){  //there is a hit
					horzBarA = (HorzBar)ht.get(ii);
					horzBarA.addToBuf(horzBar[i].text);
					
					horzBar[i].setNotInclude(true);
					
				}
				else{  //else first hit.
					ht.put(ii, horzBar[i]);
				}
			} //for(int i = 0; i < numberOfPlayers; i++){
		
			// Each line, hidden or not, gets the " = value" suffix once all names are in.
			for(int i = 0; i < numberOfPlayers; i++){
				horzBar[i].completeBuf();
			}
		}//if(includesPlayerData == true)
	} //resolveHorzBars 
	
	@Override
	public void paint(Graphics g){
		super.paint(g);
		
		int panelHeight = getHeight();
		int panelWidth = getWidth();
		
		Font fRegular16 = new Font("Dialog", Font.BOLD, 16);
		g.setFont(fRegular16);  
		
		fm = getFontMetrics(getFont());
		int titleHeight = fm.getHeight();
		
		// A 300 px panel with border 4 and a 20 px font height gives 272 here and a bar range of
		// 252 below.
		int theGraphHeight = panelHeight - 2 * border - titleHeight;
		int theGraphWidth = getSize().width - 2 * border;
	
		
	
		
		labelWidth = Math.max(fm.stringWidth((new Integer(min)).toString()),
		fm.stringWidth((new Integer(max)).toString())) +  2;
		
		int tickMarks = 22;
		
		int barVerticleRange = theGraphHeight - titleHeight;
		
		// Bars grow up from 4 px above the bottom edge, which is 296 in that example.
		int bottomOfBars = panelHeight - border;;
		
		
		int valueRange = max - min;
		// A range under 10 is widened to 10, so a flat or tiny range still gets a usable scale.
		if(valueRange < 10){  //min boundary
			valueRange = 10;
		}
		
		if(max < 10){
			max = 10;
		}
		
		//reserve room for the player names
		if(includesPlayerData == true){
			playerNameZone = 160;
		}
		// With names shown, bars start 4 + 22 + 160 = 186 px from the left.
		int barAreaLeft = border + tickMarks + playerNameZone;  //left edge lower left origon
		
		int barAreaRight = panelWidth - border;
		int barChartAreaWidth = barAreaRight - barAreaLeft;
	
// With 252 px over a range of 50 this is 5.04, so a value of 25 puts the bar top at 296 - 126 =
// 170.
float pixelsPerUnitValue = (float)barVerticleRange / (float) valueRange;
		
		StringBuffer buf = new StringBuffer(100);
		if(isSet == true){
			buf.append("Scores for Set ");
		}
		else{
			buf.append("Scores for Round ");
		}
		buf.append(title);
		buf.append(" by Grade Level");
		
		String newTitle = buf.toString();  
		g.drawString(newTitle, (theGraphWidth -
							fm.stringWidth(newTitle))/2,
							titleHeight + border); 
		
		int numberOfBars = items.size();
		// With no items only the title is drawn, with no bars, score lines or scale.
		if(numberOfBars == 0){  // no bars
			return;
		}
		
		// The gap shrinks as bars are added: 3 bars give 20 px, and more than 60 bars give 0.
		int spaceBetweenVerticleBars = 60 / numberOfBars ;
		
		int xPoint = barAreaLeft;
		try{
			// The width left after the gaps is shared equally: a 410 px area with 3 bars gives
			// (410 - 100) / 3 = 103.
			barWidth = (barChartAreaWidth - ((numberOfBars + 2) * spaceBetweenVerticleBars)) / numberOfBars;
		}
		catch(ArithmeticException e){
			barWidth = 5;
			D.d(" *************ArithmeticException" + e);
		}
		
		Color temp = g.getColor();
		
		//write bars
		for(int i = 0; i < numberOfBars; i++){
			int colorNbr = i%10;
			GraphItem item = (GraphItem)items.elementAt(i);
			try{
				int topOfBar = bottomOfBars - (int)((item.value - min) * pixelsPerUnitValue);
				g.setColor(item.color);
				
		g.fillRect(xPoint, topOfBar, barWidth, bottomOfBars);
				
				String[] theText = EC.getStringArrayFmRtnSeparatedString(item.title);
				//write bar labels
				for(int j = 0; j < theText.length; j++){
					// The first label line is black and sits 2 px above the bar. Each further line
					// moves down one font height, into the bar, in a contrasting color.
					if(j == 0){
						g.setColor(Color.black);
					}
					else{
						g.setColor(EC.contrastingColor[colorNbr]);
					}
					g.drawString(theText[j], xPoint + (barWidth - fm.stringWidth(theText[j])) / 2,
								topOfBar - 2); 
					topOfBar += fm.getHeight();
				}   //for(int j = 0;  j < theText.length; j++){
				
				xPoint += barWidth + spaceBetweenVerticleBars;
			
			//reset ForeGround color
			g.setColor(temp);

		
			}//end try 
			catch(ArithmeticException e){
			}
		}//end of for loop draw bars

		float vertDisplayTextInc; 
		float verticleDisplayText;
		int numberOfVerticleDisplayText = 10;
		float verticleDisplayPosition;
		float yPosition;
		float verticleDisplayInc;
		
		Font fRegular10 = new Font("Dialog", Font.BOLD, 10);
		g.setColor(Color.black);
		g.setFont(fRegular10);
		
		//paint the horizontal player score lines
		if(includesPlayerData == true){
			for(int i = 0; i < numberOfPlayers; i++){
				
				// Uses the bar formula, so a line sits level with the top of any bar of equal
				// value. It runs from x 26 to the right edge, labelled at x 32.
				if(horzBar[i].doNotInclude == false){
					try{
						int yLoc = bottomOfBars - (int)((horzBar[i].value - min) * pixelsPerUnitValue);
						g.drawLine(26, yLoc, barAreaRight, yLoc);					
						g.drawString(horzBar[i].buf.toString(), 32, yLoc);
					} catch(ArithmeticException e){
						D.d("Divide By zero min = " + min + " max = " + max);
					}
				}//if(horzBar[i].doNotInclude == false)
			}
		}//if(includesPlayerData == true)
				
		// Eleven labels step from min to max: with min 0 and max 50 they read -0, -5 up to -50,
		// each 25.2 px above the last.
		vertDisplayTextInc = (max - min) / (float) numberOfVerticleDisplayText;
		verticleDisplayText = min;
		verticleDisplayInc = barVerticleRange / (float) numberOfVerticleDisplayText;
		verticleDisplayPosition = bottomOfBars;
		yPosition = bottomOfBars;
		
		//vertical scale labels
		for(int j = 0; j < numberOfVerticleDisplayText + 1; j++){
		// The label values start at min.
		g.drawString("-" + (int)verticleDisplayText , border, (int)verticleDisplayPosition); 
		verticleDisplayPosition = verticleDisplayPosition - verticleDisplayInc;
		verticleDisplayText += vertDisplayTextInc;
		}  //for()
		
		} //paint
   /**
    * One bar: its label text, value and fill color.
    */
   class GraphItem{
      String title;
      int value;
      Color color;
     public GraphItem(String title, int value, Color color){
	  	D.d(" GraphItem " + title);
		this.title = title;
        this.value = value;
        this.color = color;
     }
   } //class GraphItem

} //class BarChart
