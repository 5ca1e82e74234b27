/*
 * Shows round and set statistics in a Swing tabbed pane. Report tabs hold server HTML pages, and
 * addData turns archive lines into a pie chart and a bar chart per category. getBarCharts builds
 * bar charts from marked sections inside a report page's text. The constructors build the top row
 * of controls, and one SymAction routes combo box and button events to addRndOrSetData, deleteTab
 * and getBarCharts, which all add tabs to or remove them from tabpanMain. playerSummary is read by
 * getBarCharts only after addSetData stores it, and csvRnds must be set through setRndLinesXX
 * before a combo entry starting with '*' is chosen.
 */
package com.cyletix.common;

import com.cyletix.games.ControlPanel;
import com.cyletix.games.InstructionPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * The constructors build different layouts: only the (String, int, int) one puts the round combo
 * box and the delete button in the top row, and only two of them create cyletixDialog.
 */
public class GraphPanel extends JPanel {
	/**
	 * When hold is true the panel is only a green background with no tabs; otherwise serNbr goes
	 * straight into addRndOrSetData, so it must be non-empty, and a leading '*' takes the web-page
	 * branch, which reads csvRnds and the combo selection.
	 */
	public GraphPanel(boolean hold, String serNbr) {
		if (hold) {
			setBackground(Color.green);
		} else {
			setLayout(new BorderLayout());
			add(tabpanMain, BorderLayout.CENTER);
			addRndOrSetData(serNbr);
		}
	}

	/**
	 * Adds no components at all; jbInit has an empty body, so the catch cannot be reached.
	 */
	public GraphPanel() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
	}

	JPanel panTop = new JPanel();
	/**
	 * Every report, chart and web-page tab this class creates is added here; deleteTab removes
	 * whichever one is selected.
	 */
	JTabbedPane tabpanMain = new JTabbedPane();
	/**
	 * Wired to SymAction, but no constructor adds this button to a visible container.
	 */
	JButton butGetRndHistory = new JButton("Get Play History of this Round");
	JButton butDeleteTab = new JButton("Delete Selected Tab");
	JButton butGetBarCharts = new JButton("Get Bar Chart For Selected Tab");

	JLabel labGetRnd = new JLabel("Get Details For: ");
	/**
	 * Filled by populateRndComboBox with item 0 of each round line; choosing an entry passes it to
	 * addRndOrSetData.
	 */
	EDGStringComboBoxModel comboBoxModelRnds = new EDGStringComboBoxModel();
	JComboBox comboxRnds = new JComboBox();

	/**
	 * playerData is stored by addData, while playerSummary is stored by addSetData and later read
	 * by getBarCharts to draw player lines.
	 */
	String[] playerData;
	/**
	 * Recomputed from playerData on every addData call; BarChart has its own field of the same
	 * name that shadows this one inside that class.
	 */
	public boolean includesPlayerData = true;

	String[] playerSummary;
	/**
	 * Set only by setRndLinesXX; the '*' branch of addRndOrSetData indexes it with the combo's
	 * selected index and reads item 6.
	 */
	CSVLine[] csvRnds;
	/**
	 * One listener instance serves the combo and all buttons; actionPerformed tells them apart by
	 * comparing the event source.
	 */
	SymAction lSymAction = new SymAction();
	String setSerNbr = null;
	String rndSerNbr = null;
	StatPanel setStatPanel;
	ComboGraphPanel comboGraphPanel;

	/**
	 * Created hidden only by the (String, int, int) and (String) constructors; getBarCharts and
	 * SymAction use it for error messages.
	 */
	AnswerDialog cyletixDialog;

	/**
	 * The busy cursor is shown only while addRndOrSetData builds a tab, since StatPanel loads its
	 * page in its constructor.
	 */
	Cursor busyC = new Cursor(Cursor.WAIT_CURSOR);
	Cursor defaultC = new Cursor(Cursor.DEFAULT_CURSOR);
	ControlPanel cp;

	boolean setNotYetPlayed = true;

	/**
	 * min and max are used only in the trace call; this is the set view, whose rounds are later
	 * listed in the combo box.
	 */
	public GraphPanel(String setSerNbr, int min, int max) {
		D.d("GraphPanel TOP " + setSerNbr + " min/max=  " + min + "/" + max);
		this.setSerNbr = setSerNbr;
		setBackground(Color.white);
		setLayout(new BorderLayout());

		add(panTop, BorderLayout.NORTH);
		panTop.setLayout(new FlowLayout(FlowLayout.LEFT));

		panTop.add(labGetRnd);
		panTop.add(comboxRnds);

		panTop.add(butGetBarCharts);
		panTop.add(butDeleteTab);

		add(tabpanMain, BorderLayout.CENTER);

		comboxRnds.setModel(comboBoxModelRnds);

		// The combo, the bar chart button and the delete button are visible here; butGetRndHistory
		// is registered but is never placed on a panel.
		comboxRnds.addActionListener(lSymAction);
		butGetBarCharts.addActionListener(lSymAction);
		butDeleteTab.addActionListener(lSymAction);
		butGetRndHistory.addActionListener(lSymAction);

		cyletixDialog = new AnswerDialog();
		cyletixDialog.setVisible(false);
		D.d("GraphPanel Bottom ");
	}

	public void setButton() {
	}

	/**
	 * Shows one report tab for the round and then a Play History tab; the bar chart button is
	 * retitled and is the only control in the top row.
	 */
	public GraphPanel(String rndSerNbr) {
		D.d("GraphPanel TOP " + rndSerNbr);
		this.rndSerNbr = rndSerNbr;
		setBackground(Color.white);
		setLayout(new BorderLayout());
		add(panTop, BorderLayout.NORTH);
		panTop.setLayout(new FlowLayout(FlowLayout.LEFT));

		panTop.add(butGetBarCharts);
		add(tabpanMain, BorderLayout.CENTER);
		butGetBarCharts.setText("Bar Chart of Scores by Grade:");
		JButton butClickForHistory = new JButton(
				"Click for Play History of this Round");
		butGetBarCharts.addActionListener(lSymAction);
		butDeleteTab.addActionListener(lSymAction);

		cyletixDialog = new AnswerDialog();
		cyletixDialog.setVisible(false);
		// Runs before the Play History tab is added, so the round report is the first tab and is
		// selected.
		addRndOrSetData(rndSerNbr);
		JPanel panTemp = new JPanel();

		butClickForHistory.addActionListener(lSymAction);
		panTemp.add(butClickForHistory);
		tabpanMain.add(panTemp, "Play History");
		D.d("GraphPanel Bottom ");
	}

	@Override
	public String toString() {
		// Three lines: the set serial number (the text null when the round constructor was used),
		// the panel size and the background colour.
		StringBuffer buf = new StringBuffer();
		buf.append(setSerNbr);
		buf.append("\n");
		buf.append(getSize());
		buf.append("\n");
		buf.append(getBackground());
		return buf.toString();
	}

	/**
	 * Keeps the array reference itself; the loop only walks it, tolerating null entries.
	 */
	public void setRndLinesXX(CSVLine[] csvRnds) {
		D.d("setRndLines  len= ");
		this.csvRnds = csvRnds;
		int numberOfRnds = csvRnds.length;
		D.d("numberOfRnds  = " + numberOfRnds);
		for (int i = 0; i < numberOfRnds; i++) {
			if (csvRnds[i] == null) {
				D.d(i + " $$$ = " + "null");
			} else {
				D.d(i + " $$$ = " + csvRnds[i].toLine());
			}
		}
	}

	/**
	 * Chooses the tab kind from serNbr: a leading '*' opens a web page for the round line picked
	 * in the combo, otherwise a StatPanel is added. An empty serNbr makes charAt(0) throw, and any
	 * exception here leaves the busy cursor in place.
	 */
	private void addRndOrSetData(String serNbr) {
		D.d(" $$$$ addRndData() " + serNbr);
		setCursor(busyC);
		char x = serNbr.charAt(0);
		CSVLine csvX;
		if (x == '*') {
			// show a webpage
			int n = comboxRnds.getSelectedIndex();
			D.d(" n = " + n);
			String theRndLine = csvRnds[n].toLine();
			D.d(" theRndLine = " + theRndLine);
			// The selected round line is rebuilt with ';' as separator, and its item 6 is what
			// InstructionPanel.loadWebPage receives; a line with fewer items throws here.
			csvX = new CSVLine(csvRnds[n].toLine(), ";");
			D.d(" csvX.item[6] = " + csvX.item[6]);
			InstructionPanel ip = new InstructionPanel();
			ip.loadWebPage(csvX.item[6]);
			tabpanMain.add(ip, "Web Page");
			tabpanMain.setSelectedComponent(ip);
		} else {
			// A '_' after the first character marks a set, e.g. "12_3" gives 'S' while "123" and
			// "_12" give 'R', because indexOf must return more than 0.
			char c = 'R';
			if (serNbr.indexOf('_') > 0) {
				c = 'S';
			}
			// The type chooses which request StatPanel builds, the set report for 'S' and the
			// round report otherwise.
			StatPanel statPanel = new StatPanel(c, serNbr);
			tabpanMain.add(statPanel, "Round " + serNbr);
			tabpanMain.setSelectedComponent(statPanel);
		}
		setCursor(defaultC);
	}

	/**
	 * Stops at the first null entry, so a partly filled array is read only up to its first gap;
	 * each line is parsed with ';' and its item 0 appended, and a line that raises
	 * NullPointerException is skipped.
	 */
	public void populateRndComboBox(String[] rnds) {
		D.d("AA populateRndComboBox()length= " + rnds.length);
		for (int i = 0; i < rnds.length; i++) {
			if (rnds[i] == null) {
				break;
			}
			try {
				CSVLine csv = new CSVLine(rnds[i], ";");
				comboBoxModelRnds.addElement(csv.item[0]);
			} catch (NullPointerException e) {
				D.d("GraphPanel.populateRndComboBox NPE ");
			}
		}
	}

	/**
	 * Splits the comma-separated list, then each entry passes through the String[] overload, where
	 * only its item 0 is added.
	 */
	private void populateRndComboBox(String csvRndSerNbrs) {
		D.d("BB populateRndComboBox()csvRndSerNbrs= " + csvRndSerNbrs);
		String[] rndSerNbrs = EC.getStringArrayFmString(csvRndSerNbrs, ",");
		populateRndComboBox(rndSerNbrs);
	}

	/**
	 * Adds the set's report tab, lists its played rounds in the combo box and keeps playerSummary
	 * for later bar charts, so it has to run before getBarCharts can draw player lines.
	 */
	public void addSetData(String setSerNbr, String formName,
			String[] playerSummary, String listOfPlayedRounds) {
		try {
			D.d("GP.addSetData  = setSerNbr" + setSerNbr);
			D.d("GP.addSetData  =   formName " + formName);
		} catch (ArrayIndexOutOfBoundsException e) {
			D.d("  " + e);
		} catch (NullPointerException e) {
			D.d("  " + e);
		}
		// The played-round list is copied into an array of exactly csv.cnt entries, so the combo
		// gets one entry per item.
		CSVLine csv = new CSVLine(listOfPlayedRounds);
		String[] rndSerNbrs = new String[csv.cnt];
		for (int i = 0; i < csv.cnt; i++) {
			rndSerNbrs[i] = csv.item[i];
		}
		// The whole unsplit list is passed on and appended as the last request parameter of the
		// set report.
		setStatPanel = new StatPanel('S', setSerNbr, formName,
				listOfPlayedRounds);
		tabpanMain.add(setStatPanel, "Set " + setSerNbr);
		populateRndComboBox(rndSerNbrs);
		this.playerSummary = playerSummary;

		tabpanMain.setSelectedComponent(setStatPanel);
	}

	public void addData(char type, String serNbr, String formName,
			String archiveData, String[] playerData) {

		D.d(serNbr + "   *********************evalResults  \n" + archiveData
				+ "--");
		this.playerData = playerData;
		if (playerData != null) {
			includesPlayerData = true;
		} else {
			includesPlayerData = false;
		}
		// archiveData must be longer than one character and must not start with '*'; anything
		// else, null included, only shows the dialog at the end.
		if ((archiveData != null && archiveData.length() > 1)
				&& archiveData.charAt(0) != '*') {
			int playerMaxAvgScore = 0;
			int setPlayerCnt = 0;
			CSVLine[] csvOfPlayer = null;
			int[] playerTotalScore = null;
			// Item 0 of each player line is the name and item 1 the total score; a score that does
			// not parse stays 0 in playerTotalScore and does not count toward the maximum.
			if (includesPlayerData) {
				csvOfPlayer = EC.getCSVArrayFmStringArray(playerData);
				setPlayerCnt = csvOfPlayer.length;
				playerTotalScore = new int[setPlayerCnt];
				for (int i = 0; i < setPlayerCnt; i++) {
					try {
						int totalScore = Integer
								.parseInt(csvOfPlayer[i].item[1]);
						playerTotalScore[i] = totalScore;
						// The highest player total later lifts every category's axis so that
						// player lines fit on the chart.
						if (playerMaxAvgScore < totalScore) {
							playerMaxAvgScore = totalScore;
						}
					} catch (NumberFormatException e) {
						D
								.d("NFE playerData for: "
										+ csvOfPlayer[i].item[0]);
					}
				}
			}

			CSVLine[] csvArray = EC.getCSVArrayFmRtnSeparatedString(archiveData);
			int lineCnt = csvArray.length;
			// With no lines, no tab is added and the method returns early.
			if (lineCnt == 0) {
				D.d("No Data Yet for this Form Criteria   ");
				return;
			}

			CSVLine csvTemp = new CSVLine(csvArray[0]);
			String[] catTitle = EC.getStringArrayFmString(csvTemp.item[0], "|");
			int catCnt = 0;

			// A null title array from the splitter makes .length throw; that case is treated the
			// same as no data.
			try {
				catCnt = catTitle.length;
			} catch (NullPointerException e) {
				D.d("No Data Yet for this Form Criteria   ");
				return;
			}

			// Each category's HashMap is used only for its keys (values are null), so a selection
			// named on several lines is kept once.
			HashMap[] hashMapCatSelections = new HashMap[catCnt];
			for (int i = 0; i < catCnt; i++) {
				hashMapCatSelections[i] = new HashMap();
			}

			int[] catNbr = new int[lineCnt];
			int[] linePlayerCnt = new int[lineCnt];
			int[] totScore = new int[lineCnt];
			String[] theSelection = new String[lineCnt];
			// A category index outside 0..catCnt-1 throws at put and is caught, and that line
			// never matches a category later. A bad number in item 3 or 4 still leaves the
			// selection registered, so it shows with zero players.
			for (int j = 2; j < lineCnt; j++) {
				try {
					catNbr[j] = Integer.parseInt(csvArray[j].item[1]);
					theSelection[j] = csvArray[j].item[2];
					hashMapCatSelections[catNbr[j]].put(csvArray[j].item[2],
							null);
					linePlayerCnt[j] = Integer.parseInt(csvArray[j].item[3]);
					totScore[j] = Integer.parseInt(csvArray[j].item[4]);
				} catch (ArrayIndexOutOfBoundsException e) {
					D
							.d("AEOOBE  " + j + "  " + csvArray[j].toLine());
				} catch (NumberFormatException e) {
					D.d("evalResults.NFE  " + j + "  " + csvArray[j].toLine());

				}
			}

			String[][] selectionArray = new String[catCnt][];
			int[] selCntPerCat = new int[catCnt];
			for (int i = 0; i < catCnt; i++) {
				Set aSet = hashMapCatSelections[i].keySet();
				D.d(aSet.size() + " set.toString()= " + aSet.toString());
				// selCntPerCat records how many distinct selections each category has; it sizes
				// the count arrays and the chart loops below.
				selectionArray[i] = EC.getStringArrayFmObjArray(aSet.toArray());
				EC.getSortPointerToAStringList(selectionArray[i]);
				selCntPerCat[i] = selectionArray[i].length;
			}

			int[][] playerCnt = new int[catCnt][];
			int[][] avgScore = new int[catCnt][];
			int[] maxScore = new int[catCnt];
			for (int i = 0; i < catCnt; i++) {
				playerCnt[i] = new int[selCntPerCat[i]];
				avgScore[i] = new int[selCntPerCat[i]];
			}

			// For each data line, every category's selections are searched linearly; the matching
			// slot adds the line's players and score times players. Example: two lines for one
			// selection with 4 players at 50 and 2 at 80 give playerCnt 6 and a sum of 200 + 160 =
			// 360.
			for (int k = 2; k < lineCnt; k++) {
				for (int i = 0; i < catCnt; i++) {
					try {
						for (int j = 0; j < selectionArray[i].length; j++) {
							try {
								if (catNbr[k] == i
										&& selectionArray[i][j].equals(theSelection[k])) {
									playerCnt[i][j] += linePlayerCnt[k];
									avgScore[i][j] += ((totScore[k])
											* linePlayerCnt[k]);
									break;
								}
							} catch (NullPointerException e) {
								D.d("NPE selectionArray "
										+ catNbr[k]);
							}
						}
					} catch (ArrayIndexOutOfBoundsException e) {
						D.d("IOOBE  " + i);
					}
				}
			}

			// Turns each sum into a weighted mean with integer division, so 360 / 6 = 60 and 370 /
			// 6 = 61. A selection with zero players throws ArithmeticException, which is caught,
			// and keeps its sum of 0.
			for (int i = 0; i < catCnt; i++) {
				for (int j = 0; j < selectionArray[i].length; j++) {
					try {
						avgScore[i][j] /= playerCnt[i][j];
					} catch (ArithmeticException e) {
						D.d("ArithmeticException  " + avgScore[i][j] + " / "
								+ playerCnt[i][j]);
					}
				}
			}

			// Steps used to round each category's axis top up to a tidy value.
			int[] range = { 10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110, 120,
					130, 140, 150, 160, 180, 200, 240, 280, 300, 350, 400, 450,
					500, 600, 700, 800, 1000, 2000, 4000, 5000, 8000, 10000 };

			// max is not reset per category, so each category's axis is at least as tall as the
			// one before it.
			int max = 0;
			for (int i = 0; i < catCnt; i++) {
				for (int j = 0; j < selCntPerCat[i]; j++) {
					try {
						if (max < avgScore[i][j]) {
							max = avgScore[i][j];
						}
						D.d("A********************  " + max);
						if (includesPlayerData && max < playerMaxAvgScore) {
							max = playerMaxAvgScore;
						}
					} catch (ArithmeticException e) {
					}
				}
				D.d("B********************  " + max);
				// Rounds up only when max lies strictly between two steps: 73 becomes 80, 70 stays
				// 70, and values of 10 or less or 10000 or more stay as they are.
				for (int k = 0; k < range.length - 1; k++) {
					if (max > range[k] && max < range[k + 1]) {
						max = range[k + 1];
						break;
					}
				}
				maxScore[i] = max;
				D.d(i + "  max=  " + max);
			}

			// csvArray[2] is the first data row; header rows alone leave it null.
			CSVLine csvRndSerNbrs = lineCnt > 2 ? csvArray[2] : null;
			for (int i = 0; i < catCnt; i++) {
				// The category's total players is the denominator for every pie percentage below.
				int totalPlayerCnt = 0;
				for (int j = 0; j < selCntPerCat[i]; j++) {
					totalPlayerCnt += playerCnt[i][j];
				}

				PieChartPanel pieChartPanel = new PieChartPanel(
						"Breakdown By Grade Level");
				BarChart barChart = new BarChart(
						"Player Average Scores By Grade Level", 0, maxScore[i]);
				D.d("selCntPerCat[i] = " + selCntPerCat[i]);
				for (int j = 0; j < selCntPerCat[i]; j++) {
					// name value color
					StringBuffer bufPie = new StringBuffer(60);
					bufPie.append(selectionArray[i][j]);
					bufPie.append(" = ");
					try {
						// Truncating percentage, e.g. 3 of 7 players gives 300 / 7 = 42; a
						// category with zero players throws, and the label reads 100 instead.
						bufPie.append((playerCnt[i][j] * 100) / totalPlayerCnt);
					} catch (ArithmeticException e) {
						bufPie.append("100");
					}
					bufPie.append(" %");

					StringBuffer bufBar = new StringBuffer(60);
					bufBar.append(selectionArray[i][j]);
					bufBar.append("\n");
					bufBar.append(playerCnt[i][j]);
					bufBar.append(" Players\nAvg=");
					bufBar.append(avgScore[i][j]);

					// Colours cycle through EC.color entries 0 to 9, and the bar and the pie slice
					// of one selection share a colour.
					int k = j % 10;
					barChart.addItem(bufBar.toString(), avgScore[i][j],
							EC.color[k]);
					pieChartPanel.addItem(bufPie.toString(), playerCnt[i][j],
							EC.color[k]);
				}
				// Every category's bar chart gets one horizontal entry per player line, using the
				// name and the total score.
				if (includesPlayerData) {
					for (int k = 0; k < setPlayerCnt; k++) {
						barChart.addHorzBar(csvOfPlayer[k].item[0],
								playerTotalScore[k]);
					}
				}

				// Each category tab builds its own StatPanel, which requests its report page again
				// while being constructed.
				StatPanel statPanel = new StatPanel(type, serNbr, formName,
						null);
				comboGraphPanel = new ComboGraphPanel("Players By "
						+ catTitle[i], statPanel, pieChartPanel, barChart);

				tabpanMain.add(comboGraphPanel, catTitle[i]);
				comboGraphPanel.repaint();

			}
			StringBuffer buf = new StringBuffer();

			buf.append("\nClick on the above tabs ");
			for (int i = 0; i < catCnt; i++) {
				buf.append(catTitle[i]);
				if (i == 2) {
					buf.append("...");
					break;
				}
				buf.append(", ");
			}

			buf.append("\nfor a comparison of how your did.");
		} else {
			// Reached for null, one-character or '*'-prefixed archive data; the user is only told
			// that nothing came back.
			CyletixDialog dialog = new CyletixDialog();
			StringBuffer buf = new StringBuffer(300);
			buf.append("Your request for a Report ");
			buf
					.append(" did not return any results from the CyleTix Server.");
			D.d("XXXXXX  ");
			dialog.setTextAndShow(buf.toString());
		}
		D.d("AAAAAA  ");

	}

	/**
	 * Shows a server HTML report in a read-only editor pane, loaded once in the constructor;
	 * SymAction reads serNbr and epMain's text to build bar charts from the selected report.
	 */
	public class StatPanel extends JPanel {
		JScrollPane spMain = new JScrollPane();
		JEditorPane epMain = new JEditorPane();
		JPanel panTop = new JPanel();

		String serNbr;
		char type;
		String listOfPlayedRounds;

		StatPanel(char type, String serNbr) {
			this(type, serNbr, null, null);
		}

		/**
		 * These fixed strings are inserted as the fourth and fifth parameters of the set request;
		 * field initializers run before the constructor body, so they are set when used.
		 */
		String startDate = "2005.347";
		String endDate = "2026.365";

		StatPanel(char type, String serNbr, String formName,
				String listOfPlayedRounds) {
			D.d(" StatPanel( type=" + type + " serNbr " + serNbr
					+ " formName " + formName);
			epMain.setFont(new Font("Dialog", Font.BOLD, 18));
			this.type = type;
			this.serNbr = serNbr;
			this.listOfPlayedRounds = listOfPlayedRounds;
			setLayout(new BorderLayout());
			add(panTop, BorderLayout.NORTH);
			add(spMain, BorderLayout.CENTER);
			spMain.getViewport().add(epMain);
			epMain.setEditable(false);
			StringBuffer bufPath = new StringBuffer();
			// Set request parameters in order: 0, serNbr, formName (empty when null), the two
			// fixed strings, then listOfPlayedRounds, which StringBuffer appends as the text null
			// when it is null. Any other type builds the round request with serNbr alone.
			if (type == 'S') {
				bufPath.append(EC.cgiName);
				bufPath.append("/SetEvalHTML.pl?0,");
				bufPath.append(serNbr);
				bufPath.append(",");
				if (formName != null) {
					bufPath.append(formName);
				}
				bufPath.append(",");
				bufPath.append(startDate);
				bufPath.append(",");
				bufPath.append(endDate);
				bufPath.append(',');
				bufPath.append(listOfPlayedRounds);
			} else {
				String setHistory = EC.cgiName + "/RndEvalHTML.pl?0,";
				D.d("GraphPanel setHistory= " + setHistory);
				if (setHistory.length() < 10) {
					bufPath.append("There is no history of this Set being played.");
				} else {
					bufPath.append(setHistory);
					bufPath.append(serNbr);
				}
			}
			D.d("GP.StatPanel.bufPath  " + bufPath);
			// Every space in the whole request becomes '+', e.g. a formName of "Math Quiz" is sent
			// as Math+Quiz.
			EC.postWebPage(epMain, bufPath.toString().replace(' ', '+'));
			try {
				String theWebPage = epMain.getText();
				D.d("GP.StatPanel.theWebPage  " + theWebPage);
			} catch (IndexOutOfBoundsException e) {
				D.d("GraphPanel StatPanel " + e);
			}
		}
	}

	/**
	 * One bar's label, value and colour; the label may hold several lines, which BarChart.paint
	 * draws one per row. PieChartPanel declares its own GraphItem that shadows this one.
	 */
	class GraphItem {
		String title;
		int value;
		Color color;

		public GraphItem(String title, int value, Color color) {
			D.d(" GraphItem " + title);
			this.title = title;
			this.value = value;
			this.color = color;
		}
	}

	/**
	 * Draws vertical bars from items, scaled between min and max, and optional horizontal player
	 * lines, whose labels are prepared by resolveHorzBars.
	 */
	public class BarChart extends JPanel {
		public int top, bottom;
		int labelWidth;

		FontMetrics fm;
		String title;
		int border = 4;

		int barWidth = 5;
		int min, max;

		/**
		 * Holds GraphItem entries in drawing order, left to right.
		 */
		Vector items = new Vector();

		int increment;

		/**
		 * width reserved for player names written on the left edge
		 */
		int playerNameZone;
		String[] rangeMarkers;
		Vector horzBarItems;

		/**
		 * min and max stay 0 until setMinAndMax; a non-null playerData enables player lines, and a
		 * '_' after the first character of title makes the heading say Set instead of Round.
		 */
		public BarChart(String title, String[] playerData) {
			D.d("*** BarChart title=  " + title
					+ " (playerData == null) " + (playerData == null));
			this.title = title;
			this.playerData = playerData;
			if (playerData != null) {
				includesPlayerData = true;
				horzBarItems = new Vector();
			} else {
				includesPlayerData = false;
			}
			if (title.indexOf("_") > 0) {
				isSet = true;
			}
			D.d("BarChart /playerData" + title);
		}

		public BarChart(CSVLine[] csv) {
			title = csv[0].item[0];
			int barCount = csv[1].cnt;
			int maxForThisChart = 0;
			for (int i = 0; i < barCount; i++) {
				float theFloatValue = Float.parseFloat(csv[3].item[i]);
				int theIntValue = (int) theFloatValue;
				if (maxForThisChart < theIntValue) {
					maxForThisChart = theIntValue;
				}
				addItem(csv[1].item[i], theIntValue, EC.color[i]);
			}
			max = maxForThisChart;
		}

		/**
		 * includesPlayerData keeps its default of true here, while the player list is created only
		 * when addHorzBar is first called.
		 */
		public BarChart(String title, int min, int max) {
			this.title = title;
			this.min = min;
			this.max = max;
			items = new Vector();
			D.d("BarChart/min max " + title + "  " + min + "  " + max);
		}

		/**
		 * Takes effect at the next paint; it does not repaint by itself.
		 */
		public void setMinAndMax(int min, int max) {
			this.min = min;
			this.max = max;
		}

		public String getTitle() {
			return title;
		}

		/**
		 * Creating the list here also switches player lines on, whichever constructor was used.
		 */
		public void addHorzBar(String text, int value) {
			if (horzBarItems == null) {
				includesPlayerData = true;
				horzBarItems = new Vector();
			}
			horzBarItems.addElement(new HorzBar(text, value));
		}

		public void addItem(String name, int value, Color color) {
			items.addElement(new GraphItem(name, value, color));
		}

		public void addItem(String name, int value) {
			items.addElement(new GraphItem(name, value, Color.black));
		}

		/**
		 * Compares whole titles with equals, so a multi-line label must be given in full, newlines
		 * included.
		 */
		public void removeItem(String name) {
			for (int i = 0; i < items.size(); i++) {
				if (((GraphItem) items.elementAt(i)).title.equals(name)) {
					items.removeElementAt(i);
				}
			}
		}

		/**
		 * One player line: buf collects the label shown beside it, and doNotInclude hides a line
		 * whose score was merged into an earlier player's line.
		 */
		class HorzBar {
			int value;
			String text;
			StringBuffer buf = new StringBuffer();
			boolean doNotInclude;

			public HorzBar(String text, int value) {
				this.value = value;
				this.text = text;
			}

			@Override
			public String toString() {
				return text + "," + value;
			}

			public void resetBuf(String s) {
				buf = new StringBuffer(text);
				buf.append(" ");
			}

			/**
			 * Each call appends a name followed by ", ", so the label reads "A, C, " before
			 * completeBuf adds the score.
			 */
			public void addToBuf(String s) {
				buf.append(s);
				buf.append(", ");
			}

			public void completeBuf() {
				buf.append(" = ");
				buf.append(value);
			}

			public void setNotInclude(boolean b) {
				doNotInclude = b;
			}

		}

		HorzBar[] horzBar;
		int numberOfPlayers;

		/**
		 * Must run after the last addHorzBar and before painting, since paint reads
		 * numberOfPlayers and horzBar from it; when includesPlayerData is true the player list
		 * must already exist. Equal scores share one line, e.g. A=50, B=70, C=50 gives "A, C,  =
		 * 50" and "B,  = 70", and C is hidden.
		 */
		public void resolveHorzBars() {
			D
					.d("resolveHorzBars() numberOfPlayers=   "
							+ numberOfPlayers + " includesPlayerData= "
							+ includesPlayerData);
			if (includesPlayerData) {
				numberOfPlayers = horzBarItems.size();
				horzBar = new HorzBar[numberOfPlayers];
				int[] score = new int[numberOfPlayers];
				int[] duplicateScores = new int[numberOfPlayers];
				Hashtable ht = new Hashtable();
				for (int i = 0; i < numberOfPlayers; i++) {
					horzBar[i] = (HorzBar) horzBarItems.elementAt(i);
					horzBar[i].addToBuf(horzBar[i].text);
					score[i] = horzBar[i].value;
					// The boxed score is the Hashtable key, so equal scores find the first player
					// that had that score.
					Integer ii = new Integer(score[i]);
					if (ht.get(ii) != null) {
						// players with the same score share one line
						HorzBar horzBarA = (HorzBar) ht.get(ii);
						horzBarA.addToBuf(horzBar[i].text);
						horzBar[i].setNotInclude(true);
					} else {
						ht.put(ii, horzBar[i]);

					}

				}
				for (int i = 0; i < numberOfPlayers; i++) {
					horzBar[i].completeBuf();
				}
			}
		}

		boolean includesPlayerData = true;
		boolean isSet = false;
		String[] playerData;

		/**
		 * Title goes centred at the top, vertical bars rise from bottomOfBars, and player lines
		 * and eleven axis labels follow. Bars start after the border, 22 pixels of tick labels
		 * and, with player data, a 160-pixel zone for names.
		 */
		@Override
		public void paint(Graphics g) {
			super.paint(g);
			int panelHeight = getHeight();
			int panelWidth = getWidth();

			g.setFont(new Font("Dialog", Font.BOLD, 16));
			fm = getFontMetrics(getFont());

			int titleHeight = fm.getHeight();
			// The title height is taken off twice, once here and again for barVerticleRange; e.g.
			// a 400-pixel panel with a 19-pixel font height gives 373 here and 354 for the bars.
			int theGraphHeight = panelHeight - (2 * border) - titleHeight;

			/** total width of graph */
			int theGraphWidth = getSize().width - (2 * border);

			labelWidth = Math.max(fm.stringWidth(Integer.valueOf(min)
					.toString()), fm.stringWidth(Integer.valueOf(max)
					.toString())) + 2;

			int tickMarks = 22;

			/**
			 * height of the bars
			 */
			int barVerticleRange = theGraphHeight - titleHeight;

			/**
			 * position of horizontal line at the bottom of the bars
			 */
			int bottomOfBars = panelHeight - border;

			// A range under 10 is raised to 10, so min equal to max scales by ten units rather
			// than dividing by zero; raising max to 10 afterwards affects only the axis labels.
			int valueRange = max - min;
			if (valueRange < 10) {
				valueRange = 10;
			}
			if (max < 10) {
				max = 10;
			}
			if (includesPlayerData) {
				playerNameZone = 160;
			}
			int barAreaLeft = border + tickMarks + playerNameZone;// width of
			// ticks=
			// 22
			int barAreaRight = panelWidth - border;
			int barChartAreaWidth = barAreaRight - barAreaLeft;

			float pixelsPerUnitValue = (float) (barVerticleRange)
					/ (float) valueRange;

			StringBuffer buf = new StringBuffer(100);
			if (isSet) {
				buf.append("Scores for Set ");
			} else {
				buf.append("Scores for Round ");
			}
			buf.append(title);
			buf.append(" by Grade Level");
			String newTitle = buf.toString();
			g.drawString(newTitle,
					(theGraphWidth - fm.stringWidth(newTitle)) / 2, titleHeight
							+ border);
			int numberOfBars = items.size();
			if (numberOfBars == 0) {
				return;
			}
			// Integer spacing shrinks as bars are added: 4 bars get 15 pixels, and more than 60
			// bars get 0. Width is the area minus n+2 gaps, shared out, e.g. (600 - 6*15) / 4 =
			// 127.
			int spaceBetweenVerticleBars = 60 / numberOfBars;
			int xPoint = barAreaLeft;
			try {
				barWidth = (barChartAreaWidth - ((numberOfBars + 2) * spaceBetweenVerticleBars))
						/ numberOfBars;
			} catch (ArithmeticException e) {
				barWidth = 5;
				D.d(" *************ArithmeticException" + e);
			}

			Color temp = g.getColor();

			for (int i = 0; i < numberOfBars; i++) {
				int colorNbr = i % 10;
				GraphItem item = (GraphItem) items.elementAt(i);
				try {
					// Bar height is value above min times the scale, e.g. 60 at 3.54 pixels per
					// unit stands 212 pixels above the baseline.
					int topOfBar = bottomOfBars
							- (int) ((item.value - min) * pixelsPerUnitValue);

					g.setColor(item.color);
					g.fillRect(xPoint, topOfBar, barWidth, bottomOfBars);

					// The first label line is black and later ones use EC.contrastingColor; lines
					// start 2 pixels above the bar top and move down one font height each, so they
					// fall over the bar.
					String[] theText = EC
							.getStringArrayFmRtnSeparatedString(item.title);
					for (int j = 0; j < theText.length; j++) {
						if (j == 0) {
							g.setColor(Color.black);
						} else {
							g.setColor(EC.contrastingColor[colorNbr]);
						}
						g.drawString(theText[j], xPoint
								+ (barWidth - fm.stringWidth(theText[j])) / 2,
								topOfBar - 2);
						topOfBar += fm.getHeight();
					}
					xPoint += barWidth + spaceBetweenVerticleBars;
					g.setColor(temp);
				} catch (ArithmeticException e) {
				}
			}

			g.setColor(Color.black);
			g.setFont(new Font("Dialog", Font.BOLD, 10));
			// Only lines not merged by resolveHorzBars are drawn, at the score's height from x=26
			// to the right edge, with the label at x=32.
			if (includesPlayerData) {
				for (int i = 0; i < numberOfPlayers; i++) {
					if (!horzBar[i].doNotInclude) {
						try {
							int yLoc = bottomOfBars
									- (int) ((horzBar[i].value - min) * pixelsPerUnitValue);
							g.drawLine(26, yLoc, barAreaRight, yLoc);
							g.drawString(horzBar[i].buf.toString(), 32, yLoc);
						} catch (ArithmeticException e) {
							D.d("Divide By zero min = " + min + " max = " + max);
						}// end try
					}// end if
				}// end for
			}// end if
			// vertical display axis
			float vertDisplayTextInc = (float) (max - min) / (float) 10.0;
			float verticleDisplayText = 0;

			float verticleDisplayInc = barVerticleRange / 10.0F;
			float verticleDisplayPosition = bottomOfBars;
			float yPosition = bottomOfBars;
			for (int j = 0; j < 11; j++) {
				g.drawString("-" + (int) verticleDisplayText, border,
						(int) verticleDisplayPosition);
				verticleDisplayPosition -= verticleDisplayInc;
				verticleDisplayText += vertDisplayTextInc;

			}

		}

	}

	/**
	 * Groups one category's report, pie chart and bar chart as three tabs; the title is passed
	 * only to the trace call.
	 */
	public class ComboGraphPanel extends JTabbedPane {
		boolean dividerSet;

		ComboGraphPanel(String title, JPanel statPanel, JPanel panPie,
				JPanel panBar) {

			D.d("ComboGraphPanel.title " + title);

			add(statPanel, "Stats");
			add(panPie, "Pie Chart");
			add(panBar, "Bar Chart");
		}
	}

	/**
	 * reshape fixes the drawing bounds and centre, and paint draws the slices in proportion to
	 * totalValue with a label at the middle of each slice.
	 */
	public class PieChartPanel extends JPanel {
		public int top, bottom, left, right;

		int titleHeight;

		FontMetrics fm;
		int padding = 4;
		Point center;
		String title;
		Vector items;
		int totalValue;

		public PieChartPanel() {
			this("");
		}

		public PieChartPanel(String title) {
			this.title = title;
			items = new Vector();
		}

		@Override
		public void paint(Graphics g) {

			fm = getFontMetrics(getFont()); // easier than creating a new one
			Color temp = g.getColor();

			StringBuffer buf = new StringBuffer(200);
			buf.append("Average Scores for Round ");
			buf.append(title);
			buf.append(" by Grade Level");
			String newTitle = buf.toString();
			g.drawString(newTitle, (getSize().width - fm.stringWidth(newTitle))
					/ 2, titleHeight + padding);
			// bounding box for the pie chart itself
			int size = Math.min(bottom - top, right - left) - padding - 30;
			// Centres a square pie in the bounds; e.g. 300x200 with a 15-pixel font height gives
			// top 31, bottom 196, size min(165, 292) - 34 = 131, and arc origin (84, 48).
			int arcX = left + ((right - left) - size) / 2;
			int arcY = top + ((bottom - top) - size) / 2;

			int sumTot = 0;
			for (int i = 0; i < items.size(); i++) {
				try {
					GraphItem item = (GraphItem) items.elementAt(i);
					// Start and extent both come from rounded cumulative totals, so the slices add
					// up to 360 degrees with no gaps, e.g. three items of 1 give starts 0, 120 and
					// 240. A totalValue of 0 throws, and every slice is skipped.
					int degrees = ((sumTot * 360) / totalValue);
					int adjustedValue = ((((sumTot + item.value) * 360) / totalValue) - degrees);

					g.setColor(item.color);
					g.fillArc(arcX, arcY, size, size, degrees, adjustedValue);

					// place the text at the middle of the piece
					Point titlePosition = new Point(0, 0);
					// The label point sits on the circle at the slice's mid-angle, start plus half
					// the extent, offset by center and left.
					titlePosition.x = (int) ((Math.cos((degrees * Math.PI)
							/ 180.0 + (adjustedValue * Math.PI) / 360.0)) * size / 2.0)
							+ center.x + left;
					titlePosition.y = center.y
							- (int) ((Math.sin((degrees * Math.PI) / 180.0 + (adjustedValue * Math.PI) / 360.0)) * size / 2.0)
							+ top;
					// Labels on the left half are moved left by their width so they end at the
					// point, and labels on the lower half move down one line.
					if (titlePosition.x <= center.x) {
						titlePosition.x -= fm.stringWidth(item.title) + 1;
					} else if (titlePosition.x > center.x) {
						titlePosition.x++;
					}
					if (titlePosition.y > center.y) {
						titlePosition.y += fm.getHeight() + 1;
					} else if (titlePosition.y <= center.y) {
						titlePosition.y--;
					}
					g.setColor(temp);
					g.drawString(item.title, titlePosition.x, titlePosition.y);

					sumTot += item.value;
				} catch (ArithmeticException e) {
					D
							.d("ArithmeticException  = "
									+ items.elementAt(i));
				}
			}
		}

		@Override
		public void reshape(int x, int y, int width, int height) {
			super.reshape(x, y, width, height);
			fm = getFontMetrics(getFont()); // easier than creating a new one

			titleHeight = fm.getHeight();
			top = padding * 4 + titleHeight;
			bottom = getSize().height - padding;
			left = padding;
			right = getSize().width - padding;
			center = new Point((right - left) / 2, (bottom - top) / 2);
		}

		/**
		 * totalValue is the denominator for every slice angle, so each added value shrinks all the
		 * other slices.
		 */
		public void addItem(String name, int value, Color col) {
			items.addElement(new GraphItem(name, value, col));
			totalValue += value;
		}

		public void addItem(String name, int value) {
			items.addElement(new GraphItem(name, value, Color.black));
			totalValue += value;
		}

		public void removeItem(String name) {
			for (int i = 0; i < items.size(); i++) {
				if (((GraphItem) items.elementAt(i)).title.equals(name)) {
					items.removeElementAt(i);
				}
			}
		}

		public Dimension getpreferredSize() {
			return new Dimension(300, 200);
		}

		class GraphItem {
			String title;
			int value;
			Color color;

			public GraphItem(String title, int value, Color color) {
				this.title = title;
				this.value = value;
				this.color = color;
			}
		}
	}

	/**
	 * Reads the section between the ChartData markers: records are separated by '^', fields by
	 * '~', and fields 1 to 3 are lists split on '`'. strt + 15 skips the 15-character opening
	 * marker and end - 1 drops the character before the closing one. A missing opening marker, or
	 * a section too short to hold data, shows the dialog and returns null.
	 */
	private CSVLine[][] createBarChartInputDataFromHTMLPage(String HTMLPage) {
		int strt = HTMLPage.indexOf("|||ChartData|||");
		int end = HTMLPage.indexOf("|||/ChartData|||");
		D.d("strt  = " + strt);
		D.d("end  = " + end);
		if (strt == -1 || end - strt < 16) {// no bar chart is found within tags
			cyletixDialog
					.postAnswersAndShow("Sorry! The data from the Server is incomplete and bar charts can not be made.");
			return null;
		}
		String chartInput = HTMLPage.substring(strt + 15, end - 1);
		D.d("chartInput  = " + chartInput);
		StringTokenizer st = new StringTokenizer(chartInput, "^");
		int chartCount = st.countTokens();

		D.d("chartCount  = " + chartCount);

		CSVLine[][] csv = new CSVLine[chartCount][4];

		for (int i = 0; i < chartCount; i++) {
			CSVLine csvA = new CSVLine(st.nextToken(), "~");
			D.d("csv  = " + csvA.toLine());
			csv[i][0] = new CSVLine(csvA.item[0]);
			csv[i][1] = new CSVLine(csvA.item[1], "`");
			csv[i][2] = new CSVLine(csvA.item[2], "`");
			csv[i][3] = new CSVLine(csvA.item[3], "`");
		}
		return csv;
	}

	/**
	 * Parses the same marked section as above, adding one BarChart tab per record: item 1 gives
	 * bar names and item 3 float averages truncated to int. After the charts, the RoundSerNbrs
	 * section (an 18-character opening marker) fills the round combo box.
	 */
	private void getBarCharts(String serNbr, String htmlString) {
		D.d(" getBarCharts =   --  " + htmlString);
		int strt = htmlString.indexOf("|||ChartData|||");
		int end = htmlString.indexOf("|||/ChartData|||");
		D.d("GraphPanel.getBarCharts  strt  = " + strt + " end  = " + end);
		if (strt == -1 || end - strt < 16) {// no bar chart is found within tags
			cyletixDialog
					.postAnswersAndShow("Sorry! The data from the Server is incomplete and bar charts can not be created.");
			return;
		}
		String chartInput = htmlString.substring(strt + 15, end - 1);
		D.d("chartInput  = " + chartInput);
		StringTokenizer st = new StringTokenizer(chartInput, "^");
		int chartCount = st.countTokens();

		D.d("chartCount  = " + chartCount);

		BarChart[] barChart = new BarChart[chartCount];

		int maxPlayerScore = 0;
		D.d(" playerSummary = " + playerSummary);

		// The highest parseable player total becomes the floor of every chart's axis so that
		// player lines stay in view.
		if (playerSummary != null) {
			CSVLine[] csvOfPlayers = EC.getCSVArrayFmStringArray(playerSummary);
			for (int k = 0; k < csvOfPlayers.length; k++) {

				try {
					int n = Integer.parseInt(csvOfPlayers[k].item[1]);
					if (n > maxPlayerScore) {
						maxPlayerScore = n;
					}
				} catch (Exception e) {
					D.d("playerSummary Exception = " + e);
				}
			}
		}

		for (int i = 0; i < chartCount; i++) {
			try {
				CSVLine csv = new CSVLine(st.nextToken(), "~");
				D.d("csv  = " + csv.toLine());
				// The bars are titled with serNbr, and playerSummary switches player lines on for
				// every chart.
				barChart[i] = new BarChart(serNbr, playerSummary);
				StringTokenizer stCategories = new StringTokenizer(csv.item[1],
						"`");
				StringTokenizer stPlayerCnt = new StringTokenizer(csv.item[2],
						"`");
				StringTokenizer stPlayerAverages = new StringTokenizer(
						csv.item[3], "`");

				int groupCount = stCategories.countTokens();
				int maxForThisChart = maxPlayerScore;
				String theNextToken;

				int colorValue = 0;
				for (int j = 0; j < groupCount; j++) {
					try {
						theNextToken = stPlayerAverages.nextToken();
						D.d("theNextToken  = " + theNextToken);
						float theFloatValue = Float.parseFloat(theNextToken);
						int theIntValue = (int) theFloatValue;
						if (maxForThisChart < theIntValue) {
							maxForThisChart = theIntValue;
						}
						// Colour index wraps after 9, so bars 0 to 9 use distinct entries and bar
						// 10 starts again at 0.
						barChart[i].addItem(stCategories.nextToken(),
								theIntValue, EC.color[colorValue++]);
						if (colorValue > 9) {
							colorValue = 0;
						}
					} catch (NumberFormatException e) {
						D
								.d("Problem with BarChart Input NFE  = " + e + " "
										+ chartInput);
					}
				}
				D.d("*******  = ");
				// Coarser steps than in addData: 73 rounds to 80, 85 to 100, and 100 stays 100.
				int[] range = { 10, 20, 30, 40, 50, 60, 80, 100, 160, 200,
						300, 400, 500, 800, 1000, 2000, 4000, 8000, 10000 };
				for (int k = 0; k < range.length - 1; k++) {
					if (maxForThisChart > range[k]
							&& maxForThisChart < range[k + 1]) {
						maxForThisChart = range[k + 1];
						break;
					}
				}
				barChart[i].setMinAndMax(0, maxForThisChart);
				if (playerSummary != null) {// display player scores as
					// horizontal bars
					CSVLine[] csvOfPlayers = EC
							.getCSVArrayFmStringArray(playerSummary);

					for (int k = 0; k < csvOfPlayers.length; k++) {
						try {
							int n = Integer.parseInt(csvOfPlayers[k].item[1]);
							barChart[i]
									.addHorzBar(csvOfPlayers[k].item[0], n);
						} catch (Exception e) {
							D.d("playerSummary Exception = " + e);
						}
					}
				}
				int div = 11;
				if (maxForThisChart < 12) {
					div = maxForThisChart;

				}
				String[] ss = new String[div];
				int inc = (maxForThisChart) / (div - 1);
				int z = 0;
				for (int j = 0; j < div; j++) {
					ss[j] = "--" + z;
					z += inc;
				}
				D.d(" barChart.length = " + barChart.length);
				// Merges equal player scores into shared lines; it has to follow the addHorzBar
				// loop so that all players are counted.
				barChart[i].resolveHorzBars();
				tabpanMain.add(barChart[i], barChart[i].getTitle());
				tabpanMain.setSelectedComponent(barChart[i]);

			} catch (NoSuchElementException e) {
				D.d("Problem with BarChart Input NSEE  = " + chartInput);
			} catch (ArrayIndexOutOfBoundsException e) {
				D.d("Problem with BarChart Missing Data  = " + e + " "
						+ chartInput);
			}
		}
		strt = htmlString.indexOf("|||RoundSerNbrs|||");
		end = htmlString.indexOf("|||/RoundSerNbrs|||");
		// When both markers are missing, both indexes are -1 and the error dialog is shown
		// instead.
		if (end > strt) {
			String serNbrInput = htmlString.substring(strt + 18, end - 1);

			populateRndComboBox(serNbrInput);
		} else {
			cyletixDialog
					.postAnswersAndShow("There was a error in Downloading information about Rounds.");
		}
	}

	private void deleteTab() {
		Component comp = tabpanMain.getSelectedComponent();
		tabpanMain.remove(comp);
	}

	public void getPlayHistory() {
		D.d(" getPlayHistory() = ");
	}

	public void showEvalDialog() {
	}

	/**
	 * A combo choice loads that entry as a round or set tab, or as a web page when it starts with
	 * '*'. Bar charts need a StatPanel to be the selected top-level tab; a ComboGraphPanel tab
	 * does not count, even though it contains one.
	 */
	class SymAction implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			String s;
			if (object == comboxRnds) {
				s = (String) comboxRnds.getSelectedItem();
				D.d("s  = " + s);
				addRndOrSetData(s);
			} else if (object == butDeleteTab) {
				deleteTab();
			} else if (object == butGetRndHistory) {
				getPlayHistory();
			} else if (object == butGetBarCharts) {
				Component comp = tabpanMain.getSelectedComponent();
				if (comp instanceof StatPanel) {
					StatPanel statPanel = (StatPanel) comp;
					getBarCharts(statPanel.serNbr, statPanel.epMain.getText());
				} else {
					cyletixDialog
							.postAnswersAndShow("A Report Panel is not Selected.");
					D.d("Sorry!!  A Report Panel is not Selected");
				}
			}
		}
	}
}
