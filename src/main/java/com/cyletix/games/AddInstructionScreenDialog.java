/*
 * Builds a panel for composing a web page link: a title field and a link path field sit on top,
 * and below them sit a pink button strip and a list of link parts. Clicking a list entry appends
 * it to the path field, so a link is assembled piece by piece. The list is filled by
 * loadLinkKeyWords, which puts in fixed parts and then lines fetched from the server. One action
 * listener and one mouse listener serve all controls and pick the handler by comparing the event
 * source with each field.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringListModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public class AddInstructionScreenDialog extends javax.swing.JPanel {

  /**
   * panTop stacks two rows: panTopA holds the labels, and panTopB holds the title and path fields.
   */
  JPanel panTop = new JPanel();
    JPanel panTopA = new JPanel();
      JPanel panTopB = new JPanel();

  JPanel panBottom = new JPanel();
    JPanel panBottomLeft = new JPanel();

      JButton butInsertWebPage = new JButton("Insert");
   JButton butClear = new JButton("Clear");
      JButton getWebPage = new JButton("Get Web Page to Add");
      /**
       * After each click the text follows the selection: selected reads "GM Folder Web Page",
       * unselected reads "Public Web Page". getWebPage asks the server only while it is selected.
       */
      JToggleButton tbWebPageSource = new JToggleButton("GM Folder Web Page") ;

      JLabel labWePageName = new JLabel("Web Page Path:");
      JLabel labExample = new JLabel("Example: PRA1:Biology/Human/TheGISystem.html,Public:Pictures/Things/Human/Biology/GISystem.htm");
      JLabel labTitle = new JLabel("Title                    ");


      JTextField tfWebPageName = new JTextField("The Web Page Link Name goes here");
      JTextField tfTitle = new JTextField("Web Page Title Goes Here");

    JScrollPane spanLinkConstrutor = new JScrollPane();		// Holds the panel of link constructor names
      JList lstLinkConstrutor = new JList();			// Holds Links Construcotr Names

    /**
     * Model behind lstLinkConstrutor; its entries are the pieces that addText appends.
     */
    EDGStringListModel slmLinkConstructor = new EDGStringListModel();


    /**
     * One instance of each listener is shared by every control it is registered on.
     */
    SymAction lSymAction = new SymAction();
    SymMouse aSymMouse = new SymMouse();
    SetAssemblyPanel setAssemblyPanel;
    boolean webPageLinksLoaded;



public AddInstructionScreenDialog(SetAssemblyPanel setAssemblyPanel) {



   this.setAssemblyPanel = setAssemblyPanel;


    setLayout( new BorderLayout() );

    add(panTop,"North");
    add(panBottom,"Center");

    // Width 0 is ignored by the outer BorderLayout in the North slot; the height of 44 holds the
    // two grid rows.
    panTop.setPreferredSize(new Dimension(0,44));
    panTop.setLayout(  new GridLayout(2,1,2,2) );

    panTop.add(panTopA);
    panTop.add(panTopB);

    panTopA.setLayout( new FlowLayout(FlowLayout.LEFT) );
    panTopA.setFont( new Font("Dialog", Font.BOLD, 12) );
  
    panTopA.add(labTitle);
      panTopA.add(labWePageName);
      panTopA.add(labExample);


    panTopB.setLayout( new BorderLayout() );
      panTopB.add(tfTitle,"West");
        // Only the width of 160 takes effect in the West slot, where BorderLayout stretches the
        // height.
        tfTitle.setPreferredSize(new Dimension(160,0));
      panTopB.add(tfWebPageName,"Center");
	

    panBottom.setLayout( new BorderLayout() );
      panBottom.add(panBottomLeft,"West");
        panBottomLeft.setBackground( Color.pink );
        panBottomLeft.setPreferredSize(new Dimension(340,0));
        panBottomLeft.setLayout( new FlowLayout(FlowLayout.LEFT) );

      panBottom.add(spanLinkConstrutor,"Center");



    labWePageName.setForeground( Color.black );
    labExample.setForeground( Color.magenta );
    labExample.setFont( new Font("Dialog", Font.PLAIN, 12) );


        panBottomLeft.add(tbWebPageSource);
      panBottomLeft.add(getWebPage);
      panBottomLeft.add(butInsertWebPage);


        butInsertWebPage.setBackground( Color.magenta );
        // FlowLayout places and sizes the button when panBottomLeft is laid out, so these bounds
        // last only until then.
        butInsertWebPage.setBounds(0,101,218,32);

    spanLinkConstrutor.setOpaque(true);
      lstLinkConstrutor.setModel(slmLinkConstructor);
    spanLinkConstrutor.getViewport().add(lstLinkConstrutor);

      panBottomLeft.add(butClear);
      butClear.setBackground( Color.magenta );

  getWebPage.addActionListener(lSymAction);
      butInsertWebPage.addActionListener(lSymAction);
      tbWebPageSource.addActionListener(lSymAction);
    butClear.addActionListener(lSymAction);

    labWePageName.addMouseListener(aSymMouse);
      lstLinkConstrutor.addMouseListener(aSymMouse);

}

	/**
	 * Appends to the model without clearing it, so a second call adds every entry again.
	 */
	private void loadLinkKeyWords(){
		D.d("loadLinkKeyWords()  = ");

		// Fixed link parts
		slmLinkConstructor.addElement("www.");
		slmLinkConstructor.addElement("author.example");
		slmLinkConstructor.addElement("/science");
		slmLinkConstructor.addElement("/biology");
		slmLinkConstructor.addElement(".htm");

		// Get the link key words from the server
		String iCode = setAssemblyPanel.cp.pp.pICode[0];
		String keyWords = EC.getTextFromServer("GetWebPageLinkWords",iCode);
			D.d("keyWords  = "+keyWords);
		// StringTokenizer drops empty lines, so blank lines in the reply add no entries.
		StringTokenizer st = new StringTokenizer(keyWords,"\n");
		while(st.hasMoreTokens()){
			slmLinkConstructor.addElement(st.nextToken());
		}

		webPageLinksLoaded = true;
	}

	private void insertWebPageLink(){
	}

  private void openLinkBrowseDialog(){
    D.d("openLinkBrowseDialog()  = ");
    tfWebPageName.setText("Example: www.games.example/Biology/Human/TheGISystem.html");
	}

  private void addText(String theTextToAdd){
    // Appends with no separator: "/science" followed by ".htm" gives "/science.htm".
    tfWebPageName.setText(tfWebPageName.getText()+theTextToAdd);
	}

  private void getWebPage(){
    if (tbWebPageSource.isSelected()) {
		EC.getTextFromServer("GetGMWebPageTree","");
	}
	}

	//----------------------[clearFields]--------------------------------
	// Clear text fields
	//--------------------------------------------------------------------
	private void clearFields(){
		tfWebPageName.setText("");
		tfTitle.setText("");
  }

    class SymAction implements ActionListener{

        public void actionPerformed(ActionEvent event){
            Object object = event.getSource();
            // Buttons are matched by identity, so each control must be the same instance that was
            // registered.
            if(object == butInsertWebPage) insertWebPageLink();
            else if(object == butClear) clearFields();
            else if(object == getWebPage) getWebPage();
            else if (object == tbWebPageSource){
              if (tbWebPageSource.isSelected()) tbWebPageSource.setText("GM Folder Web Page");
              else tbWebPageSource.setText("Public Web Page");
            }
        }
    }

    class SymMouse extends MouseAdapter{
        public void mouseClicked(MouseEvent event){
            Object object = event.getSource();
            if(object == labWePageName) openLinkBrowseDialog();
		else if (object == lstLinkConstrutor) addText((String) lstLinkConstrutor.getSelectedValue());
	}
  }
}
