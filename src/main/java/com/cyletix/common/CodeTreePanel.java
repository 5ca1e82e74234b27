package com.cyletix.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
<pre>
Code that views taxonomy trees and adds new categories to them.

The tree is read from "LDAP/" + rootName + "/tree.txt" by loadTreeFromFile();
the root name must be set first with setRootName() or init().
</pre>
 */
public class CodeTreePanel extends JPanel {
public String copyRight() {
return "Copyright 2010 by Sample Author of Example City, All rights reserved World Wide. author@mail.example";
}	

JPanel		panTop 			= new JPanel();
JPanel		panKWSelArea 	= new JPanel();
JPanel    	panTxtFlds 		= new JPanel();
JPanel    	panBottom 		= new JPanel();
JPanel    	panButtons 		= new JPanel();
JPanel		panFindAdd 		= new JPanel();
JLabel    	labClear 		= new JLabel(" <<    <");
JLabel    	labAdd 			= new JLabel("Add");
JLabel    	labFind 		= new JLabel("Find");
JTextField	tfCode 			= new JTextField();
JTextField	tfFind 			= new JTextField();
JScrollPane	spMain 			= new JScrollPane();
JTree     	treeCodes 		= new JTree();

	EDGStringTreeModel stmCodes 	= new EDGStringTreeModel();
	CyletixDialog cyletixDialog;
	public boolean treeHasBeenLoaded 	= false;
	public boolean thisIsKWPanel 		= false; 
	public String rootName;
	public String codeSegmentList;
	boolean isKWPanel 	= false;

	boolean addOK		= false;
	String spaces 		= "                                  ";
	
	/** The lines of the tree that findWord() searches. */
	String[] theListFromFile;
	String[] resultsOfFind;  // Non Null if Finds have been made
	int fndPrt, treeLev[];
	String iCode, textFile;

  /** CodeTreePanel Constructor  */
public CodeTreePanel() {
	setLayout(new BorderLayout(0,0));
	setBackground(Color.yellow);
	setForeground(Color.black);
	setSize(280,420);
	panTop.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
	this.add("North", panTop);
	panKWSelArea.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
	this.add(panKWSelArea);
	panBottom.setLayout(new BorderLayout(0,0));
	this.add("South", panBottom);
	panButtons.setLayout(new GridLayout(2,1,0,0));
	panBottom.add("West", panButtons);
	panButtons.setBackground(Color.cyan);
	panButtons.setFont(new Font("Dialog", Font.PLAIN, 9));
	labClear.setHorizontalTextPosition(SwingConstants.CENTER);
	panButtons.add(labClear);
	labClear.setForeground(Color.black);
	labClear.setFont(new Font("Dialog", Font.BOLD, 12));
	panFindAdd.setLayout(new GridLayout(1,1,0,0));
	panButtons.add(panFindAdd);
	labAdd.setOpaque(true);
	panFindAdd.add(labAdd);
	labAdd.setBackground(Color.magenta);
	labAdd.setForeground(Color.black);
	labAdd.setFont(new Font("Dialog", Font.BOLD, 10));
	labAdd.setToolTipText("Create a NEW Category from the text in the field to the right to the location in the field directly above it.");
	labFind.setOpaque(true);
	panFindAdd.add(labFind);
	labFind.setBackground(Color.green);
	labFind.setForeground(Color.black);
	labFind.setFont(new Font("Dialog", Font.BOLD, 10));
	panTxtFlds.setLayout(new GridLayout(2,1,0,0));
	panBottom.add("Center", panTxtFlds);
	panTxtFlds.setBackground(Color.orange);
	panTxtFlds.add(tfCode);
	tfCode.setBackground(Color.white);
	tfCode.setFont(new Font("SansSerif", Font.PLAIN, 12));
	panTxtFlds.add(tfFind);
	tfFind.setBackground(Color.white);
	tfFind.setFont(new Font("SansSerif", Font.PLAIN, 12));
	spMain.setOpaque(true);
	this.add("Center", spMain);

	spMain.getViewport().add(treeCodes);
	treeCodes.setBackground(new Color(239,239,239));
	treeCodes.setBounds(0,0,278,356);

	SymTreeSelection lSymTreeSelection = new SymTreeSelection();
	treeCodes.addTreeSelectionListener(lSymTreeSelection);
	
	SymMouse aSymMouse = new SymMouse();
	labClear.addMouseListener(aSymMouse);
	labAdd.addMouseListener(aSymMouse);
	labFind.addMouseListener(aSymMouse);
}

public String getTheTextFile(){
	return textFile;
}

public void setRootName(String rn){
	rootName = rn;
}

public void setTFCode(boolean onOff){
	tfCode.setVisible(onOff);
}

/** Sets the panel up either as a keyword panel or as a tree browser.  */
public void init( String rn, boolean keywordPanel, String eid){
	rootName = rn;
	isKWPanel = keywordPanel;
	iCode = eid;
    // Keyword comes through as TRUE, category as FALSE
    if(keywordPanel){
    	panKWSelArea.setLayout(new FlowLayout(FlowLayout.CENTER,5,5)); // set flow layout
    	panKWSelArea.setBackground(EC.offWhite);
    	// In keyword mode the selection panel takes the scroll pane's viewport, so no tree file is
    	// loaded.
    	spMain.remove(treeCodes);
    	spMain.getViewport().add(panKWSelArea);
    	this.add("North", panTop);
    	labAdd.setVisible(false);
    	labFind.setVisible(false);
    	tfFind.setVisible(false);
   }
    // Else - NOT a keyword panel, add as a TREE type browser
	else{
		// rootName has to be set before this call, because loadTreeFromFile builds its file paths
		// from it.
		loadTreeFromFile();
		treeCodes.setModel(stmCodes);
	}
}//_____________________________________ End Of Method




/**
 * Loads the tree and code lists of the current root into the tree model.
 */
public void loadTreeFromFile(){
		
	stmCodes.setRootName(rootName);

	// Read the tree and the code list from files
	String f = "LDAP/" + rootName + "/tree.txt";
	// codes.txt is read here as well, so codeSegmentList is refreshed whenever the tree is
	// reloaded.
	textFile = EC.getTextFile(f);
	f = "LDAP/" + rootName + "/codes.txt";
	codeSegmentList = EC.getTextFile(f);
	// The lines searched by findWord(), each with its level taken from its leading white space.
	theListFromFile = EC.getStringArrayFmString(textFile, "\n");
	treeLev = new int[theListFromFile.length];
	for(int i = 0; i < theListFromFile.length; i++){
		int n = 0;
		while(n < theListFromFile[i].length() && theListFromFile[i].charAt(n) <= ' ')
			n++;
		treeLev[i] = n;
	}
	// A file of three characters or fewer counts as empty, and a placeholder root and item are
	// shown instead.
	if(textFile.length() > 3){
		stmCodes.setItems(textFile);
	}
	else{
		stmCodes.setRootName("No Rounds listed for this Category yet.");
		stmCodes.setItems("No Rounds listed for this Category yet."); 
	}
		
    treeHasBeenLoaded = true;  // Set a flag
}



/**
  getTheDirName()  A Utility Method. Returns the first line of name.txt in the given
  directory, preceded by space and followed by "-\n"; empty if it can't be read.
*/
private String getTheDirName(String space, File file){
	String f = file.toString();
	
	// Names ending in "FRK" or "cnf" are never read as category directories.
	if(f.endsWith("FRK") || f.endsWith("cnf")){
		return "";
	}
	
	try{
		// Read File
		FileReader fr 	= new FileReader(new File(file +"/name.txt"));
		BufferedReader br = new BufferedReader(fr);
		return (space + br.readLine() + "-\n");
	} 
	catch (FileNotFoundException e){}
	catch (IOException e) {
		D.d("IOException  = " + e + " " + file);
	}
	return "";
}

/** Reset the tfCode and tfFind fields  */
public void reset(){
	tfFind.setText("");
	tfCode.setText("");
}

/** Get the text* the Generic Panel  */
	public String getText(){
		return tfCode.getText();
	}
/** Set the text in the Generic Panel  */
	public void setText(String toThis){
		tfCode.setText(toThis);
	}

/** Get the selection LIST. Return it at the String  */
	public String getSelectionList(){
		D.d("CodeTreePanel.getSelectionList()  = ");
		TreePath tp = treeCodes.getSelectionPath();
		
		if(tp != null){

			int cnt = tp.getPathCount();
			Object[] o = tp.getPath();

			StringBuffer buf = new StringBuffer();
			try{
				// Starts at 1 to leave out the root. Each node name is followed by a comma,
				// including the last.
				for(int i=1; i< cnt; i++){
					buf.append(o[i].toString());
					buf.append(",");
				}
			}
			catch(ArrayIndexOutOfBoundsException aie){
				D.d("AryIndxEcpt: " + buf.toString());
				return null;
			}
			return buf.toString();
		}
		return null;
	}//_____________________________ End Of Method





/** Get the code selections, Return them in buf as a code
  */
	private String getCodeBreakout(TreePath tp){
		if(tp != null){
			
			int cnt = tp.getPathCount();
			Object[] o = tp.getPath();
			
			StringBuffer buf = new StringBuffer();
			try{
				for(int i=1; i< cnt; i++){
					// Each path level contributes its first two characters, so a three-level
					// selection "Animals", "Birds", "Owls" gives "AnBiOw". The loop starts at 1 to
					// skip the root, and a node name shorter than two characters throws
					// StringIndexOutOfBoundsException, which the catch below does not handle.
					buf.append(o[i].toString().substring(0,2));
				}
			}
			catch(ArrayIndexOutOfBoundsException aie){
				D.d("AryIndxEcpt: " + buf.toString());
				return null;
			}
			return buf.toString();
		}
		return "";
	}






/** Create a / delimited String from a code.
  * @param	dotPath	a code made of two-character segments
  * @return A File path for use by File Methods
*/
	public String convertCodeBreakoutToFilePath(String dotPath){
		StringBuffer buf = new StringBuffer();
		int n = 0;
		
		// Takes two characters per segment, so "AnBiOw" becomes "An/Bi/Ow/". With an odd length
		// the last character is dropped, and an empty code gives "".
		for(int i = 0; i < dotPath.length()/2; i++){
			buf.append(dotPath.substring(n,n+2) + "/");
			n+= 2;
				}
				return buf.toString();
	}



/**
<br>  makeKWTreeList()    Utility Method
<br>  Walk the letter dirs under fileBase and create a list one letter on a line, the values preceded by a space. 
  */
	private String makeKWTreeList(String fileBase){
		StringBuffer buf = new StringBuffer();
		
		for(int i = 0; i < 26; i++){
			// Goes through 'A' to 'Z'. File.list() returns null when a letter directory is
			// missing, and the inner loop then throws.
			char ltr = (char)(i + 65);
			buf.append(ltr + "\n");  // The first Letters
			String dirName = fileBase + ltr + "/";
			File theDir = new File(dirName);
			String[] dirList = theDir.list();
				
			for(int j = 0; j < dirList.length; j++){
				String s = dirList[j];

				// Strip off the .txt
				String t = s.substring(0, s.length()-4);
				
				// Replace _ with a space
				t = t.replace('_', ' ');
				
				// Append the SubLevel w/ Space
				buf.append(" " + t + "\n");
			}
		}
		
		return buf.toString();
	}


/** Validates a new category and opens the dialog that adds it under the path in tfCode.
  * @return an error message starting with *, or an empty String
  */
	public String createNewCategory(String newCat){
		D.d("createNewCategory() " + newCat);
		String theDotPath = tfCode.getText().trim();

		// Validate the input
		if(theDotPath.length() == 0){
			return "*You did not select a tree path.";
		}
		if(theDotPath.indexOf(" ") != -1){
			return "*Only one path please.";
		}
		if(newCat.length() == 0){
			return "*Type in A Category";
		}
		if(newCat.length() < 2){
			return "*Two char mininum.";
		}
		// Rejects only characters above 'Z'. Digits and punctuation below 'Z' pass this check.
		if(newCat.charAt(0) > 'Z'){
			return "*First Letter must be UpperCase";
		}
		
		// More than one token means a listed character split the name. A name that only starts or
		// ends with one of these characters still yields a single token and passes.
		StringTokenizer st = new StringTokenizer(newCat,"_~*^@!|\\/%+.");
		if(st.countTokens() > 1){
			return "*Unauthorized Chars No: _~*^@!|\\/%+.";
		}
		
		String codePath = convertCodeBreakoutToFilePath(theDotPath);

		// The new node's directory is named after the first two characters of the category,
		// matching how getCodeBreakout builds codes.
		String dirName = "LDAP/" + rootName + "/" + codePath + newCat.substring(0, 2);
		
		String description = newCat;
		int pos = newCat.indexOf(";");
		// The ";" must come after the first character. Text after it becomes the description, and
		// any further ";" inside it become line breaks.
		if(pos > 0){
			description = newCat.substring(pos+1);  // The description is the text after the ;
			newCat = newCat.substring(0, pos);
		}
		description = description.replace(';', '\n');
		
		AddLDAPNodeDialog alnd = new AddLDAPNodeDialog(null);
		alnd.setParameters(this, theDotPath, newCat, description);
		alnd.show();
		
		
		return "";			
		
	}//_______________ End of Method



/** Insert A new Category into the LDAP
  */
	public void insertNewCategory(String codePath, String inputList){
		StringBuffer buf = new StringBuffer(100);
		String result;
		
		// Both editor credentials must be non-empty before a request is built. The request has the
		// form "icode:pw|root|codePath|list", with spaces in the list sent as "+".
		if(EC.editorICode.length() != 0 && EC.editorPW.length() != 0){
			buf.append(EC.editorICode);
			buf.append(":");
			buf.append(EC.editorPW);
			buf.append("|");
			buf.append(rootName);
			buf.append("|");
			buf.append(codePath);
			buf.append("|");
			buf.append(inputList.replace(' ', '+')) ;
			
			result = EC.getTextFromServer("InsertMultipleLDAPDirs", buf.toString());
			D.d("result  = " + result);

			// Only a reply containing "Success" reloads the tree; any other reply is shown to the
			// user as it came back.
			if(result.indexOf("Success") != -1){
				// Re-load the Tree Model
				loadTreeFromFile();
			}
			else{
				if(cyletixDialog == null)
					cyletixDialog = new CyletixDialog();
				cyletixDialog.setTextAndShow(result);
			}
		}
		else{
			if(cyletixDialog == null)
				cyletixDialog = new CyletixDialog();
			cyletixDialog.setTextAndShow("You have not loged in to the Admin Panel Yet.");
		}

		
	}//_________________________________ End Of Method
		
		



/**
  findWord() Searches the list for a word and cycles through the results.
    theListFromFile  The list to search  	 
    resultsOfFind    The results of prior finds
    tfFind           The tfFind TextField
 

@param	theWord		The search word; a leading / shows the next result
@param	xLoc		Below 10 steps back to the previous result
*/
private void findWord(String theWord, int xLoc){
	D.d("findWord()  " + theWord);
	if(theWord.length() == 0)
		return;
	
	if(theWord.charAt(0) != '/'){
		StringBuffer buf = new StringBuffer();
		theWord = theWord.toLowerCase();
		String theFirstChar = theWord.substring(0, 1).toUpperCase();
		String theWordUC = theFirstChar + theWord.substring(1);
		int pos;
		
		for(int i = 0; i < theListFromFile.length; i++){
			pos = theListFromFile[i].indexOf(theWord);
			if(pos == -1)
				pos = theListFromFile[i].indexOf(theWordUC);
			if(pos > -1){
				buf.append(theListFromFile[i].trim() + ",");
				// Walking upward, each line whose level is lower than the last one kept is a
				// parent. The result therefore lists the match first and the top level last, and
				// the display step reverses it.
				int lev = treeLev[i];
				// Add the parent lines up to the top level
				for(int j = i-1; j >= 0; j--){
					if(treeLev[j] < lev){
				buf.append(theListFromFile[j].trim() + ",");
						lev = treeLev[j];
						if(lev == 0)
							break;
					}
				}
				buf.append("\n"); // divider	
			}
		}

		// The new results
		fndPrt = 0;
		// fndPrt is reset before the recursive call so that the "/" branch starts from the first
		// new result.
		resultsOfFind = EC.getStringArrayFmString(buf.toString(),"\n");
		// show the first result
		findWord("/", 99);
		return;
	}
	// Else, show the next result
	else{
		// a click near the left edge steps back one result
		if(xLoc < 10)
			fndPrt -= 2;
		if(fndPrt < 0)
			fndPrt = 0;
		// This check only catches running past the end. It relies on fndPrt never skipping over
		// resultsOfFind.length, which holds because it grows by one per call.
		if(fndPrt == resultsOfFind.length){
			tfFind.setText("/***No More Locations");
			return;
		}
		StringBuffer buf = new StringBuffer();
		String[] thePath = EC.getStringArrayFmString(resultsOfFind[fndPrt++], ",");
		int cnt = thePath.length;
		for(int i = 0; i < cnt; i++){
			// Reverses the child-first order from the search, so the path reads from the top level
			// down to the match.
			buf.append(thePath[cnt-i-1] + "/");
		}
		tfFind.setText("/" + buf.toString());
	}

}//__________________________________ End Of Method




class SymMouse extends MouseAdapter{
	public void mouseClicked(MouseEvent event){
		Object object = event.getSource();
		D.d("SymMouse  = " + object);
		if(object == labFind)
			findWord(tfFind.getText(), event.getX());
		else if(object == labAdd){
			// get the String in the Find field
			String theCatToAdd = tfFind.getText();
		
	   	    // Text beginning with "/" is a find result shown in the field, not a new name, so it
	   	    // is never offered as a category.
	   	    if(theCatToAdd.length() > 1 && theCatToAdd.charAt(0) != '/'){
				String result = createNewCategory(theCatToAdd);
				
				if(result.length() > 0)
					tfFind.setText(result);
			}
		}
		else{
			// Clear button: the left part clears all
			if(event.getX() < 24)
				tfCode.setText("");
				
			// back up one
			else{
				String s = tfCode.getText();
				// Checks thisIsKWPanel, not isKWPanel, which init() sets. Keyword entries are
				// split on ";", tree codes on spaces.
				if(thisIsKWPanel){
					int n = s.lastIndexOf(";");
					 
					if(n > 0)
					tfCode.setText(s.substring(0,n));
					else
					tfCode.setText("");	
				}
				else{
					int n = s.lastIndexOf(" ");
					
					if(n > 0)
					tfCode.setText(s.substring(0,n));
					else
					tfCode.setText("");	
				}
			}
		}
	}
}









class SymTreeSelection  implements TreeSelectionListener {
/** Concatenate the new selection to the text box   */
	public void valueChanged(TreeSelectionEvent event){
		D.d("TreeSelectionListener.valueChanged = " + event);

		// Ignore events for invalid selections
		if(event.toString().indexOf("invalid") > 0){
			return;
		}
			
		D.d("CodeTreePanel.tfCode.getText()  = " + tfCode.getText());
		String code = getCodeBreakout(treeCodes.getSelectionPath());
		
		String s = tfCode.getText();
		// A leading "*" marks an error message from createNewCategory, so the field is cleared. s
		// is still the old text, though, so the code below is appended to that message.
		if(s.length() > 0 && s.charAt(0) == '*')
			tfCode.setText("");
		
		if(s.length() == 0)
			tfCode.setText(code);  // The First One
		else
			tfCode.setText(s + " " + code);
	}
}
	
}//_________________________________________ End Of Class
