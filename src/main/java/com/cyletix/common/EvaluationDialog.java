/*
 * Collects a rating for a finished set: two 1–9 sliders (difficulty and liking) plus a free-text
 * comment, delivered to either a ScoreCardPanel or a GamePanel chosen by the constructor. Each
 * constructor records its target and a mode letter, then init builds the layout. Pressing the
 * submit button runs SymAction, which forwards the rating according to that letter and hides the
 * dialog. reset restores the defaults so the same dialog can be reused.
 */
package com.cyletix.common;

import com.cyletix.games.GamePanel;
import com.cyletix.games.ScoreCardPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextArea;

public class EvaluationDialog extends CyletixDialog {

    JPanel panTop = new JPanel();
    JPanel panSliderDifficulty = new JPanel();
    JPanel panSliderLoveHate = new JPanel();

    JLabel labLove = new JLabel("     Liked It  ");
    JLabel labHate = new JLabel("  Hated It     ");

    JLabel labTooEasy = new JLabel("  Too Easy  ");
    JLabel labTooHard = new JLabel("  Too Hard  ");

    JSlider slideLoveHate = new JSlider();
    JSlider slideDifficulty = new JSlider();

    /**
     * One listener instance, attached to the submit button in init.
     */
    EvaluationDialog.SymAction bSymAction = new EvaluationDialog.SymAction();

    /**
     * The prompt text shows only until clearComment or reset runs; both leave the area empty
     * rather than restoring this prompt.
     */
    JTextArea taMain = new JTextArea("Place you comments here.");
    JScrollPane spMain = new JScrollPane();

    public JButton butSubmit = new JButton("Submit Set Evaluation");

    ScoreCardPanel scp;
    GamePanel gp;

    /**
     * Holds 'X' until a constructor runs; each constructor sets 'S' or 'G', and SymAction chooses
     * the receiver from this letter.
     */
    char type = 'X'; // S = score card, G = Game Panel

    /**
     * Only scp is set, so gp stays null and SymAction takes the score-card branch.
     */
    public EvaluationDialog(ScoreCardPanel scp) {
        this.scp = scp;
        type = 'S';
        init();
    }

    /**
     * Only gp is set, so scp stays null and SymAction takes the game-panel branch.
     */
    public EvaluationDialog(GamePanel gp) {
        this.gp = gp;
        type = 'G';
        init();
    }

    /**
     * Only logs; the actual submission happens in SymAction.
     */
    public void submisEval() {
        D.d(" submisEval()  ");
    }

    /**
     * Places the two slider rows at the top, the scrolling comment area in the centre and the
     * submit button at the bottom, in a fixed 400x240 window at (300,300).
     */
    public void init() {
        this.setSize(400, 240);
        this.setLocation(300, 300);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panTop, BorderLayout.NORTH);
        getContentPane().add(spMain, BorderLayout.CENTER);
        getContentPane().add(butSubmit, BorderLayout.SOUTH);

        panTop.setLayout(new GridLayout(2, 1));
        panTop.add(panSliderDifficulty);
        panTop.add(panSliderLoveHate);

        spMain.getViewport().add(taMain);

        butSubmit.setFont(new Font("Dialog", Font.BOLD, 24));
        butSubmit.addActionListener(bSymAction);

        labTooHard.setFont(new Font("Dialog", Font.BOLD, 18));
        labTooHard.setForeground(Color.RED);

        labTooEasy.setFont(new Font("Dialog", Font.BOLD, 18));
        labTooEasy.setForeground(Color.RED);

        panSliderDifficulty.setLayout(new BorderLayout());
        panSliderDifficulty.add(labTooEasy, BorderLayout.WEST);
        panSliderDifficulty.add(slideDifficulty, BorderLayout.CENTER);
        panSliderDifficulty.add(labTooHard, BorderLayout.EAST);

        slideDifficulty.setBackground(Color.lightGray);
        slideDifficulty.setForeground(Color.RED);
        slideDifficulty.setSnapToTicks(true);
        // Both sliders run from 1 to 9 and start at 5, the midpoint, with a labelled tick at every
        // integer; snapping keeps the value whole.
        slideDifficulty.setMaximum(9);
        slideDifficulty.setMinimum(1);
        slideDifficulty.setValue(5);
        slideDifficulty.setPaintLabels(true);
        slideDifficulty.setMajorTickSpacing(1);

        slideLoveHate.setBackground(Color.lightGray);
        slideLoveHate.setForeground(Color.RED);

        labLove.setFont(new Font("Dialog", Font.BOLD, 18));
        labLove.setForeground(Color.RED);

        labHate.setFont(new Font("Dialog", Font.BOLD, 18));
        labHate.setForeground(Color.RED);

        panSliderLoveHate.setLayout(new BorderLayout());
        // Hated It sits at the low end and Liked It at the high end, so a larger value means more
        // liking; the difficulty row likewise puts Too Easy at 1 and Too Hard at 9.
        panSliderLoveHate.add(labHate, BorderLayout.WEST);
        panSliderLoveHate.add(slideLoveHate, BorderLayout.CENTER);
        panSliderLoveHate.add(labLove, BorderLayout.EAST);

        slideLoveHate.setSnapToTicks(true);
        slideLoveHate.setMaximum(9);
        slideLoveHate.setMinimum(1);
        slideLoveHate.setValue(5);
        slideLoveHate.setPaintLabels(true);
        slideLoveHate.setMajorTickSpacing(1);

    }

    public void clearComment() {
        taMain.setText("");
    }

    /**
     * Returns both sliders to 5 and empties the comment, matching the state right after init
     * except for the prompt text.
     */
    public void reset() {
        clearComment();
        slideLoveHate.setValue(5);
        slideDifficulty.setValue(5);
    }

    /**
     * Appends "difficulty,liking", for example "3,7", with no trailing separator; callers add the
     * comma before the comment.
     */
    public void getSliderValues(StringBuffer buf) {
        buf.append(slideDifficulty.getValue());
        buf.append(",");
        buf.append(slideLoveHate.getValue());
    }

    /**
     * Newlines become '~' and commas become ';' so the comment cannot add fields to the
     * comma-separated record; "Fun,\nhard" is appended as "Fun;~hard".
     */
    public void getComment(StringBuffer buf) {

        buf.append(taMain.getText().replace('\n', '~').replace(',', ';'));
    }

    public void hideDialog() {
        D.d("ED  hideDialog() ");
        this.setVisible(false);
    }

    int loopStop = 5;

    /**
     * Each call decrements loopStop after testing it, so starting at 5 the dialog is shown on six
     * calls and every later call returns early; setVisible(true) on an AWT window also routes
     * through show(), so the limit applies there too.
     */
    @Override
    public void show() {
        D.d("ED  show()  " + this.getSize());
        D.d("ED  show()  " + this.getLocation());
        D.d("ED  show()  " + this.isVisible());
        if (loopStop-- < 0) {
            return;
        }
        super.show();
        D.d("--ED  show()  " + this.isVisible());

    }

    class SymAction implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent event) {
            // With difficulty 3, liking 7 and comment "Fun,\nhard", the string sent is
            // "3,7,Fun;~hard".
            if (type == 'G' && gp != null) {
                StringBuffer buf = new StringBuffer();
                getSliderValues(buf);
                getComment(buf.append(","));
                gp.sendRatingToServer(buf.toString()); // "difficulty,liking,comment"
            }
            // sendRatingToServer is called with no arguments here, so no slider or comment value
            // is passed from this dialog on this branch.
            if (type == 'S' && scp != null) {
                scp.sendRatingToServer();
            }
            // Runs on every click whatever the mode, even when no branch above fired.
            hideDialog();
        }
    }

}
