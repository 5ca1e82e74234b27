/*
 * Builds a keyword search panel: up to five keyword fields, an And/Or choice, a lowest and highest
 * grade pair, and a download button. A click on the button runs rtnDLFmKW through SymAction, and
 * any exception it throws is swallowed by the handler. In the offline branch the non-empty
 * keywords are matched against a keyword list that is read once and cached in KWList. The matched
 * entries are then combined, by intersection for And or by grade-limited lists for Or. Finally the
 * main tab pane of the base is switched to tab 2.
 */
package com.cyletix.authortools;

import com.cyletix.common.CatLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGJButtonGroupPanel;
import com.cyletix.common.EDGStringComboBoxModel;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.net.URL;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public 	class PanKeyWords extends JPanel {
	//  Inner components
	JLabel labAndOr = new JLabel();
	EDGJButtonGroupPanel JButtonGroupPanel1 = new EDGJButtonGroupPanel();
	JRadioButton rbAnd = new JRadioButton();
	JRadioButton rbOr = new JRadioButton();
	JLabel labLoGd = new JLabel();
	JLabel JLabel1 = new JLabel();
	JComboBox cbLoGd = new JComboBox();
	JComboBox cbHiGd = new JComboBox();
	EDGStringComboBoxModel scbmLoGd = new EDGStringComboBoxModel();
	EDGStringComboBoxModel scbmHiGd = new EDGStringComboBoxModel();
	JButton butDL = new JButton();
	JTextField tfKW1 = new JTextField();
	JTextField tfKW2 = new JTextField();
	JTextField tfKW3 = new JTextField();
	JTextField tfKW4 = new JTextField();
    JTextField tfKW0 = new JTextField();
    AuthorToolsBase base;
    
	int KWlnCnt;
	boolean onNet;
    String myname = "kwWd";
    /**
     * Holds the five keyword fields in top-to-bottom screen order, tfKW0 first, so the download
     * logic can loop over them by index.
     */
    JTextField [] tfKW = new JTextField[5];

    /**
     * Keyword list cache, one CatLine per line of the list file; stays null until the first
     * offline download and is reused after that.
     */
    CatLine [] KWList = null;


	public PanKeyWords() {
		// Grade choices "1" to "24"; a combo's selected index is one less than the grade shown, so
		// grade 1 is index 0.
		String nn [] = new String[24];
		for (int i=0; i<24; i++) {
            nn[i] = new String(""+(i+1));
		}
		scbmLoGd.setItems(nn);
        scbmHiGd.setItems(nn);

        setLayout(null);
		setBackground(Color.white);
		setSize(685,340);
		labAndOr.setText("And / Or");
		add(labAndOr);
		labAndOr.setBackground(Color.black);
		labAndOr.setFont(new Font("Dialog", Font.BOLD, 24));
		labAndOr.setBounds(300,0,108,30);
		JButtonGroupPanel1.setLayout(new GridLayout(1,0,0,0));
		add(JButtonGroupPanel1);
		JButtonGroupPanel1.setBounds(300,24,108,24);
		JButtonGroupPanel1.add(rbAnd);
		rbAnd.setFont(new Font("Dialog", Font.BOLD, 24));
        // Or starts selected, so a fresh panel combines matches with the Or branch.
        rbOr.setSelected(true);
		JButtonGroupPanel1.add(rbOr);
		rbOr.setFont(new Font("Dialog", Font.BOLD, 24));
		labLoGd.setText("Lowest Grade:");
		add(labLoGd);
		labLoGd.setBounds(276,180,84,40);
		JLabel1.setText("Highest Grade:");
		add(JLabel1);
		JLabel1.setBounds(276,212,108,40);
		add(cbLoGd);
		cbLoGd.setBounds(372,192,60,24);
		add(cbHiGd);
		cbHiGd.setBounds(372,222,60,24);
		butDL.setText("Download Qualifying Rounds");
		butDL.setActionCommand("Download Qualifying Rounds");
		add(butDL);
		butDL.setBounds(264,252,204,40);
		add(tfKW1);
		tfKW1.setBounds(288,84,156,24);
		add(tfKW2);
		tfKW2.setBounds(288,108,156,24);
		add(tfKW3);
		tfKW3.setBounds(288,132,156,24);
		add(tfKW4);
		tfKW4.setBounds(288,156,156,24);
		add(tfKW0);
		tfKW0.setBounds(288,60,156,24);

        cbLoGd.setModel(scbmLoGd);
        cbHiGd.setModel(scbmHiGd);
        cbLoGd.setSelectedIndex(0);
        // Defaults span the full range: index 0 ("1") to index 23 ("24").
        cbHiGd.setSelectedIndex(23);
        tfKW[0] = tfKW0;tfKW[1] = tfKW1;tfKW[2] = tfKW2;tfKW[3] = tfKW3;tfKW[4] = tfKW4;

        SymAction lSymAction = new SymAction();
        butDL.addActionListener(lSymAction);

	}

    public void setBase(AuthorToolsBase base) {
        this.base = base;

	}

    /**
     * Combines the keyword fields into a result according to the And/Or choice; needs setBase to
     * have been called, because it ends by switching base.tPanMain.
     */
    private void rtnDLFmKW() {
        D.d(myname,"rtnDLFmKW() Top ");
        if (onNet) {
            StringBuffer buf = new StringBuffer(100);
            if (rbAnd.isSelected()) {
                buf.append("AND;");
            }
            else {
                buf.append("OR;");
            }
            // Only the first two fields are read here, and the loop stops at the first empty one.
            for ( int i=0; i<2; i++) {
                if (!tfKW[i].getText().equalsIgnoreCase("")) {
                    D.d(myname,"- " +tfKW[i].getText());
                    buf.append(tfKW[i].getText()+";");
                }
                else break;
            }
            D.d(myname,"KW Output = "+buf.toString());
        }
        else {
            // s holds the non-empty keywords packed to the front in field order, and cnt counts
            // them; for example, text only in fields 1 and 3 gives s[0], s[1] and cnt = 2.
            String s[] = new String[5];
            CatLine cl[] = new CatLine[5];
            int cnt = 0;

            for ( int i=0; i<5; i++) {
                if (!tfKW[i].getText().equalsIgnoreCase("")) {
                    D.d(myname,"- " +tfKW[i].getText());
                    s[cnt++] = tfKW[i].getText();
                }
            }

            D.d(myname,"cnt = " + cnt);
            if (cnt > 0) {
                // The list is loaded only when the cache is empty; once built, even from a partial
                // or empty read, it is not fetched again.
                if (KWList == null) { //get KW List
                    D.d(myname,"xx");
                    StringBuffer buf = new StringBuffer(6000);
                    URL url = null;
                    D.d(myname,"yy");
                    try {
                        url = EC.getURL("../SelectionLists/en/KeyWords.csv");
                        DataInputStream in = new DataInputStream(url.openStream());
                        String next;
                        // KWlnCnt counts the lines read. If the
                        // read fails partway, it still counts only the lines that were read.
                        KWlnCnt =0;
                        while ((next = in.readLine()) != null ) { //Read in List
                            buf.append(next+"\n");
                            KWlnCnt++;
                        }
                    }
                    catch ( Exception e) {
                        D.d(myname,"bb");
                        D.d(myname,"Could not find KWListName: "+url.toString());
                    }
                    D.d(myname,"zz  "+KWlnCnt);

                    // Each non-empty line becomes one CatLine; blank lines are skipped because
                    // StringTokenizer merges consecutive newlines.
                    StringTokenizer  st = new StringTokenizer(buf.toString(),"\n");
                    KWList = new CatLine [st.countTokens()];
                    int kk = 0;
                    while (st.hasMoreTokens()) {
                        String ss = st.nextToken();
                        D.d(myname,kk+" .. "+ss);
                        KWList[kk] = new CatLine(ss,false);
                        kk++;
                    }
                } //if KWList null
                D.d(myname,"aa ");
                // Each keyword takes at most the first entry whose title equals it ignoring case,
                // so matchCnt never exceeds cnt, which is at most 5, the size of cl.
                int matchCnt = 0; //match the input with those in the Long List
                for (int i=0; i<cnt; i++) {
                    D.d(myname,"s[i]= " +s[i]);
                    for (int j=0; j<KWList.length; j++) {
                        D.d(myname,"== "+KWList[j].title);
                        if (KWList[j].title.equalsIgnoreCase(s[i])) {
                            cl[matchCnt++] = KWList[j];
                            D.d(myname,"gotit");
                            break;//only one match per entry
                        }
                    }
                }
                D.d(myname,"matchCnt= "+matchCnt);
                for (int i=0; i<matchCnt; i++) {
                    cl[i].prntInfo();
                }

                StringBuffer buf = new StringBuffer(500);
                if (rbAnd.isSelected()) { //Select the shortest one, then cycle through
                    int maxLn = 0;
                    int minCnt = 9999;
                    // Finds the matched entry with the smallest size, so the intersection walks
                    // the shortest list; the first of equal sizes wins because the test is strict.
                    for ( int i=0; i<matchCnt; i++) { //find the shortest
                        if (cl[i].size < minCnt) {
                            minCnt = cl[i].size;
                            maxLn = i;
                        }
                    }
                    int size = cl[maxLn].size;
                    D.d(myname,"minCnt= "+minCnt+" maxLn=  "+maxLn+ " size= "+size);
                    //outside -  take the sn for the shortest one
                    for (int i=0; i<size;i++) {
                        String ss = cl[maxLn].sn[i];
                        int j;
                        for (j=0; j<matchCnt; j++) {
                            if (j!=maxLn) {
                                if (cl[j].indexOf(ss) == -1 ) break;//contained in each item
                            }
                        }//j Loop
                        // Drops everything up to and including the first space, so "a b c" becomes
                        // "b c"; with no space indexOf gives -1 and the whole string is kept.
                        if (j == matchCnt) buf.append(ss.substring(ss.indexOf(" ")+1) + "\n");
                    }
                }
                else { //Do this on each CatLine
                    for (int i=0; i<matchCnt; i++) {
                        // The grade bounds are passed as zero-based combo indices, not as the
                        // grade numbers shown.
                        buf.append(cl[i].rtnAdjustedLst(cbLoGd.getSelectedIndex(),cbHiGd.getSelectedIndex()));
                    }
                }
                D.d(myname,"buf= "+buf.toString());
                base.tPanMain.setSelectedIndex(2);
            }
        }//not onNet
        D.d(myname,"rtnDLFmKW() Bottom ");

    }

	class SymAction implements ActionListener{
		public void actionPerformed(ActionEvent event){
			Object object = event.getSource();
			// Only the download button is wired to this listener, but the source is still checked.
			if ( object == butDL)
				butDL_actionPerformed(event);
		}
	}

	void butDL_actionPerformed(ActionEvent event) {
		butDL_actionPerformed_Interaction1(event);
	}
	void butDL_actionPerformed_Interaction1(ActionEvent event) {
		try {

            rtnDLFmKW();

		} catch (Exception e) {
		}
	}
}
