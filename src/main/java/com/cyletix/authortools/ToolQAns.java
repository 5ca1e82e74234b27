/*
 * Hosts the answer editors of a question authoring tool as the tabs of one tabbed pane, replacing
 * the inherited top and main panels. postToTab and setLocalData take an answer parameter string,
 * read its AnswerType letter and send it to the matching tab's buildDisplay; setLocalData can also
 * fetch that string from a database first. The tabs get a back reference to this object, and the
 * hit-box and hot-spot tabs store their finished answer string in answerListForQ. A change
 * listener records which tab is in use and which was in use before it.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringListModel;
import com.cyletix.common.GameParameters;

import java.awt.Color;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ToolQAns extends Tool
{
    ToolQ toolQ;
    JTabbedPane tabPanMainQans;
    ToolQAnsHitBoxes toolQAnsHitBoxes;
    ToolQAnsImageGrid toolQAnsImageGrid;
    ToolQAnsImageLabels toolQAnsImageLabels;
    ToolQAnsHotSpots toolQAnsHotSpots;
    ToolQAnsMultiImage toolQAnsMultiImage;
    ToolQMultiLstSel toolQMultiLstSel;

    EDGStringListModel questionListForQ;
    ToolQInOutPanel toolQInOutPanel;

    /**
     * ToolQAnsHitBoxes and ToolQAnsHotSpots write their latest answer parameter string here from
     * makeAnswerList, even when they also reported a problem.
     */
    String answerListForQ;
    /**
     * Set only by setLocalData; postToTab reads the type into a local variable of the same name
     * instead.
     */
    char answerType;

    JButton butReset;
    int hlCnt,vlCnt,tfQCnt;
    SymChange lSymChange=new SymChange();

    /**
     * Kept up to date by SymChange: toolInUse is the selected tab, and lastToolUsed is the one
     * selected before it.
     */
    Tool toolInUse,lastToolUsed;
  public ToolQAns(AuthorToolsBase pbase , ToolQ ptoolQ)
  {
       super(pbase,'Q');
       toolQ = ptoolQ;
       D.d(" ToolQAns  TOP ");

 int theHeight = 406;

  // The top and main panels are dropped so that the tabbed pane alone fills the centre of this
  // panel.
  hideTopPanel();

  remove(panTop);

  tabPanMainQans = new JTabbedPane();
  tabPanMainQans.setBackground(Color.white);

  remove(panMain);  
  add(tabPanMainQans,"Center");

  D.d(" TQA aa ");

  // Of all the tabs, only the hit-box tab gets an init call here.
  toolQAnsHitBoxes = new ToolQAnsHitBoxes(pbase,this);
  toolQAnsHitBoxes.init();
  tabPanMainQans.add(toolQAnsHitBoxes);
  // Each title is set by position right after its tab is added, so every index must match the
  // order in which the tabs are added.
  tabPanMainQans.setTitleAt(0,"Answer Boxes");

  D.d(" TQA bb ");

  toolQAnsImageGrid = new ToolQAnsImageGrid(pbase,this);
  tabPanMainQans.add(toolQAnsImageGrid);
  tabPanMainQans.setTitleAt(1,"Image Grid");

  D.d(" TQA cc ");

  toolQAnsImageLabels = new  ToolQAnsImageLabels(pbase,this);
  tabPanMainQans.add(toolQAnsImageLabels);
  tabPanMainQans.setTitleAt(2,"Image W/Labels");

  D.d(" TQA dd ");

  toolQAnsHotSpots = new ToolQAnsHotSpots(pbase,this);
  tabPanMainQans.add(toolQAnsHotSpots);
  tabPanMainQans.setTitleAt(3,"Image W/Transparent Hot Spots");

  D.d(" TQA ee ");

  toolQAnsMultiImage = new ToolQAnsMultiImage(pbase,this);
  tabPanMainQans.add(toolQAnsMultiImage);
  tabPanMainQans.setTitleAt(4,"Multi-Image");

  D.d(" TQA ff ");

  toolQInOutPanel = new ToolQInOutPanel(pbase,this);
  tabPanMainQans.add(toolQInOutPanel);
  tabPanMainQans.setTitleAt(5,"Display In/Out");

  D.d(" TQA gg ");

  toolQMultiLstSel = new ToolQMultiLstSel(pbase,this);
  tabPanMainQans.add(toolQMultiLstSel);
  tabPanMainQans.setTitleAt(6,"MultiList");

  D.d(" TQA hh ");

  tabPanMainQans.setSelectedIndex(0);
  tabPanMainQans.setSelectedComponent(toolQAnsHitBoxes);

  D.d(" TQA hh ");

  // Set by hand because the listener is attached only on the next line, so this first selection
  // never reaches SymChange.
  toolInUse = toolQAnsHitBoxes;

  tabPanMainQans.addChangeListener(lSymChange);
}



  /**
   * Parses gp, selects the tab that matches its AnswerType, clears that tab's output area and
   * rebuilds its inputs from the parameters. Only the letters R, G, L, T and M are handled; any
   * other type changes nothing.
   */
  public void postToTab(String gp)
  {
    D.d("postToTab() AnswerType= "+this.gp.getChar("AnswerType"));

    GameParameters theAnsParms = new GameParameters(gp);

    char answerType =  theAnsParms.getChar("AnswerType");

     D.d("answerType  "+answerType);

     switch(answerType)
     {
     case 'R':  // Posting Hitboxes
        tabPanMainQans.setSelectedComponent(toolQAnsHitBoxes);  // Selects tab
        toolQAnsHitBoxes.taOutput.setText("");
        toolQAnsHitBoxes.buildDisplay(theAnsParms);
        break;
     case 'G':
        tabPanMainQans.setSelectedComponent(toolQAnsImageGrid);
        toolQAnsImageGrid.taOutput.setText("");
        toolQAnsImageGrid.buildDisplay(theAnsParms);
        break;
     case 'L':
        tabPanMainQans.setSelectedComponent(toolQAnsImageLabels);
        toolQAnsImageLabels.taOutput.setText("");
        toolQAnsImageLabels.buildDisplay(theAnsParms);
        break;
     case 'T':
        tabPanMainQans.setSelectedComponent(toolQAnsHotSpots);
        toolQAnsHotSpots.taOutput.setText("");
        toolQAnsHotSpots.buildDisplay(theAnsParms);
        break;
     case 'M':
        tabPanMainQans.setSelectedComponent(toolQAnsMultiImage);
        toolQAnsMultiImage.taOutput.setText("");
        toolQAnsMultiImage.buildDisplay(theAnsParms);
        break;
     }
  }
  
  /**
   * Loads an answer into its tab and then runs that tab's makeAnswerList, so answerListForQ is
   * refreshed as well. Null input returns at once. The string must not be empty, because its first
   * character is read.
   */
  public void setLocalData(String ansParmameters)
  {
    D.d("ToolQAns.setLocalData  "+ansParmameters);

    String butParm="";

    String theAnswerFileDotName = "";  // The name of the Answer/QFile File Name
    if(ansParmameters==null) return;

    // Example: "}a.db1.p.q.r.s" skips "}a", uses db1 as the database, and builds the path
    // "ResLibry/p/q/q.r.s". All tokens after the database except the last three become
    // directories. The last three are the directory name, repeated as the file name, and two
    // dotted suffixes. At least three tokens must follow the database.
    if(ansParmameters.charAt(0)=='}') // A dotted file name: load it from the database
    {
        theAnswerFileDotName = ansParmameters;
        StringTokenizer st = new StringTokenizer(theAnswerFileDotName,".");
        st.nextToken();
        String db=st.nextToken();
        D.d("db "+db);
        StringBuffer buf = new StringBuffer("ResLibry/");

        int parts = st.countTokens();
        for(int i=0;i<parts-3;i++)
             buf.append(st.nextToken()+"/");
        String dirName=st.nextToken();
        D.d("dirName "+dirName);
        buf.append(dirName+"/"+dirName+".");
        buf.append(st.nextToken()+ "."+st.nextToken());

        butParm = EC.getTxtFileFmDataBase(db,buf.toString());

        D.d("butParm  ="+butParm);

        // The text fetched from the database is loaded into the matching tab.
        if(!"".equals(butParm)) setLocalData(butParm);
        return;
    }
    else {
            GameParameters ansParm = new GameParameters(ansParmameters);
            answerType =  ansParm.getChar("AnswerType");
            // Here the image grid answers under 'I', whereas postToTab selects that tab for 'G'.
            // Any unmatched letter does nothing.
            switch(answerType)
            {
            case 'I':
                toolQAnsImageGrid.buildDisplay(ansParm);
                toolQAnsImageGrid.makeAnswerList();
                break;
            case 'R':  // Posting Hitboxes
                toolQAnsHitBoxes.buildDisplay(ansParm);
                toolQAnsHitBoxes.makeAnswerList();
                break;
            case 'L':
                toolQAnsImageLabels.buildDisplay(ansParm);
                toolQAnsImageLabels.makeAnswerList();
                break;
            case 'T':
                toolQAnsHotSpots.buildDisplay(ansParm);
                toolQAnsHotSpots.makeAnswerList();
                break;
            case 'M':
                toolQAnsMultiImage.buildDisplay(ansParm);
                toolQAnsMultiImage.makeAnswerList();
                break;
            }
        }
  }
/**
 * Clears the five answer-editor tabs; the Display In/Out and MultiList tabs are left as they are.
 */
public  void reset()
{
  toolQAnsHitBoxes.reset();
  toolQAnsImageGrid.reset();
  toolQAnsImageLabels.reset();
  toolQAnsHotSpots.reset();
  toolQAnsMultiImage.reset();
}

 class SymChange implements ChangeListener
 {
  public void stateChanged(ChangeEvent puce)
  {
   Object object = puce.getSource();
   if(object == tabPanMainQans)
   {

   D.d("tabPanMainQans.getParent()=  "+tabPanMainQans.getParent());
         try {
        D.d(" tabPanMainQans.getSelectedComponent()= "+tabPanMainQans.getSelectedComponent());
        D.d(" tabPanMainQans.tabPanMainQans.getSelectedIndex()= "+tabPanMainQans.getSelectedIndex());
        // lastToolUsed is updated first, so if the selected tab is not a Tool, the cast fails and
        // toolInUse keeps its old value while lastToolUsed already equals it.
        lastToolUsed=toolInUse;
        toolInUse = (Tool)tabPanMainQans.getSelectedComponent();
        }
        catch(ClassCastException cce){ D.d("CCE ="+cce); }
       D.d("stateChanged.toolInUse= " +toolInUse);
       D.d("stateChanged.lastToolUsed= " +lastToolUsed);
   }
  }
 }
}
