// AnswerListDialog: resource picker for answer lists (.AL.csv); shows a list's answers and gives the chosen one to the Tool's answer palette.
package com.cyletix.authortools;

import com.cyletix.common.EC;
import com.cyletix.common.EDGStringListModel;
import com.cyletix.common.Resource;

import java.util.Arrays;

import javax.swing.JList;
import javax.swing.JScrollPane;

public class AnswerListDialog extends ResourceDialog
{
    JScrollPane spAnswers = new JScrollPane();
    JList lstAnswers = new JList();
    EDGStringListModel slmAnswers = new EDGStringListModel();

    public AnswerListDialog(AuthorToolsBase base, String[] initialItemsInLibraryList)
    {
        super(base, "Select an Answer", initialItemsInLibraryList);
        super.setUpComponents("An", "csv");
        typeResource = "Answer List";
        butOK.setText("Get Answer");
        butPreview.setText("Show Answers");
        labIPA.setText(" Answer Selection Area  ");
        panImage.add("Center", spAnswers);
        spAnswers.getViewport().add(lstAnswers);
        lstAnswers.setModel(slmAnswers);
    }

    /**
     * Lists the answers of the selected list file, one answer a line after its two header lines.
     */
    public void preview()
    {
        String selection = getFileSelection();
        if (selection == null)
        {
            labSize.setText("NO LIST SELECTED");
            return;
        }
        // A file of one line or none gives an empty list: the start index is capped at
        // lines.length, so copyOfRange never starts past the end. For example, one line gives the
        // range 1..1.
        String[] lines = EC.getStringArrayFmRtnSeparatedString(EC.getTextFile(new Resource(selection).getFilePath()));
        // The first two lines are the list's name and its letter index, not answers.
        slmAnswers.setItems(Arrays.copyOfRange(lines, Math.min(2, lines.length), lines.length));
    }

    /**
     * Posts "list answer" to the Tool's answer palette; true once an answer is chosen.
     */
    public boolean processSelection()
    {
        String answer = (String) lstAnswers.getSelectedValue();
        if (answer == null)
            return false;
        // The list file's name and the answer are joined by one space. The file name is read again
        // here, at the moment of choosing.
        base.toolInUse.postUpAnswer(getFileSelection() + " " + answer);
        return true;
    }
}
