/*
 * Displays a round for play as a Display: for game type 'L', a scrollable picture with zoom
 * buttons and toggles that choose how its points are labelled; for 'A', an answer label in the
 * left button column. placeImage loads each picture into the inherited pic array at the next
 * picCnt slot. Every later action (label toggles, zoom, list selection) works on pic[picCnt], so a
 * picture must be placed first. setGpLabels adds ten coloured grouping labels whose tooltips begin
 * with the grouping number, which the mouse handler reads back. Zooming always scales from the
 * size recorded when the picture was loaded.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.ListCellRenderer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DisplayTypeL extends Display
{
	public String copyRight()
	{
		return "Copyright 2003 by Jan Example of Sampleville, USA. \nAll rights reserved World Wide. author@games.example";
	}
	JPanel panMain=new JPanel();
	JPanel panButtonsLeft=new JPanel();;
	JPanel panPlayLnSelButtons=new JPanel();
    JPanel panPlusMinus=new JPanel();
    JPanel panRingPoint=new JPanel();
    JPanel panPlayLnSelButA=new JPanel();
    JPanel panPlayLnSelButB=new JPanel();
	JPanel panPicMap=new JPanel();
	JToggleButton tbIcode=new JToggleButton("iCode");
	JToggleButton tbLtr=new JToggleButton("Ltr");
	JToggleButton tbName=new JToggleButton("Name");
	JButton butIncreasePicSize=new JButton("Bigger");
	JButton butDecreasePicSize=new JButton("Smaller");

	ButtonGroup bg=new ButtonGroup();
	JScrollPane spImage=new JScrollPane();
	JScrollPane spButLeft=new JScrollPane();
	JList lstBottomLeft=new JList();
	JLabel labAnswer=new JLabel();
	/**
	 * Filled by setGpLabels with one label for each of the ten groupings.
	 */
	JLabel labGpNbr[];
    /**
     * List of row indices from EC.getMaxIndex(maxPlayerDataLns), passed to setSelectedIndices to
     * select every player line.
     */
    int[] maxIndex;
    /**
     * Zoom level in quarters of the loaded size: 4 is 1.0x, 5 is 1.25x, 6 is 1.5x.
     */
    int  sizeInc=4;
	/**
	 * Size of the picture when it was loaded, and the base for every zoom step.
	 */
	Dimension origPicSize;


    SymChange aSymChange = new SymChange();
    SymMouse aSymMouse = new SymMouse();
    SymAction lSymAction = new SymAction();
	SymListSelectionListener aSynLstListener=new SymListSelectionListener();
	public DisplayTypeL(
				ExaminePlayPanel epp
				,Round round					
				,PlayerDataLine[] pdl	
				,char gameType)
	{
		super(epp,round,pdl,gameType);
		maxIndex=EC.getMaxIndex(maxPlayerDataLns);
		// An exception from jbInit is only printed, so the constructor still returns a panel that
		// may be only partly laid out.
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}	
	}
	private void jbInit() throws Exception
	{
		setLayout(new BorderLayout());

		spButLeft.setSize(110,600);
        panButtonsLeft.setPreferredSize(new Dimension(90,600));
        add(spButLeft,BorderLayout.WEST);
        spButLeft.getViewport().add(panButtonsLeft);
        // Twenty equal rows, so each button or label in the left column gets the same height.
        panButtonsLeft.setLayout(new GridLayout(20,1));
        // useGroupings comes from Display; when it is set, a second row is reserved for the
        // grouping controls.
        if(useGroupings)
        	panPlayLnSelButtons.setLayout(new GridLayout(2,1));
        else
        	panPlayLnSelButtons.setLayout(new GridLayout(1,1));
        	
        panPlayLnSelButA.setPreferredSize(new Dimension(100,30));
        	
        panPlayLnSelButtons.add(panPlayLnSelButA);
        if(useGroupings)
        {
        	panPlayLnSelButB.setLayout(new FlowLayout());
        	panPlayLnSelButB.setPreferredSize(new Dimension(100,30));
        	panPlayLnSelButtons.add(panPlayLnSelButB);
	    } 
        butIncreasePicSize.setFont(new Font("Dialog",Font.BOLD,9));
        butDecreasePicSize.setFont(new Font("Dialog",Font.BOLD,9));
        tbIcode.setFont(new Font("Dialog",Font.BOLD,9));
        tbLtr.setFont(new Font("Dialog",Font.BOLD,9));
	    tbName.setFont(new Font("Dialog",Font.BOLD,9));

		// Grouping the three toggles makes them mutually exclusive, so only one label style is
		// selected at a time.
		bg.add(tbIcode);
		bg.add(tbLtr);
		bg.add(tbName);
		// Type 'L' gets the picture area and its controls; type 'A' gets panMain and the answer
		// label; any other type gets neither in the centre.
		if(gameType=='L')
		{
			panButtonsLeft.add(butIncreasePicSize);
			panButtonsLeft.add(butDecreasePicSize);
						
			panButtonsLeft.add(tbLtr);
			panButtonsLeft.add(tbIcode);
			panButtonsLeft.add(tbName);
			
			add(panPicMap,BorderLayout.CENTER);
			panPicMap.add(spImage);
		}
		else
		if(gameType=='A')
		{
			add(panMain,BorderLayout.CENTER);
			panMain.setLayout(new BorderLayout());
			panButtonsLeft.add(labAnswer);
		}           
		
        // Listeners are attached whatever the game type, including for buttons that were not added
        // to the panel.
        tbIcode.addActionListener(lSymAction);
        tbLtr.addActionListener(lSymAction);
        tbName.addActionListener(lSymAction);
		butIncreasePicSize.addActionListener(lSymAction);
		butDecreasePicSize.addActionListener(lSymAction);

	}
	/**
	 * Expects both arrays to hold at least ten entries, one per grouping. Each label's text is the
	 * grouping's entries joined by spaces. Its tooltip begins with the grouping index (0 to 9),
	 * which SymMouse reads back as the first character.
	 */
	public void setGpLabels(int[] gpColorSelIndex,String[][] selectedGroups)
	{
		if(selectedGroups==null){D.d("ERROR*** DisplayTypeL.setGpLabels  selectedGroups == null");return;}
		labGpNbr=new JLabel[10];
		for(int i=0;i<10;i++)
		{
			StringBuffer buf=new StringBuffer(10);
			for(int j=0;j<selectedGroups[i].length;j++)
			{
				buf.append(selectedGroups[i][j]);
				buf.append(" ");
			}
			labGpNbr[i]=new JLabel(buf.toString());
			
			StringBuffer bufTT=new StringBuffer(30);
			bufTT.append(i);
			bufTT.append(" Select all players that in Grouping:");
			bufTT.append(buf);
			
		
			labGpNbr[i].setToolTipText(bufTT.toString());
			labGpNbr[i].setFont(new Font("Dialog",Font.BOLD,14));
			labGpNbr[i].setOpaque(true);

			// Background and foreground colours are looked up by the colour index chosen for each
			// grouping.
			labGpNbr[i].setBackground(EC.getBGColorAFromIndex(gpColorSelIndex[i]));
			labGpNbr[i].setForeground(EC.getFGColorAFromIndex(gpColorSelIndex[i]));
			labGpNbr[i].addMouseListener(aSymMouse);
			panPlayLnSelButB.add(labGpNbr[i]);
			panButtonsLeft.add(labGpNbr[i]);

		}       
		
	}
	/**
	 * An empty file name is ignored. Otherwise a BasicPicture is created in the next pic slot and
	 * its size is recorded as origPicSize. The scroll pane is given the picture's width and the
	 * picture panel's current height.
	 */
	public void placeImage(String mapFileName)  
	{
		D.d(" placeImage #"+(picCnt+1)+"  "+mapFileName);
		if(mapFileName.length()!=0)
		{
			pic[++picCnt]=new BasicPicture(this,mapFileName);
			Dimension dim = pic[picCnt].getSize();
			origPicSize=new Dimension(dim.width,dim.height);
			pic[picCnt].setBounds(0,0,(int)dim.getWidth(),(int)dim.getHeight());
			pic[picCnt].setPreferredSize(dim);
		
			// Set so the picture moves its points when its size changes, which changePicSize
			// relies on.
			pic[picCnt].adjustPointsOnResize=true;
			Dimension newDim=new Dimension((int)dim.getWidth()+16,(int)dim.getHeight()+16);
			spImage.setBounds(0,0,(int)dim.getWidth(),panPicMap.getHeight());

			spImage.getViewport().add(pic[picCnt]);
			pic[picCnt].setPreferredSize(origPicSize);

		}
	}
	public void adjustGroupSelection()
	{
	}
	/**
	 * Selects every player line in the bottom-left list in one call, using the precomputed
	 * maxIndex.
	 */
	public void selectAllPlayerLines()
	{
		lstBottomLeft.setSelectedIndices(maxIndex);
	}
	/**
	 * Moves the zoom level by inc quarters and resizes the current picture from origPicSize. For
	 * example, a 400x300 picture after one "Bigger" has sizeInc 5, giving a change of 1.25 and a
	 * size of 500x375.
	 */
	private void changePicSize(int inc)
	{
		D.d("changePicSize() "+sizeInc+"  "+inc);
		// At the loaded size (sizeInc 4), any step below 1 is ignored, so the picture never
		// shrinks below its original size.
		if((sizeInc==4)&&(inc<1))return;;
		sizeInc+=inc;

		float change=(float)sizeInc*.25f;
		D.d("change ="+change);
		int w=(int)((float)origPicSize.getWidth()*change);
		int h=(int)((float)origPicSize.getHeight()*change);
		Dimension dimension=new Dimension(w,h);
		D.d(" "+w+"  "+h);
		pic[picCnt].setSize(w,h);
		  pic[picCnt].setBounds(0,0,w,h);
	D.d("pic[picCnt].getBounds() ="+ pic[picCnt].getBounds());
		// The preferred size is what the scroll pane uses to size its view, so it must match the
		// new bounds for scrolling to cover the whole picture.
		pic[picCnt].setPreferredSize(dimension);
		spImage.getViewport().add(pic[picCnt]);
		pic[picCnt].repaint();
	}
	class SymChange implements javax.swing.event.ChangeListener
	{
		public void stateChanged(javax.swing.event.ChangeEvent event)
		{
			Object object = event.getSource();

		}
	}
	/**
	 * Reads the grouping number from the first character of the clicked label's tooltip. For
	 * example, "3 Select all..." gives 3; a non-digit first character is only logged.
	 */
	class SymMouse extends java.awt.event.MouseAdapter
	{
		public void mouseClicked(java.awt.event.MouseEvent e)      
		{    
			Object object = e.getSource();
			String gpNbrS=((JLabel)object).getToolTipText().trim();
			D.d("gpNbrS="+gpNbrS);
			try
			{
				String sx=""+gpNbrS.charAt(0);
				D.d("sx="+sx);
				int gpNbrI=Integer.parseInt(sx); 
			}
			catch(NumberFormatException nfe)
			{
				D.d("NFE= "+gpNbrS);
			}
		}	
	}	
	/**
	 * On a change of list selection, refreshes the grouping selection and then repaints the
	 * current picture so its marks follow the selected lines.
	 */
	class SymListSelectionListener implements javax.swing.event.ListSelectionListener
	{
		public void valueChanged(javax.swing.event.ListSelectionEvent event)
		{
			Object object=event.getSource();
			adjustGroupSelection();
			pic[picCnt].repaint();
		}
	}
	
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object=event.getSource();	
			boolean requiresRedraw=false;
				
			if(object==tbIcode)
			{
				// The display-type codes are 'I' for iCode, 'L' for letter and 'N' for name,
				// matching the three toggles.
				pic[picCnt].setDisplayType('I');
			}
			else
			if(object==tbLtr)
			{
				pic[picCnt].setDisplayType('L');
			}
			else
			if(object==tbName)
			{
				pic[picCnt].setDisplayType('N');
			}
			else
			if(object==butIncreasePicSize)
			{
				changePicSize(1);
			}
			else
			if(object==butDecreasePicSize)
			{
				changePicSize(-1);
			}
						
			if(requiresRedraw)
			pic[picCnt].repaint();
		}
	}
	/**
	 * Renders list entries that must be PlayerLine objects, taking each entry's text and colours
	 * from it.
	 */
	class MyCellRenderer extends JLabel implements ListCellRenderer
        {
            public MyCellRenderer()
            {
                setOpaque(true);
            }
            public Component getListCellRendererComponent(
                    JList list,
                    Object value,
                    int index,
                    boolean isSelected,
                    boolean cellHasFocus)
            {
                setText(((PlayerLine)value).getText());
                setForeground(((PlayerLine)value).getColorBG());
                setBackground(((PlayerLine)value).getColorFG());
      setFont(new Font("MonoSpaced",Font.PLAIN,EC.lstFntSize));

								    // Selected and unselected cells both get a 3-pixel border,
								    // black or white, so a cell keeps the same size when its
								    // selection changes.
								    if(isSelected)
					{
						setBorder(BorderFactory.createLineBorder(Color.black,3));
					}
					else
					{
						setBorder(BorderFactory.createLineBorder(Color.white,3));
					}

                return this;
            }
        }


}
