package com.cyletix.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JToggleButton;

public class PlayablePanel extends SelectablePanel
{

   /**
    * Height in pixels given to the play button by adjustComponents.
    */
   final int     heightOfButton = 32;

   public JButton butPlay       = new JButton();
   JToggleButton tbutSelect     = new JToggleButton();

   public Resource res;            // if Resource this is the object
   public boolean  isOnServer;

   public PlayablePanel()
   {

      setLayout(new java.awt.BorderLayout(0, 0));
      setSize(128, 96);
      add("Center", butPlay);
      add("North", tbutSelect);

      butPlay.setText("Play");
      butPlay.setActionCommand("Play");
      butPlay.setBackground(java.awt.Color.magenta);


      tbutSelect.setRolloverEnabled(true);
      tbutSelect.setToolTipText("Use to Select this Panel");

      // Register the event listener
      SymAction lSymAction = new PlayablePanel.SymAction();
      butPlay.addActionListener(lSymAction);
      tbutSelect.addActionListener(lSymAction);
   } /* end of PlayablePanel constructor */

   /**
    * Sets the bounds of the play button: heightOfButton high and
    * almost the full width of the panel.
    */
   public void adjustComponents()
   {
      super.adjustComponents();
      Rectangle r = getBounds();
      int       h = getHeight();
      // The button is centred vertically in the panel height h, and spans the full width
      // minus 2 pixels on each side.
      butPlay.setBounds(2, (h - heightOfButton) / 2,
                        r.width - 4, heightOfButton);
   } /* end of adjustPlayAbleRParms */

   /**
    * virtual functions, Override for specific functionality
    */

   public void playResource()
   {
   } /* end of playResource */

   /**
    * Returns the dot name of the resource
    */

   public String getFileName()
   {
      // Needs res to be set; there is no null check.
      return res.getDotName();
   } /* end of getFileName */

   class SymAction implements java.awt.event.ActionListener
   {

      public void actionPerformed(java.awt.event.ActionEvent event)
      {
         Object lObject = event.getSource();

         if (lObject == butPlay)
         {
            playResource();
         }
         if (lObject == tbutSelect)
         {
            // Each click of the toggle button flips the panel's selected state.
            setSelected(!selected);
         }
      } /* end of actionPerformed */

   } /* end of Symclass */

} /* end of PlayablePanel */
