package com.cyletix.games;

import com.cyletix.common.D;

import java.lang.reflect.Constructor;

import javax.swing.JPanel;

/***********************************************************************************************
 * Creates a panel by its class name on a SwingWorker thread.
 */
public class EDGWorker extends SwingWorker
{
    String theForNameObject;
    ControlPanel cp;

    public EDGWorker(String theForNameObject, ControlPanel cp) {
        this.theForNameObject = theForNameObject;
        this.cp = cp;
    }

    public Object construct() {
        return createPanel(theForNameObject, cp);
    }

    public void finished() {
    }

    /**
     * Builds the panel by reflection from its simple class name: ReviewPanel, in any letter case,
     * is taken from com.cyletix.authortools, every other name from com.cyletix.games. The class
     * needs a public constructor taking a ControlPanel. Any failure is printed and returns null,
     * so callers must handle a null panel.
     */
    private JPanel createPanel(String panelName, ControlPanel cp) {
        String fullPath = "com.cyletix.games." + panelName;
        if (panelName.equalsIgnoreCase("ReviewPanel"))
            fullPath = "com.cyletix.authortools." + panelName;
        D.d("EDGWorker ================= " + fullPath);
        JPanel thePanel = null;
        try {
            Class panelClass = Class.forName(fullPath);
            @SuppressWarnings("unchecked")
            Constructor panelConstructor = panelClass.getConstructor(new Class[]{ControlPanel.class});

            thePanel = (JPanel) panelConstructor.newInstance(new Object[]{cp});
            D.d(" createPanel= " + thePanel);
            D.d(panelName + " thePanel == null " + (thePanel == null));
        } catch (Exception e) {
            System.out.println(e + "\n********Error occurred loading: " + fullPath);
            e.printStackTrace();
            return null;
        }
        return thePanel;
    }
}
