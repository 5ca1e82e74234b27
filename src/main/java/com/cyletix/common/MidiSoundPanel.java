/*
 * Edits one sound resource for an authoring tool. The panel holds file name and answer fields,
 * plus sliders for the quarter seconds to skip and to play. SymChange copies each slider value
 * into its text field. getParameters packs the fields into one line of the file name and key=value
 * settings, which the Add button passes to the Tool given by setToolBeingUsed. The path-taking
 * constructor splits off the play parameters and reads the run length from the resource before it
 * builds the layout. jbInit ends with reset(), which scales both sliders to runTimeInSeconds times
 * four.
 */
package com.cyletix.common;

import com.cyletix.authortools.Tool;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MidiSoundPanel extends SelectablePanel {

	/**
	 * runningTime and stopTime count timer ticks of 250 ms, which are quarter seconds, and
	 * SymAction compares them.
	 */
	int runningTime;
	int stopTime;
	int skipTime;
	public boolean fileIsOnServer;
	public Resource resource;
	String fileNameXX, playParameters, filePath;

	/**
	 * The maximum of 200 is only a starting value; reset() sets both sliders' maximum to
	 * runTimeInSeconds * 4.
	 */
	JSlider sliderDelayTime = new JSlider(JSlider.HORIZONTAL, 0, 200, 0);

	JSlider sliderPlayTime = new JSlider(JSlider.HORIZONTAL, 0, 200, 200);
	JPanel panInsideMain=new JPanel();
	JPanel panInsideBottom=new JPanel();
	
	
	JButton butReset = new JButton("Reset");
	JButton butAddToList = new JButton("Add");
	JButton butUpdate = new JButton("Update");

	JToggleButton togbutPlay = new JToggleButton("Play");
	JLabel labSkip = new JLabel("Skip");
	JLabel labPlayTime = new JLabel("Play");
	JTextField tfSkipTime = new JTextField("00"); 
	JTextField tfPlayTime = new JTextField("200");
	JTextField tfFileName = new JTextField(); 
	JTextField tfAnswerName = new JTextField(); 
	SymAction lSymAction = new SymAction();
	SymChange aSymChange = new SymChange();

	Timer timer;
	Tool toolBeingUsed;

	/**
	 * Used when the resource's subExt is not a number; 25 s gives sliders from 0 to 100.
	 */
	int runTimeInSeconds = 25; /* default */
	int hiValue = 200;
	int playTimeHiValue = 200;
	int delayTimeHiValue = 200;

	int playTimeInitialSetting = 200;
	int delayTimeSetting = 0;
	JButton[] but = new JButton[5];

	char gameType;

	/**
	 * Builds the layout with the default 25-second run time; gameType is not read here.
	 */
	public MidiSoundPanel(char gameType) {
		D.d(" MidiSoundPanel()  =");
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		} // catch
	}

	private void jbInit() throws Exception {
		this.setSize(160, 192);

		butSpecial.setVisible(false);

		// Fires every 250 ms, one quarter second, matching the slider units; SymAction counts each
		// tick.
		timer = new Timer(250, lSymAction);
		timer.setRepeats(true);

		panMain.setLayout(new BorderLayout());

		sliderDelayTime.setMajorTickSpacing(40);
		sliderDelayTime.setMinorTickSpacing(10);

		sliderDelayTime.setPaintLabels(true);
		sliderDelayTime.setPaintTicks(true);
		sliderDelayTime.setToolTipText("Skip to This Position [1/4 Seconds]");
		sliderDelayTime.addChangeListener(aSymChange);

		sliderPlayTime.setMajorTickSpacing(40);
		sliderPlayTime.setMinorTickSpacing(10);

		sliderPlayTime.setPaintLabels(true);
		sliderPlayTime.setPaintTicks(true);
		sliderPlayTime.setToolTipText("Number of 1/4 Seconds To Play");
		sliderPlayTime.addChangeListener(aSymChange);

		panInsideMain.setBackground(Color.orange);
		panInsideMain.setLayout(new GridLayout(1, 5, 4, 4));
		panInsideBottom.setLayout(new GridLayout(1, 5, 4, 4));

		
	
		tfSkipTime.setColumns(4);

		labPlayTime.setToolTipText("");
		labSkip.setToolTipText("How many 1/4 seconds to skip before playing.");
		labPlayTime.setVerifyInputWhenFocusTarget(true);
		labPlayTime
				.setToolTipText("How many 1/4 seconds to play after skipping.");
		tfPlayTime.setColumns(4);

		togbutPlay.setBackground(Color.green);

		togbutPlay.setMargin(InsetsZero);
		togbutPlay.setFont(new Font("Dialog", Font.BOLD, 10));
		togbutPlay.addActionListener(lSymAction);

		panInsideBottom.add(labSkip);
		panInsideBottom.add(tfSkipTime);
		panInsideBottom.add(labPlayTime);
		panInsideBottom.add(tfPlayTime);

		// cbSelect and butSpecial come from SelectablePanel
		if (cbSelect.isVisible()) {
			panTop.remove(cbSelect);
			panTop.remove(butSpecial);
		}
		
		panTop.setLayout(new GridLayout(1, 4));

		butReset.setToolTipText("Resets the Sliders to their default values.");
		Insets insetBut = new Insets(0, 0, 0, 0);
		butReset.setMargin(insetBut);

		panTop.add(cbSelect);
		panTop.add(butReset);
		butReset.addActionListener(lSymAction);

		togbutPlay.setMargin(insetBut);
		panTop.add(togbutPlay);

		butUpdate.setMargin(insetBut);
		panTop.add(butUpdate);
		butUpdate
				.setToolTipText("Updates the Sound to the File in the Text Field.");
		butUpdate.setMargin(InsetsZero);
		butUpdate.setFont(new Font("Dialog", Font.BOLD, 10));

		butUpdate.addActionListener(lSymAction);

		butAddToList
				.setToolTipText("Add this Resource to the \"Include\" List above.");
		butAddToList.addActionListener(lSymAction);

		butAddToList.setMargin(InsetsZero);
		butAddToList.setFont(new Font("Dialog", Font.BOLD, 10));
		butAddToList.setMargin(insetBut);
		panTop.add(butAddToList);
		

		// top panel of the main area holding the file name and answer fields.
		JPanel panTop = new JPanel();
		// From here panTop is this local panel, which hides the inherited one, so the two text
		// fields go north in panMain and not into the button row.
		panTop.setLayout(new GridLayout(2, 1));
		panTop.add( tfFileName);
		panTop.add( tfAnswerName);
		tfAnswerName.setToolTipText("Place an answer that the player will see when the game is over. Eample:JFK Belin Nov 1964");
		panMain.add(panTop, "North");

		panInsideMain.add(sliderDelayTime);
		panInsideMain.add(sliderPlayTime);

		panMain.add(panInsideMain, "Center");

		panMain.add(panInsideBottom, "South");

		// Runs last, so the slider maxima and the field texts match runTimeInSeconds.
		reset();

	}

	public void setToolBeingUsed(Tool toolBeingUsed) {
		this.toolBeingUsed = toolBeingUsed;
	}

	public void setFileName(String fName) {
		tfFileName.setText(fName);
	}

	public String getAnswerName() {
	return tfAnswerName.getText();
	}

	/** Returns the text of the file name field */
	public String getFileName() {

		return tfFileName.getText();
	} 

	public MidiSoundPanel(String filePathAndParameters, char gameType) {

		// Splits at the first space. "a.mid 8.40" gives the path "a.mid" and the parameters
		// "8.40". A string with no space, or one that starts with a space, is used whole as the
		// path.
		int pos = filePathAndParameters.indexOf(" ");
		if (pos > 0) {
			filePath = filePathAndParameters.substring(0, pos);
			playParameters = filePathAndParameters.substring(pos + 1);
			setParameters(playParameters);
		} else {
			filePath = filePathAndParameters;
		} // if

		Resource res = new Resource(filePath);
		try {
			// A numeric subExt from the Resource sets the run length: "30" makes reset() set both
			// maxima to 120. Any other value leaves the default of 25.
			runTimeInSeconds = Integer.parseInt(res.subExt);
		} catch (NumberFormatException e) {
			D.d("MidiSoundPanel   =" + e + "  " + filePath);

		}

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void reset() {

		// Sliders count quarter seconds, so the run time in seconds is multiplied by four; skip
		// goes to 0 and play to the full length.
		hiValue = runTimeInSeconds * 4;
		sliderPlayTime.setMaximum(hiValue);
		sliderDelayTime.setMaximum(hiValue);
		sliderDelayTime.setValue(0);
		sliderPlayTime.setValue(hiValue);

		tfPlayTime.setText("" + hiValue);
		tfSkipTime.setText("0");

	}

	/**
	 * Only the skip slider's tick spacing changes.
	 */
	public void setSliders(int lowValue, int HiValue) {
		sliderDelayTime.setMajorTickSpacing(20);
		sliderDelayTime.setMinorTickSpacing(10);

	}

	public void playResource() {
		play();
	}

	public void play() {
		D.d("[MidiSoundPanel]play()");

	}

	public void stop() {
		D.d("MidiSoundPanel]stop()");
	}

	/**
	 * Example: file "song.mid", skip "8", play "40", selected, answer "JFK, Berlin" gives
	 * "song.mid skipQuarterSeconds=8 playQuarterSeconds=40 selected=Yes answerName=JFK~ Berlin".
	 */
	public String getParameters(boolean includeSelectedStatus) {
		String fileName = tfFileName.getText();
		// An empty file name returns this marker text in place of parameters.
		if (fileName.length() == 0) { return "*No File indicated"; }

		StringBuffer buf = new StringBuffer();
		buf.append(fileName);
		buf.append(' ');

		String skipTime = tfSkipTime.getText();
		if (skipTime.length() !=  0) {
			buf.append("skipQuarterSeconds=");
			buf.append(tfSkipTime.getText());
		}
		// The space is added even when skip is empty, so two spaces then follow the file name.
		buf.append(' ');
		String playTime = tfPlayTime.getText();
		if (playTime.length() !=  0) {
			buf.append("playQuarterSeconds=");
			buf.append(tfPlayTime.getText());  }
		
		if (includeSelectedStatus) {
			boolean isSelected = isSelected();
			if (isSelected) {
				buf.append(" selected=Yes");
			} else {
				buf.append(" selected=No");
			} 
			} // if

		// Now an Answer Name here
		if (tfAnswerName != null) {
			buf.append(" answerName=");
			// Commas become '~' and semicolons become spaces. Spaces in the answer are kept, so it
			// may take up several tokens at the end of the line.
			String theAnswer=  tfAnswerName.getText().replace(',','~' ).replace( ';',' ' ).replace( ';',' ' );
			buf.append( theAnswer);
		} 
		
		return buf.toString();
	}

	/* skip and play times separated by a dot */
	public void setParameters(String parm) {
		// Expects "skip.play"; for example "8.40" sets skip 8 and play 40. With fewer than two
		// tokens, nextToken throws NoSuchElementException.
		StringTokenizer st = new StringTokenizer(parm, ".");

		tfSkipTime.setText(st.nextToken());
		tfPlayTime.setText(st.nextToken());

	}

	private void addThisResourceToTheList() {

		// Without a Tool set, Add does nothing.
		if (toolBeingUsed == null)
			return;

		toolBeingUsed.addResourceToList(getParameters(true));
	}

	/**
	 * When the field holds two or more tokens, as in "tune.mid 8.40", the first stays in the field
	 * and the second becomes playParameters. The last stored playParameters are then applied, even
	 * if an earlier call or the constructor set them.
	 */
	private void updateSoundToTextField() {
		String s = tfFileName.getText();

		StringTokenizer st = new StringTokenizer(s);
		if (st.countTokens() > 1) {
			fileName = st.nextToken();
			playParameters = st.nextToken();
			tfFileName.setText(fileName);

		}

		fileName = fileName;

		if (playParameters != null) {
			setParameters(playParameters);
		}
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			Object object = e.getSource();

			// This is a separate if, outside the else-if chain below; each source is a distinct
			// object, so at most one branch runs per event.
			if (object == butAddToList) {
				addThisResourceToTheList();
			}
			if (object == butReset) {
				reset();
			}

			else if (object == butUpdate) {
				updateSoundToTextField();

			} else if (object == timer) { // timer tick
				runningTime++;
				// Example: a stopTime of 40 ends play after 40 ticks, which is ten seconds.
				if (runningTime >= stopTime) {
					// play time used up
					stop();
					togbutPlay.setText("Play");
				} // if

			} // togbutPlay
			else if (object == togbutPlay) {
				if (togbutPlay.isSelected()) {
					play();
					togbutPlay.setText("Stop");
				} else {
					stop();
					togbutPlay.setText("Play");
					// Turning the toggle off also stops the timer, which the tick branch above
					// does not do.
					timer.stop(); // make sure it is STOPPED
				}  }
	} // listener

	} // inerclass

	/**
	 * Keeps the skip and play text fields equal to the slider values whenever a slider moves.
	 */
	class SymChange implements ChangeListener {
		public void stateChanged(ChangeEvent e) {
			Object object = e.getSource();
			if (object == sliderDelayTime) {
				tfSkipTime.setText("" + sliderDelayTime.getValue());
			}
			if (object == sliderPlayTime) {
				tfPlayTime.setText("" + sliderPlayTime.getValue());
			} // if
		}
	}

} // class
