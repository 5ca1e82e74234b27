/*
 * Builds a two-column dialog for entering a reference: a full name, an abbreviated name,
 * Name=Value information lines, an Author or Common choice with a two-character database code, and
 * one template string per letter A to J. Create Reference checks these fields, joins them into one
 * pipe-delimited string and passes it to EC.getTextFromServer; if the reply does not start with
 * '*', it reloads the owning ReferenceDialog's list and hides the dialog. Edit Data On Server
 * sends only the abbreviated name and fills the form from the reply. Input and reply problems are
 * passed only to D.d, and the dialog stays open.
 */
package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class MakeReferenceDialog
    extends JDialog
{
	JPanel panTemplate = new JPanel();
	JPanel panTemplateTop = new JPanel();
	JPanel panTemplateTopInst = new JPanel();
	JPanel panTemplateCenter = new JPanel();
	/**
	 * Ten slots, one per template row, so templateChars may hold at most ten letters or the
	 * constructor loop runs past this array.
	 */
	JPanel[] panTemplateInput = new JPanel[10];

	JPanel panLeft = new JPanel();
	JPanel panLeftTopA = new JPanel();
	JPanel panLeftTopB = new JPanel();
	JPanel panLeftTop = new JPanel();
	JPanel panAuthorCommon = new JPanel();
	JPanel panAuthorCommonButtons = new JPanel();
	JPanel panInfo = new JPanel();
	JPanel panBlankTop = new JPanel();
	JPanel panBlankBottom = new JPanel();
	JPanel panBottomBottom = new JPanel();
	JPanel panLeftBottom = new JPanel();

	JScrollPane apanWarning = new JScrollPane();
	JScrollPane spInfo = new JScrollPane();
	ButtonGroup bg = new ButtonGroup();
	JButton butGetRef = new JButton("Edit Data On Server");
	JButton butCreateRef = new JButton("Create Reference");
	JButton butCancel = new JButton("Cancel");
	JRadioButton rbAuthor = new JRadioButton("Author");
	JRadioButton rbCommon = new JRadioButton("Common");
	JLabel labFullName = new JLabel("Full Name:");
	JLabel labShortName = new JLabel("Abbreviated Name:");
	JLabel labInfo = new JLabel("Format for Reference Information: Name=Value");
	JLabel labPublisher = new JLabel("EXAMPLE: Publisher=Cybex");
	JLabel labAuthor = new JLabel("EXAMPLE: Author=Bill Jones");
	JLabel labUseForSub = new JLabel("Use ^  to indicate Substitutions");
	JLabel labExamplePg = new JLabel("Example; Pg. ^^^ Para. ^^");
	JLabel labTemplate = new JLabel("Templates");
	JLabel labCreateModify9 = new JLabel("Where you want your Reference to go:");
	JLabel labCreateModify8 = new JLabel("NOTE: Only Editors can modify Common References.");

	JLabel labInsertInfo = new JLabel("Insert Information Below");
	JLabel labDB = new JLabel("DataBase");

	JTextField tfFullName = new JTextField();
	JTextField tfShortName = new JTextField();

	JTextArea taInfo = new JTextArea();
	JTextArea taWarning = new JTextArea();
	JTextField tfDB = new JTextField();
	JLabel labAuthorEqual = new JLabel("Author=Jane Sample");
	JLabel labCreateModify0 = new JLabel();

	/**
	 * Owner that supplies the login values through base.tpMain and whose list is reloaded after a
	 * successful create.
	 */
	ReferenceDialog referenceDialog;

	public MakeReferenceDialog(Frame parent, ReferenceDialog referenceDialog)
	{
		super(parent);
		this.referenceDialog = referenceDialog;

		setTitle("MakeReferenceDialog");
		setSize(574, 400);
		setVisible(false);
		getContentPane().setLayout(new GridLayout(1,2,8,4));
		getContentPane().add(panLeft);
		getContentPane().add(panTemplate);

		panLeft.setLayout(new GridLayout(5,1,4,8));
		panLeft.add(panLeftTop);
		panLeft.add(panAuthorCommon);

		panLeft.add(panInfo);
		panLeft.add(spInfo);
		panLeft.add(panLeftBottom);

		panLeftTop.setLayout(new GridLayout(3,1));
		panLeftTop.add(panLeftTopA);
		panLeftTop.add(panLeftTopB);
		panLeftTop.add(butGetRef);

		panLeftTopA.setLayout(new BorderLayout());
		panLeftTopB.setLayout(new BorderLayout());

		panLeftTopA.add("West", labFullName);
		panLeftTopA.add("Center", tfFullName);
		panLeftTopB.add("West", labShortName);
		panLeftTopB.add("Center", tfShortName);

		panAuthorCommon.setLayout(new GridLayout(3,1));
		panAuthorCommonButtons.setLayout(new GridLayout(1,2));
		panAuthorCommonButtons.add(rbAuthor);
		panAuthorCommonButtons.add(rbCommon);
		panAuthorCommonButtons.add(labDB);
		panAuthorCommonButtons.add(tfDB);
		bg.add(rbAuthor);
		bg.add(rbCommon);
		panAuthorCommon.add(labCreateModify9);
		panAuthorCommon.add(panAuthorCommonButtons);
		panAuthorCommon.add(labCreateModify8);

		panInfo.setLayout(new GridLayout(4,1));
		panInfo.add(labInfo);
		panInfo.add(labPublisher);
		panInfo.add(labAuthor);
		labInsertInfo.setHorizontalAlignment(SwingConstants.CENTER);
		labInsertInfo.setFont(new Font("Dialog", Font.BOLD, 18));
		panInfo.add(labInsertInfo);

		panLeftBottom.setLayout(new GridLayout(3,1));
		panLeftBottom.add(panBlankTop);
		panBottomBottom.setLayout(new GridLayout(1,2));
		panLeftBottom.add(panBottomBottom);
		panBottomBottom.add(butCreateRef);
		panBottomBottom.add(butCancel);

		panLeftBottom.add(panBlankBottom);

		spInfo.setOpaque(true);
		spInfo.getViewport().add(taInfo);

		panTemplate.setLayout(new BorderLayout());
		panTemplate.add("North", panTemplateTop);
		panTemplate.add("Center", panTemplateCenter);

		panTemplateTop.setLayout(new GridLayout(2,1));
		panTemplateTop.setBackground(Color.cyan);
		panTemplateTop.add(labTemplate);
		panTemplateTop.add(panTemplateTopInst);
		panTemplateTopInst.setLayout(new GridLayout(2,1));
		panTemplateTopInst.add(labUseForSub);
		panTemplateTopInst.add(labExamplePg);

		labTemplate.setHorizontalAlignment(SwingConstants.CENTER);
		labTemplate.setForeground(Color.black);
		labTemplate.setFont(new Font("Dialog", Font.BOLD, 24));
		butCreateRef.setBackground(Color.magenta);
		butCancel.setBackground(Color.magenta);
		panAuthorCommon.setBackground(Color.yellow);
		rbAuthor.setSelected(true);
		labCreateModify9.setForeground(Color.black);
		labCreateModify8.setForeground(Color.black);
		labCreateModify8.setFont(new Font("Dialog", Font.BOLD, 9));
		labDB.setForeground(Color.black);
		labDB.setBounds(192,24,60,12);
		labDB.setVisible(false);
		tfDB.setBounds(192,36,60,24);
		tfDB.setVisible(false);
		butGetRef.setBackground(Color.magenta);
		labAuthorEqual.setForeground(new Color(0, 128, 64));
		labCreateModify0.setForeground(new Color(0, 128, 64));
		// templateChars is a field initializer, so it is already set here even though it is
		// declared at the end of the class; both arrays are sized from it so each letter gets its
		// own label and text field.
		tfTemplate = new JTextField[templateChars.length];
		lab = new JLabel[templateChars.length];

		// Ten grid rows match the ten template letters.
		panTemplateCenter.setLayout(new GridLayout(10,1));
		for(int i=0; i<templateChars.length; i++)
		{
			lab[i] = new JLabel(templateChars[i]);
			lab[i].setHorizontalAlignment(SwingConstants.CENTER);
			lab[i].setFont(new Font("MonoSpaced", Font.BOLD, 24));
			panTemplateInput[i] = new JPanel();
			panTemplateInput[i].setLayout(new BorderLayout());
			panTemplateInput[i].add("West", lab[i]);
			tfTemplate[i] = new JTextField();
			panTemplateInput[i].add("Center", tfTemplate[i]);
			panTemplateCenter.add(panTemplateInput[i]);
		}

		setLocation(200,150);

		SymWindow aSymWindow = new SymWindow();
		addWindowListener(aSymWindow);

		SymAction lSymAction = new SymAction();
		butCancel.addActionListener(lSymAction);
		butCreateRef.addActionListener(lSymAction);
		butGetRef.addActionListener(lSymAction);
		// Only the two radio buttons change whether the database label and field are visible;
		// rbAuthor starts selected, so both start hidden.
		rbCommon.addActionListener(lSymAction);
		rbAuthor.addActionListener(lSymAction);

		SymMouse aSymMouse = new SymMouse();
		taWarning.addMouseListener(aSymMouse);
	}

	/**
	 * Runs when the native peer is created; the size read before super.addNotify is grown by the
	 * window insets, so the 574 by 400 set in the constructor becomes the usable content area.
	 */
	public void addNotify()
	{
		Dimension d = getSize();
		super.addNotify();
		// Guards against growing the size and shifting the children a second time if the peer is
		// created again.
		if(fComponentsAdjusted)
			return;

		Insets ins = getInsets();
		setSize(ins.left+ins.right+d.width,ins.top+ins.bottom+d.height);
		Component components[] = getContentPane().getComponents();
		for(int i=0; i<components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(ins.left,ins.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	boolean fComponentsAdjusted = false;

	public MakeReferenceDialog(String title, ReferenceDialog refDialog)
	{
		this(refDialog);
		setTitle(title);
	}

	/**
	 * Passes a null Frame, so the dialog has no parent frame.
	 */
	public MakeReferenceDialog(ReferenceDialog refDialog)
	{
		this((Frame)null, refDialog);
	}

	/**
	 * Checks every field first and sends nothing while any problem text has been collected. For an
	 * Author reference with full name Bible, short name KJV, info lines Publisher=X and Year=1 and
	 * template A set to Pg. ^^^, the string is code|pw|Author||Bible|KJV|Publisher=X~Year=1|APg.
	 * ^^^~ where code and pw come from tpMain.
	 */
	public void createRef()
	{
		D.d("createRef  =");
		StringBuffer buf = new StringBuffer();
		StringBuffer prob = new StringBuffer();

		buf.append( referenceDialog.base.tpMain.getAuthorICode() + "|" + referenceDialog.base.tpMain.getAuthorPW() + "|");

		// The Author form leaves the database slot empty, giving two pipes, so both forms keep the
		// same number of fields.
		if(rbAuthor.isSelected())
			buf.append("Author||");
		else
		{
			buf.append("Common|");
			String db = tfDB.getText();
			// A Common reference needs a database code of exactly two characters; the text is
			// still appended, but the collected problem stops the send.
			if(db.length() != 2)
				prob.append("Database name is missing or incorrect. ");
			buf.append(db + "|");
		}

		String fullName = tfFullName.getText();
		if(fullName.length() == 0)
			prob.append("Full Name is missing. ");
		buf.append(fullName + "|");

		String shortName = tfShortName.getText();
		if(shortName.length() == 0)
			prob.append("Short Name is missing. ");
		buf.append(shortName + "|");

		// Existing tildes become spaces before newlines become tildes, so every tilde in the sent
		// text marks a line break and getRef can turn them back into newlines.
		String info = taInfo.getText().replace('~',' ').replace('\n','~');
		if(info.length() == 0)
			prob.append("Info is missing. ");
		buf.append(info + "|");

		boolean oneTemplate = false;
		for(int i=0; i<templateChars.length; i++)
		{
			String s = tfTemplate[i].getText();
			if(s.length() > 0)
			{
				oneTemplate = true;
				// Each nonempty template is sent as its letter, its text with tildes made spaces,
				// then a tilde; empty fields are skipped, so the letter tells the receiver which
				// slot the text belongs to.
				buf.append(templateChars[i] + s.replace('~',' ') + "~");
			}
		}
		if(!oneTemplate)
			prob.append("You did not include any Templates. ");
		if(prob.length() > 0)
		{
			D.d("WARNING PROB  = " + prob.toString());
		}
		else
		{
			D.d("buf.toString()  =" + buf.toString());
			String theResult = EC.getTextFromServer("CreateRefOnServer", buf.toString());
			D.d("theResult  =" + theResult);
			// A reply starting with '*' is treated as a problem, and the dialog stays open with
			// its input intact.
			if(theResult.length() > 0 && theResult.charAt(0) == '*')
				D.d("WARNING PROB  = " + theResult);
			else
			{
				// The list is cleared before the ReferenceDialog reloads it, so the new reference
				// is shown.
				EC.clearAllRefList();
				referenceDialog.loadRefList();
				setVisible(false);
			}
		}
	}

	/**
	 * Closing the window disposes the dialog, while Cancel only hides it through hideMe, so after
	 * Cancel the same instance can be shown again with its fields unchanged.
	 */
	class SymWindow extends WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			if (object == MakeReferenceDialog.this)
				MakeReferenceDialog.this.dispose();
		}
	}

	private void hideMe()
	{
		setVisible(false);
	}

	/**
	 * Needs only the abbreviated name, plus the database code for a Common reference. It asks for
	 * authorICode|A|short or db|C|short and fills the form from the reply.
	 */
	private void getRef()
	{
		D.d("getRef  =");
		StringBuffer buf = new StringBuffer();
		StringBuffer prob = new StringBuffer();
		String db = "";
		char type = 'C';
		if(rbAuthor.isSelected())
			type = 'A';
		else
		{
			db = tfDB.getText();
			if(db.length() != 2)
				prob.append("Database name is missing or incorrect. ");
		}

		String shortName = tfShortName.getText();
		if(shortName.length() == 0)
			prob.append("Short Name is missing. ");

		if(prob.length() > 0)
		{
			D.d("WARNING PROB  = " + prob.toString());
		}
		else
		{
			StringBuffer bufX = new StringBuffer();
			if(type == 'A')
				bufX.append(EC.authorICode + "|A|" + shortName);
			else
				bufX.append(db + "|C|" + shortName);

			String results = EC.getTextFromServer("GetRef", bufX.toString());
			D.d("results  =" + results);
			// A null, empty or '*'-prefixed reply ends the method with the form unchanged.
			if(results == null || results.length() == 0 || results.charAt(0) == '*')
			{
				D.d("WARNING: A problem developed and the Template was not created. " + results);
				return;
			}

			int pos = results.indexOf("Result=");
			if(pos > -1)
			{
				// The text after Result= is split on pipes into the full name, the info and the
				// templates; for Result=Bible|Publisher=X~Year=1|APg. ^^^~BPara. ^^ the info
				// becomes two lines and fields A and B get Pg. ^^^ and Para. ^^.
				StringTokenizer st = new StringTokenizer(results.substring(pos+7), "|");
				if(st.countTokens() >= 2)
				{
					tfFullName.setText(st.nextToken());
					taInfo.setText(st.nextToken().replace('~','\n'));
					// Template fields that do not appear in the reply are not cleared, so they
					// keep whatever text they already held.
					StringTokenizer stTemplate = new StringTokenizer(st.nextToken(), "~");
					while(stTemplate.hasMoreTokens())
					{
						String template = stTemplate.nextToken();
						// The first character picks the row by matching a template letter; the
						// rest is the text, and a token whose letter matches none is ignored.
						char firstLtr = template.charAt(0);
						for(int i=0; i<templateChars.length; i++)
						{
							if(firstLtr == templateChars[i].charAt(0))
							{
								tfTemplate[i].setText(template.substring(1));
							}
						}
					}
				}
				else
				{
					D.d("WARNING PROB  = The server did not return the requested information..");
				}
			}
		}
	}

	/**
	 * Dispatches by comparing the event source against each registered component.
	 */
	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == butCancel)
				hideMe();
			else if (object == butCreateRef)
				createRef();
			else if (object == butGetRef)
				getRef();
			else if (object == rbCommon)
			{
				labDB.setVisible(true);
				tfDB.setVisible(true);
			}
			else if(object == rbAuthor)
			{
				labDB.setVisible(false);
				tfDB.setVisible(false);
			}
		}
	}

	class SymMouse extends MouseAdapter
	{
		public void mouseClicked(MouseEvent event)
		{
			Object object = event.getSource();
		}
	}

	/**
	 * Row letters, used both as label text and as the one-character prefix that tags each template
	 * in the strings built by createRef and read back by getRef.
	 */
	String[] templateChars = { "A","B","C","D","E","F","G","H","I","J" };
	JTextField tfTemplate[];
	JLabel lab[];
}
