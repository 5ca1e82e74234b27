/*
 * Gives a tab of line-oriented text tools: a vertical split holds a top and a bottom text area,
 * with a wrapping row of buttons above them. Every button click goes through one SymAction
 * listener. It matches the event source by identity and calls the matching method or does an
 * inline character replacement. Each operation except ClearBottom reads or rewrites the top area;
 * CountItems alone reads the bottom area and writes its result to the top. The sort and delete
 * operations treat each line as comma-separated columns, the format CountItems produces.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;


public class Utility extends JTabPanel
{
    JSplitPane spltpanMain = new JSplitPane();
    JPanel panTop = new JPanel();
    JScrollPane spTop = new JScrollPane();
    JScrollPane spBottom = new JScrollPane();
    JButton butClearTop = new JButton("ClearTop");
    JButton butClearBottom = new JButton("ClearBottom");
    JButton butCountItems = new JButton("CountItems");
    JButton butStartTheProcess = new JButton("Start");
    JButton butSortOn1stCol = new JButton("SortOn1stCol");
    JButton butSortOn2ndCol = new JButton("SortOn2ndCol");
    JButton butDelete1stCol = new JButton("Delete1stCol");
    JButton butDelete2ndCol = new JButton("Delete2ndCol");
    JButton butReverseOrder = new JButton("ReverseOrder");
    JButton butCommaToTab = new JButton("CommaToTab");
    JButton butTabToComma = new JButton("TabToComma");

    JButton butSemiToComma = new JButton("SemiToComma");
    JButton butCommaToSemi = new JButton("CommaToSemi");
    JButton butCommaToLine = new JButton("CommaToLine");
    JButton butLineToComma = new JButton("LineToComma");

    JTextArea taTop;
    JTextArea taBottom;
    SymAction lSymAction = new SymAction();
    SymMouse aSymMouse = new SymMouse();

    public Utility(AuthorToolsBase parent)
    {
        super(parent);

        // The text areas are built before jbInit because jbInit places them in the scroll panes'
        // viewports.
        taTop = new JTextArea();
        taBottom = new JTextArea();

        // A failure during layout is only printed, so the tab can be left partly built.
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        this.setLayout(new BorderLayout());
        this.add(spltpanMain, BorderLayout.CENTER);

        spltpanMain.setPreferredSize(new Dimension(0, 500));
        this.add(panTop,BorderLayout.NORTH);
        setBackground(Color.lightGray);

        spltpanMain.setOrientation(JSplitPane.VERTICAL_SPLIT);
        spltpanMain.setTopComponent(spTop);
        spltpanMain.setBottomComponent(spBottom);

        // BorderLayout stretches NORTH children across the width, so only the 80-pixel height
        // counts, leaving room for the left-aligned FlowLayout to wrap the buttons onto more rows.
        panTop.setPreferredSize(new Dimension(0, 80));
        panTop.setLayout(new FlowLayout(FlowLayout.LEFT));
        panTop.add(butClearTop);
        panTop.add(butClearBottom);
        panTop.add(butReverseOrder);
        panTop.add(butCountItems);
        panTop.add(butSortOn1stCol);
        panTop.add(butSortOn2ndCol);
        panTop.add(butDelete1stCol);
        panTop.add(butDelete2ndCol);
        panTop.add(butCommaToTab);
        panTop.add(butTabToComma);
        panTop.add(butSemiToComma);
        panTop.add(butCommaToSemi);
        panTop.add(butCommaToLine);
        panTop.add(butLineToComma);
        spTop.getViewport().add(taTop);
        spBottom.getViewport().add(taBottom);

        // set up button click listeners
        butDelete2ndCol.addActionListener(lSymAction);
        butDelete1stCol.addActionListener(lSymAction);
        butReverseOrder.addActionListener(lSymAction);
        butSortOn2ndCol.addActionListener(lSymAction);
        butSortOn1stCol.addActionListener(lSymAction);
        butCountItems.addActionListener(lSymAction);
        butClearTop.addActionListener(lSymAction);
        butClearBottom.addActionListener(lSymAction);
        butCommaToTab.addActionListener(lSymAction);
        butTabToComma.addActionListener(lSymAction);

        butSemiToComma.addActionListener(lSymAction);
        butCommaToSemi.addActionListener(lSymAction);
        butCommaToLine.addActionListener(lSymAction);
        butLineToComma.addActionListener(lSymAction);
    } // end jbInit()

    private void clearTop()
    {
        taTop.setText("");
    }

    private void clearBottom()
    {
        taBottom.setText("");
    }

    // Counts identical lines of the bottom area and lists "count,line" in the top area.
    private void countItems()
    {
        D.d("countItems() ");
        Hashtable ht = new Hashtable();
        // StringTokenizer skips empty tokens, so blank lines are not counted; n is taken before
        // the loop so each line is read exactly once.
        StringTokenizer st = new StringTokenizer(taBottom.getText(), "\n");
        int n = st.countTokens();

        for (int i = 0 ; i < n; i++)
        {
            String s = st.nextToken();
            if (ht.containsKey(s))
            {
                Integer ii = (Integer)ht.get(s);
                int count = ii.intValue()+1;
                ht.put(s, new Integer(count));
            }
            else
                ht.put(s, new Integer(1));

        }

        Enumeration e = ht.keys();
        StringBuffer buf = new StringBuffer(n*50);
        while (e.hasMoreElements())
        {   String s = (String)e.nextElement();
            Integer ii = (Integer)ht.get(s);
            int i = ii.intValue();
            // Counts below 10 get a leading zero, so counts 1 to 99 all have two digits and
            // compare in numeric order as plain text; 100 and above have three.
            if (i < 10)
                buf.append("0"+i);
            else
                buf.append(i);
            buf.append(",");
            buf.append(s);
            buf.append("\n");
        }
        taTop.setText(buf.toString());
    }

    /**
     * Keeps the text before each line's first comma. Lines without a comma are kept whole.
     * StringTokenizer skips leading delimiters, so a line such as ,x keeps x. Blank lines are
     * dropped.
     */
    private void delete2ndCol()
    {
        D.d("delete2ndCol()= ");
        StringTokenizer st = new StringTokenizer(taTop.getText(),"\n");
        int n = st.countTokens();
        StringBuffer buf = new StringBuffer(n*50);

        for (int i = 0; i< n; i++)
        {
            StringTokenizer st1 = new StringTokenizer(st.nextToken(),",");
            buf.append(st1.nextToken());
            buf.append("\n");
        }
        taTop.setText(buf.toString());
    }

    /**
     * Drops each line's first column and rejoins the rest with single commas. Consecutive commas
     * collapse, so a,,b,c becomes b,c, and a line with no comma becomes an empty line.
     */
    private void delete1stCol()
    {
        D.d("delete1stCol()= ");
        StringTokenizer st = new StringTokenizer(taTop.getText(), "\n");
        int n = st.countTokens();
        StringBuffer buf = new StringBuffer(n*50);

        for (int i = 0; i < n; i++)
        {
            StringTokenizer st1 = new StringTokenizer(st.nextToken(), ",");
            st1.nextToken();
            while (st1.hasMoreTokens())
            {
                buf.append(st1.nextToken());
                if (st1.hasMoreTokens())
                    buf.append(",");
            }
            buf.append("\n");
        }
        taTop.setText(buf.toString());
    }

    private void sortOn2ndCol()
    {
        D.d("sortOn2ndCol()= ");
        // As sortOn1stCol, but each line is sorted by its text after the first comma.
        String[] theLines = EC.getStringArrayFmRtnSeparatedString(taTop.getText());
        int n = theLines.length;
        String[] the2ndCols = new String[n];
        for (int i = 0; i < n; i++)
            the2ndCols[i] = theLines[i].substring(theLines[i].indexOf(',') + 1);

        StringBuffer buf = new StringBuffer(n * 50);
        // pointerToString is used as a permutation: entry i is the index of the line placed at
        // position i, so whole lines come out in the order of their keys.
        int[] pointerToString = EC.getSortPointerToAStringList(the2ndCols);

        for (int i = 0; i < n; i++)
        {
            buf.append(theLines[pointerToString[i]]);
            buf.append("\n");
        }
        taTop.setText(buf.toString());
    }

    private void sortOn1stCol()
    {
        D.d("sortOn1stCol() ");
        // The text is parsed twice, so the array handed to the sort is not the one the output is
        // read from; the whole line is the sort key.
        String[] theLines1 = EC.getStringArrayFmRtnSeparatedString(taTop.getText());
        String[] theLines2 = EC.getStringArrayFmRtnSeparatedString(taTop.getText());
        int n = theLines1.length;

        D.d("n= "+n);

        StringBuffer buf = new StringBuffer(n * 50);

        int[] pointerToString = EC.getSortPointerToAStringList(theLines1);

        for (int i = 0; i < n; i++)
        {
            D.d(pointerToString[i]+"  = "+theLines2[pointerToString[i]]);

            buf.append(theLines2[pointerToString[i]]);
            buf.append("\n");
        }
        taTop.setText(buf.toString());
    }

    private void reverseOrder()
    {
        D.d("reverseOrder() ");
        String[] theLines = EC.getStringArrayFmRtnSeparatedString(taTop.getText());
        int n = theLines.length;
        StringBuffer buf = new StringBuffer(n * 50);

        // Walking from the last index down to 0 reverses the lines; as in the other rewrites,
        // every output line ends with a newline.
        for (int i = n-1; i >= 0; i--) {
            buf.append(theLines[i]);
            buf.append("\n");
        }
        taTop.setText(buf.toString());
    }

    class SymMouse extends MouseAdapter
    {
        @Override
        public void mouseClicked(MouseEvent e)
        {
            Object object = e.getSource();
        }
    }

    class SymAction implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            // The replacements act on single characters across the whole top text. Because the
            // other rewrites end every line with a newline, LineToComma turns a\nb\n into a,b,
            // with a trailing comma, and CommaToLine turns that back.
            Object object = e.getSource();

            // NOTE:  The remainder of these are all command buttons.
            if (object == butClearTop)
                clearTop();
            else if (object == butCountItems)
                countItems();
            else if (object == butClearBottom)
                clearBottom();
            else if (object == butReverseOrder)
                reverseOrder();
            else if (object == butSortOn1stCol)
                sortOn1stCol();
            else if (object == butSortOn2ndCol)
                sortOn2ndCol();
            else if (object == butDelete1stCol)
                delete1stCol();
            else if (object == butDelete2ndCol)
                delete2ndCol();
            else if (object == butCommaToTab)
                taTop.setText(taTop.getText().replace(',','\t'));
            else if (object == butTabToComma)
                taTop.setText(taTop.getText().replace('\t', ','));

            else if (object == butSemiToComma)
                taTop.setText(taTop.getText().replace(';', ','));
            else if (object == butCommaToSemi)
                taTop.setText(taTop.getText().replace(',', ';'));
            else if (object == butCommaToLine)
                taTop.setText(taTop.getText().replace(',', '\n'));
            else if (object == butLineToComma)
                taTop.setText(taTop.getText().replace('\n', ','));
        }
    }
}
