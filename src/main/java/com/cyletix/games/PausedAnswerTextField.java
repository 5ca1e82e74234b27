/*
 * A read-only text field that shows an answer and blanks it once a Swing timer fires.
 * setTextAndPause sets the text and calls run, which makes and starts a new timer. On its tick,
 * the inner listener clears the text and stops that timer.
 */
package com.cyletix.games;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;
import javax.swing.Timer;

/*******************************************************************************************************
*  This variation of JTextField shows its text, then clears it after the pause.
*******************************************************************************************************
*/
public class PausedAnswerTextField extends JTextField implements Runnable {

    Timer pauseTime;
    /**
     * The timer delay is duration times 500 ms, so the default 5 gives 2500 ms.
     */
    int duration = 5;
    SymAction lSymAction;

    public PausedAnswerTextField () {
        setDisabledTextColor( Color.black );
        // Disabled so the user can't edit it; the disabled text color set above keeps the text
        // black instead of greyed.
        setEnabled (false);
        setSize(434, 274);
        lSymAction = new SymAction();
    }

    public void setTextAndPause ( String text ) {
            setText ( text );
            run();
    }

    public void run () {
        // Each call builds a new timer and overwrites pauseTime with it.
        pauseTime = new Timer( duration * 500, lSymAction );
        pauseTime.start();
        setVisible(true);
    }

    class SymAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
          Object object = event.getSource();
          // Only the timer now held in pauseTime clears the field and is stopped.
          if (object == pauseTime) {
             setText("");
             pauseTime.stop();
          }
        }
      }
}
