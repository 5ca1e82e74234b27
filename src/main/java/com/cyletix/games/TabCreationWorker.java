/*
 * Builds the panels for a row of tabs, one for each letter in tabLtrs, as the work of a
 * SwingWorker. construct() calls configTabPanels, which maps each letter to a panel class name and
 * stores the result at the same index in the caller's tabPan array. Each panel is made by an
 * EDGWorker that is started and then waited on, so the panels are built one at a time in letter
 * order. After each letter the ControlPanel gets panelCompletionCheck, and at the end it is marked
 * not busy; the filled array is the worker's result.
 */
package com.cyletix.games;

import com.cyletix.common.D;

import javax.swing.JPanel;

public class TabCreationWorker extends SwingWorker
	{
	ControlPanel cp;
	int panelCnt;
	JPanel[] tabPan;
	char[] tabLtrs;
	//*****************************************************
	public  TabCreationWorker(ControlPanel cp
		, char[] tLr, JPanel[] tPan)
			{
			this.cp = cp;
			tabLtrs = tLr;
			tabPan = tPan;
			}
	//*****************************************************
	//* Called by SwingWorker
	//*****************************************************
  	public Object construct()
		{
		// Returns the caller's tabPan array, now filled, as the worker's result.
		return configTabPanels(tabLtrs);
		}

	//*****************************************************
	private JPanel[] configTabPanels(char[] tabLtrs)
		{
		// The letters are joined into one string only for the debug log.
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < tabLtrs.length; i++)
			buf.append(tabLtrs[i]);
		D.d("TCW.configTabPanels tabLtrs= " + buf.toString());
        for (int i = 0; i < tabLtrs.length; i++) // added in order of the tab letters
			{		
			try 
				{
				D.d(i+" --------------panLtr = " + tabLtrs[i]);
				// Letters 'R' and any unknown letter leave tabPan[i] as it was; an unknown letter
				// is logged.
				switch (tabLtrs[i])
					{
					case '%':
						tabPan[i] = new JPanel(); // addTabs puts the program's author tools (cp.at) in its place
						break;
					case '?':
						tabPan[i] = (createPanel("RefPanel"));
						break;
					case 'A':
						tabPan[i] = (createPanel("ExamineRoundTabPanel"));
						break;
					case 'B':
						tabPan[i] = (createPanel("ExamineSetTabPanel"));
						break;
					case 'C':
						tabPan[i] = (createPanel("ScoreCardPanel"));
						break;
					case 'D':
						tabPan[i] = (createPanel("DiagnosticPanel"));
						break;
					case 'E':
						tabPan[i] = (createPanel("ExperimentPanel"));
						break;
					case 'F':
						tabPan[i] = (createPanel("FeedbackPanel"));
						break;
					case 'G':
						tabPan[i] = (createPanel("GamePanel"));
						break;
					case 'H':
						tabPan[i] = (createPanel("HelpPanel"));
						break;
					case 'I':
						tabPan[i] = (createPanel("InstructionPanel"));
						break;
					case 'K':
						tabPan[i] = (createPanel("DownloadRndPanel"));
						break;
					case 'L':
						tabPan[i] = (createPanel("ExamineResultsPanel"));
						break;
					case 'M':
						tabPan[i] = (createPanel("SetMakerPanel"));
						break;
					case 'P':
						tabPan[i] = (createPanel("ExaminePlayTabPanel"));
						break;
					case 'Q':
						tabPan[i] = (createPanel("InputParameterPanel"));
						break;
					case 'R':
						break;
					case 'S':
						tabPan[i] = (createPanel("DownloadSetPanel"));
						break;
					case 'T':
						tabPan[i] = (createPanel("TestPanel"));
						break;
					case 'U':
						tabPan[i] = (createPanel("SCMain"));
						break;
					case 'W':
						tabPan[i] = (createPanel("InstructionCreationPanel"));
						break;
					case 'X':
						D.d("Just before X ReviewPanel ");
						tabPan[i] = (createPanel("ReviewPanel"));
						D.d("Just After X ReviewPanel ");
						break;
					default:
						D.d(i+"*************************  Could not find a Panel for the Letter  "
							+ tabLtrs[i]);
					}
				D.d(i+" (tabPan[i] == null)=  " + (tabPan[i] == null));
				// Skipped for a letter whose panel creation throws, since the catch below only
				// logs the error and moves on to the next letter.
				cp.panelCompletionCheck(""+tabLtrs[i]);
				}
			catch (Exception e)
				{
				D.d(i+"  TCW.configTabPanels  " + e + " for " + tabLtrs[i]);
				} 
			D.d(i+"  Finish ------------tabLtrs  " + tabLtrs[i]);
			}
		D.d(" Bottom configTabPanels ");
		// Runs after every letter, even when some of them failed.
		cp.setBusy(false);
		return tabPan;
		}
	//*****************************************************
	private JPanel createPanel(String panelName)
		{
		D.d("TabCreationWorker.createPanel " + panelName);
		EDGWorker worker = new com.cyletix.games.EDGWorker(panelName, cp);
		// get() waits for the EDGWorker to finish, so this method returns only once the panel
		// named by panelName has been built.
		worker.start();
		return (JPanel)worker.get();
		}
	//*****************************************************
	}
