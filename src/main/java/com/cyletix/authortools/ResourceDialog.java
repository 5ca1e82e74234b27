package com.cyletix.authortools;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringComboBoxModel;
import com.cyletix.common.EDGStringListModel;
import com.cyletix.common.EDGStringTreeModel;
import com.cyletix.common.JPic;
import com.cyletix.games.WebPageInsertionPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
*<font face="arial">This class is the base for all resource dialogs.<P>
There should be no need to create an object of this class.</font>
*/

public class ResourceDialog extends JDialog
{
	String copyRight = "Copyright 2016 by Alex Sample";

	JPanel panBottom = new JPanel();
	JPanel panButtoms = new JPanel();

	JPanel panImage = new JPanel();
	JPanel panWest = new JPanel();
	JPanel panImagePreviewCenter = new JPanel();

	JSplitPane spltpanMain = new JSplitPane();

	JScrollPane spanList = new JScrollPane();

	JButton butReloadTree = new JButton("Reload Tree");
	JButton butOK = new JButton("Get Resource");
	JButton butCancel = new JButton("Cancel");
	JButton butPreview = new JButton("Preview");
	JButton butAddNameToAnsList = new JButton("Add Name");
	JButton butGetTestSample = new JButton(" - ");
	

	JLabel labResLibrary = new JLabel("ResLibrary:");
	JLabel labSize = new JLabel("Size");
	JLabel labIPA = new JLabel("  Resource Preview Area  ");
	
	JComboBox comboxResLibrary = new JComboBox();
	
	JTree jtResources = new JTree();
	
	EDGStringTreeModel stmMain = new EDGStringTreeModel();

	EDGStringComboBoxModel scbmLibrary = new EDGStringComboBoxModel();
	EDGStringListModel slmResLibrary = new EDGStringListModel();


	SymAction lSymAction = new SymAction();
	SymTreeSelection lSymTreeSelection = new SymTreeSelection();


	Tool toolInUse;
	/**
	* contains reference to base
	*/
	AuthorToolsBase base;

	JButton butPlay;
	
	String spaces = "                                  ";
	String typeResource;

	boolean listIsLoaded;

	String fileParameters;
	
	String fileName;

	String libraryLtr;
	
	String fileExtension;

	String[] fileList;

	String[] libraryList;

	String resType;
	
    char resChar;

	JPic picPreview;


	public boolean frameSizeAdjusted;
	public boolean thisIsForEdit;

//note that this makes the class work both ways
	WebPageInsertionPanel wpip;


	public ResourceDialog(Frame parent)
    {

		D.d("ResourceDialog() Top ");

        getContentPane().setLayout(new BorderLayout(0, 0));
        setSize(625,300);
        setVisible(false);
		getContentPane().add(jtResources);
		panBottom.setLayout(new GridLayout(1,1,2,2));
		getContentPane().add("South", panBottom);
		panBottom.setBackground(Color.yellow);
		panButtoms.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		panBottom.add(panButtoms);
		panButtoms.setBackground(Color.cyan);


		panButtoms.add(labResLibrary);
		labResLibrary.setForeground(Color.black);
		panButtoms.add(butGetTestSample);
		panButtoms.add(butReloadTree);
		panButtoms.add(comboxResLibrary);
		panButtoms.add(butPreview);
		panButtoms.add(butOK);
		panButtoms.add(butCancel);
		panButtoms.add(butAddNameToAnsList);
		butAddNameToAnsList.setVisible(false);
		//it will be visible for words that are added to answer list

		labSize.setHorizontalTextPosition(SwingConstants.LEFT);
		labSize.setHorizontalAlignment(SwingConstants.LEFT);
		panButtoms.add(labSize);
		labSize.setBackground(Color.cyan);

		getContentPane().add("Center", spltpanMain);
		spltpanMain.setLeftComponent(spanList);
		spanList.setBounds(9,118,73,60);

		 
		panImage.setLayout(new BorderLayout(0, 0));
		spltpanMain.setRightComponent(panImage);
		spltpanMain.setDividerLocation(240);
		panImage.setBackground(Color.pink);
		panImage.setBounds(129,116,77,70);


		labIPA.setHorizontalTextPosition(SwingConstants.CENTER);
		panImage.add("North", labIPA);
		labIPA.setBackground(Color.cyan);
		labIPA.setFont(new Font("Dialog", Font.BOLD, 24));
		labIPA.setBounds(0,0,253,30);

		panWest.setLayout(new BorderLayout(0, 0));
		panImage.add("South", panWest);

		jtResources.setModel(stmMain);
		spanList.getViewport().add(jtResources);
		jtResources.setBounds(0,0,369,260);



		butGetTestSample.addActionListener(lSymAction);
		butReloadTree.addActionListener(lSymAction);
		butOK.addActionListener(lSymAction);
		butCancel.addActionListener(lSymAction);
		butPreview.addActionListener(lSymAction);
		butAddNameToAnsList.addActionListener(lSymAction);

		jtResources.addTreeSelectionListener(lSymTreeSelection);


		D.d("ResourceDialog() Bottom ");

    }

	
	/**
	* consructor that is used if file is invoked from a frame
	*@param base base frame references, can be null or parent if EduGamePublisher
	*@param sTitle title of dialog
	*/
	public ResourceDialog(AuthorToolsBase base, String sTitle, String[] libraryList)
	{
		this();
		this.base = base;
		this.libraryList = libraryList;

		setTitle(sTitle);


	}

	/**
	* consructor that is used if file is invoked from a panel
	*@param wpip panel references
	*@param sTitle title of dialog
	*/

	public ResourceDialog(WebPageInsertionPanel wpip, String sTitle, String[] libraryList)
	{
		this();
		this.wpip = wpip;
		this.libraryList = libraryList;

		setTitle(sTitle);


	}

	public void postWebPageSelection()
	{
	}

	public void setUpComponents(String resType, String fileExtension)
	{
		D.d("RD.setUpComponents  resType= "+resType+" fileExtension= "+fileExtension);
		this.resType = resType;
		this.fileExtension = fileExtension;
		// resType must be non-empty, because its first character becomes the type prefix of every
		// selection string.
		resChar = resType.charAt(0);
		butOK.setText("Get Image");
		labIPA.setText("  Image Preview Area  ");
		panImagePreviewCenter.setLayout(new BorderLayout(0, 0));
		panImagePreviewCenter.setBounds(0,30,253,233);
		// With a single library the selector is hidden and the library is fixed to "AA". Otherwise
		// the list goes into scbmLibrary, but that model is never attached to comboxResLibrary
		// here. A null libraryList throws NullPointerException.
		if (libraryList.length == 1)
		{
			libraryLtr = "AA";
			comboxResLibrary.setVisible(false);
			labResLibrary.setVisible(false);
		}
		else
		{
			scbmLibrary.setItems(libraryList);
		}
	}



	private void loadTree(String libraryLtr, String fileExtension)
	{
		this.libraryLtr = libraryLtr;
		this.fileExtension = fileExtension;
		String fileName;
		String theAnswer;
		D.d("RD.loadTree() "+libraryLtr+"   "+fileExtension);
		fileName = "ResLibry/"+resType+"/tree.txt";
		theAnswer = EC.getTxtFileFmDataBase(libraryLtr, fileName);
		D.d("fileName  = "+fileName);
		try
		{
			// A null reply from the database makes the tokenizer throw NullPointerException. That
			// is caught, so the old tree stays in place but listIsLoaded is still set, and
			// setVisible will not retry.
			StringTokenizer st = new StringTokenizer(theAnswer, "\n");
			String[] treeModel = new String[(st.countTokens())];

			// Each line of tree.txt becomes one entry for the tree model. Empty lines are dropped
			// by the tokenizer.
			for(int i = 0; i < treeModel.length; treeModel[i++] = st.nextToken()){}
			stmMain.setRootName("Resource Library");
			stmMain.setItems(treeModel);

		}
		catch (NullPointerException e)
		{
			D.d("NPE fileName  = "+fileName);
		}

		listIsLoaded = true;
	}


	//builds an indented listing of the directories below rootName and the files ending in fileExtension
	 private String loadaTree(String rootName, int spaceCnt, String fileNameType, String fileExtension)
	 {
		 StringBuffer nameBuf = new StringBuffer();
		 File rootFile = new File(rootName);
		
		// A missing root returns a one-line message instead of a listing.
		if (rootFile.exists())
		 {
			 String[] list = rootFile.list();
			{
				for(int i = 0; i < list.length; i++)
				 {
					 // rootName must end with "/" because child paths are built by plain
					 // concatenation. The recursive call below adds that slash itself.
					 File file = new File(rootName+list[i]);

					if (file.isDirectory())		
					{
						
						// Each nesting level adds one space of indent. The indent is cut from the
						// spaces field, so nesting deeper than its length throws
						// StringIndexOutOfBoundsException.
						nameBuf.append(getTheDirName(spaces.substring(0, spaceCnt), file));
						File rndFile = new File(rootName+list[i]+"/"+fileNameType);
						D.d("rndFile  = "+rndFile);
						// A "*" after a directory marks that it holds a file named fileNameType.
						if (rndFile.exists())
						{
							nameBuf.append("*\n");
						}
						else
						{
							nameBuf.append("\n");
						}			

						nameBuf.append(loadaTree(file+"/", spaceCnt+1, fileNameType, fileExtension));
		 
					}
					else if (list[i].endsWith(fileExtension) )
					{
						nameBuf.append(spaces.substring(0, spaceCnt)+list[i]+"\n");
					}
				 }
			 }

		
		 }
		 else
		 {
			 nameBuf.append("Resource Dirtectory: "+rootName+" does not exist.");
		 }

		 return nameBuf.toString();
	 }
   
 
  
	 private String getTheDirName(String space, File file)
	 {
	 	
	 	String fileName = file.toString();
			 String rtnStr="";
		 
				// Directories ending in "FRK" or "cnf" contribute an empty name. Their newline is
				// still appended by the caller, and they are still recursed into.
				if (fileName.endsWith("FRK"))
				{
					return "";
				}
				else if (fileName.endsWith("cnf"))
				{
					return "";
				}
				else
				{

		// the directory name is the first line of its name.txt file
					try
					{
						FileReader fr = new FileReader(new File(file+"/name.txt"));
						BufferedReader br = new BufferedReader(fr);
						// An empty name.txt makes readLine return null, which becomes "null" in
						// the listing. The reader is not closed.
						rtnStr = br.readLine();
						return space+rtnStr;
					}
					catch (FileNotFoundException e)
					{
						D.d("FileNotFoundException  = "+e+" "+file);
					}
					catch (IOException e)
					{
						D.d ("IOException  = "+e+" "+file);
					}
			}
			return "";
		}

	public ResourceDialog()
	{
	  // Passing null to the Frame constructor leaves base and wpip null and libraryList unset.
	  // Showing the dialog from main therefore skips loading the tree through the caught
	  // NullPointerException.
	  this(null);
	}

	public void adjustSize()
	{
		Dimension dim = getSize();				//get current size
		// The height is changed by one pixel, presumably to force a relayout. The width is reset
		// to 625.
		setSize(625, dim.height+1);
	}

	/**
	*This method is used to cause the dialog to  appear
	*@param  b true if to make visible
	*/
	public void setVisible(boolean b)
	{
	//if changing to visible and the tree is not loaded yet then load it
		if (b)
		{
			setLocation(100,100);
			// The tree is loaded only on the first show. Later reloads go through the Reload Tree
			// button. libraryList[0] is loaded here, and a null libraryList is caught and logged
			// instead of blocking the dialog.
			if (! listIsLoaded)
			{
			
				try{	loadTree(libraryList[0], fileExtension);}
				catch (NullPointerException	e) {	D.d("RD  = "+e);}

		}
		}
	
		// setUpComponents must already have set resType and fileExtension, or loadTree builds its
		// path from "null".
		super.setVisible(b);
	}

	public void preview(){};
  
	public static void main(String args[])
	{
		new ResourceDialog().setVisible(true);
	}

	public void addNotify()
	{
		// The size is read before super.addNotify, so the requested size is the one without
		// decorations.
		Dimension size = getSize();
		super.addNotify();
		if (frameSizeAdjusted)
		{
			return;
		}
		frameSizeAdjusted = true;
		// grow the dialog by its insets so the content keeps its requested size
		Insets insets = getInsets();
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
	}

 
   /**
   * Builds the selection string from the selected tree path
   *@return String in form }resChar.libraryLtr.dirs.fileName, or null if nothing usable is selected
   */
	public String getFileSelection()
	{
		D.d("ResDialog.getFileSelection() isSelectionEmpty()="
			+jtResources.isSelectionEmpty()+"  resChar=  "+resChar);
		String fileName = "";
		if (!jtResources.isSelectionEmpty())
		{

			TreePath tp = jtResources.getSelectionPath();
			int cnt = tp.getPathCount();
			Object [] path = tp.getPath();

			StringBuffer buf = new StringBuffer(100);
			buf.append("}");
			buf.append(resChar);
			buf.append(".");
			buf.append(libraryLtr);
			buf.append(".");
			try
			{
				// Path element 0 is the tree root and the last element is the file, so only
				// directories between them contribute their first two characters. The loop stops
				// at cnt-2, so the file's own parent directory is skipped and never appears. For
				// root/"AB Animals"/"CD Cats"/"x.gif" this gives }P.AA.AB.x.gif when resChar is
				// 'P' and libraryLtr is "AA".
				for (int i = 1; i < cnt-2; i++)
				{
					// A directory label shorter than two characters throws
					// StringIndexOutOfBoundsException, and the method then returns null.
					buf.append(path[i].toString().substring(0,2));
					buf.append(".");
				}
				// If only the root is selected, cnt is 1 and path[0] is appended, so the root name
				// is used as the file name.
				buf.append(path[cnt-1]);

				buf.toString();
			}
			catch (StringIndexOutOfBoundsException e)
			{
				D.d("****StringIndexOutOfBoundsException = "+e+"\n"+buf.toString());
				return null;
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
				D.d("****ArrayIndexOutOfBoundsException = "+e+"\n"+buf.toString());
				return null;
			}
			D.d("ResDialog.getFileSelection()BOTTOM buf.toString()= "+buf.toString());
			return buf.toString();
		}
		else
		{
			return null;
		}


	}

   /**
   * Builds the selection string from the selected tree path using "/" separators
   *@return String in form }resChar/libraryLtr/dirs/dir/fileName, or null if nothing usable is selected
   */
	public String getFileSelectionXXX()
	{
		D.d("ResDialog.getFileSelection() isSelectionEmpty()="
			+jtResources.isSelectionEmpty()+"  resChar=  "+resChar);
		if (!jtResources.isSelectionEmpty())
		{

			TreePath tp = jtResources.getSelectionPath();
			int cnt = tp.getPathCount();
			Object [] path = tp.getPath();

			StringBuffer buf = new StringBuffer(100);
			buf.append("}");
			buf.append(resChar);
			buf.append("/");
			buf.append(libraryLtr);
			buf.append("/");
			try
			{
				// Same scheme as getFileSelection, but uses "/" and keeps the file's parent
				// directory name in full.
				for (int i = 1; i < cnt-2; i++)
				{
					buf.append(path[i].toString().substring(0,2));
					buf.append("/");
				}
				buf.append(path[cnt-2]);
				buf.append("/");
				buf.append(path[cnt-1]);

				buf.toString();
			}
			catch (StringIndexOutOfBoundsException e)
			{
				D.d("****StringIndexOutOfBoundsException = "+e+"\n"+buf.toString());
				return null;
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
				D.d("****ArrayIndexOutOfBoundsException = "+e+"\n"+buf.toString());
				return null;
			}
			D.d("ResDialog.getFileSelection()BOTTOM buf.toString()= "+buf.toString());
			return buf.toString();
		}
		else
		{
			return null;
		}


	}
   /**
   * Logs the selected tree path and builds a selection string from it
   *@return the selection string, or null if nothing usable is selected
   */
	public String getFileSelectionXX()
	{
		D.d("ResDialog.getFileSelection() isSelectionEmpty()="
			+jtResources.isSelectionEmpty()+"  resChar=  "+resChar);
		String fileName = "";
		if (!jtResources.isSelectionEmpty())
		{

			TreePath tp = jtResources.getSelectionPath();
			int cnt = tp.getPathCount();
			Object [] path = tp.getPath();
			for (int i = 0; i < cnt; i++)
			{
				D.d("   "+path[i]);
			}


			// Reading path[cnt-2] outside the try block throws ArrayIndexOutOfBoundsException to
			// the caller when only the root is selected.
			String theDir = path[cnt-2].toString();

			D.d("theDir=   "+theDir);
			String theFile = path[cnt-1].toString();
			D.d(" theFile=  "+theFile);
			StringBuffer buf = new StringBuffer(100);
			try
			{
				for (int i = 1; i < cnt-2; i++)
				{
					buf.append(path[i].toString().substring(0,2));
					buf.append(".");
				}
				// The file name is appended twice, once here and once as path[cnt-1] on the next
				// line.
				buf.append(path[cnt-2].toString());
				buf.append(".");
				buf.append(path[cnt-1].toString());
				buf.append(path[cnt-1]);
			}
			catch (StringIndexOutOfBoundsException e)
			{
				D.d("****StringIndexOutOfBoundsException = "+e+"\n"+buf.toString());
				return null;
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
				D.d("****ArrayIndexOutOfBoundsException = "+e+"\n"+buf.toString());
				return null;
			}
			D.d("ResDialog.getFileSelection()BOTTOM buf.toString()= "+buf.toString());
			return buf.toString();
		}
		else
		{
			return null;
		}


	}


	private void updateTree()
	{
		D.d("downLoadNewTree()   ");


		loadTree(libraryLtr, fileExtension);

	}


   /**
   * This method does nothing here. It can be overridden to work
   */
	public void getTestSample()
	{

	}

	//** return true if processing is complete
	public boolean processSelection()
	{
		return false;
	}

	public void addNameToAnsList(){};

	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == butOK)
				{
					String selection = getFileSelection();
					D.d("RD.ActionListener selection  ="+selection);
					placeResourse(selection);
					
				}
				else if (object == butGetTestSample)
					getTestSample();
				else if (object == butReloadTree)
					updateTree();
				else if (object == butCancel)
					setVisible(false);
				else if (object == butPreview)
					preview();
				else if (object == butAddNameToAnsList)
					addNameToAnsList();

		}
	}

	public void setToolInUse(Tool tool)
	{
		D.d("RD setToolInUse  "+tool);
		toolInUse = tool;
		D.d(" toolInUse=  "+toolInUse);
	}

	/** The tool a chosen picture goes to. */
	Tool imageTool(){return base.toolInUse;}

	public void placeResourse(String selection)
	{
		D.d("RD.PlaceResource.selection  = "+selection+" toolInUse=  "+toolInUse);
		boolean result = false;

		if (selection != null)
		{
				
			// Index 1 is the character right after the leading "}", which getFileSelection writes
			// as resChar. This overwrites the resChar field set by setUpComponents.
			resChar = selection.charAt(1);
			D.d(" resChar=  "+resChar);

			// Only case 'M' goes through the toolInUse field set by setToolInUse, and case 'P'
			// through imageTool(). The other cases go through base.toolInUse, so they need base to
			// be non-null, which only happens with the AuthorToolsBase constructor. Case 'B' also
			// casts that tool to TakeButtonList.
			switch (resChar)
			{
			case 'A':
				// processSelection returns true when handling is complete.
				result = processSelection();

				break;

			case 'B':
				result = ((TakeButtonList)base.toolInUse).placeButLstFmLibry(selection, thisIsForEdit);
				D.d("RD.result  = "+result);
				break;

			case 'M':
				result = toolInUse.placeMidi(selection);
				break;

			case 'P':
				result = imageTool().placeImage(selection);
				break;

			case 'S':
				result = base.toolInUse.placeSound(selection);
				break;

			case 'T':
					result = base.toolInUse.setTextFileBlock(selection);
				break;

			case 'V':
				result = base.toolInUse.setVideo(selection);
				break;

			}

			// An unknown resChar leaves result false and is reported as not found.
			if (result)
			{
				setVisible(false);
			}
			else
			{
				// typeResource is never assigned in this class, so unless it is set elsewhere the
				// message starts with "null".
				labSize.setText(typeResource+" Not Found!");
				EC.beep(3);
			}
		}			
	}
	

   class SymTreeSelection implements TreeSelectionListener
   {
       public void valueChanged(TreeSelectionEvent tse)
      {

      }

  }


}
