/*
 * Edits answers that are transparent hot spots placed over one image. The Add Hot Spot button
 * drops a new 'H' token at the image's top-left corner. makeAnswerList checks where each token
 * sits against the image and writes an "AnswerType=TransparentButtons Image=…" string.
 * buildDisplay rebuilds the image and the tokens from such a string. Tokens fill the inherited tok
 * array in order, and tokCnt is the next free slot.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.GameParameters;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JButton;

  public class ToolQAnsHotSpots extends ToolQImagePanel
  {
    JButton butAddHotSpot = new JButton("Add Hot Spot");
    SymAction lSymAction = new SymAction();
    ToolQAns toolQAns;


    public ToolQAnsHotSpots (  AuthorToolsBase pbase , ToolQAns ptoolQAns )
    {
      super(pbase,ptoolQAns);
      toolQAns = ptoolQAns;

    butAddHotSpot.setSize(96,22);
    butAddHotSpot.setBackground(Color.magenta);
    butAddHotSpot.setFont(new Font("Dialog",Font.BOLD,9));

    addControl(butAddHotSpot);
    butAddHotSpot.addActionListener(lSymAction);

     hideTopPanel();

     // Hot spots here cannot be deleted, so the image control's delete button is hidden.
     imgContlPan.butDelete.setVisible(false);  // Should not be able to delete

   }

  public void reset()
  {
  D.d("reset() TOP ");
    super.reset();
    taOutput.setText("");
    // Besides the inherited reset and the output text, the tokens placed on the image are cleared.
    resetTokens();
    D.d("reset() Bottom ");
  }


 class SymAction implements ActionListener
 {
  public void actionPerformed( ActionEvent evt )
  {
  Object object = evt.getSource();
 if(object == butAddHotSpot) setToken('H',new Color(0,0,0),"black",1,0,"");
  }
 }
/**
 * A token counts as posted only when getRelativeCoord returns a positive value other than 2. A
 * result of 2 means the token is on the border and is reported. Zero or less means the token is
 * outside the image, and it is skipped with no message. An inside 'H' token must have text, which
 * is appended after its parameters. Each entry ends with ';'. The method returns the problem text
 * if there is one, and otherwise the full answer string.
 */
public String makeAnswerList()
{

D.d("makeAnswerList() Top ");

        StringBuffer prob = new StringBuffer();
        StringBuffer bufParm = new StringBuffer();

       StringBuffer bufAnsLst = new StringBuffer("Answers=");
boolean inside;
String sH;

        D.d("Hot Areas on an Image "+tokCnt);

        bufParm.append("AnswerType=TransparentButtons Image="+com_2[0].getParameters()+" ");

        for(int i=0;i<tokCnt;i++)   {
             inside = true;
             int result=getRelativeCoord(com_2[0],tok[i]);

            D.d("result= "+result);

            if(result > 0) {
                if(result==2) {
                    prob.append("A Token is on a border.  Tokens must be completely inside to be posted. ");
                    inside = false;
                }
             }
            else
                inside = false;

            sH="";
            if(inside){
                if(tok[i].type == 'H') {
                 sH = tok[i].getText();

                 D.d("sH= "+sH);

                 if(sH.length()==0)
                 prob.append("Missing text for label # "+(i+1)+" ");
                else
                  bufAnsLst.append(tok[i].getParameters(com_2[0].getBounds())+" "+
                  deComma(sH)+";");

                }
               else
                     bufAnsLst.append(tok[i].getParameters(com_2[0].getBounds())+";");

                }
            }
      if(prob.length() > 0)
         base.probAlert(prob);
      else
         taOutput.setText(
         bufParm.toString()+
         bufAnsLst.toString());
         
          toolQAns.answerListForQ = bufParm.toString()+bufAnsLst.toString();      
          return prob.length() > 0 ? prob.toString() : bufParm.toString()+bufAnsLst.toString();
  }

    public void setToken(char type, Color c,String colorName,int size,int ra,String ltr)
    {
      D.d("setToken Top  "+displayType);

      // When every slot is used, the request is only logged and no token is added.
      if(tokCnt == tokMax)
      {
          D.d("No More Hot Spots Max = "+tokMax);
      }
      else
      {
      tok[tokCnt].setParameters(type,c,colorName,size,ra,ltr);
      // A new token starts at the image's top-left corner and keeps the size its parameters gave
      // it.
      tok[tokCnt].setBounds(com_2[0].getX(),com_2[0].getY(),tok[tokCnt].getWidth(),tok[tokCnt].getHeight());

      tok[tokCnt++].setVisible(true);
     
         repaint();
      }

      D.d("setToken Bottom  "+tok[tokCnt-1].getBounds());


} 

  public void buildDisplay(GameParameters gp)
  {
    D.d("ToolQAnsImageGrid.buildDisplay  "+gp);
    super.buildDisplay(gp);

    String imageName = gp.getString("Image");
    if(imageName.length()!=0)
        placeImage(imageName);

    String theAnswers = gp.getAnswers();

    D.d("theAnswers  "+theAnswers);
   
     // Answers are split on ';', the entry end that makeAnswerList writes. Pieces of three
     // characters or fewer, such as empty trailing text, are skipped.
     if(theAnswers.length()!=0)
     {
        StringTokenizer st = new StringTokenizer(theAnswers,";");
        int n=0;
        while(st.hasMoreTokens())
        {
           String nextLine = st.nextToken();
           D.d("nextLine  "+nextLine);
           
           if(nextLine.length() > 3) 
                setTokenFmParameters(nextLine);
        }
     }
  }     

  public void setTokenFmParameters(String parm)
  {

      D.d("ToolQHotSpots.setToken()"+parm);

       // The token parser expects a leading '{', so one is added when the saved entry has none.
       // The position is read relative to the image's origin.
       if(parm.charAt(0)!='{') parm='{'+parm;  // Put the "{" on if not there

      tok[tokCnt].setParametersFmRnd(parm,new Point(com_2[0].getX(),com_2[0].getY()));
 
      tok[tokCnt].setBounds(tok[tokCnt].location);
      tok[tokCnt++].setVisible(true);

      repaint();

      D.d("setToken Bottom  "+tok[tokCnt-1].getBounds());
} 

  }
