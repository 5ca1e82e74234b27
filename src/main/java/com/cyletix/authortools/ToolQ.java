/*
 * Question-authoring tool, registered under code 'Q', that splits its work across three tabs:
 * building the answer display, writing questions, and reviewing and posting the round. Nearly
 * every public method forwards to one of the three panels. The constructor creates those panels in
 * tab order, so they must exist before any other call. The tab listener keeps the inherited top
 * panel visible only on the review tab, and getProxy switches to that tab and hands the review
 * panel to the caller.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.Resource;

import java.awt.Rectangle;
import java.util.StringTokenizer;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ToolQ extends Tool implements TakeButtonList
{
    JTabbedPane tabPanMainQ = new JTabbedPane();

    ToolQAns        toolQAns;
    ToolQProcQuestions  toolQProcQuestions;
    ToolQProcRound  toolQProcRound;

    int widthOfPanLeft = 230;
    /** Answer list built by the answer panels PanAnsBoxes and PanImageGrid. */
    String answerField;

    public ToolQ(AuthorToolsBase base)
    {
        super(base,'Q');

        D.d("ToolQ() TOP ");
         int theHeight = 369;
        // The first tab is selected at start, so the top panel is hidden here to match what the
        // change listener does for any tab but the review one.
        hideTopPanel();
        add(tabPanMainQ,"Center");

        toolQAns = new ToolQAns(base,this);
        tabPanMainQ.add(toolQAns, "Create Answer Display");
        toolQProcQuestions = new ToolQProcQuestions(base,this);
        toolQProcQuestions.init();
        tabPanMainQ.add(toolQProcQuestions, "Create Questions");
          toolQProcRound = new ToolQProcRound(base,this);
        toolQProcRound.init();
        tabPanMainQ.add(toolQProcRound, "Review & Post Round");
        tabPanMainQ.setSelectedIndex(0);
         //Register listeners
        SymChange lSymChange = new SymChange();
            tabPanMainQ.addChangeListener(lSymChange);

          SymComponent aSymComponent = new SymComponent();
        this.addComponentListener(aSymComponent);

        layoutComponents();
        repaint();
        D.d("ToolQ() Bottom ");
    }

    public boolean placeButLstFmLibry(String answerFileDotName,boolean thisIsForEdit)
    {
        D.d("ToolQ.placeButLstFmLibry  "+answerFileDotName);
        // Names shorter than three characters return false without touching any panel.
        if (answerFileDotName.length()<3)
        { return false;}
        Resource       res = new Resource(answerFileDotName);
        String filePath = res.getFilePath();
        D.d("ToolQ.placeButLstFmLibry.filePath  ="+filePath);
         String butParm = EC.getTextFile(filePath);
        D.d("butParm  ="+butParm);

        // In edit mode the file text goes into the answer panel's button-list field. Otherwise the
        // text and its name are handed to the questions panel, and that tab is brought forward.
        if (thisIsForEdit)
        {
            toolQAns.toolQInOutPanel.tfButLst.setText(butParm);
        }
        else
        {
            toolQProcQuestions.setAnswers(butParm,answerFileDotName);
            tabPanMainQ.setSelectedComponent(toolQProcQuestions);
        }

         return true;
    }



    public void setPointDistribution(String s)
    {
        D.d("toolQ.setPointDistribution= "+s);
        // Each "."-separated token goes in turn to the next answer row's points field, so "10.5.5"
        // sets rows 0, 1 and 2 to 10, 5 and 5. A NullPointerException, such as one from an empty
        // row slot, is logged and stops the remaining assignments.
        StringTokenizer st = new StringTokenizer(s,".");
        int n = 0;
        try
        {
            while(st.hasMoreTokens())
            {
                String s1 = st.nextToken();
                D.d("s1  = "+s1);
                toolQProcQuestions.scrollAnsPanel[n++].
                    tfPoints.setText(s1);
            }
        }
        catch (NullPointerException e)
            {D.d("setPointDistribution  ="+e);}
    }

    class SymChange implements ChangeListener
    {
        public void stateChanged(ChangeEvent event)
        {
            Object object = event.getSource();

            // Index 2 is the Review & Post Round tab, the only one that shows the top panel.
            if (tabPanMainQ.getSelectedIndex() == 2)
                showTopPanel();
            else
                hideTopPanel();
            repaint();

        }
    }
    public void setParameters(String parm)
    {
        D.d("ToolQ.setParameters "+parm);
        toolQProcRound.setParameters(parm);
    }
    public void setLocalData(CSVLine inputCSVLine)
    {
        D.d("ToolQ.setLocalData ="+inputCSVLine.getLine());

        // The answer panel receives only item 20 of the CSV line, while the other two panels get
        // the whole line.
        toolQAns.setLocalData(inputCSVLine.item[20]);

        toolQProcQuestions.setLocalData(inputCSVLine);
        toolQProcRound.setLocalData(inputCSVLine);
    }


    public void postUp(CSVLine inputCSVLine)
    {
        D.d("ToolQ.PostUp Top  ");


        toolQProcRound.postUp(inputCSVLine);
    }
    public Tool getProxy()
    {
        D.d("  ToolQ.getProxy()");
        // Selecting the review tab fires the change listener when the tab actually changes, so the
        // top panel is shown along with the returned panel.
        tabPanMainQ.setSelectedComponent(toolQProcRound);

        return toolQProcRound;
    }

    private void layoutComponents()
    {
        int top = panTop.getHeight();
        D.d(" top = "+top);

        Rectangle theSize = getBounds();
        int w = theSize.width;
        int h = theSize.height;

    } // end layout

     public void reset()
    {
            // The inherited state is reset first, then each of the three panels in tab order.
            super.reset();
            toolQAns.reset();
            toolQProcQuestions.reset();
            toolQProcRound.reset();
    }

     public boolean placeImage(String fileName)
      {
            D.d("ToolQ() placeImage");
            return toolQAns.toolInUse.placeImage(fileName);
      }

     public boolean placeSound(String fileName)
      {
            return toolQProcQuestions.placeSound(fileName);
      }

     public boolean setVideo(String fileName)
      {
            return toolQProcQuestions.placeVideo(fileName);
      }

     public void postRound(  )
    {
         toolQProcRound.postRound();
    }

    public void setCodeLine(String s)
    {
        D.d("Tool.setCodeLine s = "+s);
        toolQProcRound.tfCode.setText(s);
    }

    public void addToKWFld(String theWord)
    {
        // The word is appended with no separator, so callers must supply any spacing.
        toolQProcRound.tfKW.setText(toolQProcRound.tfKW.getText()+theWord);
    }
    public String getSuggestedKeyWords()
    {
        return toolQProcRound.getSuggestedKeyWords();
    }
    public int getAuthorRWU()    {return  toolQProcRound.getAuthorRWU();}

     public String[] getToolSpecificRes()
    {
        return toolQProcRound.getToolSpecificRes();
    }
} // end ToolQ
