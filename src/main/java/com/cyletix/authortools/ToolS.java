/*
 * Builds an authoring form where the author picks a MIDI or sound file, divides it with up to
 * twelve sliders, previews parts of it, and posts the result as one line. Slider 0 sets a skip at
 * the start, and each later slider adds an increment; getTimeToEndOfSliderNbr turns these into
 * running totals that drive every play request. The fileType character chooses which player,
 * aMIDIButton or soundButton, each play and stop call uses. postRound writes the header, file
 * type, answer, file name, skip time, stop times and hint text. postUp reads such a line back and
 * turns the running totals into per-slider values again.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.GameParameters;
import com.cyletix.common.MIDIButton;
import com.cyletix.common.Resource;
import com.cyletix.common.SoundButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Description: This Tool sets up questions based on a sound or MIDI file
 */

public class ToolS extends Tool {
	
	JPanel panTop = new JPanel();
	JPanel panParameters = new JPanel();
	JPanel panGetFile = new JPanel();
	JPanel panProgForeBottom = new JPanel();
	JPanel panRunningDisplay = new JPanel();
	JPanel panProgBack = new JPanel();
	JPanel panProgForeTop = new JPanel();
	JPanel panProgForeBotto = new JPanel();
	JPanel panIncSelButtons = new JPanel();
	
	JLabel labPointsForfinallyGettingIt = new JLabel("Lowest % Point Award");
	JTextField tfPointsForfinallyGettingIt = new JTextField();
	
	JButton butGetMIDIFile = new JButton("Get MIDI File");
	JButton butGetSoundFile = new JButton("Get Sound File");
	JButton butPlayFullFile = new JButton("Play Full File");
	JButton butStopFullFile = new JButton("Stop");
	
	JButton butSetAllTo = new JButton("Set All Sliders");
	JButton butNext = new JButton("Next");
	JToggleButton togbutPlay = new JToggleButton("Practice Play");
	
	JPanel panSlidersA = new JPanel();
	JPanel panSlidersB = new JPanel();
	JTextField tfFileName = new JTextField("}S.AA.So.Vo.Le.Po.US.Pr.Fo.ford_pardon_OfNixon.009.wav");
	char fileType = 'S';

	JTextField tfTime = new JTextField("99 Seconds");
	JTextArea taInstructions = new JTextArea();

	JLabel labFileName = new JLabel("File Name");

	JLabel labSkipTicIncSel = new JLabel("Length of each Increment in seconds");
	JLabel labIncCnt = new JLabel("Inc Count");
	
	String parm;
	
	String fileLength;
	URL []urlList;
	MIDIButton aMIDIButton;
	SoundButton soundButton;
	
	int maxSliders = 12;

	int incLengthInMS = 10;
	
	int runningCount;
	int delayTime;
	int sliderWidth;

	int pointCnt;
	int progressPosition;
	int tempLoc;
	
	int sliderBeingPlayed;
	int timeInc;
	int nextInc = 0;
	int currentClickedPoint = 1;
	int fileLengthInSeconds;
	
	int stopPoints[] = new int[maxSliders-1];
	
	Resource resource;

	Tool.SymMouse aSymMouse = new Tool.SymMouse();	
	SymAction lSymAction = new SymAction();
	
	/**
	 * Filled by addSliderPanel: index 0 is the skip slider and indexes 1 to 11 are the increments
	 * that become stop times.
	 */
	SlidePanel[] slidePanel = new SlidePanel[maxSliders];
	/**
	 * While true, postRound writes a fixed answer string instead of reading the answer palette, so
	 * a round can be posted with no answer chosen. Off: the author's answer is posted.
	 */
	boolean testMode = false;
	/**
	 * The Constructor of this class
	 * @param base
	 */
	
	public ToolS(AuthorToolsBase base){
		// The letter 'S' passed here is also the one postRound passes to rtnHdr for the line
		// header.
		super(base,'S');
		
		D.d("ToolS() S ");			

		// A failure in jbInit is only printed, so construction continues and the listeners below
		// are still attached.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		addAnsPal();
		addHintPan(); // Hint Panel
	
		tempLoc = vos;			

		togbutPlay.addActionListener(lSymAction);

		butSetAllTo.addActionListener(lSymAction);
		butSetAllTo.setToolTipText("Sets all the slider increments"+
				" to the selection of the slider bar above.");
		
		butPlayFullFile.addActionListener(lSymAction);
		butStopFullFile.addActionListener(lSymAction);
		butGetMIDIFile.addActionListener(lSymAction);
		butGetSoundFile.addActionListener(lSymAction);
		butNext.addActionListener(lSymAction);
	}
	/**
	 * Sets up the Main Panel where the parameters for the project can be set up
	 * @throws Exception
	 */
    private void jbInit() throws Exception {

		panMainRight.setLayout(null);

		setBackground(new java.awt.Color(255, 252, 210));

		panMainRight.add(panTop);

		panParameters.setBounds(new Rectangle(2, 36, 600, 30));

		panParameters.add(labPointsForfinallyGettingIt);
		
		panParameters.add(labPointsForfinallyGettingIt);
		labPointsForfinallyGettingIt.setToolTipText("Finally getting at end, what is the lowest % point award?");

		JLabel labPointsForfinallyGettingIt = new JLabel("Lowest % Point Award");
		JTextField tfPointsForfinallyGettingIt = new JTextField(8);
		

		panMainRight.add(labIncCnt);
		panMainRight.add(labSkipTicIncSel);

	
	   panTop.setBounds(new Rectangle(2, 2, 600, 30));
	   panTop.setLayout(new BorderLayout());
 
	   panTop.add(panGetFile, BorderLayout.WEST);
	   panGetFile.add(butGetMIDIFile);
	   panGetFile.add(butGetSoundFile);
	   panGetFile.add(butPlayFullFile);
	   panGetFile.add(butStopFullFile);
		
	   panTop.add(tfFileName, BorderLayout.CENTER);
	   labFileName.setFont(new Font("Dialog", Font.PLAIN, 9));

	   togbutPlay.setToolTipText("Plays to file as the Payers would hear it");
		
	   addSliderPanel();
	   
	       String testFile = tfFileName.getText();
		loadMidi("testFile");
		fileType = testFile.charAt(1);
   
    }

    /**
     * This method adds twelve slider panels to the Right Panel, six in each column. Each has a slider, a running total field and play buttons
     */
    private void addSliderPanel() {
    	D.d("  addSliderPanel()");
	    	

		panSlidersA.setLayout(new GridLayout(6,1,5,10));
		panSlidersB.setLayout(new GridLayout(6,1,5,10));
		
  		// The two loops create exactly twelve panels, matching maxSliders, so every slidePanel
  		// index is filled before any method reads it.
  		for (int i=0; i<6; i++){
      		slidePanel[i] = new SlidePanel(i);
      		panSlidersA.add(slidePanel[i]);
  		}

  		for (int i=6; i<12; i++){
      		slidePanel[i] = new SlidePanel(i);
      		panSlidersB.add(slidePanel[i]);
  		}
  		
  		panMainRight.add(panSlidersA);
  		panMainRight.add(panSlidersB);
    		panSlidersA.setBounds(20 , 80, 300, 360);
    		panSlidersB.setBounds(340, 80, 300, 360);

	}
    /**
     * Returns the running total of the slider values from slider 0 through the given slider
     * @param sliderID slider number
     * @return The sum of the slider values up to and including the provided slider number
     */
    public long getTimeToEndOfSliderNbr(int sliderID){
    	long runningTotal = 0;
    	// With sliderID -1 the loop never runs and the result is 0. With slider values 100, 200
    	// and 150, asking for slider 2 gives 450.
    	for (int i=0; i<=(sliderID); i++){
        	long n = slidePanel[i].slider.getValue();
        	runningTotal += n;
    		D.d(i+" sliderValu=e  "+n+" runningTotal= "+runningTotal);
    	}
    	return runningTotal;
    }
	
	/**
	 *  This Inner class holds one slider with its running total field and its play buttons.
	 */
	class SlidePanel extends JPanel{
    		
    		int idNbr;
    		
    		JPanel panButtons = new JPanel();
    		JPanel panSlider = new JPanel();
    		
    	        /**
    	         * The range 0 to 2000 holds for every slider except slider 0, whose maximum is
    	         * raised to 5000 below.
    	         */
    	        JSlider slider = new JSlider(0, 2000, 0);
    		JTextField tfValueToThisPoint = new JTextField();

    		JButton butPlayToHere = new JButton("Play To Here");
    		JButton butPlayThisIncrementOnly = new JButton("Play Increment");
    		
			SliderChange sliderChange = new SliderChange();
			SliderMouseUp sliderMouseUp = new SliderMouseUp();
			SliderPanelButtonAction sliderPanelButtonAction = new SliderPanelButtonAction();
   		
    		long sliderValue;  // the value of this slider used for saving
    		
    		
    		SlidePanel(int idNbr){ // Constructor
    			super();
    			D.d("SlidePanel  "+idNbr);
    			
    			this.idNbr = idNbr;
    			
    			slider.setOrientation(JSlider.HORIZONTAL);
    			slider.addChangeListener(sliderChange);
        		slider.setMajorTickSpacing(10);
        		slider.setPaintTicks(true);
        		slider.addMouseListener( sliderMouseUp );
        		butPlayToHere.setToolTipText("Plays the music from start to here");
        		butPlayThisIncrementOnly.setToolTipText("Plays the Music of this Increment only");
        		
        		panButtons.setLayout(new GridLayout(2,1));
        		panButtons.setPreferredSize(new Dimension(90,40));
        		butPlayThisIncrementOnly.setFont(new Font("Dialog", Font.PLAIN, 9));
        		butPlayThisIncrementOnly.setMargin(new Insets(0,0,0,0));
        		butPlayThisIncrementOnly.addActionListener(sliderPanelButtonAction);
        		
        		butPlayToHere.setFont(new Font("Dialog", Font.PLAIN, 9));
        		butPlayToHere.setMargin(new Insets(0,0,0,0));
        		butPlayToHere.addActionListener(sliderPanelButtonAction);
    			
        		panButtons.add(butPlayThisIncrementOnly);
        		panButtons.add(butPlayToHere);

        		panSlider.setLayout(new GridLayout(2,1));

        		panSlider.add(tfValueToThisPoint);
        		panSlider.add(slider);
        		
        		setLayout(new BorderLayout());  

        		add(panButtons,BorderLayout.WEST);
        		add(panSlider,BorderLayout.CENTER);

        		// Slider 0 marks the skip before the first increment, so it gets a wider range,
        		// red colouring and a relabelled first button.
        		if (idNbr == 0) {
       		   		slider.setMaximum(5000);
       		   		
                		tfValueToThisPoint.setForeground(Color.RED);
                		slider.setForeground(Color.RED);
                		butPlayThisIncrementOnly.setForeground(Color.RED);
                		butPlayThisIncrementOnly.setFont(new Font("Dialog", Font.PLAIN, 12));
                		butPlayThisIncrementOnly.setText("Skip to here");
                		butPlayThisIncrementOnly.setToolTipText(
                			"Skip [Don't Play] to this point.");
        		}
        		
		
    		}
    		
    		private void playIncrementOnly(){
    			// Only the player that matches the current fileType has to exist. A MIDI tool with
    			// no MIDI player shows the message even if a sound player is loaded.
    			if (fileType == 'M' ? aMIDIButton == null : soundButton == null){
    				base.dialog.setTextAndShow("You have not selected a file to play.");
    				return;
    			}
    			// For slider 0 the start is getTimeToEndOfSliderNbr(-1), which is 0. With the skip
    			// at 100 and slider 1 at 200, slider 1 plays from 100 to 300.
    			long startTime = getTimeToEndOfSliderNbr(idNbr-1);
    			long endTime = getTimeToEndOfSliderNbr(idNbr);

    			D.d("playIncrementOnly() ["+idNbr+"] startTime=  "+startTime+" endTime= "+endTime);

    	   		if (fileType == 'M'){
    	   			long startAtMicroSec = aMIDIButton.getMicroSecondPosition();
    				aMIDIButton.playFromStartToEnd(startTime, endTime);
    	   		}else if (fileType == 'S'){
    	   			
    	   			soundButton.playFromStartToEnd(startTime,endTime);
    	   		}
    		}
    		
    		/**
    		 * Starts after the skip set by slider 0 and ends at the running total of this slider.
    		 * Unlike playIncrementOnly, it shows no message when no file has been loaded first.
    		 */
    		private void playToThisPoint(){

    			long startTime = getTimeToEndOfSliderNbr(0);
    			long endTime = getTimeToEndOfSliderNbr(idNbr);
    			sliderValue =  endTime;
    			D.d(idNbr +" startTime=  "+startTime+" endTime= "+endTime);
    	   		if (fileType == 'M'){
    				aMIDIButton.playFromStartToEnd(startTime, endTime);
    	   		}else if (fileType == 'S' && soundButton != null){
    	   			soundButton.playFromStartToEnd(startTime,endTime);
    	   		}
    		}
        	
        	/**
        	 * The field shows the running total through this slider, including the skip.
        	 * getStopTimesSeparatedByPeriods copies this text into the posted line, so the field
        	 * only changes when setText runs.
        	 */
        	public void setText(){
            sliderValue = slider.getValue();
            long n = getTimeToEndOfSliderNbr(idNbr);
			tfValueToThisPoint.setText(""+n);
        	}


    	    class SliderMouseUp implements MouseListener { 
    			public void mouseClicked(MouseEvent e) { 	} 
    			public void mousePressed(MouseEvent e) { 	} 
    			/**
    			 * On release, playback runs from the skip to the new running total, and then the
    			 * total field is refreshed.
    			 */
    			public void mouseReleased(MouseEvent e) {  // The mouse was released on this slider
    				playToThisPoint();
    				setText();
    			} 
    			public void mouseEntered(MouseEvent e) { 	} 
    			public void mouseExited(MouseEvent e) {	} 
    		}
    		
    	 class SliderChange implements ChangeListener {
    			public void stateChanged(ChangeEvent e) {
    				// Runs on every move while dragging, so postRound and
    				// getStopTimesSeparatedByPeriods see the current value even before the text
    				// field is refreshed.
    				sliderValue = slider.getValue();
    			}
    	 }
    		
    	 class SliderPanelButtonAction implements ActionListener { 
    			public void actionPerformed(ActionEvent e) {
    				Object object = e.getSource();        
    				if (object == butPlayToHere) 
    					playToThisPoint();
    				else if (object == butPlayThisIncrementOnly) 
    					playIncrementOnly();
    			}
    	 }
    		

	}
	
	
    /**
     * loadMidi sets the resource to its fixed file, so this resource and the file name text must
     * be set after it to take the chosen file.
     */
    public boolean placeMidi(String fileName){
		D.d("ToolS.placeMidi   ="+fileName);
		loadMidi(fileName);
		fileType = 'M';
		resource = new Resource(fileName);
		tfFileName.setText(resource.dotFileName);
		return true;
    }
	/**
	 * fileType becomes 'S' even when loadSound fails and returns false.
	 */
	public boolean placeSound(String fileName){
		D.d("placeSound   ="+fileName);
		
		resource = new Resource(fileName);
		
		D.d(" resource  ="+resource);
		fileType = 'S';
		return loadSound(fileName);
	}
	
	
	private void testPlay(){
		
		D.d(" testPlay() =");
		// Uses the resource and soundButton, so it must run after both are assigned. loadSound
		// calls it only after it has made them.
		URL url = resource.getURL();
		soundButton.setURL(url);
		D.d("url   ="+url);
		soundButton.startClip();
		
	}
	
	
	
	private boolean loadSound(String fileName){
		D.d(" loadSound  ="+fileName);
		
		resource = new Resource(fileName);
		
		URL url = resource.getURL();
		String s;
		if (url != null){
			// The second-to-last dot-separated part ends up in s. For "a.b.009.wav" the loop reads
			// a, b and 009, so tfTime shows "009 Seconds".
			StringTokenizer st = new StringTokenizer(fileName,".");
			int nbrOfParts = st.countTokens();
			s="";
			for (int i=0; i<nbrOfParts-1; i++){
				s = st.nextToken();
	    			D.d(i+"   ="+s);
			}
			soundButton =new SoundButton(fileName);
			resource = new Resource(fileName);
	
			tfFileName.setText(resource.dotFileName);
			fileLengthInSeconds = resource.getFileLength();
			testPlay();
		}else return false ;
		// Reached only when the URL was found. Otherwise the method has already returned false and
		// tfTime keeps its old text.
		tfTime.setText(s+" Seconds");
		return true;
	}
	
	private boolean loadMidi(String fileName){
		StringTokenizer st = new StringTokenizer(fileName,".");
		int nbrOfParts = st.countTokens();
		String s="";
		for (int i=0; i<nbrOfParts-1; i++){
			s = st.nextToken();
		}
		tfTime.setText(s+" Seconds");
		
		aMIDIButton = new MIDIButton(fileName);
		// The resource is this fixed sound file, the tool's default at opening; placeMidi then
		// takes the chosen file, as placeSound does.
		resource = new Resource("}S.AA.So.Vo.Le.Po.US.Pr.Fo.ford_pardon_OfNixon.009.wav");
		
		tfFileName.setText(resource.dotFileName);
		return false;
	}
	
	private void stop(){
		D.d("ToolS. stop()  fileType="+fileType);
   		if (fileType == 'M'){
   			aMIDIButton.stop();
   		}
   		if (fileType == 'S' && soundButton != null){
   			soundButton.stopSound();
   		}
		
	}
	
	/**
	 * Called by AuthorToolsBase to get the line ready for posting to the list
	 */
	public void postRound(){
		D.d("PostRound Top ");		

		StringBuffer buf = new StringBuffer();
		StringBuffer prob = new StringBuffer();
		// A header that starts with '*' is a problem report and goes into prob instead of the
		// line.
		String s = rtnHdr('S');
		if (s.charAt(0) == '*') prob.append(s);
		else buf.append(s);			
	
		buf.append("FileType="+fileType);
		if (testMode){
		   buf.append(","+"}A.AA.An.Pe.Ar.Au.Co..ComposerNames.AL.csv Abel-Carl Friedrich");
		} else {
		   String theAnswer = answerPalette.getAnswer();
		   if (theAnswer.equals("*"))
			  prob.append("No Answer has been selected. ");
		   else buf.append(","+theAnswer);
		}

		// Name, skip time and stop times are written only together, and only once a file has been
		// placed.
		if (resource != null){
   		   buf.append(","+resource.getDotName());
   		   // The skip time is written for MIDI files, and for sound files when it is set, so postUp
   		   // can set slider 0 again.
   		   if (fileType == 'M' || slidePanel[0].sliderValue != 0)
   			buf.append(getSkipTime());
   		   buf.append(getStopTimesSeparatedByPeriods());
		}else prob.append("No File was selected. ");
		
		s = hintPanel.getText(); // Hint Panel Text
		// An empty hint still adds a comma, so the hint field is present in every line.
		if (s.length() != 0) buf.append("," + s);
		else buf.append(",");
		
		// Any collected problem stops the post. The author sees all problems at once, and nothing
		// is added to the list.
		if (prob.length() != 0) base.probAlert(prob); 	// present a possible list of problems
		else addToList(buf);									// Add the line to the list. 
	}
	
	private  String getStopTimesSeparatedByPeriods(){
		StringBuffer buf = new StringBuffer(" stopTimes=");
		int runningTime = 0;
		// Slider 0 is skipped because it holds the skip time. With slider 1 showing 300, slider 2
		// showing 500 and slider 3 at zero, the result is " stopTimes=300.500.".
		for (int i=1; i<maxSliders; i++){
		   long n = slidePanel[i].sliderValue;
		   if (n == 0) break; // stop at the first slider without a value
		   buf.append(slidePanel[i].tfValueToThisPoint.getText());
		   buf.append('.');
		}
		return buf.toString();
	}
	private String getSkipTime(){
		long skipTime = slidePanel[0].sliderValue;
		// A skip slider value of 150 is written as "skipTime=1500", and postUp divides by 10 to
		// set the slider back to 150.
		skipTime *= 10;
		return " skipTime="+skipTime;
	}
	
	public int getAuthorRWU(){
		// Each hint adds tokenRWU, so three hints add three times tokenRWU on top of the base and
		// basicRWU.
		return super.getAuthorRWU() + basicRWU + (hintPanel.getHintCount()*tokenRWU);
	}
	
	/**
	 * Takes the CSVLine supplied and places the data on the form.
	 */
	public void postUp(CSVLine inputCSVLine){
		D.d("ToolS PostUp Top "+inputCSVLine.cnt);
		postUpComp(inputCSVLine,20);
		// Item 21 is the file with the skip and stop times that Post read from the sliders; each stop
		// time is the running total through its slider.
		GameParameters gp = new GameParameters(inputCSVLine.item[21]);
		int[] stopTimes = gp.getIntArray("stopTimes");
		// Sliders must be set in order from 0, because each one subtracts the running total of the
		// earlier sliders already set. With skipTime=1000 and stopTimes 300 and 500, the sliders
		// become 100, 200 and 200. Sliders beyond the stop times are set to 0.
		for (int i = 0; i < maxSliders; i++) {
			slidePanel[i].slider.setValue(i == 0 ? gp.getInt("skipTime") / 10 : stopTimes != null && i <= stopTimes.length
				? stopTimes[i-1] - (int)getTimeToEndOfSliderNbr(i-1) : 0);
			slidePanel[i].setText();
		}
		
		setParameters(inputCSVLine.item[19]);
		
		D.d("ToolI PostUp Bottom ");
		
	}
	/**
	 * Takes the parm supplied and places the data on the form.
	 */
	public void setParameters(String parm){
		D.d("ToolS.setParameters "+parm);
		
		GameParameters gp = new GameParameters(parm);
		char displayType = gp.getChar("DisplayType");
		
		D.d("displayType  ="+displayType);

		switch (displayType){
			case 'B':
			break;
		}
	}

	public void setLocalData(CSVLine inputCSVLine) {
		D.d("ToolI.setLocalData()  "+inputCSVLine.cnt);
		layoutComp();
 
	}
	
	private void setProgressBarTop(int sliderNbr){
		// The bar width grows by sliderWidth for each slider. With sliderWidth 20, slider 3 gives
		// a width of 60.
		panProgForeTop.setBounds(new Rectangle(2, 2, sliderNbr * sliderWidth, 9));
	}
		   
	private void setMIDI(){
		// Registers this tool with the MIDI dialog and shows it. fileType switches at once, so
		// later play and stop calls use the MIDI player.
		base.md.setToolInUse(this);
		base.md.setVisible(true);
		fileType = 'M';
	}
	private void setSnd(){
		base.sd.setToolInUse(this);
		base.sd.setVisible(true);
		fileType = 'S';
	}
	private void playAll(){
		// For sound files the whole clip is started through startClip rather than a start and end
		// range.
		if (fileType == 'M')
			aMIDIButton.playAll();
		else if (soundButton != null) soundButton.startClip();
	}
	
	/**
	 * Picks the action by comparing the event source with each button of the top bar.
	 */
	class SymAction implements ActionListener { 
		public void actionPerformed(ActionEvent e) {
			Object object = e.getSource();        
			D.d("ToolS.object  "+object);
			
			if (object == butStopFullFile)
				stop();
			else if (object == butPlayFullFile)
				playAll();
			else if (object == butGetMIDIFile)
				setMIDI();
			else if (object == butGetSoundFile)
				setSnd();
			
		}
	 }
	
	public String copyRight(){
		return "Copyright 2016 by Jane Doe of Exampleville, All rights reserved World Wide. jane@mail.example";
	
	}
}
