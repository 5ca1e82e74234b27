/*
 * Lets a registered user write a titled page of instructions and send it to the server under a
 * chosen file name. The constructor places every control at fixed pixel positions and hides the
 * save button. init reads the first player's iCode and password from cp.regPan and shows the
 * button only when EC.isValidGM accepts them. Clicking the button runs
 * saveInstructionFileToServer, which checks the file name and credentials before sending them with
 * the title and body.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.Initialize;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

public class InstructionCreationPanel  extends JPanel implements Initialize {
   

    /**
     * Set by updateICodeAndPW, and stays null while no iCode fields exist.
     */
    String iCode;
    String pw;
    
    ControlPanel cp;
    
    /**
     * Becomes true when init's credential check passes and false when it fails.
     */
    boolean hasBeenInited;

    JLabel JLabel1 = new JLabel();
    JTextField tfTitle = new JTextField();
    JScrollPane spanMain = new JScrollPane();
    JTextPane  txtpanMain = new JTextPane();
    
    JTextField tfFileName = new JTextField();
    JLabel JLabel2 = new JLabel();
    JButton butSaveFile = new JButton();
     
    JLabel JLabel3 = new JLabel();
    JLabel JLabel4 = new JLabel();
    JLabel JLabel5 = new JLabel();
    JLabel JLabel6 = new JLabel();
    JLabel JLabel7 = new JLabel();
    JLabel JLabel8 = new JLabel();
    JLabel JLabel9 = new JLabel();
    JLabel  labSubButtonNotice = new JLabel();
    JLabel JLabel10 = new JLabel();

    //---------------   CONSTRUCTOR ----------------
    public InstructionCreationPanel(ControlPanel cp) {
       this.cp = cp;

 
       // With a null layout, each control below appears only through its setBounds call; the panel
       // itself is 620x447.
       setLayout(null);
       
       setBackground(new Color(225, 251, 255));
       setSize(620,447);

        JLabel1.setText("Title:");
       add(JLabel1);
       JLabel1.setForeground(Color.black);
       JLabel1.setFont(new Font("Dialog", Font.BOLD, 24));
       JLabel1.setBounds(5,72,67,29);
       
       tfTitle.setToolTipText("This will be placed at the top of the Page");
       add(tfTitle);
       tfTitle.setFont(new Font("Dialog", Font.BOLD, 18));
       tfTitle.setBounds(66,72,397,28);
      
       spanMain.setOpaque(true);
       add(spanMain);
       spanMain.setBounds(6,121,606,224);
       spanMain.getViewport().add(txtpanMain);
       txtpanMain.setBounds(0,0,603,221);
       
       add(tfFileName);
       tfFileName.setBounds(147,353,257,22);
       
       JLabel2.setText("File Name [NO SPACES]:");
       add(JLabel2);
       JLabel2.setForeground(Color.black);
       JLabel2.setBounds(8,346,142,32);
       
       butSaveFile.setText("Save File to Server");
       butSaveFile.setActionCommand("Save File to Server");
       add(butSaveFile);
       butSaveFile.setBackground(Color.magenta);
       butSaveFile.setBounds(411,346,199,38);
       butSaveFile.setVisible(false); //do not submit until the init runs and confirms iCode and PW
       
       JLabel3.setHorizontalAlignment(SwingConstants.CENTER);
       JLabel3.setText("Simple Web Page Instruction Panel");
       add(JLabel3);
       JLabel3.setBackground(new Color(204, 204, 204));
       JLabel3.setForeground(Color.magenta);
       JLabel3.setFont(new Font("Dialog", Font.BOLD, 24));
       JLabel3.setBounds(6,3,603,25);
       
       JLabel4.setText("Body of Instructions");
       add(JLabel4);
       JLabel4.setForeground(Color.black);
       JLabel4.setBounds(6,100,137,17);
       
       JLabel5.setText("File will be saved on the server at www.lessonsite.example/Sets/ByGM/ [ GM Name ] /Instructions/ [File Name]");
       add(JLabel5);
       JLabel5.setForeground(Color.black);
       JLabel5.setFont(new Font("Dialog", Font.PLAIN, 12));
       JLabel5.setBounds(7,400,603,18);
       
       JLabel6.setText("Example: History101_LessonA or Math/Fractions/A12 We will provide the .html");
       add(JLabel6);
       JLabel6.setForeground(Color.magenta);
       JLabel6.setFont(new Font("Dialog", Font.BOLD, 12));
       JLabel6.setBounds(6,383,600,21);
       
       JLabel7.setText("NOTE: Game Masters are incouraged to use web page Instruction links to their own sites.");
       add(JLabel7);
       JLabel7.setForeground(Color.black);
       JLabel7.setFont(new Font("Dialog", Font.PLAIN, 12));
       JLabel7.setBounds(6,35,570,13);
       
       JLabel8.setText("This is provided for those who do not have a site.");
       add(JLabel8);
       JLabel8.setForeground(Color.black);
       JLabel8.setFont(new Font("Dialog", Font.PLAIN, 12));
       JLabel8.setBounds(5,50,603,12);
       
       JLabel9.setText("Using the forward slash \"/\" creates subdirectores in the above site");
       add(JLabel9);
       JLabel9.setForeground(Color.black);
       JLabel9.setFont(new Font("Dialog", Font.PLAIN, 12));
       JLabel9.setBounds(5,420,603,18);
               
       // labSubButtonNotice and JLabel10 sit at 410,348 and 410,366, inside the button's
       // 411,346,199,38 area, forming a two-line notice in the spot where the button appears once
       // shown.
       labSubButtonNotice.setHorizontalAlignment(SwingConstants.CENTER);
       labSubButtonNotice.setText("Valid Registration Required to");
       add(labSubButtonNotice);
       labSubButtonNotice.setForeground(Color.magenta);
       labSubButtonNotice.setFont(new Font("Dialog", Font.BOLD, 12));
       labSubButtonNotice.setBounds(410,348,200,18);
       
       JLabel10.setHorizontalAlignment(SwingConstants.CENTER);
       JLabel10.setText("Display Save File Button");
       add(JLabel10);
       JLabel10.setForeground(Color.magenta);
       JLabel10.setFont(new Font("Dialog", Font.BOLD, 12));
       JLabel10.setBounds(410,366,200,18);
                     
      SymAction lSymAction = new SymAction();
      butSaveFile.addActionListener(lSymAction);
      
  } //end constructor
  
  public void init(ControlPanel cp){
      D.d("init ");
      this.cp = cp;

      // Credentials are read again on each init, so edits to the registration fields count on the
      // next call.
      updateICodeAndPW();

      // Only a passing check changes the button: a failing one clears hasBeenInited but leaves a
      // button that is already visible still shown.
      if(EC.isValidGM(iCode, pw)){
          hasBeenInited = true;
          butSaveFile.setVisible(true);
      }else
          hasBeenInited = false;

  }


  public boolean hasBeenInited(){
      return hasBeenInited;
  }
  
   private void updateICodeAndPW(){

       // Only the first player's iCode field and password are used; in openPlay there are none.
       if (cp.regPan.tfiCode == null) return;
       // Index 0 needs at least one field in the array; an empty array throws
       // ArrayIndexOutOfBoundsException.
       iCode = cp.regPan.tfiCode[0].getText();
       pw = cp.regPan.getPassWordOfFirstPlayer();
   }

    //Send the file to the server using the iCode and Password
    public void saveInstructionFileToServer(){
        D.d("saveFileToServer() ");

        D.d("The Text in the panel " + txtpanMain.getText());
        // Checks run in order: a space anywhere in the file name stops the save first, then an
        // empty iCode or password, and only when both pass is anything sent.
        if(tfFileName.getText().indexOf(" ") > -1 ){
            cp.cyletixDialog.setTextAndShow("Please remove any spaces in the File Name.");

        }else if(iCode.length() == 0 || pw.length() == 0){
            cp.cyletixDialog.setTextAndShow("Please insure that you have filled in your iCode and Password in the Set Parmaters Panel.");

        }else{
            // Fields are joined with '|' in the order iCode, password, file name, title, body; for
            // file "Math/A12" and title "Intro" the middle of the message reads
            // "|Math/A12|Intro|".
            String results = EC.getTextFromServer("SaveInstructionFileToServer", iCode + "|" + pw + "|" + tfFileName.getText() +"|" + tfTitle.getText() + "|" +txtpanMain.getText() );
            D.d("results " + results);
        }
        
    }
    
    class SymAction implements ActionListener    {
    public void actionPerformed(ActionEvent event)        {
      Object object = event.getSource();
      // butSaveFile is the only control given this listener, so this is the only branch.
      if (object == butSaveFile) {
           saveInstructionFileToServer();
      }
    }//end actionPerformed
  }
  
   
}
