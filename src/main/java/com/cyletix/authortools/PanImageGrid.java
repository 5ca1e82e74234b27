/*
 * Overlays a grid of magenta lines on the picture held in com_2[0] and places one label text field
 * at the top-left corner of each grid cell. The constructor creates eight horizontal lines, eight
 * vertical lines and 144 text fields, and adds them all to panMainRight. setGrid then sizes and
 * shows the lines from the picture bounds and rows/cols, and calls setTextFields to place the
 * labels. reset hides what setGrid showed, and makeAnswerList turns the labels into an answer
 * string.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EDGHorizontalLine;
import com.cyletix.common.EDGVerticalLine;
import com.cyletix.common.JPic;

import java.awt.Color;

import javax.swing.JTextField;

/*
 * Lays a grid of magenta lines over the image and places a label
 * text field in each grid cell.
 */
public class PanImageGrid extends ToolQImagePanel {
	/**
	 * Eight slots, so setGrid works only while rows and cols are at most 7; it indexes up to
	 * hl[rows] and vl[cols].
	 */
	EDGHorizontalLine[] hl = new EDGHorizontalLine[8]; // rows
	EDGVerticalLine[] vl = new EDGVerticalLine[8]; // cols
	ToolQAns toolQAns;
	GridControlPanel gridControlPanel;

	/**
	 * Number of lines shown by the last setGrid; reset hides only that many.
	 */
	int hlCnt,vlCnt;

	@Override
	public void postImageProcessing(){

	}

	public PanImageGrid(AuthorToolsBase base, ToolQAns toolQAns) {
		super(base, toolQAns);

		this.toolQAns = toolQAns;
		gridControlPanel = new GridControlPanel(this);
		addControl(gridControlPanel);
		// Lines and fields must exist before setGrid or resetTokens can position them.
		initGrid();
		initTextFields(); 
		resetTokens();
	}

	@Override
	public void setGrid() {
		JPic pic = (JPic) com_2[0];
		int ww,hh,w,h;
		D.d("setGrid() Top ");
		if (pic != null) {
			hos = pic.getX();
			vos = pic.getY();
			ww = pic.w;
			hh = pic.h;
			// Integer division; a 403 px wide picture with 4 cols gives w=100, so the last line
			// lands at hos+400.
			w = ww / cols;
			h = hh / rows;
			for(int i=0;i<rows+1;i++){
				hl[i].setVisible(true);
				// Line i sits at vos+h*i, so rows+1 lines bracket rows cells.
				hl[i].setBounds(hos,vos + (h*i),ww,4); 
			}
			for(int i=rows+1;i<8;i++)
				hl[i].setVisible(false);
			for(int i=0;i<cols+1;i++){
				vl[i].setVisible(true);
				vl[i].setBounds(hos + (w*i),vos,4,hh); 
			}
			for(int i=cols+1;i<8;i++)
				vl[i].setVisible(false);

			hlCnt = rows+1;
			vlCnt = cols+1;
		}
		setTextFields();
		D.d("setGrid() Bottom ");
	}

	private void initGrid(){
		for(int i=0;i<8;i++){
			hl[i] = new EDGHorizontalLine();
			hl[i].setForeground(Color.magenta);
			hl[i].setBounds(100,100,10,2);
			hl[i].setVisible(false);
			panMainRight.add(hl[i]);
			vl[i] = new EDGVerticalLine();
			vl[i].setForeground(Color.magenta);
			vl[i].setBounds(100,100,2,10);
			vl[i].setVisible(false);
			panMainRight.add(vl[i]);
		}
	}

	@Override
	public void initTextFields() { 
		D.d("initTextFields() Top ");
		tfQ = new JTextField[144];
		for(int i=0;i<144;i++){
			tfQ[i] = new JTextField(); 
			panMainRight.add(tfQ[i]);
		}
		tfQCnt = 0;
		D.d("initTextFields() Bottom ");
	}
	/***
	 * A painters algorithm approach. The JTextfields are normally invisible
	 * Then appear for the correct arrangement
	 */
	public void setTextFields(){
		D.d(" setTextFields "+ hos + " " + vos );
		if(com_2[0] == null ) return;
		JPic pic = (JPic) com_2[0];
		int ww,hh,w,h;
		ww = pic.w;
		hh = pic.h;
		w = ww / cols;
		h = hh / rows;
		int tfW = 100,
		tfH = 20;
		tfQCnt = (rows*cols); 
		int runHos,runVos;
		runHos = hos; 
		runVos = vos;
		// Fills row by row: with cols=3, fields 0 to 2 sit at hos, hos+w and hos+2w; field 3 wraps
		// back to hos at vos+h.
		for(int i=0;i<tfQCnt;i++){
			D.d(i + " runHos=  " + runHos + "runVos=  " + runVos + "        " + (i % cols) );
			tfQ[i].setVisible(true);
			tfQ[i].setBounds(runHos,runVos,tfW,tfH);
			runHos += w;
			if( (i+1) % cols == 0){
				D.d(" (i % cols == 0)  ");
				runHos = hos;
				runVos += h;
			}
		}
		// Fields left over from a larger earlier grid are hidden here.
		for(int i=tfQCnt;i<144;i++)
			tfQ[i].setVisible(false);
	}
	
	@Override
	public void reset(){
		D.d("reset() TOP ");
		super.reset();
		for(int i=0;i<hlCnt;i++)
			hl[i].setVisible(false);
		hlCnt = 0;
		for(int i=0;i<vlCnt;i++)
			vl[i].setVisible(false);
		vlCnt = 0;
		resetTFQ();
		D.d("reset() Bottom ");
	}
	
	@Override
	public String makeAnswerList() {
		D.d("PIG makeAnswerList() Top ");
		String s;
		StringBuffer prob = new StringBuffer();
		StringBuffer bufParm = new StringBuffer();
		StringBuffer bufAnsLst = new StringBuffer();
		bufParm.append("AnswerType=GridOnImage Image=" + ((JPic) com_2[0]).getModifiedFileName() +
				" Rows=" + rows + " Cols=" + cols + ",");
		// Labels are collected in row-major order, with each one followed by ';'.
		for(int i = 0; i < tfQCnt; i++) { 
			s = deComma(tfQ[i].getText());
			if (s.length() == 0) 
				prob.append("Missing text for label # " + (i+1) + " ");
			bufAnsLst.append(s + ";");
		}
		// If any label is empty, answerField is left unchanged; "Success" is returned either way.
		if (prob.length() > 0) base.probAlert(prob);
		else 
			toolQAns.toolQ.answerField = bufParm.toString() + "," + bufAnsLst.toString();
		D.d("makeAnswerList() Bottom ");
		return "Success";
	}
}
