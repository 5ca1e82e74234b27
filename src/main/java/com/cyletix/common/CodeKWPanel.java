package com.cyletix.common;

import com.cyletix.authortools.AuthorToolsBase;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * CodeKWPanel shows suggested key words as labels; clicking a label appends the word to the code field.
 */
public class CodeKWPanel extends CodeTreePanel {
	JLabel 	labKeyWord = new JLabel();
    /**
     * Holds at most 100 labels; the loop stops adding at 99, and a plural adds two labels at once.
     */
    JLabel[] lab = new JLabel[100];
    int kwLabCnt;
    JButton butSetKWTool = new JButton();
    CodeKWPanel.SymMouse aSymMouse;
    AuthorToolsBase base;


	/**
	 * Standard constructor adds the label and button to the top panel and sets the layout manager.
	 */
	public CodeKWPanel()
	{
		/** this is the key word panel */
		thisIsKWPanel = true;

		setLayout(new BorderLayout(0,0));
		setBackground(Color.yellow);
		setForeground(Color.black);
		setSize(281,462);
		labKeyWord.setText("Key Words");
		labKeyWord.setForeground(Color.black);
		panTop.add(labKeyWord);

		butSetKWTool.setText("Get Suggestions");
		panTop.add(butSetKWTool);

		add("North", panTop);

		doLayout();
		/** symbolic action for trapping events for all components */
		SymAction lSymAction = new SymAction();

		butSetKWTool.addActionListener(lSymAction); // action handler on the Get Suggestions button
		aSymMouse = new CodeKWPanel.SymMouse();
	}//end constructor

    public void init(AuthorToolsBase base,  String rootName, boolean isKWPanel,  String iCode){
        super.init(rootName,  true, iCode);
        this.base = base;
    }

    /** insert a label for each suggested word */
   public void insertKWLabels(String ss)
   {
   	   D.d("insertKWLabels() Top " + ss );
   	   clearKWArea();
   	   String w;
	   StringTokenizer st = new StringTokenizer(ss);
	   String[]	s = new String[st.countTokens()];
	   kwLabCnt = 0;
	   while (st.hasMoreTokens()) {
	   		w = st.nextToken();
	   		/** replace underlines with spaces then make all lowercase */
			w = w.replace('_',' ').toLowerCase();
			/** leave out words on the exclusion list */
			boolean skip = false;
			// Matching is case-insensitive, though w is already lowercase by now.
			for(int i = 0;i < EC.keyWordExclusionList.length;i++){
				if(w.equalsIgnoreCase(EC.keyWordExclusionList[i])){
					skip = true;
					break;
				}
			}

			/** if passed exclusion test, add a label */
			if( !skip ){
				lab[kwLabCnt] = new JLabel(w);
				lab[kwLabCnt].setFont(new Font("SansSerif", Font.PLAIN, 18));
				lab[kwLabCnt].setSize(100,24);
				panKWSelArea.add(lab[kwLabCnt]);
				lab[kwLabCnt].addMouseListener(aSymMouse);
				kwLabCnt++;


				/** if it ends with an s, or S, also add it without the s */
					if(w.endsWith("s")|| w.endsWith("S") ) {
						String singleWord = w.substring(0, w.length()-1);
						lab[kwLabCnt] = new JLabel(singleWord);
						lab[kwLabCnt].setFont(new Font("SansSerif", Font.PLAIN, 18));
						lab[kwLabCnt].setSize(100,24);
						panKWSelArea.add(lab[kwLabCnt]);
						lab[kwLabCnt].addMouseListener(aSymMouse);
						kwLabCnt++;
					}

				}
			// Stops taking words once 99 labels exist so the fixed array is not overrun.
			if(kwLabCnt >= 99 ){
				break;
			}

			}
			D.d("insertKWLabels() Bottom kwLabCnt= "+ kwLabCnt );
   }

  /** clear old ones */
  private void clearKWArea(){
		// Hides the old labels without removing them from panKWSelArea; only the first kwLabCnt
		// slots are touched.
		for(int i = 0;i < kwLabCnt;i++){
			try{
				lab[i].setVisible(false);
				lab[i] = null;
			}catch(NullPointerException e){}
		}
	}


	/** get the suggested key words from the selected round or the tool in use and show them */
	public void processKeyWords(){
	    String s;
	    if(base.isSelectedTabInstanceOfToolInsertCodes()){
			s = getSuggestionsFromPostedRound(base.getSelectedValueFromLstSelRnds());
		}else{
		    s = base.toolInUse.getSuggestedKeyWords();
		}
	    // The leading spaces are dropped by the tokenizer and do not change the words.
	    insertKWLabels( "  " + s);
	    /** Force layout */
	    panKWSelArea.doLayout();
	}


 	/** collects suggestions from a posted round line:
	 * the title and, for games with answer dialogs, the answer and its parts
	 * split at a dash.
	 * @return the suggested words
	 * @param s the posted round line
	 */
 	public String getSuggestionsFromPostedRound(String s){
		D.d("kwProc() Top " );
		clearKWArea();
		StringBuffer buf = new StringBuffer();
		// The first character of the line picks the game type and decides whether the answer is
		// used.
		char type = s.charAt(0);
		CSVLine csv = new CSVLine(s);
		buf.append(csv.item[17]); /** title */
		String gamesWithAnswerDialogs = "IFH";
		// pos also gives how many leading characters of item 16 are skipped, so "I" skips none,
		// "F" skips 1 and "H" skips 2.
		int pos = gamesWithAnswerDialogs.indexOf(type);
		D.d("pos " + pos);
		if(pos >= 0){
			String theAnswer = csv.item[16].substring(pos);
			buf.append(" " + theAnswer);
			/** also append the parts of theAnswer before and after the dash */
			pos = theAnswer.indexOf("-");
			if(pos > 0){
				// The part before the dash ends one character before it, so "Smith -John" gives
				// "Smith".
				String lastName = theAnswer.substring(0, pos-1);
				buf.append(" " + lastName);
				String firstMiddle =  theAnswer.substring(pos+1);
				D.d("firstMiddle= " + firstMiddle);
				// Spaces become underscores so the part stays one token; insertKWLabels turns them
				// back into spaces.
				buf.append(" " + firstMiddle.replace(' ', '_') + "_");
			}else{
				buf.append(" " + theAnswer);
			}
		}
		D.d("buf.toString() " + buf.toString());
		return buf.toString();
	}

	class SymMouse extends MouseAdapter
	{
		public void mouseClicked(MouseEvent event)
		{
		Object object = event.getSource();
		if (object instanceof JLabel)
			{
			String whatIsThere = tfCode.getText();
			if(whatIsThere.length() > 0){
				// Words are joined with ';', and the first word has no leading separator.
				whatIsThere += ";";	/** add trailer to delineate */
			}
			String theWord = EC.stripPuncMarks(((JLabel)object).getText());
			/** allow spaces, but trim out extras */
			theWord = theWord.toLowerCase().trim();
			tfCode.setText(whatIsThere+theWord);
			}
		}
	}
	/** instance action handler */
	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event){
			Object object = event.getSource();
			if (object == butSetKWTool){
				processKeyWords();
			}

		}
	}//end inner class SymAction


}
