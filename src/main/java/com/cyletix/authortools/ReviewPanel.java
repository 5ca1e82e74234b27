/*
 * Shows rounds from the tool base's selected-rounds list (base.lstSelRnds, backed by
 * base.slmSelRounds) in one monospaced text area, and writes edited text back into that list. Each
 * round is a CSV line. displayRound lays out one whole round as "label = value" lines, and
 * listRounds shows one field across every selected row. returnEditedRoundToList parses whatever
 * the text area holds, using isRoundEdit, editRows and editField as left by the last display. So a
 * display must come before Edit and Return Edited Round. Clicks from every button reach these
 * methods through the single SymAction listener, which also drives sorting, checking, comparing,
 * comment insertion and fetching fields from the server.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.CyletixDialogHTML;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringComboBoxModel;
import com.cyletix.games.ControlPanel;
import com.cyletix.games.Round;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Author tool panel for reviewing, listing, sorting, checking and editing the
 * selected rounds.
 */
public class ReviewPanel extends JTabPanel
{
    /**
     * A 3x1 grid in the south region holds panBottom1, panBottom2 and panBottom3 as its three
     * rows, one row of controls each.
     */
    JPanel    panBottom = new JPanel();
    JPanel    panBottom1 = new JPanel();
    JPanel    panBottom2 = new JPanel();
    JPanel    panBottom3 = new JPanel();

    JScrollPane spanSample = new JScrollPane();
    JButton   butReview = new JButton("Review Selected Round");
    JButton   butCheckRounds = new JButton("Check Selected Rounds");
    JButton   butStartGame = new JButton("Play Selected Round");
    JButton   butSort = new JButton("Sort");
    JButton   butList = new JButton("List");
    JButton   butOK = new JButton("OK");
    JButton   butEdit = new JButton("Edit Text Area");
    JButton   butRtnRnd = new JButton("Return Edited Round");
    JButton   butCancelEdit = new JButton("Cancel Edit");
    JButton   butInsertComment = new JButton("Insert");
    JButton   butCompare = new JButton("Compare");
    JButton   butMoveAllUp = new JButton("MoveAllUp");
    JButton   butCommaToTab = new JButton("CommaToTab");
    JButton   butGetRndsFmServer = new JButton("Get Rnds Fm Server");

    JLabel    labForSelected = new JLabel("For the Selected Rounds:");
    JLabel    labSortBy = new JLabel("Sort Rounds By:");
    JLabel    labListBy = new JLabel("List The following Field:");

    /**
     * Shared output area for every action. Its current text is exactly what
     * returnEditedRoundToList parses, so any action that replaces the text changes what Return
     * Edited Round writes.
     */
    JTextArea        taSample = new JTextArea();
    /**
     * Source of the text that Insert writes into field 0. setEditMode also writes the serial
     * number here. It is only added to the panel when the base is in editor mode.
     */
    JTextField       tfComment = new JTextField(40);
    /**
     * Comma-separated field numbers that getRndsFmServer appends after the game letter, for
     * example "16,18,21".
     */
    JTextField       tfFldNbrs = new JTextField(10);

    JComboBox  comboxSortBy   = new JComboBox();
    JComboBox  comboxListBy   = new JComboBox();
    JComboBox  comboxGameLtr   = new JComboBox();
    EDGStringComboBoxModel scbmSortBy    = new EDGStringComboBoxModel();
    EDGStringComboBoxModel scbmList      = new EDGStringComboBoxModel();
    EDGStringComboBoxModel scbmGameLtrs  = new EDGStringComboBoxModel();

    /**
     * One listener instance is registered on every button, and it tells them apart by event source
     * identity.
     */
    SymAction          lSymAction  = new SymAction();

    Font               fd          = new Font("Dialog", Font.BOLD, 14);
    Font               fms         = new Font("MonoSpaced", Font.PLAIN, 12); // monospaced

    /**
     * Set only by playAGame, from the character after the first comma of a round line.
     */
    char               gameType;
    /**
     * True after displayRound has shown a whole round, false after listRounds has shown one field
     * per row. returnEditedRoundToList uses it to choose between rebuilding one round and updating
     * one field in many rows.
     */
    boolean            isRoundEdit;
    int                roundNbr;
    int                roundMax;
    int                bottomOfDisplay;
    int                playTime;
    /**
     * Field number last listed by listRounds. In multi-row mode each edited line is written back
     * into this field.
     */
    int                editField;
    /**
     * List indices captured when the text was displayed. Edits are written back to these rows, so
     * they must still match the list when Return Edited Round is pressed.
     */
    int[]              editRows;
    /**
     * Item 1 of the last displayed round, shown in tfComment when edit mode starts.
     */
    String             roundSerialNbr;
    String[]           round;

    /**
     * Labels indexed by field number. Both combo boxes use this array, so a combo's selected index
     * is the field number itself, for example "4-Grade" at index 4. displayRound uses the first 20
     * entries as row labels.
     */
    String[]           comboBoxItems =
                         { "0-Error Display", "1-GameType-Serial#",
                           "2-Trademark", "3-Validation#", "4-Grade",
                           "5-ACS Codes", "6-EdCodes", "7-GeoCodes", "8-TrivCodes",
                           "9-Key Words", "10-Resources",
                           "11-Royalty Codes", "12-XXX", "13-YYY", "14-Links",
                           "15-Notes/Comments", "16-Title",
                           "17-Question", "18-Reference", "19-Game Parameters",
                           "20-Game Data", "21-Game Data", "22-Game Data",
                           "23-Game Data", "24-Game Data",
                           "25-Game Data", "26-Game Data",
                           "27-Game Data", "28-Game Data", "29-Game Data"
                         };

    public ReviewPanel(AuthorToolsBase base)
    {
        // Built by init() when the tab is first selected (AuthorToolsBase.initTool), once the
        // editor is known, so an editor gets the comment buttons.
        super(base);
    }

    /**
     * Unlike the AuthorToolsBase constructor, this one builds the controls at once. init still
     * checks base for null before adding the editor-only controls.
     */
    public ReviewPanel(ControlPanel cp)
    {
        super(cp);
        init();

    }

    /**
     * Lays out the text area in a scroll pane above three rows of controls, fills the combo boxes
     * and registers the shared listener on every button. It must run before any action, since the
     * listeners only exist after it.
     */
    public void init()
    {
        super.init();   // marks the panel inited, so selecting the tab again does not rebuild it
        this.setLayout(new BorderLayout());

        this.setFont(fd);

        this.add(spanSample, "Center");
        this.add(panBottom, "South");

        // A preferred width of 0 is ignored by the south region of BorderLayout, which stretches
        // to full width. The 100 pixels of height are split evenly among the three grid rows.
        panBottom.setPreferredSize(new Dimension(0, 100));
        panBottom.setLayout(new GridLayout(3, 1));
        panBottom.setBackground(Color.lightGray);
        panBottom1.setLayout(new FlowLayout(FlowLayout.LEFT));
        panBottom2.setLayout(new FlowLayout(FlowLayout.LEFT));
        panBottom3.setLayout(new FlowLayout(FlowLayout.LEFT));

        panBottom1.add(butReview);
        panBottom1.add(butCheckRounds);
        panBottom1.add(butStartGame);
        panBottom1.add(comboxGameLtr);
        panBottom1.add(butGetRndsFmServer);
        panBottom1.add(tfFldNbrs);

        panBottom.add(panBottom1);
        butStartGame.setBackground(Color.blue);
        butStartGame.setForeground(Color.white);

        spanSample.setOpaque(true);

        taSample.setDisabledTextColor(Color.black);
        taSample.setEditable(false);
        spanSample.getViewport().add(taSample);
        taSample.setBackground(Color.white);
        // A monospaced font keeps the padded labels written by displayRound lined up, so every "="
        // falls in the same column.
        taSample.setFont(fms);
        panBottom2.add(labForSelected);
        comboxSortBy.setPreferredSize(new Dimension(160, 22));
        panBottom2.add(labSortBy);
        panBottom2.add(comboxSortBy);
        labSortBy.setForeground(Color.black);
        panBottom2.add(butSort);
        butSort.setBackground(Color.magenta);
        panBottom2.add(labListBy);
        labListBy.setForeground(Color.black);
        panBottom2.add(comboxListBy);
        comboxListBy.setPreferredSize(new Dimension(160, 22));

        panBottom2.add(butList);
        panBottom.add(panBottom2);
        butList.setBackground(Color.magenta);
        butReview.setBackground(Color.magenta);

        panBottom.add(panBottom3);
        panBottom3.setBackground(Color.cyan);
        panBottom3.add(butEdit);
        butEdit.setBackground(Color.magenta);
        butRtnRnd.setEnabled(false);
        panBottom3.add(butRtnRnd);
        butRtnRnd.setBackground(Color.magenta);	
        
        butCancelEdit.setEnabled(false);
        panBottom3.add(butCancelEdit);
        panBottom3.add(butCompare);
        panBottom3.add(butMoveAllUp);
        panBottom3.add(butCommaToTab);

        butCancelEdit.setBackground(Color.magenta);
        butCheckRounds.setBackground(Color.magenta);
        butInsertComment.setBackground(Color.magenta);

        labListBy.setToolTipText("List the Field for the Selected Rounds");
        butReview.setToolTipText("Places the Selected Round into the Text Area");
        butEdit.setToolTipText("Allows you to edit the text in the Text Area");
        butStartGame.setToolTipText("Opens up a separate Game Window with the selected Rounds");
        labSortBy.setToolTipText("Sorts all the Rounds");
        butCheckRounds.setToolTipText("Places the Selected Round into the Text Area");
        butCancelEdit.setToolTipText("Cancels the Edit Process without changing any Rounds");
        butRtnRnd.setToolTipText("Returns the Text in the Text Area to the Rounds");
        tfFldNbrs.setToolTipText("Place desired fld #.  Example: \"16,18,21\"");

        this.setBackground(Color.green);

        // note: the following are the Items for the Combo Boxes

        scbmSortBy.setItems(comboBoxItems);
        // The sort combo's index is passed straight to base.sortRounds as a field number.
        comboxSortBy.setModel(scbmSortBy);

        scbmList.setItems(comboBoxItems);
        // The list combo's index is passed straight to listRounds as a field number.
        comboxListBy.setModel(scbmList);

        // game letters A through X
        for (int nn = 0; nn < 24; nn++)
        {
            // 65 is 'A' in ASCII, so nn from 0 to 23 yields the one-letter strings "A" to "X".
            // getRndsFmServer sends the selected letter as the first part of its request.
            scbmGameLtrs.addElement("" + (char) (65 + nn));
        }
        comboxGameLtr.setModel(scbmGameLtrs);

        butStartGame.addActionListener(lSymAction);
        butSort.addActionListener(lSymAction);
        butList.addActionListener(lSymAction);
        butEdit.addActionListener(lSymAction);
        butCompare.addActionListener(lSymAction);
        butMoveAllUp.addActionListener(lSymAction);
        butCommaToTab.addActionListener(lSymAction);
        butOK.addActionListener(lSymAction);
        butCancelEdit.addActionListener(lSymAction);
        butRtnRnd.addActionListener(lSymAction);
        butReview.addActionListener(lSymAction);

        butInsertComment.addActionListener(lSymAction);
        butCheckRounds.addActionListener(lSymAction);
        butGetRndsFmServer.addActionListener(lSymAction);
        
        taSample.setBackground(EC.offWhite);
        
        // OK, Insert and the comment field only appear for an editor. Their listeners are
        // registered above regardless, but they can only fire once the buttons are shown.
        if (base != null)
            if (base.isEditor){
                tfComment.setDisabledTextColor(Color.white);
                butOK.setBackground(Color.magenta);
                panBottom3.add(butOK);
                panBottom3.add(butInsertComment);
                panBottom3.add(tfComment);
                
            }
    }

    /**
     * Takes the character just after the first comma, so "X,A123,..." gives 'A'. With no comma,
     * indexOf returns -1 and the first character is used. The method only stores and logs this
     * value.
     */
    public void playAGame(String theRound)
    {
        D.d("playAGame() " + theRound);
        gameType = theRound.charAt(theRound.indexOf(",") + 1);
        D.d("gameType=   " + gameType);
        D.d("playAGame()Bottom ");

    }

    /**
     * Builds a "|"-separated request holding the author code and password, then one entry per
     * selected round. It shows the request URL with the password masked, then asks the server to
     * return the game page.
     */
    public void startGame()
    // note: opens the selected rounds in a separate game window
    {
        Object[] theListOfRounds = base.lstSelRnds.getSelectedValues();
        StringBuffer buf = new StringBuffer(100);
        buf.append("|Type=Rounds AuthorICode=");
        buf.append(base.tpMain.tfAuthorICode.getText());
        buf.append(" AuthorPW=");
        buf.append(base.tpMain.getAuthorPW());

        // Spaces become '+' so each round can travel inside a URL query string.
        for (int i = 0; i < theListOfRounds.length; i++)
            buf.append("|" + ((String) theListOfRounds[i]).replace(' ', '+')); // replace
                                                                               // spaces
                                                                               // with "+"

        taSample.setText(EC.getCodeBase() + "/cgi-local/RtnGame.pl?" + buf.toString().replace("AuthorPW=" + base.tpMain.getAuthorPW(), "AuthorPW=*")); // display
                                                                                        // URL
                                                                                        // (for
                                                                                        // testing; the password hidden)
        try
        {
            // The application has no applet context to show the page in: it is shown in a dialog.
            if (EC.applet == null) { new CyletixDialogHTML().setTextAndShow(EC.getTextFromServer("RtnGame", buf.toString())); return; }
            // The relative path is resolved against the applet code base, so "../" steps up one
            // directory from it.
            URL url = new URL(EC.applet.getCodeBase(), "../cgi-local/RtnGame.pl?" + buf.toString());
            D.d("url= " + url.getPath());
            // The page opens in the browser window or frame named "Game Sample".
            EC.applet.getAppletContext().showDocument(url, "Game Sample");
        }
        catch (Exception e)
        {
            // Failures only reach standard error; the text area keeps the URL shown above.
            System.err.println("Could not open page: " + e);
        }
    }

    /**
     * Shows one line per selected row as "serial =  value", or "serial=" when the row has no such
     * field. For field 16 and a row whose item 1 is "A12", the line is "A12 =  Title". It records
     * editField and editRows and clears isRoundEdit, so Return Edited Round expects exactly one
     * line per row, in the same order.
     */
    private void listRounds(int fieldNbr)
    // note: lists the given field of each selected round
    {
        D.d("listRounds() " + fieldNbr);
        editField = fieldNbr;
        D.d("listRounds() " + fieldNbr);
        editRows = base.lstSelRnds.getSelectedIndices();
        D.d("len= " + editRows.length + (editRows.length > 0 ? " 0= " + editRows[0] : ""));

        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < editRows.length; i++)
        {
            String theLine = (String) base.slmSelRounds.getElementAt(editRows[i]);
            D.d("theLine= " + theLine);
            CSVLine csv = new CSVLine(theLine);
            // A field number at or beyond the row's item count is treated as missing instead of
            // being indexed.
            String s = fieldNbr < csv.cnt ? csv.item[fieldNbr] : null;
            if (s == null)
            {
                buf.append(csv.item[1] + "=\n");
            }
            else
            {
                buf.append(csv.item[1] + " =  " + s + "\n");
            }
            D.d(" " + s);
        }
        taSample.setText(buf.toString());

        isRoundEdit = false;
    }

    /**
     * Looks the round up by serial number. Unlike displayRoundForEdit, it does not capture
     * editRows.
     */
    public void displayRound(String serNbr)
    {
        Round round = EC.getRoundFmSerNbr(serNbr);
        CSVLine csv = round.getCSVline();
        displayRound(csv);
    }

    /**
     * Writes items 0 to 19 as a label padded to 20 characters followed by " = value", then every
     * later item as "Game item n". For example, "4-Grade" (7 characters) gets 13 spaces and then "
     * = 5". Because every line has exactly one "=" before its value, returnEditedRoundToList can
     * take the text after the first "=" on each line, in order, as the fields.
     */
    public void displayRound(CSVLine csv)
    {
        D.d("displayRound() " + csv.toString());
        String spaces = "                                              ";
        final int tab = 20; // note: character positions for tab
        csv.removeNulls();
        int nbrOfItems = csv.cnt;
        roundSerialNbr = csv.item[1];
        StringBuffer buf = new StringBuffer();
        try
        {
            // If the item array has fewer entries than the loop reaches, the catch below appends a
            // message line instead of failing. The text built so far is kept and the game items
            // are still added.
            for (int i = 0; i < 20 && i <= nbrOfItems; i++)
            {
                String s = csv.item[i];
                // Clamping the label length keeps tab - len at zero or above, so the substring
                // call stays valid. "1-GameType-Serial#" has 18 characters and gets 2 spaces.
                int len = comboBoxItems[i].length();
                if (len > tab)
                    len = tab;
                // 20 is the tab space
                if (s == null)
                {
                    buf.append(comboBoxItems[i]);
                    buf.append(spaces.substring(0, tab - len));
                    buf.append(" =\n");
                }
                else
                {
                    buf.append(comboBoxItems[i]);
                    buf.append(spaces.substring(0, tab - len));
                    buf.append(" = ");
                    buf.append(s);
                    buf.append("\n");
                }
            }
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            buf.append("Problem with the Round Format.  ");
            buf.append(e);
            buf.append("\n");
        }
        int itemCnt = 1;
        for (int i = 20; i < csv.cnt; i++)
        {
            // "Game item 1" is 11 characters, so 9 spaces pad it to the same 20-column label
            // width. With two-digit counts the "=" shifts one column right.
            buf.append("Game item " + (itemCnt++) + spaces.substring(0, tab - 11) + " = " + csv.item[i] + "\n");
        }

        taSample.setText(buf.toString());
        // Marks the text as a whole round, so Return Edited Round rebuilds the entire line from
        // every "=" line.
        isRoundEdit = true;
    }

    /**
     * The argument is only logged. The round shown is the one at getSelectedIndex, which for a
     * JList is the smallest selected index and so equals editRows[0], the row Return Edited Round
     * writes to.
     */
    public void displayRoundForEdit(int rndNbr)
    {
        D.d("displayRoundForEdit() " + rndNbr);
        if (editRows == null)
        {
            editRows = base.lstSelRnds.getSelectedIndices();
            if (editRows.length == 0)
            {
                base.dialog.setTextAndShow("No Rounds are selected");
                return;
            }
        }
        // Taken afresh each time, so Return Edited Round writes back to the round shown.
        editRows = base.lstSelRnds.getSelectedIndices();
        if (editRows.length == 0)
        {
            base.dialog.setTextAndShow("No Rounds are selected");
            return;
        }

        // displays the details of the round highlighted in the list of rounds

        int linNbr = base.lstSelRnds.getSelectedIndex();
        D.d("displayRoundForEdit() " + "linNbr " + linNbr);
        // The displayed round comes straight from the list model at that index, so the text
        // reflects the list's current contents.
        CSVLine csv = new CSVLine((String) base.slmSelRounds.getElementAt(linNbr));
        displayRound(csv);
    }

    private void returnEditedRoundToList()
    {
        // Turns the text area back into list data, in one of two modes chosen by isRoundEdit, and
        // then always leaves edit mode.
        D.d("returnEditedRoundToList() ");
        // The backup is taken before any parsing, so it happens even when errors then block every
        // change.
        base.backUpTheRounds();
        StringBuffer error = new StringBuffer();
        int lnNbr = 0;

        if (isRoundEdit)
        {
            StringBuffer buf = new StringBuffer();
            // Commas become ';' before parsing, so a comma typed into a value cannot split it into
            // two fields. StringTokenizer skips empty lines, so blank lines add no fields.
            StringTokenizer st = new StringTokenizer(taSample.getText().replace(',', ';'), "\n");
            while (st.hasMoreTokens())
            {
                String s = st.nextToken();
                int pos = s.indexOf("=");
                // check if = is present
                if (pos < 0)
                    error.append("Missing \"=\" at line " + (lnNbr + 1) + ".   ");
                else if (s.length() > pos + 1)
                    buf.append(s.substring(pos + 1).trim() + ",");
                else
                    buf.append(","); // tag on an empty field
                // Whole-round mode joins the text after "=" on every line, each followed by a
                // comma. Line order therefore decides field order, and the rebuilt line ends with
                // a comma.
                lnNbr++;
            }
            D.d("AAA ");

            // if there is a problem, then display the error
            if (error.length() > 0)
            {
                base.probAlert(error);
                // display error and do nothing if there is a problem
            }
            else
            {
                // The rebuilt round replaces only the first captured row, the one
                // displayRoundForEdit showed.
                base.slmSelRounds.setElementAt(buf.toString(), editRows[0]);
                // no error; so update the screen
            }
        }
        else
        {
            // this is the procedure if there are multiple lines to edit

            StringTokenizer st = new StringTokenizer(taSample.getText().replace(',', ';'), "\n");
            // Multi-row mode needs exactly one line per captured row. Line i updates field
            // editField of row editRows[i].
            if (st.countTokens() == editRows.length)
            {
                for (int i = 0; i < editRows.length; i++)
                {
                    String s = st.nextToken();
                    int pos = s.indexOf("=");
                    // After the first missing "=", later lines are still checked but no longer
                    // written. Rows updated before that point keep their changes. A line with
                    // nothing after "=" leaves that row's field unchanged.
                    if (pos < 0)
                        error.append("Missing \"=\" at line " + (lnNbr + 1) + ".   ");
                    else if (error.length() == 0 && s.length() > pos + 1)
                    {
                        CSVLine csv = new CSVLine((String) base.slmSelRounds.getElementAt(editRows[lnNbr]));
                        csv.item[editField] = s.substring(pos + 1).trim();
                        base.slmSelRounds.setElementAt(csv.getLine(), editRows[lnNbr]);
                    }
                    lnNbr++;
                }
            }
            else
            {
                error.append("The number of rows does not match the number of Rounds.");
            }
            if (error.length() > 0)
                base.probAlert(error);
        }
        // Edit mode ends even after an error; the text area keeps the rejected text for
        // inspection.
        unSetEditMode();
    }

    /**
     * Makes the text area editable. It disables Review, Sort and List so the displayed text and
     * captured rows cannot be replaced mid-edit, and enables Return and Cancel.
     */
    private void setEditMode()
    {
        taSample.setEditable(true);
        taSample.setBackground(Color.white);

        butReview.setEnabled(false);
        butSort.setEnabled(false);
        butList.setEnabled(false);
        butCancelEdit.setEnabled(true);
        butRtnRnd.setEnabled(true);

        tfComment.setText("Now Editing Round :" + roundSerialNbr);
        repaint();
    }

    /**
     * Restores the read-only state. Cancel only comes here, so the list is left as it was, and the
     * edited text stays visible until another action replaces it.
     */
    private void unSetEditMode()
    {
        taSample.setEditable(false);
        taSample.setBackground(EC.offWhite);

        butReview.setEnabled(true);
        butSort.setEnabled(true);
        butList.setEnabled(true);
        butCancelEdit.setEnabled(false);
        butRtnRnd.setEnabled(false);

        repaint();
    }

    /**
     * Backs up the rounds, then rewrites each given row with item 0 set to the tfComment text, or
     * to "" when ok is true. With no rows selected, the backup still happens but nothing changes.
     */
    private void insertErrorComment(int[] rows, boolean ok)
    // rows is the rows that are highlighted
    // sets field 0 of each row to the comment, or clears it if ok
    {
        D.d("insertErrorComment() ");
        base.backUpTheRounds();
        String comment = "";
        if (!ok)
            comment = tfComment.getText();

        for (int i = 0; i < rows.length; i++)
        {

            CSVLine csv = new CSVLine((String) base.slmSelRounds.getElementAt(rows[i]));
            csv.item[0] = comment;
            base.slmSelRounds.setElementAt(csv.getLine(), rows[i]);
        }
    }

    /**
     * Passes each selected line, prefixed with a space, to base.checkARound and collects the
     * reports one per line. When nothing was collected, it shows how many selected rounds passed
     * instead.
     */
    private void checkRounds()
    {
        D.d("checkRounds() Top ");
        // note: checks rounds for errors
        StringBuffer buf = new StringBuffer();
        String s;
        String[] list = base.slmSelRounds.getItems();
        int[] selection = base.lstSelRnds.getSelectedIndices();
        for (int i = 0; i < selection.length; i++)
        {
            s = base.checkARound(" " + list[selection[i]]);
            if (s != "")
                buf.append(s + "\n");
        }
        if (buf.toString().length() == 0)
            taSample.setText("The " + selection.length + " selected rounds are OK.");
        else
            taSample.setText(buf.toString());
    }  // END checkRounds() 

    /**
     * Joins the fields from 16 onward of each round, one comma after each field, and compares the
     * two strings. When they differ, it lists both strings, then notes on length and field count,
     * then the fields pair by pair.
     */
    private String compareTwoRnds(String rnd1, String rnd2)
    // compares two rounds from field 16 on
    {
        CSVLine csv1 = new CSVLine(rnd1);
        CSVLine csv2 = new CSVLine(rnd2);
        int cnt1 = csv1.cnt;
        int cnt2 = csv2.cnt;

        StringBuffer buf = new StringBuffer(1000);
        for (int i = 16; i < csv1.cnt; i++)
        {
            buf.append(csv1.item[i]);
            buf.append(",");
        }
        String s1 = buf.toString();

        buf = new StringBuffer(1000);
        for (int i = 16; i < csv2.cnt; i++)
        {
            try
            {
                buf.append(csv2.item[i]);
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
            } // ignore
            buf.append(",");
        }
        String s2 = buf.toString();

        if (s1.equals(s2))
        {
            StringBuffer bufResults = new StringBuffer(1000);
            bufResults.append("The two Rounds, ");
            bufResults.append(csv1.item[1]);
            bufResults.append(" and ");
            bufResults.append(csv2.item[1]);
            bufResults.append(" are equal from field 16 on.");

            return bufResults.toString();
        }

        buf = new StringBuffer(1000);
        buf.append("The two Rounds, ");
        buf.append(csv1.item[1]);
        buf.append(" and ");
        buf.append(csv2.item[1]);
        buf.append(" are not equal\n");

        buf.append(s1);
        buf.append("\n");
        buf.append(s2);
        buf.append("\n");

        // Lengths are reported in characters of the joined strings, though the test is on field
        // counts.
        if (cnt1 != cnt2)
        {
            buf.append("  They have unequal Length\n");
            buf.append("The first Round = ");
            buf.append(s1.length());
            buf.append("characters\nThe second Round = ");
            buf.append(s2.length());
            buf.append(" characters\n");

        }

        // n becomes the larger field count. For 18 versus 20 fields, the pairs for fields 18 and
        // 19 show an empty first side.
        int n = csv1.cnt;
        if (n < csv2.cnt)
        {
            n = csv2.cnt;
            buf.append("They have Unequal Number of Fields\n");
            buf.append("The first Round = ");
            buf.append(csv1.cnt);
            buf.append("\nThe second Round = ");
            buf.append(csv2.cnt);
            buf.append("\n");
        }

        for (int i = 16; i < n; i++)
        {
            buf.append(i < csv1.cnt ? csv1.item[i] : "");
            buf.append("\n");
            buf.append(i < csv2.cnt ? csv2.item[i] : "");
            buf.append("\n\n");
        }

        return buf.toString();
    }

    /**
     * Sends "letter,fieldNumbers", for example "C,16,18,21", as a "GetAFldInEachRound" request.
     * The reply is shown in the text area as received. Any input problem is shown in a dialog
     * instead, and no request is made.
     */
    private void getRndsFmServer()
    // gets the given fields of each round of the selected game letter from the server
    {
        D.d(" getRndsFmServer()");
        StringBuffer buf = new StringBuffer(60);
        StringBuffer bufProb = new StringBuffer(200);

        String s = (String) (comboxGameLtr.getSelectedItem());
        if (s.equals(""))
            bufProb.append("No Game Letter Selected");
        buf.append(s);
        buf.append(",");

        String theFldNbrs = tfFldNbrs.getText();
        if (theFldNbrs.equals(""))
            bufProb.append("No Field Numbers input.\n[See TextFld to the Right of Get RndsFmServer Button\n");
        buf.append(theFldNbrs);

        D.d("buf.toString()  = " + buf.toString());

        if (bufProb.length() == 0)
        {
            String roundList = EC.getTextFromServer("GetAFldInEachRound", buf.toString());

            D.d("roundList  = " + roundList);

            taSample.setText(roundList);
        }
        else
        {
            base.dialog.setTextAndShow(bufProb.toString());
        }

    }

    /**
     * Uses the first two selected rounds in list order. A single selection only produces a dialog.
     */
    private void compareTwoSelectedRounds()
    // compares the first two selected rounds
    {
        Object[] oo = base.lstSelRnds.getSelectedValues();
        if (oo.length > 1)
        {
            String[] ss = EC.convertObjectArrayToStringArray(oo);
            taSample.setText(compareTwoRnds(ss[0], ss[1]));
        }
        else base.dialog.setTextAndShow("You need to have Two lines selected to Compare.");
    }

    /**
     * Joins every round in the list, selected or not, one per line.
     */
    private void moveAllUp()
    // shows all the rounds in the text area, one per line
    {
        Object[] array = base.slmSelRounds.toArray();
        int nbrOfRnds = array.length;
        String s = EC.getStringFromObjectArray(array, "\n");
        taSample.setText(s);
    }

    /**
     * Applies to the whole text area at once. After this, the text no longer has the
     * comma-separated layout the other views produce.
     */
    private void commaToTab()
    // replaces the commas in the text area with tabs
    {
        taSample.setText(taSample.getText().replace(',', '\t'));
    }

    class SymAction implements ActionListener
    {
        /**
         * Routes each click by comparing the event source to each button. Sort and List pass the
         * selected combo index as the field number.
         */
        public void actionPerformed(ActionEvent event)
        {
            Object object = event.getSource();
            if (object == butStartGame)
                startGame();
            else if (object == butSort)
                base.sortRounds(comboxSortBy.getSelectedIndex());
            else if (object == butList)
                listRounds(comboxListBy.getSelectedIndex());
            else if (object == butReview)
                displayRoundForEdit(base.lstSelRnds.getSelectedIndex());
            else if (object == butCancelEdit)
                unSetEditMode();
            else if (object == butEdit)
                setEditMode();
            else if (object == butRtnRnd)
                returnEditedRoundToList();
            else if (object == butOK)
                insertErrorComment(base.lstSelRnds.getSelectedIndices(), true);
            else if (object == butInsertComment)
                insertErrorComment(base.lstSelRnds.getSelectedIndices(), false);
            else if (object == butCheckRounds)
                checkRounds();
            else if (object == butCompare)
                compareTwoSelectedRounds();
            else if (object == butMoveAllUp)
                moveAllUp();
            else if (object == butCommaToTab)
                commaToTab();
            else if (object == butGetRndsFmServer)
                getRndsFmServer();
        }
    }
}
