/*
 * Builds the answer area for one question from a single parameter string and reports each clicked
 * choice to a TakesAnswer. setAnswers splits the string at "Answers=" and reads layout settings
 * through GameParameters from the text before it. It splits the text after it into
 * semicolon-separated entries, each cut at its first colon. The AnswerType character then picks
 * one of three layouts: text fields and tokens over a centered picture, a grid of bordered labels,
 * or HitPanels over the picture. init must supply the TakesAnswer before any click reaches
 * SymMouse.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.GameParameters;
import com.cyletix.common.JPic;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class ImageButtonPanel extends javax.swing.JPanel{
	Tool				tool;
	TakesAnswer			takesAnswer;
	String				buttonType;
	AuthorToolsBase		base;
	JPic				pic;
	MultiImageLayOutManager lm=null;
	JToken []				tok;
	boolean                 buttonsSet;
	boolean                 reverseToken;
	/**
	 * hos and vos are the picture's offset inside this panel, set by placeImage and added to every
	 * entry location in the 'L' and 'T' layouts; tokCnt counts the tokens already given
	 * parameters.
	 */
	int						cols, rows, hos, vos, tokCnt;
	String					imageName, buttonInfo, buttonList;
	String                  answerFileDotName="";
	public String			buttonParameters=null;
	/**
	 * One trimmed entry per semicolon-separated item of the answer data, holding only the text
	 * before its first colon.
	 */
	String []				butInput;
	JTextField []			tfLab;
	HitPanel []				hp;
	char					butType;
	JPanel					panButArea;
	/**
	 * displayW and displayH size the grid area of the 'R' layout; tokMax is how many tokens
	 * setTokens creates.
	 */
	int						butCnt, questionFontSize=12, answerFontSize,
	                        ansButCnt, displayW=414, displayH=352,
	                        butItemCnt, tokMax=24, hpCnt, labCnt, tfCnt;
	JLabel	[][]			ansLab;
	SymAction               lSymAction;
	SymMouse                aSymMouse;
	int                     picMaxMax;

	/**
	 * With a null layout every child is placed by setBounds, and the two listeners are created
	 * once and shared by all children.
	 */
	public ImageButtonPanel(){
		super();
		setLayout(null);
		setBackground(Color.white);
		setSize(600,400);
		lSymAction = new SymAction();
		aSymMouse = new SymMouse();
	}

	/**
	 * Stores the base used for alerts and the receiver of answers; both are used by setAnswers and
	 * by clicks, so this call comes first.
	 */
	public void init(AuthorToolsBase b, TakesAnswer ta){
		D.d("initImageButtonPanel() Top ");
		base		= b;
		takesAnswer = ta;
	}

	public String getAnswerFileDotName(){
		return answerFileDotName;
	}

	/**
	 * Returns false after an alert when "Answers=" is missing, otherwise true. For example, the
	 * data "Cat;Dog:x;" gives butCnt 2 and butInput {"Cat","Dog"}.
	 */
	public boolean setAnswers(String theAnswers, String answerFileDotName) {
		D.d("ImageButtonPanel.setAnswers  "+ theAnswers);
		if (answerFileDotName.length() > 0) {
			this.answerFileDotName = answerFileDotName;
		} else {
			this.answerFileDotName = "";
		}
		buttonParameters = theAnswers;
		StringBuffer buf = new StringBuffer();
		String				nextLine, buttonParm, buttonData, str;
		StringTokenizer		st;
		Color				butBGColor=new Color(255,255,255), butFontColor=new Color(0, 0, 0);
		char				labType;
		int					i,j,k=0,w,h, pos, size,
		                    direction, tempCnt;

		pos = theAnswers.indexOf("Answers=");
		if (pos < 0){
			base.probAlert("The Button data is invalid.");
			return false;
		}
		buttonParm=theAnswers.substring(0, pos);
		// Adding 8 skips the eight characters of "Answers=" itself.
		buttonData=theAnswers.substring(pos + 8);
		GameParameters gp = new GameParameters(buttonParm);
		D.d("buttonParm=  "+buttonParm);
		D.d("buttonData=  "+buttonData);
		butType = gp.getChar("AnswerType");
		cols = gp.getInt("Cols");
		rows = gp.getInt("Rows");
		butBGColor = EC.getColor(gp.getString("BkGndColor"));
		butFontColor = EC.getColor(gp.getString("FntColor"));
		answerFontSize = gp.getInt("FntSize");
		imageName = gp.getString("Image");
		
		D.d("buttonData= "+buttonData);
		st = new StringTokenizer(buttonData, ";");
		// Counted before any nextToken, so this is the total entry count; StringTokenizer drops
		// empty items between adjacent semicolons.
		butCnt = st.countTokens();
		butInput = new String[st.countTokens()];
		for (i = 0; i < butCnt; i++) {
			str = st.nextToken();
			if (str != null) {
				pos = str.indexOf(":");
				D.d("  -" + str + "-");
				// The test is pos > 0, so an entry whose colon is its first character is kept
				// whole.
				if (pos > 0) {
					butInput[i] = str.substring(0, pos).trim();
				} else {
					butInput[i] = str.trim();
				}
				D.d("  =" + str + "=");
			}
		}
		D.d("switch= " + butType);
		switch (butType) {
			case 'L':       // Labels on image
				// The 24 slots are filled by setTokens right away.
				tok = new JToken[24];
				setTokens();
				buttonType = "LabelsOnImage";
				D.d("Labels On Image" + imageName);
				tfLab = new JTextField[butCnt];
				for (i = 0; i < butCnt; i++) {
					tfLab[i] = new JTextField();
					add(tfLab[i]);
				}
				placeImage(imageName);
				tfCnt = butCnt;
				// The first character of each entry picks its kind; an entry starting with any
				// other character leaves its text field empty and unplaced.
				while (k < butCnt) {
					nextLine = butInput[k];
					D.d(" nextLine= " + nextLine);
					labType = nextLine.charAt(0);
					D.d(" labType= " + labType);
					buf = new StringBuffer();
					switch (labType) {
						case 'S':           // static label
							// In the first token the third character is a one-digit index into
							// EC.textSizeProgression and characters 3 to 5 a short color name. The
							// second token holds four three-digit fields, and the remaining words,
							// each followed by a space, form the label text. A location
							// "010020100030" gives x hos+10, y vos+20, width 100, height 30.
							st = new StringTokenizer(nextLine, " ");
							str = st.nextToken();
							D.d(" param= " + str);
							size = Integer.parseInt("" + str.charAt(2));
							tfLab[k].setFont(new Font("Dialog",
							                          Font.BOLD,
							                          EC.textSizeProgression[size]));
							String colorShortName = str.substring(3, 6);
							D.d("color= " + colorShortName + "  " +
							    EC.getColorFromName(colorShortName));
							tfLab[k].setDisabledTextColor(EC.getColorFromName(colorShortName));
							D.d("-- "+tfLab[k].getForeground());
							str = st.nextToken();
							D.d("loc= "+str);
							while (st.hasMoreTokens()) {
								buf.append(st.nextToken() + " ");
							}
							tfLab[k].setText(buf.toString());
							tfLab[k].setBounds(hos + new Integer(str.substring(0, 3)).intValue(),
							                   vos + new Integer(str.substring(3, 6)).intValue(),
							                   new Integer(str.substring(6, 9)).intValue(),
							                   new Integer(str.substring(9, 12)).intValue());
							tfLab[k].setVisible(true);
							D.d("bbb= "+tfLab[k].getBounds());
							// Disabled so the text cannot be edited; the disabled text color set
							// above is what shows. The mouse listener sends the field's text as
							// the answer.
							tfLab[k].setEnabled(false);
							tfLab[k].addMouseListener(aSymMouse);
							break;
						case 'A':   // Animated - Dynamic
							// The first two tokens follow the 'S' format; an optional third token
							// gives the direction, which becomes 0 when it is missing or not a
							// number.
							st = new StringTokenizer(nextLine, " ");
							str = st.nextToken();
							size = Integer.parseInt("" + str.charAt(2));
							String loc = st.nextToken();
							try {
								direction = Integer.parseInt(st.nextToken());
							} catch (NumberFormatException e) {
								D.d("NumberFormatException  "+nextLine);
								direction = 0;
							} catch (NoSuchElementException e) {
								D.d(" NoSuchElementException "+nextLine);
								direction = 0;
							}
							colorShortName = str.substring(3, 6);
							// tokCnt starts at 0 in each new panel, so each entry claims the next
							// token, up to tokMax.
							tok[tokCnt].setParameters('A',
							                          EC.getColorFromName(colorShortName),
							                          colorShortName, size, direction, "");
							tok[tokCnt].setBounds(hos + new Integer(loc.substring(0,3)).intValue(),
							                      vos + new Integer(loc.substring(3,6)).intValue(),
							                      new Integer(loc.substring(6,9)).intValue(),
							                      new Integer(loc.substring(9,12)).intValue());
							tok[tokCnt++].setVisible(true);
							repaint();
					}
					k++;
				}
				repaint();
				break;
			// Each cell is the display size divided by the count, minus 4, and cells step by that
			// size plus 2. With 3 columns, w is 414/3-4 = 134 and column j starts at x 2+j*136;
			// with 4 rows, h is 352/4-4 = 84. Labels take butInput in row order.
			case 'R':		// Rows of buttons
				buttonType = "RowsOfButton";
				panButArea = new JPanel();
				panButArea.setLayout(null);
				panButArea.setBounds(212, 60, displayW, displayH);
				panButArea.setBackground(butBGColor);
				panButArea.setFont(new Font("Dialog", Font.PLAIN, 18));
				add(panButArea);
				ansButCnt = rows * cols;
				ansLab = new JLabel[rows][cols];
				tempCnt = 0;
				w = displayW / cols - 4;
				h = displayH / rows - 4;
				LineBorder lineBorder = new LineBorder(java.awt.Color.black, 2);
				for (i = 0; i < rows; i++) {
					for (j = 0; j < cols; j++) {
						ansLab[i][j] = new JLabel(butInput[k++]);
						ansLab[i][j].setHorizontalAlignment(SwingConstants.CENTER);
						ansLab[i][j].setBorder(lineBorder);
						ansLab[i][j].setBackground(butBGColor);
						ansLab[i][j].setForeground(butFontColor);
						
						ansLab[i][j].setFont(new Font("Dialog", Font.BOLD, answerFontSize));
						ansLab[i][j].setBounds(2 + (j * (w + 2)), 2 + i * (h + 2), w, h);
						ansLab[i][j].addMouseListener(aSymMouse);
						panButArea.add(ansLab[i][j]);
					}
				}
				break;
			// In each entry the first token is skipped, the second is the location and the
			// remaining words are the text the HitPanel reports when clicked.
			case 'T':       // Transparent Control Areas for Buttons on Pic
				buttonType = "TransparentButtons";
				D.d("TransparentButtons");
				hp = new HitPanel[butCnt];
				hpCnt = butCnt;
				// The HitPanels are added before placeImage adds the picture, so Swing paints them
				// in front of it. placeImage must also run before the loop, because it sets hos
				// and vos.
				for (i = 0; i < butCnt; i++) {
					hp[i] = new HitPanel(false);
					add(hp[i]);
					hp[i].addMouseListener(aSymMouse);
				}
				placeImage(imageName);
				while (k < butCnt) {
					nextLine = butInput[k];
					D.d(" nextLine= " + nextLine);
					buf = new StringBuffer();

					st = new StringTokenizer(nextLine, " ");
					str = st.nextToken();
					str = st.nextToken();
					while (st.hasMoreTokens()) {
						buf.append(st.nextToken() + " ");
					}
					hp[k].setText(buf.toString());
					hp[k].setBounds(hos + new Integer(str.substring(0, 3)).intValue(),
					                vos + new Integer(str.substring(3, 6)).intValue(),
					                new Integer(str.substring(6, 9)).intValue(),
					                new Integer(str.substring(9, 12)).intValue());
					k++;
				}
		}
		repaint();
		D.d("ImageButtonPanel.setAnswers() Bottom ");
		return true;
	}

	/**
	 * Drops any text from the first comma onward, hides the earlier picture and centers the new
	 * one. In the 600x400 panel, a 200x100 picture gives hos 200 and vos 150; a picture larger
	 * than the panel gives negative offsets.
	 */
	public boolean placeImage(String fileName){
		D.d("placeImage() Top "+fileName);
		int pos = fileName.indexOf(",");
		if (pos > 0){
			fileName=fileName.substring(0,pos);
		}
		if (pic != null) {
			pic.setVisible(false);
			pic = null;
		}
		pic = new JPic(fileName);
		add(pic);
		Rectangle rec=getBounds();
		hos=(rec.width - pic.getWidth()) / 2;
		vos=(rec.height - pic.getHeight()) / 2;
		pic.setBounds(hos, vos, pic.getWidth(), pic.getHeight());
		return true;
	}

	/**
	 * Creates tokMax tokens parked off screen at x -100; reverseToken only changes the order they
	 * are added, which decides which ones paint in front. tok must already hold at least tokMax
	 * slots.
	 */
	public void setTokens(){
		if (reverseToken){
			for (int i=tokMax - 1; i >= 0; i--){
				tok[i] = new JToken();
				tok[i].setBounds(-100, 60, 32, 32);
				add(tok[i]);
			}
		} else{
			for (int i=0; i < tokMax; i++){
				tok[i] = new JToken();
				tok[i].setBounds(-100, 60, 32, 32);
				add(tok[i]);
			}
		}
	}

	/**
	 * The source's type decides which text becomes the answer: a JPic label, a text field's text,
	 * a label's text or a HitPanel's text. Clicks from any other source are ignored.
	 */
	class SymMouse extends java.awt.event.MouseAdapter{
		public void mouseClicked(java.awt.event.MouseEvent event){
			String anAnswer;
			Object object = event.getSource();
			D.d(" event= "+event);
			if (object instanceof JPic){
				anAnswer = ((JPic)object).getLabel();
				takesAnswer.addAnswer(anAnswer);
			} else if (object instanceof JTextField){
				anAnswer = ((JTextField)object).getText();
				takesAnswer.addAnswer(anAnswer);
			} else if (object instanceof JLabel){
				anAnswer = ((JLabel)object).getText();
				takesAnswer.addAnswer(anAnswer);
				D.d(" -- "+anAnswer);
			} else if (object instanceof HitPanel){
				HitPanel hp = (HitPanel)object;
				D.d(" object "+object);
				takesAnswer.addAnswer(hp.getText());
			}
		}
	}

	/**
	 * Only logs the label of a JPic source and sends no answer.
	 */
	class SymAction implements java.awt.event.ActionListener{
		public void actionPerformed(java.awt.event.ActionEvent event){
			Object object = event.getSource();
			String anAnswer = ((JPic)object).getLabel();
			D.d("anAnswer   = "+anAnswer);
		}
	}

}
