package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGJWrappingLabel;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Shared base for text-entry authoring tools. It keeps the raw CSV text area, the grid of input
 * lines it is copied into, and the category-distribution controls used by tools that sort items
 * into tabs.
 */
public class ToolTextBase extends Tool {
    JTabbedPane InputTabs = new JTabbedPane();
    JTabbedPane tabPanMain = new JTabbedPane();
    JTabbedPane tabPanBottom = new JTabbedPane();
    JTextField[] tfItemCnt;
    JTextField tfTargTot = new JTextField(2);
    JTextField tfCatCntOrNbrRight = new JTextField(2);
    JTextField tfMinPerCat = new JTextField(2);
    JTextField tfNbrOfTabsToCreate = new JTextField(2);
    JTextArea taCSVInput = new JTextArea();
    JTextArea taInstructions = new JTextArea();
    JTextArea taValidateInput = new JTextArea();
    JLabel[][] labOutput;
    InputLine[] inputLine;
    EDGJWrappingLabel[][] wlOutput;
    TxtToolControl txtToolControl = new TxtToolControl(this);
    InputPanel[] inputPanel;
    Clipboard clipboard;
    boolean resetRowsToMatchInput;
    int totalItemCount;
    int inputLineCount = 100;
    SortTabsPanel sortTabsPanel;
  
    /**
     * Copies the CSV text into inputLine rows, starting at startPosition. Rows from startPosition
     * on are blanked first, even when validation then fails, so a failed call still clears them.
     * Returns false only when checkData reports errors.
     */
    public boolean replaceInput(int startPosition) {
        D.d("TTB.replaceInput TOP startPosition=" + startPosition + " gameType =  " + gameType + " inputLine.length " + inputLine.length);
        int j;
        String ckdata = checkData();
        for (int i = startPosition; i < inputLine.length; i++) {
            inputLine[i].blank();
        }
        if (ckdata.length() != 0) {
            D.d("ckdata.length() != 0  PROBLEM");
            taValidateInput.setText(ckdata);
            base.dialog.setTextAndShow("There are errors in the data.  See Example Tab for details." + "\n" + ckdata);
            tabPanMain.setSelectedIndex(0);
            return false;
        }
        // For game type 'Q', semicolons become colons before parsing. This keeps a "text;ref" pair
        // from being split as two CSV fields. The pair is split again on ",;" further down.
        if (gameType == 'Q') {
            taCSVInput.setText(taCSVInput.getText().replace(';', ':'));
        }
        D.d("B taCSVInput.getText()  " + taCSVInput.getText());
        // Tabs are normalized to commas so that pasted spreadsheet columns parse the same way as
        // typed CSV.
        taCSVInput.setText(changeTabToComma(taCSVInput.getText()));
        
        StringBuffer errStrBuf = new StringBuffer();
        String theText = taCSVInput.getText();
        StringTokenizer st = new StringTokenizer(theText, "\n");
        boolean removeCatField = false;
        // This is the number of CSV fields per line that go into input fields. Any field after
        // them is taken as the reference. Types not listed keep 2.
        int itemcnt = 2;
        D.d("XXgameType = " + gameType);
        switch (gameType) {
            case 'E':
            case 'R':
            case 'U':
                itemcnt = Integer.parseInt((String) txtToolControl.comboxCols.getSelectedItem());
                break;
            case 'G':
                itemcnt = 1;
                break;
            case 'J':
            case 'O':
            case 'P':
            case 'T':
                itemcnt = 1;
                // The '|' check uses "> 0", so a '|' at the very first character does not turn on
                // category stripping.
                if (theText.indexOf('|') > 0) {
                    removeCatField = true;
                }
                break;
            case 'Q':
                itemcnt = 1;
                break;
            default:
                break;
        }
        CSVLine csv;
        while (st.hasMoreTokens()) {
            // This stops once the row index passes inputLineCount. It only fires when the index
            // lands exactly on inputLineCount + 1.
            if (startPosition == inputLineCount + 1) {
                D.d("(startPosition == inputLineCount)  and the input was stoped");
                break;
            }
            String s = st.nextToken();
            if (removeCatField) {
                int pos = s.indexOf('|');
                if (pos > -1) {
                    // The cut ends at pos - 1, so the character just before '|' is dropped as
                    // well. For "cat x|y" this gives "cat".
                    s = s.substring(0, pos - 1);
                }
            }
            csv = new CSVLine(s);
            for (int i = 0; i < itemcnt; i++) {
                // Never writes more fields than the tool has columns, even if the combo box asks
                // for more.
                if (i == cols) {
                    D.d("  break " + i);
                    break;
                }
                if (gameType == 'Q') {
                    String s1 = csv.item[i];
                    StringTokenizer st3 = new StringTokenizer(s1, ",;");
                    int nbrOfPartsToTheLine = st3.countTokens();
                    // A Q item with exactly two parts is split into text and reference. With any
                    // other count, the whole field is kept as the text.
                    if (nbrOfPartsToTheLine == 2) {
                        inputLine[startPosition].tfInput[0].setText(st3.nextToken());
                        inputLine[startPosition].setRef(st3.nextToken());
                    }
                    else {
                        inputLine[startPosition].tfInput[0].setText(s1);
                    }
                }
                else {
                    inputLine[startPosition].tfInput[i].setText(csv.item[i]);
                }
                if (i > cols) {
                    inputLine[i].blankRemaingFlds(cols);
                }
            }
            // When the line has more fields than itemcnt, the first extra field becomes the
            // reference. Otherwise the reference is cleared, so a stale value from an earlier load
            // cannot remain.
            if (csv.cnt > itemcnt) {
                inputLine[startPosition].tfRef.setText(csv.item[itemcnt]);
            }
            else {
                inputLine[startPosition].tfRef.setText("");
            }
            startPosition++;
        }
        D.d(" Before Blank ");
        // Clears the rows left over below the loaded data. Running past the end of the array is
        // caught and logged, so a short inputLine array does not abort the load.
        try {
            for (j = startPosition; j < inputLineCount - 2; j++) {
                D.d("inputLine[j].blank()  " + j);
                inputLine[j].blank();
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            D.d(" Blanking lines " + e);
        }
        
        tabPanMain.setSelectedIndex(0);
        int n = getNbrOfDataLines();
        // The row count is reset only when resetRowsToMatchInput is set. Otherwise the user is
        // just warned about a mismatch in the cases checked below.
        if (resetRowsToMatchInput) {
            txtToolControl.setRows(n);
        }
        if (txtToolControl.isSingleScreen() || gameType == 'P' || gameType == 'C') {
            if (n != txtToolControl.getRows()) {
                base.dialog.setTextAndShow("The number of lines and the number of rows don't match.");
            }
        }

        insertGameSpecificWordsIntoKWField(gameType);
        return true;
    }

    /**
     * Loads the pasted text after the last filled row instead of overwriting existing rows.
     */
    private void appendToInput() {
        replaceInput(countInputLines());
    }
    
    public String validateInputFields() {
        return "";
    }
             
    public String[] getInputLines() {
        D.d("TTB getInputLines() ");
        int n = countInputLines();
        String[] ss = new String[n];
        for (int i = 0; i < n;i++) {
            ss[i] = inputLine[i].tfInput[0].getText();
        }
        return ss;
    }
    
    /**
     * Counts filled rows up to the first empty one. Data after a gap is not counted. If no row is
     * empty, the result is inputLineCount.
     */
    public int countInputLines() {
        D.d("TTB.countInputLines()AA = " + inputLineCount);
        int cnt = inputLineCount;
        for (cnt = 0; cnt < inputLineCount; cnt++) {
            if (inputLine[cnt].isEmptyLine()) {
                break;
            }
        }
        D.d("TTB.countInputLines()BB = " + cnt);
        return cnt;
    }
 
    /**
     * Both indices run to rows, and cells beyond the actual column count are skipped through the
     * caught exception. Returns 0 when there is no output text.
     */
    @Override
    public int getLongestInput() {
        D.d("TTB.getInput()");
        String s;
        int maxCharCnt = 0;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < rows; j++) {
                try {
                    if (labOutput[i][j] != null) {
                        s = labOutput[i][j].getText();
                        if (s.length() > maxCharCnt) {
                            maxCharCnt = s.length();
                        }
                    }
                    if (wlOutput[i][j] != null) {
                        s = wlOutput[i][j].getText();
                        if (s.length() > maxCharCnt) {
                            maxCharCnt = s.length();
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                }
            }
        }
        return maxCharCnt;
    }
    
    public void notifyTool(int tabNbr) {
        D.d("TTB.notifyTool  " + tabNbr);
    }

    public void downLoadText() {
        D.d("downLoadText()  ");
        String s = EC.getTextFromServer("GetUploadFile", base.tpMain.tfAuthorICode.getText() + "," + base.tpMain.getAuthorPW());
        D.d("s  " + s);
        taCSVInput.setText(s);
    }
    
    public void x() {
        D.d("TTB.x()  ");
    }
    
    public void setInstructions(String s) {
        D.d(" setInstructions(top ");
        taInstructions.setText(s);
        D.d(" setInstructions(Bottom ");
        
    }
    
    /**
     * Reads the clipboard as plain text and only logs it. If the flavor cannot be built,
     * getTransferData is called with a null flavor.
     */
    public void sysOut() {
        D.d("sysOut()  ");
        DataFlavor dataFlavor = null;
        String theClipboard = null;
        try {
           dataFlavor = new DataFlavor("text/plain; charset=unicode");  
        } catch (ClassNotFoundException e) {
          D.d("ClassNotFoundException  " + e);
        }
        Transferable transferable = clipboard.getContents(this);
        try {
           theClipboard = (String) transferable.getTransferData(dataFlavor);
        } catch (IOException e) {
           D.d("IOException  " + e);
        } catch (UnsupportedFlavorException e) {
           D.d("UnsupportedFlavorException  " + e);
        }
        D.d("clipboard=\n" + theClipboard);
    }

    /**
     * Groups lines by their first CSV field. Each result is the key followed by every second-field
     * value, joined by newlines. The Hashtable does not keep input order. Every line needs at
     * least two fields.
     */
    public String[] sortTheList(String[] ss) {
        D.d("sortTheList  ss[0] = " + ss[0]);
        Hashtable ht = new Hashtable();
        CSVLine[] csvLine = EC.getCSVArrayFmStringArray(ss);;
        int fldCnt = csvLine.length;
        for (int i = 0; i < fldCnt; i++) {
            if (ht.containsKey(csvLine[i].item[0])) {
                StringBuffer buf = (StringBuffer) ht.get(csvLine[i].item[0]);
                buf.append("\n");
                buf.append(csvLine[i].item[1]);
                ht.put(csvLine[i].item[0], buf);
            } else {
                StringBuffer buf = new StringBuffer(csvLine[i].item[0]);
                buf.append("\n");
                buf.append(csvLine[i].item[1]);
                ht.put(csvLine[i].item[0], buf);
            }
        }
        Enumeration anEnum = ht.elements();
        int cnt = ht.size();
        String s;
        String[] sss = new String[cnt];
        int n = 0;
        while (anEnum.hasMoreElements()) {
            s = ((StringBuffer) anEnum.nextElement()).toString();
            D.d("s=  " + s);
            sss[n++] = s;
        }
        D.d("sss[0]=  " + sss[0]);
        return sss;
    }
    
    public void multiProcInputFields() {
        D.d("ToolTextBase.multiProcInputFields() Not implemted in this tool ");
    }
    
    public boolean procInputFields() {
        return true;
    }
    
    public boolean singleProc() {
        D.d("ToolTextBase.procInputFields() Not implemted in this tool");
        return true;
    }
    
    /**
     * Turns commas into tabs, splits the text into lines, and strips trailing tabs. For "a,b,,"
     * this gives "a\tb". A line made only of commas becomes an empty string.
     */
    public String[] changeCommasToTabsRemoveTrailingCommasAndReturnAStringArray(String s) {
        s = s.replace(',', '\t');
        String[] ss = EC.getStringArrayFmRtnSeparatedString(s);
        D.d("TTB.changeCommasToTabsRemoveTrailingCommasAndReturnAStringArrayTOP ss[0]=" + ss[0]);
        int x, charCnt, i, j;
        for (i = 0; i < ss.length; i++) {
            charCnt = ss[i].length();
            x = charCnt;
            for (j = charCnt - 1; j >= 0; j--) {
                if (ss[i].charAt(j) == '\t') {
                    x = j;
                } else {
                    break;
                }
            }
            ss[i] = ss[i].substring(0, x);
        }
        D.d("TTB.changeCommasToTabsRemoveTrailingCommaBOTTOM ss[0]=" + ss[0]);
        return ss;
    }
    
    /**
     * Mirror of the method above: tabs become commas and trailing commas are stripped. For
     * "a\tb\t\t" this gives "a,b".
     */
    public String[] changeTabsToCommasRemoveTrailingCommasAndReturnAStringArray(String s) {
        s = s.replace('\t', ',');
        String[] ss = EC.getStringArrayFmRtnSeparatedString(s);
        int x, charCnt, i, j;
        for (i = 0; i < ss.length; i++) {
            charCnt = ss[i].length();
            x = charCnt;
            for (j = charCnt - 1; j >= 0; j--) {
                if (ss[i].charAt(j) == ',') {
                    x = j;
                } else {
                    break;
                }
            }
            ss[i] = ss[i].substring(0, x);
        }
        D.d("TTB.changeTabsToCommasAndRemoveTrailingCommasBOTTOM ss[0]=" + ss[0]);
        return ss;
    }
    
    private void changeCommaToColons() {
        changeTabsToCommasRemoveTrailingCommasAndReturnAStringArray(taCSVInput.getText());
        taCSVInput.setText(taCSVInput.getText().replace(',', ':'));
    }
    
    private void changeCommasToReturns() {
        String[] ss = EC.getStringArrayFmString(taCSVInput.getText(), ",");
        taCSVInput.setText(EC.getStringFromArray(ss, "\n"));
    }

    private void changeTabsToCommas() {
        String[] ss = changeTabsToCommasRemoveTrailingCommasAndReturnAStringArray(taCSVInput.getText());
        taCSVInput.setText(EC.getStringFromArray(ss, "\n"));
    }
  
    private void changeCommasToTabs() {
        String[] ss = changeCommasToTabsRemoveTrailingCommasAndReturnAStringArray(taCSVInput.getText());
        taCSVInput.setText(EC.getStringFromArray(ss, "\n"));
    }
    
    private void changeCommasToColons() {
        String[] ss = changeTabsToCommasRemoveTrailingCommasAndReturnAStringArray(taCSVInput.getText());
        taCSVInput.setText(EC.getStringFromArray(ss, "\n"));
    }
    
    public void distb() {
        D.d("TTB.distb()()  ");
    }

    /**
     * Returns the item count of each input panel in panel order. It also stores the sum in
     * totalItemCount, which distbC reads right after calling it.
     */
    public int[] countItemsInFields() {
        D.d("TTB.countItemsInFields  ");
        int n = inputPanel.length;
        totalItemCount = 0;
        int[] ii = new int[n];
        for (int i = 0; i < n; i++) {
            int cnt = inputPanel[i].getItemCount();
            totalItemCount += cnt;
            D.d(i + " .. " + cnt + "  " + totalItemCount);
            ii[i] = cnt;
        }
        D.d("TTB.totalItemCount=  " + totalItemCount);
        return ii;
    }

    /**
     * Picks catCnt random categories and spreads targCnt items among them. The result goes into
     * tfItemCnt: unchosen categories show "X" and chosen ones show their count. Each chosen
     * category starts at minPerCat.
     */
    public void distbC() {
        D.d("distbC(  ");
        int catCnt = 0;
        int targCnt = 0;
        int minPerCat = 0;
        int fldCnt = inputPanel.length;
        try {
            targCnt = Integer.parseInt(tfTargTot.getText());
            catCnt = Integer.parseInt(tfCatCntOrNbrRight.getText());
            // catCnt is capped at the number of panels, because the random permutation only holds
            // fldCnt indices.
            if (catCnt > fldCnt) {
                catCnt = fldCnt;
            }
            String minPerCatS = tfMinPerCat.getText();
            if (minPerCatS.length() > 0) {
                minPerCat = Integer.parseInt(minPerCatS);
            }
        } catch (NumberFormatException e) {
            base.dialog.setTextAndShow("No number in the Target and/or CatCnt Field.");
            return;
        }
        int[] fieldCount = countItemsInFields();
        if (targCnt > totalItemCount) {
            base.dialog.setTextAndShow("Target Item Count Exceeds number Available. totalItemCount= " + totalItemCount);
            return;
        }
        // This caps a single random step. For targCnt = 20 and catCnt = 4 it is 5. A catCnt of 0
        // throws ArithmeticException here.
        int maxAdditionalNbr = targCnt / catCnt;
        // Pick a random set of categories whose items together can reach the target
        int[] fldsToSelectFrom = new int[catCnt];
        boolean gotIt = false;
        // Up to 1000 random draws look for a category set whose items together reach the target.
        // Each draw takes the first catCnt entries of a fresh permutation.
        for (int k = 0; k < 1000; k++) {
            int totalFldsAvailable = 0;
            int[] randomIntArrayX = EC.getMixedArray(fldCnt);
            for (int i = 0; i < catCnt; i++) {
                fldsToSelectFrom[i] = randomIntArrayX[i];
                totalFldsAvailable += fieldCount[randomIntArrayX[i]];
            }
            if (totalFldsAvailable >= targCnt) {
                gotIt = true;
                break;
            }
        }
        if (!gotIt) {
            base.dialog.setTextAndShow("Your criteria was too restrictive to get enough items.");
            return;
        }
        int[] numberToPutIntoFields = new int[catCnt];
        for (int i = 0; i < catCnt; i++) {
            numberToPutIntoFields[i] = minPerCat;
        }
        // minPerCat is added to every chosen category without checking that category's size. The
        // running total can therefore start above the target.
        int runningTotal = minPerCat * catCnt;
        Random random = new Random();
        // Up to 100 random increments are made. Each one is halved up to three times toward
        // maxAdditionalNbr, then forced to 1. After 50 rounds every step is 1, so the loop closes
        // in on the target. An increment is only applied if it stays within both the target and
        // that category's item count.
        for (int k = 0; k < 100; k++) {
            int theCatNbrSel = random.nextInt(catCnt);
            int inputFieldSelected = fldsToSelectFrom[theCatNbrSel];
            int numberOfItemsInField = fieldCount[inputFieldSelected];
            try {
                int aNumber = random.nextInt(numberOfItemsInField);
                if (aNumber > maxAdditionalNbr) {
                    aNumber = aNumber / 2;
                }
                if (aNumber > maxAdditionalNbr) {
                    aNumber = aNumber / 2;
                }
                if (aNumber > maxAdditionalNbr) {
                    aNumber = aNumber / 2;
                }
                if (aNumber > maxAdditionalNbr) {
                    aNumber = 1;
                }
                if (k > 50) {
                    aNumber = 1;
                }
                if (runningTotal + aNumber <= targCnt) {
                    if (numberToPutIntoFields[theCatNbrSel] + aNumber <= fieldCount[inputFieldSelected]) {
                        numberToPutIntoFields[theCatNbrSel] += aNumber;
                        runningTotal += aNumber;
                    }
                }
            } catch (IllegalArgumentException e) {
                continue;
            }
            if (runningTotal >= targCnt) {
                break;
            }
        }
        for (int i = 0; i < fldCnt; i++) {
            tfItemCnt[i].setText("X");
        }
        for (int i = 0; i < catCnt; i++) {
            tfItemCnt[fldsToSelectFrom[i]].setText("" + numberToPutIntoFields[i]);
        }
    }
    
    /**
     * Layout of the result: [0] total, [1] min, [2] max, [3] integer average, then each panel's
     * count from index 4 on. The min starts at 99, so if every panel holds more than 99 items, 99
     * is reported. Zero panels cause a division by zero.
     */
    public int[] getItemStats() {
        int n = inputPanel.length;
        int tot = 0;
        int min = 99;
        int max = 0;
        int cnt = 0;
        int[] results = new int[n + 4];
        for (int k = 0; k < n; k++) {
            cnt = inputPanel[k].getItemCount();
            tot += cnt;
            if (cnt < min) {
                min = cnt;
            }
            if (cnt > max) {
                max = cnt;
            }
            results[k + 4] = cnt;
        }
        results[0] = tot;
        results[1] = min;
        results[2] = max;
        results[3] = tot / n;
        return results;
    }

    public void zeroAllTabFlds() {
        for (int i = 0; i < tfItemCnt.length; i++) {
            tfItemCnt[i].setText("0");
        }
    }
    
    public void checkForDups() {
        D.d("TTB.checkForDups() ");
    }
    
    public void alphaSort() {
        D.d("Tool.alphaSort() ");
        taCSVInput.setText(EC.sortLinesAphabetically(taCSVInput.getText()));
    }
    
    public void sortLinesByLength() {
        D.d("Tool.sortLinesByLength()  ");
        taCSVInput.setText(EC.sortLinesByLength(taCSVInput.getText()));
    }
    
    public void getAnsLstFmServer() {
        D.d("TTB.getAnsLstFmServer()  ");
    }

    public void reverseOrder() {
        D.d("TTB.reverseOrder()  ");
        taCSVInput.setText(EC.reverseLineOrder(taCSVInput.getText()));
    }
    
    public void removeDups() {
        D.d("TTB.removeDups()  ");
    }
    
    /**
     * Like sortTheList, but the result is written back into the text area with one comma-joined
     * line per key. For "a,1" and "a,2" this gives "a,1,2". Key order is not kept.
     */
    public void consolidateInput() {
        D.d("TTB.consolidateInputForToolCandM() ");
        Hashtable ht = new Hashtable();
        String[] ss = this.changeTabsToCommasRemoveTrailingCommasAndReturnAStringArray(taCSVInput.getText());
        CSVLine[] csvLine = EC.getCSVArrayFmStringArray(ss);
        int fldCnt = csvLine.length;
        D.d("fldCnt=  " + fldCnt);
        for (int i = 0; i < fldCnt; i++) {
            if (ht.containsKey(csvLine[i].item[0])) {
                StringBuffer buf = (StringBuffer) ht.get(csvLine[i].item[0]);
                buf.append("\n");
                buf.append(csvLine[i].item[1]);
                ht.put(csvLine[i].item[0], buf);
            } else {
                StringBuffer buf = new StringBuffer(csvLine[i].item[0]);
                buf.append("\n");
                buf.append(csvLine[i].item[1]);
                ht.put(csvLine[i].item[0], buf);
            }
        }
        Enumeration anEnum = ht.elements();
        int cnt = ht.size();
        D.d(" cnt= " + cnt);
        String s;
        String[] sss = new String[cnt];
        int n = 0;
        while (anEnum.hasMoreElements()) {
            s = ((StringBuffer) anEnum.nextElement()).toString();   
            s = s.replace('\n', ',');
            sss[n++] = s;
        }
        taCSVInput.setText(EC.getStringFromStringArray(sss));
    }
    
    public void makeBlankTabs() {
        D.d("TTB.makeBlankTabs()  ");
        String nbrOfTabs = tfNbrOfTabsToCreate.getText();
        if ("".equals(nbrOfTabs)) {
            base.dialog.setTextAndShow("You did not enter a number of tabs to create.");
            return;
        }
        int tabCnt = 1;
        try {
            tabCnt = Integer.parseInt(nbrOfTabs);
        } catch (NumberFormatException e) {
            base.dialog.setTextAndShow("The field for number of tabs does not contain a number. " + nbrOfTabs);
            return;
        }
        // createItemPanels receives tabCnt as an argument and is also called tabCnt times.
        for (int i = 0; i < tabCnt; i++) {
            sortTabsPanel.createItemPanels(tabCnt, gameType);
        }
    }
    
    public void moveToTabs() {
        D.d("TTB.moveToTabs()  ");
        taCSVInput.setText("All Lines have been sorted and moved to the TabbedInPutFlds in the window below this");
        tabPanBottom.setSelectedComponent(InputTabs);
    }
    
    
}
