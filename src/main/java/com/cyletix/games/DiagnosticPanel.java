/*
 * Builds a Swing debugging panel for the game ControlPanel passed in. A panel of buttons, a text
 * field and two combo boxes sits above a monospaced text area inside a single tab. The buttons and
 * combo boxes share one SymAction listener, which matches the event source and calls one private
 * handler. Most handlers read the set, round or player parameters reachable through cp and print
 * them into taMain. Others toggle or drain the D debug buffer, fetch text from the server through
 * EC, convert separators in the text area, or fill in random scores to finish the current set and
 * end it.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*--------------------------------------------------------*/
public class DiagnosticPanel extends JPanel
	{
		/**
		 * Its selected state is pushed to D.setDebug when toggled, and again each time the debug
		 * buffer is read.
		 */
		JToggleButton tbDebug=new JToggleButton("Debug");
		JButton butStartDebugBuffer=new JButton("Start Debug Buffer");
		JButton butGetDebugBuffer=new JButton("Get Debug Buffer");
		JButton butStopDebugBuffering=new JButton("Stop Debug Buffering");
		JButton butGetInputParameters=new JButton("Get Input Parameters");
		JButton butGetSetHistory=new JButton("Get Set History");
		JButton butLogSetPlay=new JButton("Log Set Play");
		JButton butGetSet=new JButton("Get Set");
		JButton butGetAllRoundsInSet=new JButton("Get All Rounds In Set");
		JButton butGetRnd=new JButton("Get Round");
		JButton butGetPP=new JButton("Get Player Parameters");
		JButton butListGameComponents=new JButton("List Games on GameCard");
		JButton butGetSetArchiveData=new JButton("GetSetArchiveData");
		JButton butCompleteSet=new JButton("Complete Set");
		JButton butLogSetPlayToServer = new JButton("Log Set Play To Server");
		JButton butTabToComma = new JButton("TabToComma");
		JButton butCommaToTab = new JButton("CommaToTab");
		JButton butGetRes = new JButton("GetRes");
		JButton butDumpErrorLog = new JButton("DumpErrorLog");
		JButton butSetRnd = new JButton("GetRes");
		JButton butIncTestNbr = new JButton("IncTestNbr");
		JPanel panButtonTop=new JPanel();
		/**
		 * Index 0 holds the placeholder " - "; the other items are signed round offsets that
		 * skipAndPlayRnd parses.
		 */
		JComboBox comboxRndSkip = new JComboBox();
		JComboBox comboxPlayerMode = new JComboBox();
		/**
		 * Source of the made-up scores in completeSet.
		 */
		Random random = new Random();

		JTabbedPane tabMain=new JTabbedPane();
		JScrollPane spMain=new JScrollPane();
		/**
		 * Shared output area: nearly every handler replaces its whole text, while the comma and
		 * tab converters rewrite the text already there.
		 */
		JTextArea taMain=new JTextArea();
		JTextField tfResourceName = new JTextField("Resource Name Goes Here");
		SymAction lSymAction = new SymAction();
		/**
		 * Owner panel given to the constructor; all game state read or changed here (gp, pp, sc,
		 * hasParameters, errorLog, setSerNbr, testNbr) is reached through it.
		 */
		ControlPanel	 cp;
		String results;
		SymChange aSymChange = new SymChange();
/*--------------------------------------------------------*/
public DiagnosticPanel(ControlPanel	 cpIN)
	{
		D.d("DiagnosticPanel  ");
		cp = cpIN;
		// A failure while laying out is only printed; the listeners below are still attached to
		// whatever components were added.
		try
			{
				jbInit();
			}	catch (Exception e)
			{
				e.printStackTrace();
			}
		tbDebug.addActionListener(lSymAction);
		butStartDebugBuffer.addActionListener(lSymAction);
		butGetDebugBuffer.addActionListener(lSymAction);
		butStopDebugBuffering.addActionListener(lSymAction);
		butGetInputParameters.addActionListener(lSymAction);
		butGetSetHistory.addActionListener(lSymAction);
		butLogSetPlay.addActionListener(lSymAction);
		butGetSet.addActionListener(lSymAction);
		butGetAllRoundsInSet.addActionListener(lSymAction);
		butGetRnd.addActionListener(lSymAction);
		butGetPP.addActionListener(lSymAction);
		butListGameComponents.addActionListener(lSymAction);
		butGetSetArchiveData.addActionListener(lSymAction);
		butTabToComma.addActionListener(lSymAction);
		butCommaToTab.addActionListener(lSymAction);
		butCompleteSet.addActionListener(lSymAction);
		butLogSetPlayToServer.addActionListener(lSymAction);
		butDumpErrorLog.addActionListener(lSymAction);
		butGetRes.addActionListener(lSymAction);
		butIncTestNbr.addActionListener(lSymAction);
		comboxRndSkip.addActionListener(lSymAction);
		comboxPlayerMode.addActionListener(lSymAction);
		tabMain.addChangeListener(aSymChange) ;
	}

/*--------------------------------------------------------*/
private void jbInit() throws Exception
	{
		// The String constraints "Center" and "North" are BorderLayout positions. The North panel
		// stretches to the full width, so only the 160 pixel height of its preferred size counts,
		// giving its default flow layout room to wrap the buttons onto several rows.
		this.setLayout(new BorderLayout());
		panButtonTop.setPreferredSize(new Dimension(10, 160));
		this.add(tabMain,  "Center");
		// JTabbedPane treats a String constraint as the tab title, so the text area appears under
		// a tab named Text.
		tabMain.add(spMain,   "Text");
		taMain.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		spMain.getViewport().add(taMain, null);
		this.add(panButtonTop, "North");
			panButtonTop.add(tbDebug);
			panButtonTop.add(butStartDebugBuffer);
			panButtonTop.add(butGetDebugBuffer);
			panButtonTop.add(butStopDebugBuffering);
			panButtonTop.add(butGetInputParameters);
			panButtonTop.add(butGetSetHistory);
			panButtonTop.add(butLogSetPlay);
			panButtonTop.add(butGetSet);
			panButtonTop.add(butGetAllRoundsInSet);
			panButtonTop.add(butGetRnd);
			panButtonTop.add(butGetPP);
			panButtonTop.add(butListGameComponents);
			panButtonTop.add(butGetSetArchiveData);
			panButtonTop.add(butCompleteSet);
			panButtonTop.add(butLogSetPlayToServer);
			panButtonTop.add(butTabToComma);
			panButtonTop.add(butCommaToTab);
			tfResourceName.setColumns(20);
			panButtonTop.add(tfResourceName);
			panButtonTop.add(butGetRes);
			panButtonTop.add(comboxRndSkip);
			panButtonTop.add(butIncTestNbr);
			D.d("DP AA  ");
		// The placeholder must stay at index 0, since skipAndPlayRnd ignores that index and resets
		// to it after each skip.
		comboxRndSkip.addItem(" - ");
		String[] rndSkipOptions = {"-5", "-4", "-3", "-2", "-1", "+1", "+2", "+3"
		, "+4", "+5", "+7", "+10"};
		for(int i =0; i <rndSkipOptions.length; i++) {
			comboxRndSkip.addItem(rndSkipOptions[i]);
		}

		comboxRndSkip.setSelectedIndex(0);
		D.d("DP BB  ");
		// As with the skip box, index 0 is a bare dash and is the one selected at start.
		panButtonTop.add(comboxPlayerMode);
		String[] playerMode = {"-", "A-Single Player Not Timed", "B-Single Player Time"
		, "C-Multi Player Not Time", "D-Multi Player Time"};

		for(int i =0; i <playerMode.length; i++) {
			comboxPlayerMode.addItem(playerMode[i]);
		}
		comboxPlayerMode.setSelectedIndex(0);
		D.d("DP CC  ");

	}
private void getInputParameters()
	{
		StringBuffer buf = new StringBuffer(2000);
		buf.append("Input Parameters:\n");
		buf.append("IsMac= ");
		buf.append(cp.isMac);
		buf.append("\n");
		try
			{
			// Spaces become line breaks so each space-separated token shows on its own line; if
			// the lookup throws, the exception text is shown in place of the parameters.
			buf.append(cp.hasParameters.getAllParameters().replace(' ', '\n'));
			} catch(Exception e)
				{
					buf.append("\n");
					buf.append(e);
					buf.append("\n");
				}
			taMain.setText(buf.toString());

	}

private void getSetHistory()
	{
		// Does nothing when no set is in play, leaving the previous text in taMain.
		if (cp.gp.theSetInPlay != null)
		{
			StringBuffer buf = new StringBuffer(4000);
			String s = cp.gp.theSetInPlay.getSetHistory();
			// Each item at the index Set.getSetHistory writes it (serial number, -, client, formName,
			// sendResultsTo, iCodes, names, grades, totals, durations, form input, then the rounds);
			// split's -1 keeps the empty items, the last ones too.
			String[] item = s.split(",", -1);
			buf.append("                               Set History:\nRawData= ");
			buf.append(s);
			// Fields are printed in a different order from their indexes: form input (10) comes
			// before grades (7), and durations (9) before totals (8).
			buf.append("\n\nSerNbr:          ");
			buf.append(item[0]);
			buf.append("\nformName:        ");
			buf.append(item[3]);
			buf.append("\niCodes:          ");
			buf.append(item[5]);
			buf.append("\npNames:          ");
			buf.append(item[6]);
			buf.append("\nplayerFormInput: ");
			buf.append(item[10]);
			buf.append("\ngrades:          ");
			buf.append(item[7]);
			buf.append("\ndurations:       ");
			buf.append(item[9]);
			buf.append("\ntotals:          ");
			buf.append(item[8]);
			buf.append("\nRounds Format = :  #players,PlayerIcodes,GradeLev,GameTimelimit,PlayerTimes,PtFac,PlayerScores,PlayHistory  \n\n");
			// Items from index 11 on are per-round records; tildes become tabs and commas become
			// line breaks so each record field shows on its own line.
			for (int i = 11; i <item.length; i++)
			{
				buf.append(item[i].replace('~', '\t').replace(',', '\n'));
			}

			buf.append("\n         ");
			taMain.setText(buf.toString());
		}
	}

private void getResultsReport()
	{
		if (cp.gp.theSetInPlay != null)
			{
				String s = cp.gp.theSetInPlay.getResultsReport();
				D.d("ResultsReport=  "+ s);
				taMain.setText(s);
			}
	}


private void getSet()
	{
		if (cp.gp.theSetInPlay != null)
			{
				taMain.setText(cp.gp.theSetInPlay.toString());
			}	else
			{
				// The message names cp.setSerNbr so it shows which set was expected.
				taMain.setText("The set "+ cp.setSerNbr+ " is not in Play.");
			}
	}

private void logSetPlay()
	{
		D.d(" logSetPlay() ");
		if (cp.gp.theSetInPlay != null)
			{
        // Makes the same call as logSetPlayToServer below, but stays silent when no set is in
        // play.
        cp.gp.theSetInPlay. logSetPlayToServer();
			}
	}

private void getRnd()
	{
		if (cp.gp.theRoundInPlay != null)
			{
				StringBuffer buf = new StringBuffer(2000);
				// Shows the round twice: its toString form, then its toLine form on the following
				// line.
				buf.append(cp.gp.theRoundInPlay.toString());
				buf.append("\n");
				buf.append(cp.gp.theRoundInPlay.toLine());
				taMain.setText(buf.toString());
			}
	}

private void getPP()
	{
		if (cp.pp != null)
			{
				// Tildes become tabs so the ~-separated values line up in the monospaced text
				// area.
				taMain.setText(cp.pp.toString().replace('~', '\t'));
			}
	}

private void adjustDebug()
	{
		D.setDebug(tbDebug.isSelected());
	}
private void startDebugBuffer()
	{
		D.startBuf();
	}

private void getDebugBuffer()
	{
		// The buffer content replaces the text area, then the toggle's current state is applied to
		// D again, so debug output follows the button after the buffer is read.
		taMain.setText(D.emptyBuf());
		D.setDebug(tbDebug.isSelected());
	}

private void stopDebugBuffering()
	{
		D.stopBuf();
	}

private void getAllRoundsInSet()
	{
		if (cp.gp.theSetInPlay != null)
			{
				taMain.setText(cp.gp.theSetInPlay.getAllRounds());
			}	else
			{
				taMain.setText("No Set in Play.");
			}
	}

private void getSetArchiveData()
	{

		String formData = cp.hasParameters.getParameter("formData");
		StringBuffer buf = new StringBuffer(3000);
		// Needs both the set serial number and the formData parameter; if either is missing, the
		// text shows which one by printing the null test and the raw parameter.
		if (cp.setSerNbr== null|| formData == null)
			{
				buf.append("cp.setSerNbr == null =");
				buf.append((cp.setSerNbr == null));
				buf.append("\nParameter(-formData-) =");
				buf.append(formData);
				taMain.setText(buf.toString());
			}	else
			{
				// formData is split on semicolons and only its first item is sent, so formData
				// "x;y" with set S sends the request "S,x".
				CSVLine csvFormData = new CSVLine(formData, ";");

				buf.append(cp.setSerNbr);
				buf.append(",");
				buf.append(csvFormData.item[0]);

				EC.getTextFromServer("GameFormEval", buf.toString());
				// The text area then shows the request string built in buf, not the server's
				// reply.
				taMain.setText(buf.toString());
			}

	}

private void commaToTab()
	{
		// Works on whatever is in the text area, so it can be applied after any of the reports.
		taMain.setText(taMain.getText().replace(',', '\t'));
	}

private void tabToComma()
	{
		taMain.setText(taMain.getText().replace('\t', ','));
	}

/*------------------------------------------------*/
private int[] getRndPoints()
	{
		// Reads item 2 of each round record as that round's points; an unparsable value leaves 0
		// in its slot. Null is returned only when no set is in play.
		if (cp.gp.theSetInPlay != null)
			{
				CSVLine[] csvRnds = cp.gp.theSetInPlay.csvRnds;
				int[] iiPoints = new int[csvRnds.length];
					for (int i = 0; i <csvRnds.length; i++)
						{
							try
								{
								iiPoints[i] = Integer.parseInt(csvRnds[i].item[2]);
								} catch (NumberFormatException nfe) {}
						}
					return iiPoints;
			}	 else return null;
	}

/*------------------------------------------------*/
private void completeSet()
	{
		int roundScore[];
		D.d(" completeSet()  ");
		if (cp.gp.theSetInPlay != null)
			{
				// points lines up index for index with csvRnds, because both come from the same
				// set's csvRnds array.
				int points[] = getRndPoints();
				int totalScore[] = new int[cp.pp.pmax];
				CSVLine[] csvRnds = cp.gp.theSetInPlay.csvRnds;
					for (int i = 0; i <csvRnds.length; i++)
						{
							String rndSerNbr = csvRnds[i].item[0];
							// The fourth character of the round serial number picks how scores are
							// invented; a serial with D at index 3, for example, uses the
							// two-thirds-plus-random rule below.
							char gameType = rndSerNbr.charAt(3);
							roundScore = new int[cp.pp.pmax];
								switch (gameType)
									{
										case 'A':
										case 'B':
										case 'G':
										case 'J':
										case 'K':
										case 'T':
										{
											// One randomly chosen player gets the round's full
											// points, and the others get 0.
											roundScore[random.nextInt(cp.pp.pmax)] = points[i];
											break;
										}
										case 'C':
										case 'O':
											{
												int runningPoints = points[i];
													// Up to pmax*2 random awards, each below a third of
													// the points, go to random players, stopping once
													// the running total reaches zero or less. With 90
													// points and 2 players, that is at most 4 awards of
													// 0 to 29 each. nextInt needs a positive bound, so
													// points[i] must be at least 3 here.
													for (int j = 0; j < (cp.pp.pmax * 2); j++)
														{
															int score = random.nextInt(points[i]/ 3);
																roundScore[random.nextInt(cp.pp.pmax)] += score;
																runningPoints -= score;
																if (runningPoints <= 0)
																	{
																		break;
																	}
														}
													break;
												}

											case 'D':
											case 'F':
											case 'H':
											case 'I':
											case 'L':
											case 'N':
											case 'S':
											case 'V':
												{
													// A random player gets from two thirds of the points
													// up to just under the full amount: 90 points gives
													// 60 plus 0..29, so 60 to 89.
													int score = (points[i]* 2)/ 3+ random.nextInt(points[i]/ 3);
														roundScore[random.nextInt(cp.pp.pmax)] = score;
														break;
												}
												case 'E':
												case 'M':
												case 'P':
												case 'Q':
												case 'R':
												case 'U':
													// Every player gets an independent random score from
													// 0 to points minus 1.
													for (int j = 0; j <cp.pp.pmax; j++)
														{
															roundScore[j] = random.nextInt(points[i]);
														}
														break;
												default:
												{
													// Unlisted types fall back to the same rule as A:
													// one random player takes all the points.
													roundScore[random.nextInt(cp.pp.pmax)] = points[i];
													D.d(" completeSet() You Missed a gameType ");
												}
											}
									// Each round's scores are posted to cp.sc together with the
									// game's round duration, cast to int, and item 5 of the round
									// record.
									cp.sc.updateScore(roundScore,rndSerNbr, (int)cp.gp.theGame.rndDurationTime
										, csvRnds[i].item[5]);
										for (int j = 0; j <cp.pp.pmax; j++)
											{
												totalScore[j] += roundScore[j];
											}
										}
			// Totals are copied into cp.pp before the set is logged and ended.
			for (int j = 0; j <cp.pp.pmax; j++)
				{
					cp.pp.totalScore[j] = totalScore[j];
				}
				logSetPlayToServer();
				cp.gp.endSet();
				D.d(" completeSet()  BOTTOM");
			}	else
			{
				taMain.setText("No Set in Play.");
			}

	}

/*--------------------------------------------------------*/
private void logSetPlayToServer()
	{
		if (cp.gp.theSetInPlay == null)
			{
				taMain.setText("No Set in Play.");
			}
		else
			cp.gp.theSetInPlay. logSetPlayToServer();
	}

	/*--------------------------------------------------------*/
private void getRes()
	{
		D.d(" getRes() ");
		// The text field's content is sent as the resource name, and the server's reply replaces
		// the text area.
		taMain.setText(EC.getTextFromServer("GetResFromServer", tfResourceName.getText()));
	}

private void dumpErrorLog(){
	taMain.setText(cp.errorLog.dumpAndClearLog());
}

private void skipAndPlayRnd(){
	D.d("skipAndPlayRnd()  "+  comboxRndSkip.getSelectedIndex());
	// Index 0 is the placeholder. Resetting to it at the end fires this listener again, and this
	// check ends that second call.
	if (comboxRndSkip.getSelectedIndex() ==0)return;
	if (cp.gp.theSetInPlay != null){
		String skipStr = (String)comboxRndSkip.getSelectedItem();
		try{
			// Integer.parseInt accepts a leading plus, so "+3" gives 3 and "-5" gives -5.
			int skipNbr = Integer.parseInt(skipStr);
			cp.gp.theSetInPlay.adjustRndNbr(skipNbr);
			comboxRndSkip.setSelectedIndex(0);
		}catch(NumberFormatException nfe){}
	}


}
private void processGraph(){
	D.d("processGraph  ");

}

	 private void incTestNbr()
	{
			cp.testNbr++;
			// testNbr cycles through 0, 1, 2, 3 and back to 0.
			if (cp.testNbr == 4)
				{
					cp.testNbr = 0;
				}
			D.d("cp.testNbr now =   "+  cp.testNbr);
			// deliberately throws, to exercise the error log
			int[] ii = new int[2];
			ii[4] = 2;
	}

		private void listGameCardComponents()
		{
			D.d("DiagnosticPanel listGameCardComponents( Under Construction");
		}

class SymAction
	implements
		 ActionListener
		{
		/**
		 * Compares the source by identity in a single chain; only the first match runs, and a
		 * source that matches none is ignored.
		 */
		public void actionPerformed(ActionEvent event)
			{
					Object object = event.getSource();
					if (object == butGetInputParameters)
						DiagnosticPanel.this.getInputParameters();
					else
					if (object == butGetSetHistory)
						DiagnosticPanel.this.getSetHistory();
					else
					if (object == butLogSetPlay)
						DiagnosticPanel.this.logSetPlay();
					else
					if (object == butGetSet)
						DiagnosticPanel.this.getSet();
					else
					if (object == butGetAllRoundsInSet)
						DiagnosticPanel.this.getAllRoundsInSet();
					else
					if (object == butGetRnd)
						DiagnosticPanel.this.getRnd();
					else
					if (object == butGetPP)
	   					DiagnosticPanel.this.getPP();
					else
					if (object == tbDebug)
						DiagnosticPanel.this.adjustDebug();
					else
					if (object == butStartDebugBuffer)
						DiagnosticPanel.this.startDebugBuffer();
					else
					 if (object == butGetDebugBuffer)
						DiagnosticPanel.this.getDebugBuffer();
					else
					 if (object == butStopDebugBuffering)
						DiagnosticPanel.this.stopDebugBuffering();
					else if (object == butListGameComponents)
						DiagnosticPanel.this.listGameCardComponents();
					else if (object == butTabToComma)
						DiagnosticPanel.this.tabToComma();
					else if (object == butCommaToTab)
						DiagnosticPanel.this.commaToTab();
					else if (object == butCompleteSet)
						DiagnosticPanel.this.completeSet();
					else if (object == butLogSetPlayToServer)
						DiagnosticPanel.this.logSetPlayToServer();
					else if (object == butGetSetArchiveData)
		    			DiagnosticPanel.this.getSetArchiveData();
					else if (object == butGetRes)
						DiagnosticPanel.this.getRes();
					else if(object == butIncTestNbr )
						DiagnosticPanel.this.incTestNbr();
					else if(object == butDumpErrorLog )
					  DiagnosticPanel.this.dumpErrorLog();
					else if(object == comboxRndSkip)
						DiagnosticPanel.this.skipAndPlayRnd();



			}
}

/**
 * Attached to tabMain in the constructor, so stateChanged runs on each change of the selected tab.
 */
class SymChange
	implements
		 ChangeListener
		{
		public void stateChanged(ChangeEvent event)
			{
				tabMain.getSelectedComponent();
			}
}

}
