/*
 * Builds a fixed warning panel telling the user their browser's Java is too old. It shows a large
 * red centered heading above a word-wrapped message that embeds the version string passed to the
 * constructor. The constructor stores that version before calling jbInit, because jbInit reads it
 * while composing the text. Any exception during setup is printed, not thrown, so the caller still
 * gets the panel, possibly only partly built.
 */
package com.cyletix.games;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/***************************************************
*   This class displays a brief notice to the user.
***************************************************
*/
public class OldVersionNoticePanel extends JPanel { 

    JLabel labNotice  = new JLabel();
    JTextArea taMain = new JTextArea();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Set once by the constructor and read only by jbInit while the message text is composed.
     */
    String versionNbr;

    public OldVersionNoticePanel ( String versionNbr ) {
        // Must come before jbInit, or string concatenation would put "null" in the message instead
        // of the version.
        this.versionNbr = versionNbr;
        try  {
            jbInit();  }
        catch ( Exception e ) {
            // Setup failures only reach the console; construction still completes normally.
            e.printStackTrace(); } }

    private void jbInit() throws Exception {
        labNotice.setFont( new Font("Dialog", Font.PLAIN, 36 ) );
        labNotice.setForeground(Color.red);
        labNotice.setHorizontalAlignment(SwingConstants.CENTER);
        labNotice.setHorizontalTextPosition(SwingConstants.CENTER);
        labNotice.setText("NOTICE");
        // The heading goes in the north strip and the text area fills the remaining center space.
        setLayout(borderLayout1);
        taMain.setFont( new Font("Dialog", Font.PLAIN, 16 ) );
        // The leading newlines leave blank lines under the heading, and the version appears in
        // square brackets, e.g. a version of 1.3 shows as "[1.3]".
        taMain.setText(
          "\n"                                                +
          "\nYour Browser uses an older version of Java [" + versionNbr
                                                            + "]"
                                                            + " and can not run CyleTix."
                                                            +
          "\n"                                                +
          "\nWe highly recommend that you download the latest version from:"
                                                            + "\n"
                                                            +
          "\n"     + "    www.java.sun.com/getjava/download.html"
                   + "\n"
                                                            +
          "\n and try running CyleTix again."
                                                            +
          "\n"                                                +
          "\nJava is a plug-in like \"Flash\", takes only a few minutes to download and best of all,"
                                                            +" it's free." );
        // Wrapping at word boundaries keeps each line within the panel width, since the text area
        // is not in a scroll pane.
        taMain.setLineWrap(true);
        taMain.setWrapStyleWord(true);
        add(labNotice, BorderLayout.NORTH);
        add(taMain, BorderLayout.CENTER);
    } }
