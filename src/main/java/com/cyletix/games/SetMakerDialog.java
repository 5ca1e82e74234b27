/*
 * Lays out a dialog for entering a set's title and description, choosing a directory in a tree,
 * and browsing category codes on five tabs. The constructor places every component at fixed bounds
 * on a null layout. It then fills four tree tabs from list files read through rtnList and adds a
 * keyword tab as the fifth. addNotify shifts the components once by the window insets. Only Cancel
 * and window closing have listeners: Cancel hides the dialog and closing disposes it.
 */
package com.cyletix.games;

import com.cyletix.authortools.ToolInsertCodeKeyWordPanel;
import com.cyletix.authortools.ToolInsertCodeTreePanel;
import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.io.DataInputStream;
import java.net.URL;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class SetMakerDialog extends JDialog {

/**
 * Set only by the titled constructor; in every other case it stays null.
 */
DownloadPanel downloadPanel;

/**
 * Holds five tabs: slots 0 to 3 are tree panels and slot 4 is the keyword panel.
 */
ToolInsertCodeTreePanel[] codePan;
ToolInsertCodeKeyWordPanel codeKWPan;

/**
 * The components are fields, and their initializers run after super(parent) but before this body,
 * so the layout calls below can already use them.
 */
public SetMakerDialog(Frame parent) {
	super(parent);
D.d("TOP");
	setTitle("SetMakerDIalog");
	// With no layout manager, each setBounds call fixes a component's place and size. The 712
	// width holds the tab pane, which starts at x 396 and is 310 wide, ending at 706.
	getContentPane().setLayout(null);
	setSize(712,300);
	setVisible(false);
	spAuthorDir.setOpaque(true);
		getContentPane().add(spAuthorDir);
		spAuthorDir.setBounds(200,30,190,171);
			spAuthorDir.getViewport().add(jtAuthorDir);
			jtAuthorDir.setBounds(0,0,187,168);
		JLabel1.setHorizontalAlignment(JLabel.CENTER);
		JLabel1.setText("Your Game Room");
		getContentPane().add(JLabel1);
		JLabel1.setForeground(Color.red);
		JLabel1.setFont(new Font("Dialog", Font.BOLD, 18));
		JLabel1.setBounds(202,4,190,22);
		getContentPane().add(tfSubDir);
		tfSubDir.setBounds(200,222,190,24);
		butInsertSubDir.setText("Add Directory At Selection");
		butInsertSubDir.setActionCommand("Add Directory At Selection");
		getContentPane().add(butInsertSubDir);
		butInsertSubDir.setBackground(Color.magenta);
		butInsertSubDir.setFont(new Font("Dialog", Font.BOLD, 12));
		butInsertSubDir.setBounds(4,224,190,24);
		getContentPane().add(tfTitle);
			tfTitle.setBounds(4,49,190,24);
		JLabel3.setText("Title Of Set [50 char Max]");
		getContentPane().add(JLabel3);
		JLabel3.setBounds(4,23,190,24);
	JLabel4.setText("Brief Diescrition [200 char Max]");
		getContentPane().add(JLabel4);
			JLabel4.setBounds(4,74,190,24);
		butInsertSet.setText("Insert Set At Selection");
		butInsertSet.setActionCommand("Insert Set At Selection");
		getContentPane().add(butInsertSet);
		butInsertSet.setBackground(Color.magenta);
		butInsertSet.setFont(new Font("Dialog", Font.BOLD, 12));
		butInsertSet.setBounds(4,188,190,24);
		JLabel5.setText("Directory Name");
		getContentPane().add(JLabel5);
		JLabel5.setForeground(Color.black);
		JLabel5.setFont(new Font("Dialog", Font.BOLD, 10));
		JLabel5.setBounds(200,202,200,21);
		JLabel2.setText("Serial Number:");
		getContentPane().add(JLabel2);
		JLabel2.setBounds(4,3,84,25);
		tfSerNbr.setText("PRA1_001");
		tfSerNbr.setDisabledTextColor(Color.black);
		tfSerNbr.setEditable(false);
		getContentPane().add(tfSerNbr);
		tfSerNbr.setBackground(Color.yellow);
		tfSerNbr.setFont(new Font("MonoSpaced", Font.PLAIN, 14));
		tfSerNbr.setBounds(87,3,106,24);
		butSubmit.setText("Submit To QuizWorks");
		butSubmit.setActionCommand("Submit To QuizWorks");
		getContentPane().add(butSubmit);
		butSubmit.setBackground(Color.magenta);
		butSubmit.setBounds(4,264,190,25);
		butCancel.setText("Cancel");
		butCancel.setActionCommand("Cancel");
		getContentPane().add(butCancel);
		butCancel.setBackground(Color.magenta);
		butCancel.setBounds(200,262,190,27);
		spDescription.setOpaque(true);
		getContentPane().add(spDescription);
			spDescription.setBounds(4,100,190,81);
			spDescription.getViewport().add(taDescription);
			taDescription.setBounds(0,0,187,78);
		getContentPane().add(tabpanCodes);
			tabpanCodes.setBounds(396,3,310,285);
	
		SymWindow aSymWindow = new SymWindow();
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		butCancel.addActionListener(lSymAction);

//	Put tabbed panes with codes
	String[] catListName={"ACSCode","EdCode","GeoCode","TrivCode","KeyWord"};
	// The array has five slots but the loop fills only four trees, because the keyword panel takes
	// the last slot, so both counts must stay in step with catListName.
	codePan = new ToolInsertCodeTreePanel[5];
	for (int i=0;i< 4;i++) {
		codePan[i]= new ToolInsertCodeTreePanel();
		codePan[i].setTree(catListName[i],rtnList(catListName[i]));
	}
	codeKWPan= new ToolInsertCodeKeyWordPanel();
	// Storing the keyword panel in this array requires it to be a subtype of
	// ToolInsertCodeTreePanel.
	codePan[4]=codeKWPan;
	for(int i=0;i<5;i++) {
		tabpanCodes.add(codePan[i]);
		// Tabs are added in index order, so setTitleAt(i) always names the tab that was just
		// added.
		tabpanCodes.setTitleAt(i,catListName[i]);
	}
	
	}

//	Return the lines of the list file for the given category
private String[] rtnList(String name) {
			String[] theList=null;
			StringBuffer buf= new StringBuffer(5000);
			URL url=  null;
			try{
				// For EdCode the path passed is LDAP/EdCode/list.txt.
				url=EC.getURL("LDAP/"+name+"/list.txt");
				D.d("url= "+url.toString());
				DataInputStream in=new DataInputStream(url.openStream());
				String next;
				// Each line gets its newline back so the tokenizer below can split the text again.
				while((next=in.readLine())!=null) {
			    	buf.append(next+"\n");
				}
				} catch(Exception e) {
	System.err.println("Could not find catListName: "+name+". \n");
					}
			   // StringTokenizer skips empty tokens, so blank lines are dropped, and an empty
			   // buffer yields a zero-length array, not null.
			   StringTokenizer st=  new StringTokenizer(buf.toString(),"\n");
			   int catLnCnt=st.countTokens();
			   theList= new String[catLnCnt];
			   int lnCnt=0;
			   while(st.hasMoreTokens()) {
			   	theList[lnCnt++]=st.nextToken();
			   }
		return theList;
	}	


	/**
	 * Grows the window by its insets and moves each content component right and down by the left
	 * and top inset, only once.
	 */
	public void addNotify() {
	// Record the size of the window prior to calling parents addNotify.
	Dimension d = getSize();
	super.addNotify();
	if (fComponentsAdjusted)
		return;
	// Adjust components according to the insets
	Insets ins = getInsets();
	// For example, insets of 8 on the left and right, 30 on top and 8 at the bottom turn 712 by
	// 300 into 728 by 338.
	setSize(ins.left + ins.right + d.width, ins.top + ins.bottom + d.height);
	Component components[] = getContentPane().getComponents();
	for (int i = 0; i < components.length; i++) {
		Point p = components[i].getLocation();
		p.translate(ins.left, ins.top);
		components[i].setLocation(p);
	}
	fComponentsAdjusted = true;
}
// Used for addNotify check.
boolean fComponentsAdjusted = false;

/**
 * Chains to the no-argument constructor, so this dialog has no owner frame, and the given title
 * replaces the default one.
 */
public SetMakerDialog(String title,DownloadPanel downloadPanel) {
	this();
	setTitle(title);
	this.downloadPanel=downloadPanel;
}

/**
 * With a null owner, JDialog uses Swing's shared hidden owner frame.
 */
public SetMakerDialog() {
		this(null);
}

public static void main(String args[]) {
	(new SetMakerDialog()).setVisible(true);
}

/**
 * Each showing moves the dialog back to 50, 50, so a spot the user dragged it to is lost after
 * Cancel hides it.
 */
public void setVisible(boolean b)
{
	if(b)
	{
		setLocation(50, 50);
	}
	super.setVisible(b);
}
	/**
	 * Reacts only to closing events whose source is this dialog.
	 */
	class SymWindow extends java.awt.event.WindowAdapter {
		public void windowClosing(java.awt.event.WindowEvent event) {
			Object object = event.getSource();
			if (object == SetMakerDialog.this)
				SetMakerDialog_WindowClosing(event);
		}
	}

	/**
	 * Dispose frees the native window; a later showing calls addNotify again, but the flag skips a
	 * second inset shift.
	 */
	void SetMakerDialog_WindowClosing(java.awt.event.WindowEvent event) {
			dispose();
	}

	JScrollPane spAuthorDir = new JScrollPane();
	javax.swing.JTree jtAuthorDir = new javax.swing.JTree();
	JLabel JLabel1 = new JLabel();
	JTextField tfSubDir = new JTextField();
	JButton butInsertSubDir = new JButton();
	JTextField tfTitle = new JTextField();
	JLabel JLabel3 = new JLabel();
	JLabel JLabel4 = new JLabel();
	JButton butInsertSet = new JButton();
	JLabel JLabel5 = new JLabel();
	JLabel JLabel2 = new JLabel();
	JTextField tfSerNbr = new JTextField();
	JButton butSubmit = new JButton();
	JButton butCancel = new JButton();
	JScrollPane spDescription = new JScrollPane();
	JTextArea taDescription = new JTextArea();
	JTabbedPane tabpanCodes = new JTabbedPane();

	/**
	 * Registered only on Cancel. Hiding keeps the typed entries for the next showing.
	 */
	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == butCancel) {
					SetMakerDialog.this.setVisible(false);	
				}
			}
		}
}
