/*
 * Shows a horizontal strip of labels, one for each instruction page or playable round of a Set,
 * with a NEXT button on the left and a line of explanation below. loadSetData rebuilds the labels
 * from set.csvRnds and records in htSerNbr which label index each key maps to. setHilite uses that
 * map to colour the current label magenta and return the previous one to yellow. A click on a
 * label reads the row number from the start of its tooltip and asks ip.cp.gp to play that round;
 * NEXT asks it for the next round. loadSetData must run before either setHilite.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class SetProgressBar extends JPanel
{
    JScrollPane                          spanMain               = new JScrollPane ();
    JPanel                               panMain                = new JPanel ();
    JPanel                               panLeft                = new JPanel ();
    JButton                              butNext                = new JButton ("NEXT");
    JTextField                           tfExp1                 = new JTextField ("Explanation: The \"i\" = Instruction Screen.  " + 
                                                                                                                 "Capital Letter = Type Game to be played. " + "Move cursor over Letter to see more info. Click-on to play.");
    /**
     * Sized to the number of rows, but only the first labCnt slots are filled, because '*' rows
     * other than '*W' get no label.
     */
    JLabel []                            lab;
    SymMouse                             aSymMouse              = new SymMouse ();
    SymAction                            lSymAction             = new SymAction ();
    /**
     * Maps a key built from a row to its Integer label index.
     */
    Hashtable                            htSerNbr;
    int                                  rndCnt;
    int                                  hiliteLabNbr;
    /**
     * Remembers the magenta label so the next setHilite can turn it back to yellow.
     */
    int                                  lastHilitedLabNbr;
    boolean                              okToSelectRnds;
    /**
     * Only assigned in loadSetData; no other code here reads it.
     */
    Set                                  set;
    InstructionPanel                     ip;

    public SetProgressBar (InstructionPanel ip)
    {
	this.ip = ip;
	this.setLayout (new BorderLayout ());
	add (spanMain, BorderLayout.CENTER);
	add (panLeft, BorderLayout.WEST);
	add (tfExp1, BorderLayout.SOUTH);
	panLeft.setLayout (new GridLayout (1, 1, 2, 3));
	spanMain.setOpaque (true);
	panMain.setAlignmentY (0.0f);
	spanMain.getViewport ().add (panMain);
	panMain.setBackground (Color.yellow);
	butNext.setHorizontalAlignment (0);
	butNext.setOpaque (true);
	panLeft.add (butNext);
	butNext.setBackground (Color.magenta);
	butNext.setForeground (Color.black);
	tfExp1.setFont (new Font ("Dialog", 0, 9));
	panMain.setLayout (new BoxLayout (panMain, 0));
	okToSelectRnds = true;
	butNext.addActionListener (lSymAction);
    }

    /**
     * Sets fixed pixel bounds from the current width. For example, a width of 500 gives a
     * 428-pixel scroll area at x=70 and a 496-pixel text field.
     */
    public void resize ()
    {
	spanMain.setBounds (70, 2, getWidth () - 72, 46);
	tfExp1.setBounds (2, 51, getWidth () - 4, 15);
    }

    public void setOKToSelect (boolean b)
    {
	okToSelectRnds = b;
    }

    /**
     * Hides each label and empties its slot. It stops at the first empty slot, which marks the end
     * of the filled part.
     */
    public void resetLabels ()
    {
	D.d ("resetLabels  = ");
	if (lab != null)
	{
	    for (int i = 0; (i < lab.length && lab[i] != null); i++)
	    {
		lab[i].setVisible (false);
		lab[i] = null;
	    }
	}
    }

    /**
     * An unknown key is only logged, and the current highlight is left as it is.
     */
    public void setHilite (String serNbr)
    {
	D.d ("setHilite   String serNbr = " + serNbr);
	if (htSerNbr.containsKey (serNbr))
	{
	    Integer ii = (Integer) htSerNbr.get (serNbr);
	    int labNbr = ii.intValue ();
	    setHilite (labNbr);
	}
	else
	    D.d (" NOT FOUND " + serNbr);

    }

    /**
     * labNbr must be a valid index into lab. The previous index can come from a longer, earlier
     * label array, so an out-of-range restore is caught and skipped.
     */
    public void setHilite (int labNbr)
    {
	D.d ("setHilite  labNbr= " + labNbr);
	hiliteLabNbr = labNbr;
	try
	{
	    if (lab[lastHilitedLabNbr] != null)
		lab[lastHilitedLabNbr].setBackground (Color.yellow);
	}
	catch (ArrayIndexOutOfBoundsException e)
	{

	}
	lab[hiliteLabNbr].setBackground (Color.magenta);
	lastHilitedLabNbr = hiliteLabNbr;
    }

    /**
     * A row whose first column starts with '*W' becomes an "i" label keyed by item[4]+item[5].
     * Other '*' rows are skipped. Every remaining row shows the fourth character of item[0] and is
     * keyed by item[0]. Each tooltip begins with the row index and a colon. Example: row 3 with
     * item[0]="xyzQ12" shows " Q " with tooltip "3: Q12 - ...".
     */
    public void loadSetData (Set set)
    {
	char c0, c1;
	this.set = set;
	resetLabels ();
	htSerNbr = new Hashtable ();
	CSVLine[] csvRnd = set.csvRnds;
	rndCnt = csvRnd.length;
	lab = new JLabel[rndCnt];
	int labCnt = 0;

	for (int i = 0; i < rndCnt; i++)

	{
	    D.d (i + "  -"
		    + csvRnd[i].toLine ()
		    + "-");
	    c0 = csvRnd[i].item[0].charAt (0);
	    // This is the label index, which is smaller than the row index i once any row has been
	    // skipped.
	    Integer ii = new Integer (labCnt);
	    if (c0 == '*')
	    {
		c1 = csvRnd[i].item[0].charAt (1);
		if (c1 == 'W')
		{
		    lab[labCnt] = new JLabel ("  i  ");
		    panMain.add (lab[labCnt]);
		    lab[labCnt].setBackground (Color.yellow);
		    lab[labCnt].setForeground (new Color (0, 128, 128));
		    lab[labCnt].setFont (new Font ("Dialog", Font.BOLD, 12));
		    lab[labCnt].setToolTipText (i + ": Instruction Page:  " +
			    " - " + csvRnd[i].item[4]);
		    lab[labCnt].addMouseListener (aSymMouse);
		    lab[labCnt].setVisible (true);
		    lab[labCnt].setOpaque (true);
		    htSerNbr.put (csvRnd[i].item[4] + csvRnd[i].item[5], ii);
		    labCnt++;
		}
	    }
	    else
	    {
		lab[labCnt] = new JLabel (" " +
			csvRnd[i].item[0].substring (3, 4) + " ");
		panMain.add (lab[labCnt]);
		lab[labCnt].setBackground (Color.yellow);
		lab[labCnt].setForeground (Color.blue);
		lab[labCnt].setFont (new Font ("Dialog", Font.BOLD, 18));
		lab[labCnt].setToolTipText (i +
			": " +
			csvRnd[i].item[0].substring (3) +
			" - " + csvRnd[i].item[4]);
		lab[labCnt].addMouseListener (aSymMouse);
		lab[labCnt].setVisible (true);
		lab[labCnt].setOpaque (true);
		htSerNbr.put (csvRnd[i].item[0], ii);
		labCnt++;
	    }
	}
    }

    class SymAction implements ActionListener
    {
	public void actionPerformed (ActionEvent event)
	{
	    Object object = event.getSource ();
	    if (object == butNext)
		ip.cp.gp.loadNextRound ();
	}
    }

    class SymMouse extends MouseAdapter
    {
	public void mouseClicked (MouseEvent event)
	{
	    Object object = event.getSource ();
	    int cnt = event.getClickCount ();

	    // Reacts only to single clicks, and only while round selection is enabled.
	    if (cnt == 1 && okToSelectRnds)
	    {
		String toolText = ((JLabel) object).getToolTipText ();
		D.d ("toolText  = " + toolText);
		// The text before the first colon is the row index. So playSelectedRound receives a row
		// number, not a label number; a value that does not parse is only logged.
		StringTokenizer st = new StringTokenizer (toolText, ":");
		String nbrS = st.nextToken ();
		try
		{
		    int rndNbr = Integer.parseInt (nbrS);
		    ip.cp.gp.playSelectedRound (rndNbr);
		}
		catch (NumberFormatException e)
		{
		    D.d ("NFE  = " + nbrS);
		}
	    }
	}
    }

}
