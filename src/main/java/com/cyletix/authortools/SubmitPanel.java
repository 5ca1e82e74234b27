/*
 * A tab that offers two actions on the selected Rounds in base.slmSelRounds, with both buttons
 * routed through one SymAction listener. The author action validates the Rounds, joins the author
 * list, the comment, the database choice and the Round lines into one '|'-separated message for
 * base.postToServer, and shows the reply. The editor action builds a header of iCodes, password
 * and comment, then packs Round lines into batches of about 6000 characters. It passes each batch
 * to EC.getTextFromServer and adds each reply to the response pane as it arrives. Lines that do
 * not start with a comma go back to the selection list afterward.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class SubmitPanel extends JTabPanel
{

    public SubmitPanel(AuthorToolsBase base, AuthorToolTopTabPanel main) 
    {
        super(base);
        D.d(" SubmitPanel Top ");
	this.main = main;
	
        setLayout(null);
	setBackground(Color.yellow);
	// BorderLayout replaces the null layout set just above; the top strip is held at 100 pixels
	// tall and the response pane takes the rest.
	setLayout(new BorderLayout());
	add(panTop,"North");
	    panTop.setPreferredSize(new Dimension(0,100));
	    panTop.setLayout(new BorderLayout());
		panTop.add(panTopBut,"North");
		    panTopBut.add(butSubmitToEditor);
		    // This replaces the panel's default centered flow so both buttons sit at the left; the
		    // button added before this call is kept.
		    panTopBut.setLayout(new FlowLayout(FlowLayout.LEFT));
			butSubmitToEditor.setBackground(Color.magenta);
		    panTopBut.add(butPostToDB);
			butPostToDB.setBackground(Color.magenta);
		panTop.add(panComment,"Center");
                    panComment.setLayout(new BorderLayout());
                    panComment.add(labComment,"West");
                    panComment.add(JScrollPane1,"Center");
                        JScrollPane1.getViewport().add(taComment);
	add(panResponse,"Center");
	    panResponse.setLayout(new BorderLayout());
            panResponse.add(labResponse,"West");
 	    panResponse.add(spResponse,"Center");
                spResponse.getViewport().add(epResponse);
        labComment.setToolTipText("This comment goes to the Editor only.");
        labResponse.setToolTipText("IMPORTANT: Make sure the Server acknowledges your submittion:.");
        butPostToDB.setToolTipText("Only Rounds without a comment will post.  Rounds with Commnet will return to Author");
        
        SymAction lSymAction = new SymAction();
	butSubmitToEditor.addActionListener(lSymAction);
        butPostToDB.addActionListener(lSymAction);
	EC.loadBlankWebPage(epResponse);
    }
    JPanel panTop = new JPanel();
		JPanel panTopBut = new JPanel();
                JPanel panComment = new JPanel();
    JPanel panResponse = new JPanel();
            JScrollPane JScrollPane1 = new JScrollPane();
	    JTextArea taComment = new JTextArea();
                JLabel labComment = new JLabel("<HTML>Comment<BR>to<BR>Editor</HTML>");
		JButton butSubmitToEditor = new JButton("Author-Submit Rounds to Editor");
            JScrollPane spResponse = new JScrollPane();
                JEditorPane epResponse = new JEditorPane();
                JLabel labResponse = new JLabel("<HTML>Response<BR>From The<BR>Server</HTML>");
    JButton butPostToDB = new JButton("Editor-Post Rounds to Server Database");
		
    // ========================================================================================
    // A N C I L L I A R Y  M E T H O D S .......................................................
    // ========================================================================================

    StringBuffer prob;	    // Problem Buffer
    /**
     * Reset by postRoundsToDB; submitRoundsToEditor uses base.roundValidationResults instead.
     */
    StringBuffer roundValidationResults;
    
    /**
     * Supplies the author list, iCodes, password, database choice and editor codes that are read
     * when messages are built.
     */
    AuthorToolTopTabPanel main;
    
    // --------------------------------------------------------------------------------------------
    // submitRoundsToEditor
    // The selected Rounds are validated and embedded in a message sent to the server.
    //---------------------------------------------------------------------------------------------
    private String submitRoundsToEditor()
    {           
        prob = new StringBuffer();          // Empty problem buffer
        // Cleared before base.validateRounds runs; when validation fails, its contents are
        // returned as they stand and nothing is posted.
        base.roundValidationResults = new StringBuffer();
        // Be sure that all is valid
        if (! base.validateRounds(base.slmSelRounds.toArray()))   return base.roundValidationResults.toString(); 
            
            StringBuffer buf = new StringBuffer();
        // Markers in the author list flag gaps: '*' adds a missing editor iCode note to prob, and
        // '#' adds a missing author iCode or password note.
        String authorList = main.getAuthorList(); // 2.  names of authors & affiliations
        if (authorList.indexOf("*") > -1) prob.append("Missing Assigned Editor iCode.\n");
        if (authorList.indexOf("#") > -1) prob.append("Missing Author iCode or Password.\n");
            buf.append(authorList);
        // '|' separates the fields, so any '|' in the comment is turned into a space; e.g. author
        // list A, comment "ok|go", database X and Rounds r1, r2 give "A|ok go|DB=X|r1|r2".
        buf.append("|");
        // 3.  comments to the editor
        buf.append(taComment.getText().trim().replace('|',' '));
        buf.append("|DB=");                                       
        buf.append((String)main.comboxDB.getSelectedItem());
        // 4, Selected Round Lines
        for (int i = 0; i < base.slmSelRounds.getSize(); i++)
        {
            String s = (String)base.slmSelRounds.elementAt(i);
            buf.append("|");
            buf.append(s);
        }
        // The author list may carry credentials, so it is left out of the log.
        D.d("buf= " + buf.substring(authorList.length()));
        // Problems are checked only after the message is built; if there are any, they are shown
        // in the dialog and returned instead of posting.
        if (prob.length() > 0)
        {
            base.dialog.setTextAndShow(prob.toString());
            return prob.toString();
        }
        // The reply from base.postToServer is returned so the caller can show it in the response
        // pane.
        return base.postToServer("SubmitRounds", buf.toString(), true);
    }
    // --------------------------------------------------------------------------------------------
    // postRoundsToDB
    // Sends the selected Rounds to the server in batches for processing.
    //---------------------------------------------------------------------------------------------
    public void postRoundsToDB()
    {
        String dbName = (String)main.comboxDB.getSelectedItem();        
        D.d("postRoundsToDB Top " + dbName + "  " + EC.onNet);
        if (!EC.onNet)
        {
            base.dialog.setTextAndShow("There is no internet connection.");
            return;
        }
        
        // An empty selection stops here with a prompt; otherwise each selected line is either
        // batched or rejected.
        Object[] theLines = base.slmSelRounds.getItems();
        if (theLines.length == 0)
        {
            base.dialog.setTextAndShow("You need to select the Rounds that you want to submit.");
            return;
        }
        roundValidationResults = new StringBuffer();
        prob = new StringBuffer();          // Empty problem buffer
        
        StringBuffer bufRejects = new StringBuffer();
        // Sized to hold one batch of about 6000 characters plus the header.
        StringBuffer buf = new StringBuffer(6500);
        // 1. iCodes
        String editorICode = main.getAuthorICode();
        if (!EC.isValidICode(editorICode)) prob.append("Invalid Editor iCode. ");
        String authorICode = main.tfAuthorICode.getText();
        if (!EC.isValidICode(authorICode)) prob.append("Invalid Author iCode. ");
            buf.append(editorICode);
        // 2. Password - send it whether or not it is valid.
        String editorPW =  main.getAuthorPW();
        if (editorPW == null) prob.append("No Editor Password. ");
        buf.append(":");
        buf.append(editorPW);
        buf.append(":");
        buf.append(authorICode);
        // 3.  comments to the editor
        buf.append("|");
        // The comment is followed by two spaces, and any '|' in it becomes a space so the comment
        // stays one field.
        buf.append(taComment.getText().trim().replace('|',' ')+ " ");
        buf.append(" ");
        // The staff codes are read once, with 'D', and added to each qualifying Round line below.
        String editorStaffCodes = main.editorPanel.getEditCodes('D');
        D.d("editorStaffCodes  = " + editorStaffCodes);
        // Collects the replies from every batch for the response pane.
        StringBuffer bufResultsFromServer = new StringBuffer();
            // The header holds the password, so only the part after it is logged.
            String batchHeader = buf.toString();
            // runawayCounter counts the batches already sent; s holds the current line across
            // iterations.
            int runningTotalChars = 0, runawayCounter = 0;
            String s = null;
            for (int i = 0; i < theLines.length; i++)
            {
                s = (String)theLines[i];
                runningTotalChars += s.length();
                D.d(" runningTotalChars = " + runningTotalChars + " --- " + s.substring(0, Math.min(50, s.length())));
                // Lines are added until their running length reaches 6000 characters, keeping each
                // request near the 6500 buffer size; e.g. lines of 2500 each give two per batch.
                // A line is always added to a batch that has no lines yet.
                if (runningTotalChars < 6000 || buf.length() == batchHeader.length())
                {
                    // Only lines that start with a comma are batched; any other line goes to
                    // bufRejects and returns to the list at the end.
                    if (s.charAt(0) == ',')
                    {
                        CSVLine csvLine = new CSVLine(s);
                        // When field 1 is not exactly 11 characters long, the staff codes are
                        // appended to field 11 after a space, and CSVLine.getLine rebuilds the
                        // line.
                        if (csvLine.item[1].length() !=11)
                        {
                            csvLine.item[11] += " " + editorStaffCodes;
                            s = csvLine.getLine();
                        }
                        buf.append("|");
                        buf.append(s);
                    }
                    else
                    {
                        bufRejects.append(s);
                        bufRejects.append("\n");
                    }
                }
                else                            // Near the limit -- Send this batch.
                {
                    D.d("****buf.toString() =  " + buf.substring(batchHeader.length()));
                    // The full batch, header included, is passed to EC.getTextFromServer with
                    // "ProcessRounds"; each '~' in the reply becomes a newline.
                    String theResults = EC.getTextFromServer("ProcessRounds", buf.toString()).replace('~','\n');
                    buf = new StringBuffer(6500);
                    buf.append(batchHeader);    // Start the new Batch
                    // The line that overflowed is not yet in buf, so the index steps back and the
                    // loop reads it again as the first line of the new batch; the reset total then
                    // counts its length afresh.
                    i -= 1;                     // Keep this line for the next batch        
                    runningTotalChars = 0;
                    // Stops after about 50 batches.
                    if (runawayCounter++ > 50)  break;
                    D.d("theResults =  " + theResults);
                    // Each reply is shown as soon as it arrives, with each '|' shown as a line
                    // break.
                    bufResultsFromServer.append(theResults);
                    epResponse.setText(bufResultsFromServer.toString().replace('|','\n'));  // Incremental
                }
            }
            // Catch the last batch
            if (buf.length() > 0)
            {   D.d("LAST --buf.toString() =  " + buf.substring(batchHeader.length()));
                // buf always holds at least the header, so one final request is always made, even
                // when every remaining line was rejected.
                String theResults = EC.getTextFromServer("ProcessRounds", buf.toString()).replace('~','\n');
                D.d("theResults =  " + theResults);
                
                bufResultsFromServer.append(theResults);
            }
            epResponse.setText(bufResultsFromServer.toString().replace('|','\n'));
            // The selection is emptied, then refilled with only the rejected lines, one entry per
            // newline-separated line.
            base.slmSelRounds.clear();
            if (bufRejects.length() > 0)       // Place the rejects!
            {
                String[] ss = EC.getStringArrayFmRtnSeparatedString(bufRejects.toString());
                base.slmSelRounds.setItems(ss);
                base.dialog.setTextAndShow("Note: Some of the Rounds were rejected and are in the list below.");
           }
    }
    // ========================================================================================
    // a c t i o n  P e r f o r m e d ...........................................................
    // ========================================================================================

    class SymAction implements ActionListener 
    {
	public void actionPerformed(ActionEvent event)
	{
	    // Both buttons share this listener, which dispatches on the event source.
	    Object object = event.getSource();
            if (object == butPostToDB)  postRoundsToDB();
            else if (object == butSubmitToEditor) 
            {
                EC.getIntArrayOfSequentialNumbers(0, base.slmSelRounds.getSize());
                // The returned text is the validation output, the problem list or the reply from
                // base.postToServer, shown here with each '|' as a line break.
                String results = submitRoundsToEditor();
                epResponse.setText(results.replace('|','\n'));
            }
	}
    } // End inner class

    private void jbInit() throws Exception 
    {
    }
} // End Component
