/*
 * Edits a question's answers as a grid of text buttons. Each non-empty input line, with an
 * optional reference field, becomes one button. makeAnswerList turns the inherited input lines and
 * display controls into an "AnswerType=RowsOfButtons … Answers=…" string, shows it in the output
 * area and passes it to ToolQAns. buildDisplay does the reverse, loading such parameters back into
 * the controls and the input text. The Process, Reset and RemoveDups buttons are routed through
 * one listener.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.GameParameters;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ToolQAnsHitBoxes extends ToolTextBase implements ReturnsButtonParameters
{

    JPanel panQTop = new JPanel();      // Outer JPanel for splitting layout
    JPanel panQTopLeft = new JPanel();  // Upper Left Panel
 
   JButton butProcess = new JButton("Process");
   JButton butReset = new JButton("Reset");
   JButton butRemoveDubsAndSort = new JButton("RemoveDups");
    JScrollPane spanOutput = new JScrollPane();
    /**
     * Holds the last string produced by makeAnswerList; getButtonParameters returns this text as
     * is.
     */
    JTextArea taOutput = new JTextArea();
         SymAction lSymAction = new SymAction();

    ToolQAns toolQAns;

     
  public ToolQAnsHitBoxes (  AuthorToolsBase pbase , ToolQAns ptoolQAns )
  {
       super(pbase,'Q');
       toolQAns = ptoolQAns;

       gameType = 'P'; 
       typeSetup = 'Q';

       rows  = 4;
       cols = 2;
       inputCols = 1;
       inputLineCount  = 100;
       previewW = 414;
       previewH = 352;
       zones = false;
       checks = false;
       inputW = 560;

      // Screen-mode choices are hidden, and sorting starts switched on.
      txtToolControl.rbSingleScreen.setVisible(false);
      txtToolControl.rbMultiScreen.setVisible(false);

     txtToolControl.cbSort.setSelected(true);

     remove(panTop);

     add(panQTop,"North");
     panQTop.setLayout( new BorderLayout());

     panQTop.add(panQTopLeft,"West");
     panQTopLeft.setLayout(new GridLayout(2,1));

     butProcess.setBackground(Color.magenta);
     butProcess.setFont(new Font("Dialog",Font.BOLD,9));
     panQTopLeft.add(butProcess);

     butReset.setBackground(Color.magenta);
     butReset.setFont(new Font("Dialog",Font.BOLD,9));
     panQTopLeft.add(butReset);

     panQTop.add(spanOutput,"Center");
     spanOutput.getViewport().add(taOutput); 
     spanOutput.setOpaque(true);

     panMain.setBackground(Color.cyan);
      setFont(new Font("Dialog",Font.PLAIN,18));
     panInputFldsButtonTop.add(butRemoveDubsAndSort);
    
     butRemoveDubsAndSort.addActionListener(lSymAction);

     butProcess.addActionListener(lSymAction);
     butReset.addActionListener(lSymAction);

   
     insertExamples();

      D.d("panMainRight.getSize()=  "+panMainRight.getSize());
   }

  /**
   * Loads nine sample lines into a 3 x 3 layout and passes them through replaceInput(0), as user
   * input would be.
   */
  public void insertSample(){ // Overrides the inherited Base
      txtToolControl.setCols(3);
      txtToolControl.setRows(3);
      StringBuffer buf = new StringBuffer();
      buf.append("One\n");
      buf.append("Two\n");
      buf.append("Three\n");
      buf.append("Four\n");
      buf.append("Five\n");
      buf.append("Six\n");
      buf.append("Seven\n");
      buf.append("Eight\n");
      buf.append("Nine\n");
      taCSVInput.setText(buf.toString());
      replaceInput(0);
    }
  /**
   * After the inherited setup, the input is narrowed to one column and the control is told to keep
   * it at one.
   */
  public void init()
  {
      super.init();
   adjustInputCols(1);

      txtToolControl.limitInputColsToOne = true;
   }
  public void reset()
  {
    super.reset();
    taOutput.setText("");
  }
  public String getButtonParameters()
  {
    D.d("ToolQAnsHitBOxes.getButtonParameters()"+taOutput.getText());
    return taOutput.getText();
  }

  /**
   * Splits the input text on line breaks and keeps one copy of each line, with a Hashtable whose
   * key and value are both the line. The remaining lines are written back one per line, in the
   * order the hashtable's enumeration returns them.
   */
  public void removeDubsAndSort()
  {
    D.d("removeDubsAndSort()  ");
    String ss[]=EC.getStringArrayFmRtnSeparatedString(taCSVInput.getText());       // Buttons
    int cnt = ss.length;
    Hashtable ht = new Hashtable();

    for(int i=0;i<cnt;i++)
    {
      String s = ss[i];
      if(ht.contains(s))
       { D.d("s=  "+s); }
      else
       ht.put(s,s);
    }
    Enumeration e = ht.elements();
    StringBuffer buf = new StringBuffer(cnt*50);
    String [] sss=new String[ht.size()];
    {int n=0; while(e.hasMoreElements()){
     sss[n++]=(String)e.nextElement();
    }}
      int [] nn=EC.getSortPointerToAStringList(sss);
    for(int i=0;i<nn.length;i++){
     buf.append(sss[i]);
     buf.append("\n");
    }
    taCSVInput.setText(buf.toString());
  }
  /**
   * The display settings are written as Ans* keys, which buildDisplay later maps back to the
   * control names.
   */
  public void makeAnswerList()
  {
    D.d("makeAnswerList() Top ");

    StringBuffer prob = new StringBuffer();
    StringBuffer bufParm = new StringBuffer();

    StringBuffer bufAnsLst = new StringBuffer("Answers=");


     bufParm.append("AnswerType=RowsOfButtons "+
                    "AnsRows="+ txtToolControl.getRows() + " "+
                    "AnsCols="+txtToolControl.getCols() + " " +
                      "AnsLnCnt=" +txtToolControl.comboxLnCnt.getSelectedItem()     + " " +
                      "AnsFntSize=" +txtToolControl.comboxFntSize.getSelectedItem() + " " +
                      "AnsFntColor=" +(String)txtToolControl.comboxFntColor.getSelectedItem()  + " " +
                      "AnsBkGndColor=" +(String)txtToolControl.comboxBkGndColor.getSelectedItem()   + " "
                    );
    
 // Lines fill the grid column by column and are then emitted row by row. Example with 4 rows, 2
 // columns and lines A to E: A, B, C and D fill column 0, and E starts column 1. The output is
 // "Answers=A;E;B;C;D;". An entry with a reference is written as "text:ref;".
 String buttonsArray[][] = new String[rows][cols];
 int theRow=0,theCol=0;
 for(int i=0;i<inputLineCount;i++)
 {
  String s = deComma(inputLine[i].getFirst());
  String r = deComma(inputLine[i].getRef());
  // Reading stops at the first line whose first field is empty, so later lines are ignored.
  if(s.length()==0) break;
  // Once every column is full, a further line is reported as a problem and ends the loop. With the
  // default 4 x 2 grid, this happens at the ninth line.
  if(theCol==cols){ prob.append("There are more answers than the "+rows+" x "+cols+" boxes. "); break; }
  if(r.length() != 0)
    buttonsArray[theRow][theCol] = s+":"+r+";";
  else
    buttonsArray[theRow][theCol] = s+';';

  theRow++;
  if(theRow==rows){ theRow=0;theCol++; }
 }

 for(int j=0;j<rows;j++){
  for(int i=0;i<cols;i++){
    String sx  = buttonsArray[j][i];
    // Empty grid cells are skipped, so a short list leaves no gaps in the answer string.
    if(sx==null) continue;
    bufAnsLst.append(sx);
  }
 }

      // When there is a problem, it is shown in an alert and the output area keeps its previous
      // text.
      if(prob.length() > 0)
         base.probAlert(prob);
      else
         taOutput.setText(
        bufParm.toString()+
        bufAnsLst.toString());


    toolQAns.answerListForQ = bufParm.toString()+bufAnsLst.toString();

    D.d("makeAnswerList() Bottom ");

  }

  // Builds the answer list from the filled answer boxes, as the Process button does
  public void processDataFromAnswerBoxes()
  {
    makeAnswerList();
  }

 class SymAction implements ActionListener
 {
  public void actionPerformed(ActionEvent evt)
  {
   Object object = evt.getSource();
   if(object == butProcess)
         makeAnswerList();
   else if (object == butRemoveDubsAndSort)
         removeDubsAndSort();
  else if(object == butReset) reset();
  }
 }
  public void insertExamples(){  // Overrides the inherited Base
    StringBuffer buf = new StringBuffer();
    buf.append("Examples of CSV Input:\n");
    buf.append("One\n");
    buf.append("Two\n");
    buf.append("Three\n");
    buf.append("Four\n");
    taExamples.setText(buf.toString());
  }
  public void buildDisplay(GameParameters gp)
  {
    D.d("ToolQAnsHitBoxes.buildDisplay  "+gp);
    D.d(" gameType ="+gameType);

    // Each pair maps a saved Ans* key to the control name that setControls reads.
    String conversions[][]={
    {"AnsCols","Cols"},
    {"AnsRows","Rows"},
    {"AnsLnCnt","LnCnt"},
    {"AnsFntSize","FntSize"},
    {"AnsFntColor","FntColor"},
    {"AnsBkGndColor","BkGndColor"},
    };

    gp.makeEquilivent(conversions);

    txtToolControl.setControls(gp);
    // Reverses the answer format from makeAnswerList: "One:x;Two;" becomes the lines "One,x" and
    // "Two".
    String theAnswers = gp.getAnswers().replace(';','\n').replace(':',',');

    D.d("theAnswers  "+theAnswers);

    taCSVInput.setText(theAnswers);
    replaceInput(0);
  }

}
