/*
 * Hosts the round-review tabs. The first tab selects a round, and each round opened gets its own
 * tab, titled with its serial number, showing a panel chosen by the round's type letter.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ExamineRoundTabPanel extends ExamineTabPanel {

    public ExamineRoundTabPanel( ControlPanel cp){
        super(cp);
        try {
            jbInit();
        }catch (Exception e){
            e.printStackTrace();
        }
        // The selection tab is added after jbInit, even if jbInit threw.
        addRevRoundSelectionPanel();
    }
    private void jbInit() throws Exception{
        panButtonTop.setBackground( new Color(190,211,235));
        labTypePanel.setText("Review Round Panel");
    }
    public void addRevRoundSelectionPanel(){
        RevRndSelectionPanel rssp = new RevRndSelectionPanel( cp, this);
        addPanel( rssp,"Rnd");
    }
    public void addDataTabPanel( String serNbr, RoundDataLine[] rdl, Round round  ){
        D.d("addDataTabPanel   "+serNbr+"  "+rdl.length);
        ExamineRndPanel erp = null;
        char gameType = round.type;
        D.d("gameType = "+gameType);

        switch (gameType){
            case 'L':
                  erp = new ExamineRndPanelL(cp,this ,round, rdl);
                  break;
            case 'A':
                  erp = new ExamineRndPanelA(cp,this ,round, rdl);
                  break;
            case 'I':
                  erp = new ExamineRndPanelI(cp,this ,round, rdl);
                  break;
            case 'M':
                  erp = new ExamineRndPanelM(cp,this ,round, rdl);
                  break;
            default:
                D.d("default   ");
                erp = new ExamineRndPanel(cp,this ,round, rdl);
        }
        if ( erp != null) addPanel( erp, serNbr);
    }
    public void addDataTabPanel( String serNbr  ){
        D.d("addDataTabPanel()  = "+serNbr);
        StringBuffer buf = new StringBuffer();
        // An invalid serial number opens no tab and only shows a dialog.
        if ( EC.isValidSN( serNbr)){
            Round round = new Round( EC.getTextFromServer("GetRounds",serNbr)) ;
            // This base panel only fetches and holds rdl; it is not added as a tab itself.
            ExamineRndPanel erp = new ExamineRndPanel(cp,this ,round);
            // The plays fetched from the server are shown in the panel for the round's type.
            erp.getDataFromServer( round );
            addDataTabPanel( serNbr, erp.rdl, round);
        }else {
            cp.cyletixDialog.setTextAndShow("Not a valid Round Serial Number");
        }
    }
     class SymAction implements ActionListener{
        public void actionPerformed(ActionEvent event){
             Object object = event.getSource();
        }
    }
}
