/*
 * Gives a title bar with Help and Delete Tab buttons above a tabbed area. Subclasses add tabs
 * through addPanel, addTabPan or addRptPan, and each new tab is selected as it is added. Added
 * panels are also kept in pan at index panCnt, which deleteTab lowers by one when it removes the
 * selected tab.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class ExamineTabPanel  extends JPanel {

	JLabel labTypePanel  = new JLabel();
	JPanel panButtonTop  = new JPanel();
	JTabbedPane tabpanMain  = new JTabbedPane();
	BorderLayout borderLayout1  = new BorderLayout();
	JButton butDeleteTab  = new JButton();
	/**
	 * Fixed room for 100 panels, filled at ++panCnt; panCnt starts at -1, so the first panel goes
	 * in slot 0.
	 */
	JPanel[] pan  = new JPanel[100];

	int panCnt = -1;
	ControlPanel cp;
	Set theSetBeingReviewed;


	GridLayout gridLayout1 = new GridLayout();
	JButton butHelp = new JButton();


	public ExamineTabPanel(ControlPanel cp){
		D.d("ExamineTabPanel Top");
		this.cp  = cp;
	  try {
  	  jbInit();
		} catch(Exception e) {
	  	e.printStackTrace();
		}
		D.d("ExamineTabPanel Bottom");
	}

	private void jbInit() throws Exception {
		labTypePanel.setFont(new Font("Dialog", Font.BOLD, 18));
		labTypePanel.setHorizontalAlignment(SwingConstants.CENTER);
		labTypePanel.setHorizontalTextPosition(SwingConstants.LEADING);
		labTypePanel.setText("Review Set Panel");

		this.setLayout(borderLayout1);

		// A panel that has not been laid out reports width 0, so the preferred size mainly fixes
		// the bar's 20-pixel height.
		int theWidth  = this.getWidth();
		panButtonTop.setBackground(new Color(66, 255, 0));
		panButtonTop.setPreferredSize(new Dimension(theWidth, 20));
		panButtonTop.setLayout(gridLayout1);

		butDeleteTab.setText("Delete Tab");
		butDeleteTab.setBackground(Color.red);
		butDeleteTab.setFont(new Font("Dialog", Font.BOLD, 9));


		gridLayout1.setHgap(0);
		gridLayout1.setVgap(1);
		butHelp.setBackground(SystemColor.activeCaptionBorder);
		butHelp.setText("Help");
		this.add(panButtonTop, BorderLayout.NORTH);
		panButtonTop.add(labTypePanel, null);
		panButtonTop.add(butHelp, null);
		panButtonTop.add(butDeleteTab, null);

 		this.add(tabpanMain, BorderLayout.CENTER);

	    // Only Delete Tab gets a listener here; butHelp has none.
	    SymAction lSymAction = new SymAction();
    	butDeleteTab.addActionListener(lSymAction);

	}


	/**
	 * The text area holds the string s and goes into the scroll pane, which is added to panMain.
	 */
	public void addRptPan(String s, String title){
		JPanel panMain  = new JPanel();
		JScrollPane spMain  = new JScrollPane();
		panMain.setLayout(new GridLayout(1, 1));

		spMain.setBounds(0, 0, EC.gameWidth, EC.gameHeight - 20);
		JTextArea taMain  = new JTextArea();

		taMain.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		taMain.setText(s);
		spMain.getViewport().add(taMain);
		panMain.add(spMain, null);
		addTabPan(panMain, title);
	}

	public void addTabPan(JPanel panX, String title){
		tabpanMain.add(panX, title);
		tabpanMain.setSelectedComponent(panX);
		pan[++panCnt] = panX;

	}


    private void deleteTab(){

        // getSelectedIndex is -1 when there are no tabs, so Delete Tab then changes nothing, not
        // even panCnt.
        int n = tabpanMain.getSelectedIndex();
        if(n != -1) {
        	JPanel pan  = (JPanel)tabpanMain.getSelectedComponent();
        	tabpanMain.removeTabAt(n);

        	pan.setVisible(false);

        	pan  = null;
        	panCnt--;
        }
	}



	class SymAction implements ActionListener {
 		public void actionPerformed(ActionEvent event) {
	    	Object object = event.getSource();
			if(object == butDeleteTab){
			   	deleteTab();
       	    }
		 }
  	}
	public void addPanel(JPanel panel, String title){
		D.d("ETP.addPanel  "+title);
    pan[++panCnt]  = panel;

    tabpanMain.add(pan[panCnt], title);
    goToTab(pan[panCnt]);

	}
	public void goToTab(JPanel pan){
		// Selects the panel's tab only if tabpanMain contains it; otherwise the current selection
		// stays.
		int index  = tabpanMain.indexOfComponent(pan);
		if(index  != -1) tabpanMain.setSelectedIndex(index);
	}

	/**
	 * Does nothing at this level; ExamineSetTabPanel overrides it to load and open a set.
	 */
	public void addDataTabPanel(String serNbr){
		D.d("ETP.addDataTabPanel ");
	}

}
