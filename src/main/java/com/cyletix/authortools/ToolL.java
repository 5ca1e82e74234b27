/*
 * Authors a find-the-place-on-a-map round: the first image loaded into the component slots
 * (com_2[0]) is the map, its resource parameters supply scale and units, and a movable token marks
 * a spot on it. Clicks on the map or on the token move the token and hand a six-digit, one-based
 * coordinate to the adjusting pallet. postUp does the reverse, reading Map and Loc from gp and
 * re-placing the token. postRound builds the round text from the header, the adjusted scale,
 * units, map parameters, the token's map-relative location and each later component, then either
 * adds it to the list or reports the collected problems. hos and vos, set from the map's position
 * in postImageProcessing, are shared by the click handlers to turn panel coordinates into map
 * coordinates.
 */
package com.cyletix.authortools;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.EDGStringListModel;
import com.cyletix.common.JPic;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ToolL extends Tool {
    String copyRight = "Copyright 2023 by Sam Example of Exampletown, Examplestate, USA, All rights reserved World Wide. author@mail.example";
    /**
     * Token marking the chosen place; its bounds are in panMainRight coordinates, so postRound
     * takes getX()+33 and getY()+33 as its centre.
     */
    JToken master;
    /**
     * Parameter table of the map's resource, replaced only when the first image (comCnt 0) is
     * processed; while it is null, the lookup in postRound throws and is reported as a missing map
     * parameter.
     */
    Hashtable fileParm;
    JCheckBox cbKeepImage = new JCheckBox("Keep Image");
    AdjustingPallet adjustingPallet;
    SymMouse aSymMouse = new SymMouse();
    SymKey aSymKey = new SymKey();
    LocationListGenerator locationListGenerator = new LocationListGenerator();

    /**
     * The base constructor must run first, since setMasterToken adds the token to panMainRight at
     * runningVOS; the pallet and the list generator are added as controls before the token exists.
     */
    public ToolL(AuthorToolsBase base) {
        super(base, 'L');
        D.d("TOOLL panMainRight.getSize() ="+panMainRight.getSize());
        D.d(" ToolL Top ");
        addImgContlPan();
        adjustingPallet = new AdjustingPallet(this);
        addControl(adjustingPallet);
        cbKeepImage.setSize(new Dimension(120, 24));
        addControl(locationListGenerator);
        setMasterToken();
        master.setLocation(2, runningVOS);
        addKeyListener(aSymKey);
        D.d(" panMainRight.getSize() ="+panMainRight.getSize());
    }

    @Override
    public void reset() {
        // The pallet's checkbox is copied before super.reset() is called, so the value is already
        // in place when the base reset runs.
        keepImage = adjustingPallet.cbKeepImage.isSelected();
        super.reset();
    }

    @Override
    public void setLocalData(CSVLine inputCSVLine) {
        D.d("ToolL.setLocalData()");

        // Loading a line goes through postUp, which also forwards the line to postUpComp.
        postUp(inputCSVLine);

    }

    @Override
    public void postRound() {
        D.d("ToolL.PostRound Top "+tfQuestion.getText());
        // prob gathers problem texts and buf gathers the round text; the round is recorded only if
        // prob stays empty.
        StringBuffer prob = new StringBuffer();
        StringBuffer buf = new StringBuffer();
        // rtnHdr leaves comCnt a count; it is put back to the last index, where placeImage goes on.
        int lastComp = comCnt;
        String s = rtnHdr('L');
        comCnt = lastComp;
        // A header starting with '*' is an error message and goes to prob instead of the round
        // text.
        if (s.charAt(0) == '*') {
            prob.append(s);
        } else {
            buf.append(s);
        }
        String subExtBase = null;
        String qq = null;
        // com_2[0] is the map. With no map or no map parameters, the problem is shown and nothing
        // more is read.
        try {
            // The scale key is the map's subExtBase plus ".Scale", e.g. "abc.Scale", with the
            // plain "Scale" key as a fallback below.
            subExtBase = ((JPic) com_2[0]).res.subExtBase + ".Scale";
            qq = (String) fileParm.get(subExtBase);
        } catch (NullPointerException e) {
            base.probAlert(prob.append("Map Parameter is Missing"));
            return;
        }
        if (qq == null || qq.length() == 0) {//Fall back to the plain Scale key.
            qq = (String) fileParm.get("Scale");
        }
        if (qq != null && qq.length() > 0) {
            try {
                int i = Integer.parseInt(qq);
                double adjustment = ((JPic) com_2[0]).getAvgAdjustment();
                // Compound division truncates back to int: a scale of 100 with adjustment 2.0
                // gives 50, and with 0.75 gives 133. Scale text that is not an integer is kept as
                // read.
                if (adjustment != 0d) {//Avoid div/0
                    i /= adjustment;
                    qq = "" + i;
                }
            } catch (NumberFormatException nfe) {
                ;//No message.

            }
        } else {
            // The problem blocks recording, but "5" still fills buf so the text stays well formed.
            prob.append("Map Scale Parameter is Missing");
            qq = "5";//Make up a default value and force them to fix problem.
        }
        buf.append(" Scale=" + qq);

        qq = (String) fileParm.get("Units");
        if (qq == null) {
            prob.append("Map Units Parameter is Missing");
        } else {
            buf.append(" Units=" + qq);
        }
        //Location.
        Point p = new Point(master.getX() + 33, master.getY() + 33);
        qq = com_2[0].getParameters();
        buf.append(" Map=" + qq);
        Rectangle rec = com_2[0].getBounds();
        // Example: map at (100,50) and token at (150,80) give a centre of (183,113), inside the
        // map, so LocX is 83 and LocY is 63, each passed through zeroFill before being joined.
        if (rec.contains(p)) {
            int LocX = master.getX() + 33 - com_2[0].getX();
            int LocY = master.getY() + 33 - com_2[0].getY();
            String xx = zeroFill(LocX);
            String yy = zeroFill(LocY);
            buf.append(" Loc=" + xx + yy);
        } else {
            prob.append("The Location Token is not on the map.");
        }
        D.d("comCnt  ="+comCnt);
        // Slots from 1 onward are the components after the map; each adds ",parameters", stopping
        // at the first empty slot or after comCnt.
        for (int i = 1; i <= comCnt && com_2[i] != null; i++) {
            qq = com_2[i].getParameters();
            buf.append("," + qq);
        }
        if (prob.length() == 0) {
            addToList(buf);
        } else {
            base.probAlert(prob);
        }
        D.d("ToolL.PostRound Bottom buf=  "+buf.toString());
    }

    @Override
    public void postUp(CSVLine inputCSVLine) {
        D.d("ToolL PostUp Top  =");
        // Nothing is restored when gp is null. The map is placed first so that com_2[0] exists
        // when the token is positioned from its bounds.
        if (gp != null) {
            String map = gp.getString("Map");
            placeImage(map);
            String loc = gp.getString("Loc");
            D.d("loc  ="+loc);
            setMasterToken(loc);
            postUpComp(inputCSVLine, 20);
        }
        D.d("ToolL PostUp Bottom  ="+master.getLocation()+" "+master.isVisible());
    }

    /**
     * Reads a location of six or more characters, the first three as X and the rest as Y, relative
     * to the map's top-left, and centres the token there. Example: "083063" on a map at (100,50)
     * gives bounds (150,80,64,64). Short text, no map or a parse failure leaves the token where it
     * was, with only a log line.
     */
    private void setMasterToken(String coord) {
        D.d("setMasterToken  ="+coord);
        if (coord != null && coord.length() > 5 && com_2[0] != null) {
            try {

                Rectangle rec = com_2[0].getBounds();
                int x = Integer.parseInt(coord.substring(0, 3));//First three chars are X
                int y = Integer.parseInt(coord.substring(3));//The remaining digits are Y
                master.setVisible(true);
                master.setBounds(rec.x + x - 33, rec.y + y - 33, 64, 64);
                D.d("master.getBounds()  ="+master.getBounds());
            } catch (NumberFormatException e) {
                D.d("NFE "+coord);
            } catch (StringIndexOutOfBoundsException e) {
                D.d("SIOOBE "+coord);
            }
        }
    }

    /**
     * Nudges the token one pixel by the first non-blank character of s (R, L, U or D); any other
     * character leaves the location unchanged. s must hold a non-blank character, since charAt(0)
     * is read after trimming.
     */
    public void adjustMasterToken(String s) {
        char direction = s.trim().charAt(0);
        Point p = master.getLocation();
        switch (direction) {
            case 'R':
                p.x++;
                break;
            case 'L':
                p.x--;
                break;
            case 'U':
                p.y--;
                break;
            case 'D':
                p.y++;
                break;
            default:
                break;
        }
        master.setLocation(p);
        D.d("master  ="+master.getBounds());
    }

    //Lets other components look up a file parameter; returns "" if absent
    public String getFileParameterValue(String s) {
        D.d("getValue() Top -"+s+"-");
        String ss = (String) fileParm.get(s);
        if (ss != null) {
            return ss;
        } else {
            return "";
        }
    }

    @Override
    public void postImageProcessing() {
        D.d("ToolL  postImageProcessing() Top vos=" + vos + "comCnt=  "+comCnt);
        // The token is first moved to the top-left of the most recently loaded component.
        master.setLocation(com_2[comCnt].getX(), com_2[comCnt].getY());
        master.setVisible(true);//Make it visible.
        String fileName = "";
        //The first component loaded is the map.
        if (comCnt == 0) {
            // A null table only shows a dialog; the mouse listener and setTool are still attached
            // to the map.
            fileParm = ((JPic) com_2[comCnt]).res.getParameters();
            if (fileParm == null) {
                base.dialog.setTextAndShow("This Chosen Image does not have any Distance Parameters");
            }
            ((JPic) com_2[comCnt]).addMouseListener(aSymMouse);
            ((JPic) com_2[comCnt]).setTool(this);//Needed for the JPic to get the mouse click and fwd it
            fileName = ((JPic) com_2[comCnt]).res.getDotName();
        }
        try {
            // hos and vos become the map's origin. Without a map, the exception is logged and the
            // earlier values remain.
            hos = com_2[0].getX();
            vos = com_2[0].getY();

        } catch (NullPointerException e) {

            D.d("ToolL.postImageProcessing().NPE on hos and vos vfo Com[0]");
        }
        D.d("postImageProcessing() Bottom comCnt=  "+comCnt);
        // fileName stays "" when a later component (comCnt above 0) was just processed.
        adjustingPallet.fillData(fileParm, fileName);
    }

    /**
     * Builds the 65x65 token at the left edge at runningVOS and routes its clicks to aSymMouse,
     * which handles clicks on the token differently from clicks on the map.
     */
    private void setMasterToken() {
        D.d(" setMasterToken() Top ");
        String fileName = "}P.AA.Pi.Th.Sy.To.LTokenM.BB.gif";
        master = new JToken(fileName, 65, 65);
        master.setLocation(2, runningVOS);
        panMainRight.add(master);
        repaint();
        master.addMouseListener(aSymMouse);
        D.d(" setMasterToken() Bottom "+master.getBounds());
    }

    /**
     * x and y are map-relative; the token is centred on them. Example: hos 100, vos 50 and a click
     * at (40,20) give bounds (108,38,65,65).
     */
    public void placeMasterToken(int x, int y) {
        D.d("placeMasterToken  ="+x+", "+y);
        master.setVisible(true);
        master.setBounds(hos + x - 32, vos + y - 32, 65, 65);//Bounds are offset by half the token size
        repaint();
    }

    @Override
    public void takeHit(Component c, int x, int y) {
        // x and y are relative to c; the token is centred on that point in c's parent coordinates.
        Rectangle rec = c.getBounds();
        master.setVisible(true);
        master.setBounds(rec.x + x - 32, rec.y + y - 32, 64, 64);
    }

    /**
     * Shared by the map and the token. On the map, the event coordinates are already map-relative;
     * on the token, the token moves so that the clicked point becomes its centre, and x and y are
     * recomputed as the map coordinates of that centre.
     */
    class SymMouse extends MouseAdapter {
        public void mouseClicked(MouseEvent event) {
            Object object = event.getSource();
            int x = event.getX();
            int y = event.getY();
            if (object == master) {//Clicking on the token moves it by the offset from its center
                int adjustmentX = x - 32;
                int adjustmentY = y - 32;
                Rectangle rec=master.getBounds();
                rec.x+=adjustmentX;
                rec.y+=adjustmentY;
                master.setBounds(rec);
                x = rec.x + 32 - hos;
                y = rec.y + 32 - vos;
            } else {
                placeMasterToken(event.getX(), event.getY());
            }
            StringBuffer buf = new StringBuffer(12);
            // Example: x 7 and y 45 become 8 and 46, giving "008046". Only values below 100 are
            // padded, so 1000 or more gives more than three digits.
            x++;//Start counting at one, not zero
            y++;
            if (x < 10) {
                buf.append("00");
            } else if (x < 100) {
                buf.append("0");
            }
            buf.append(x);
            if (y < 10) {
                buf.append("00");
            } else if (y < 100) {
                buf.append("0");
            }
            buf.append(y);
            adjustingPallet.recordLoc(buf.toString());
        }
    }

    /**
     * Queue of place names for recording in turn: pasted lines in the cyan area are split into the
     * list by Move To List, Get Text moves the front name into tfNowProcessing, and Record
     * Location appends a record line and moves to the next name.
     */
    class LocationListGenerator extends JPanel {
        JScrollPane spInput = new JScrollPane();
        JScrollPane spOutput = new JScrollPane();
        JPanel panTop = new JPanel();
        JPanel panMain = new JPanel();
        JList lstInput = new JList();
        EDGStringListModel lstModel;//This is the generic string list model
        JButton butRecord = new JButton("Record Location");
        JButton butBlank = new JButton("---------");
        JButton butGetText = new JButton("Get Text");
        JButton butProcToList = new JButton("Move To List");
        JTextArea taInputAndOutput = new JTextArea("Input and output");
        JTextField tfNowProcessing = new JTextField();

        LocationListGenerator() {
            RecordAction recordAction = new RecordAction();
            setSize(120, 600);
            setBackground(Color.magenta);
            setLayout(new BorderLayout());
            panTop.setSize(120, 100);
            // The four rows hold the blank button, Record Location, the now-processing field and
            // Get Text.
            panTop.setLayout(new GridLayout(4, 1));
            panTop.add(butBlank);
            butProcToList.setToolTipText("Takes the names from the cyan input/output area below and creates a list.");
            butGetText.setToolTipText("Takes the top item on the list and puts it into the Now Processing text field below");
            panTop.add(butRecord);
            butRecord.setToolTipText("Records the [fileName,locationName,location] into the cyan input/output area");

            panTop.add(tfNowProcessing);
            panTop.add(butGetText);
            add(panTop, BorderLayout.NORTH);

            panMain.setSize(120, 500);
            // The three rows hold the list, the Move To List button and the cyan area.
            panMain.setLayout(new GridLayout(3, 1));
            spInput.getViewport().add(lstInput);
            panMain.add(spInput);
            panMain.add(butProcToList);
            taInputAndOutput.setBackground(Color.CYAN);
            taInputAndOutput.setToolTipText("Place The List of places here &move them to the above list with -MoveToList-");

            spOutput.getViewport().add(taInputAndOutput);
            panMain.add(spOutput);
            butProcToList.addActionListener(recordAction);
            butRecord.addActionListener(recordAction);
            butBlank.addActionListener(recordAction);
            butGetText.addActionListener(recordAction);

            add(panMain, BorderLayout.CENTER);
            lstModel = new EDGStringListModel();
            lstInput.setModel(lstModel);

        }

        /**
         * Pops the front name into the field. Move To List is enabled again only once the queue is
         * empty, so a new batch is loaded only after the current one is used up.
         */
        private void getText() {
            D.d("getText()  ");
            if (!lstModel.isEmpty()) {
                String s = (String) lstModel.getElementAt(0);//get the First one in the list
                tfNowProcessing.setText(s);
                lstModel.remove(0);
            }
            if (lstModel.isEmpty()) {
                butProcToList.setEnabled(true);
            }
        }

        //Appends the current name, file name, location, scale and units to the input/output area
        public void recordLoc() {
            D.d("recordLoc()  ");
            StringBuffer stringBuf = new StringBuffer();
            // The area's existing text is kept in front. Each new line reads name=file
            // Loc=location scale units, ending with a newline.
            String s = taInputAndOutput.getText();
            stringBuf.append(s);
            stringBuf.append(tfNowProcessing.getText());
            stringBuf.append('=');
            String theFileName = adjustingPallet.tfFileName.getText();
            stringBuf.append(theFileName);
            stringBuf.append(" Loc=");
            s = adjustingPallet.tfLoc.getText();
            stringBuf.append(s);
            s = adjustingPallet.tfScale.getText();
            // The scale text ("scale=...") follows the Loc text after a space.
            stringBuf.append(' ');
            stringBuf.append(s);
            stringBuf.append(' ');
            s = adjustingPallet.tfUnits.getText();
            stringBuf.append(s);
            stringBuf.append('\n');
            D.d(" buf.toString() "+stringBuf.toString());
            taInputAndOutput.setText(stringBuf.toString());
            // Recording moves straight on to the next queued name.
            getText();//Right now get the latest one
        }

        /**
         * Clears the text area and queues its lines. The button stays disabled until the list is
         * emptied.
         */
        private void procToList() {
            D.d("procToList()  =");
            String s = taInputAndOutput.getText();
            // The pasted input is cleared so the area can collect the recorded lines.
            taInputAndOutput.setText("");
            String[] stringArray = EC.getStringArrayFmRtnSeparatedString(s);
            lstModel.addElement(stringArray);
            // Stays disabled until getText empties the queue.
            butProcToList.setEnabled(false);
            //Now popUp the first One
            getText();
        }

        //Flips back and forth from true/false;
        private void inableProcToListBut() {
            if (butProcToList.isEnabled()) {
                butProcToList.setEnabled(false);
            } else {
                butProcToList.setEnabled(true);
            }
        }

        /**
         * The blank button acts like Get Text, skipping the current name without recording it.
         */
        class RecordAction implements ActionListener {
            public void actionPerformed(ActionEvent event) {
                Object object = event.getSource();
                if (object == butProcToList) {
                    procToList();
                } else if (object == butRecord) {
                    recordLoc();
                } else if (object == butGetText) {
                    getText();
                } else if (object == butBlank) {
                    getText();
                }
            }
        }
    }

    /**
     * Only logs keys typed while the tool itself is the source.
     */
    class SymKey extends KeyAdapter {
        public void keyTyped(KeyEvent event) {
            Object object = event.getSource();
            if (object == ToolL.this) {
                D.d("KeyEvent event=  "+event);
                D.d("object=  "+object);
            }
        }
    }
}
