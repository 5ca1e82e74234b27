/*
 * A Swing panel presents one answer choice in a game, with a "Select" toggle and a "Play" button.
 * The constructor registers the panel with the game and wires each button to its own inner
 * listener. Toggling reports the selection state to the game and then paces it. Sound plays only
 * through a player agent that installSound creates when the resource is on the server.
 */
package com.cyletix.common;

import com.cyletix.games.Game;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;

import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.Timer;

public class SoundPanelA extends PlayablePanel {

    String fileNameAndParameters;

    Game game;
    JToggleButton togButSelect;
    AnAction anAction;

    Play play;

    JButton butPlay;

    public SoundPanelA(String fileNameAndParameters, Game game) {
        setSize(160, 240);
        this.fileNameAndParameters = fileNameAndParameters;
        this.game = game;
        setLayout(new BorderLayout());

        // Registration happens before the buttons exist, so the game receives this panel before
        // any listener can fire.
        game.setAsAnswerSource(this);

        togButSelect = new JToggleButton();
        anAction = new AnAction();
        play = new Play();

        togButSelect.setText("Select");
        togButSelect.setName("Select");
        togButSelect.addActionListener(anAction);
        add(togButSelect, "South");

        butPlay = new JButton();
        butPlay.setText("Play");
        butPlay.setName("_Play_");
        butPlay.addActionListener(play);
        add(butPlay, "Center");

        D.d("SoundPanelA  ");

    }

    class AnAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            Object o = e.getSource();
            if (o == togButSelect) {
                boolean isSelected = togButSelect.isSelected();
                D.d("   isSelected" + isSelected);
                game.setAnswerMaker(SoundPanelA.this, isSelected);
            }
            // The pace call runs after every event this listener handles, whether or not the
            // toggle changed.
            game.pace();
        }
    }

    class Play implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            D.d(" Play = " + res);
            if (timer == null) {
                // The timer's listener is this same Play object, so its first tick takes the else
                // branch and stops it. The effect is a single delayed reset of the button text.
                timer = new Timer(timingDelay, play);
                // For example, a stopTime of 5000 and a timingDelay of 1000 give a runningTime of
                // 4000.
                runningTime = stopTime - timingDelay;
                D.d("1 Start runningTime =" + runningTime);
                timer.start();
                butPlay.setText("Stop");
            } else {
                butPlay.setText("Start " + stopTime);
                timer.stop();
                timer = null;
            }
        }
    }

    public void playResource() {
        playSound();
    }

    public void playSound() {

        fileName = EC.replaceSublist(fileName, ".au", ".wav");

        Resource res = new Resource(fileName);
        InputStream iS = SoundPlayerAgent.getStreamFmResource(res.getFullPathToFile());
        res.setInputStreamForSound(iS);
        // sndBut stays null unless installSound ran on the server path, and in that case nothing
        // plays.
        if (sndBut != null) {
            D.d(fileName + "  sndBut  Sound playing");
            try {
                sndBut.resource = res;
                sndBut.play();
            } catch (Exception e) {
                D.d("  SoundButton.sndBut.play error =" + e);
            }
        }
    }

    public boolean isRightAnswer() {
        return isRightAnswer;
    }

    public void setAsRightAnswer() {
        isRightAnswer = true;
        D.atrb(null, game);
    }

    public void installSound(String fileName) {
        if (res.isOnServer) {
            sndBut = new SoundPlayerAgent();
            ResourceSet resSet = game.getResourceSet();

            sndBut.installResourceSet(resSet);
            res.isOnServer = true;

        } else {
            res.isOnServer = false;
        }
    }

}
