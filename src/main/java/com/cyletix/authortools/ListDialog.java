// ListDialog: an AnswerListDialog with no author tool behind it, for looking through the answer lists of library AA.
package com.cyletix.authortools;

public class ListDialog extends AnswerListDialog
{
    public ListDialog()
    {
        // With no base, the library list holds only AA.
        super(null, new String[] {"AA"});
    }
}
