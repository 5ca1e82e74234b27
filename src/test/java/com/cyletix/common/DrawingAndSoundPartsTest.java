/*
 * JUnit checks of the shared drawing and sound components, each on one small input: an arrow's
 * bounds, a picture's proportional fit, graph data with header rows only, and sound and MIDI
 * buttons whose files come from the StandInServer.
 */
package com.cyletix.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Dimension;
import java.awt.Rectangle;

import org.junit.Test;

import com.cyletix.StandInServer;

/** The common drawing and sound parts that no tab places, on plain input. */
public class DrawingAndSoundPartsTest {

    @Test
    public void anUpwardArrowStaysInsideItsRectanglesCorner() {
        assertEquals(new Rectangle(100, 100, 24, 38), new Arrow(2, "100100050050", "0").getBounds());
    }

    @Test
    public void aLargerPictureShrinksToFitKeepingItsProportions() {
        JPic pic = new JPic();
        pic.w = 400;
        pic.h = 200;
        // The fit is bounded by the width: 200 / 400 = 0.5, and 0.5 applied to both sides gives
        // 200 by 100, so the 2:1 ratio is kept.
        assertEquals(new Dimension(200, 100), pic.getLargestFitWithoutChangingProportion(200, 200));
    }

    @Test
    public void archiveDataOfHeaderRowsAloneMakesNoError() {
        // Passes as long as addData throws nothing; the data has a heading line and a column-name
        // line but no data rows.
        new GraphPanel().addData('R', "AA.Aen00001", "Form", "Grade|\nSelection,Cat,Sel,Players,Score\n", null);
    }

    @Test
    public void soundButtonsPlayTheirOwnFileAndAMidiThatDidNotLoadStaysQuiet() throws Exception {
        String server = StandInServer.start().substring("http://".length());
        SoundButton_B b = new SoundButton_B(server + "/DataBase/A65AA65A/ResLibry/So/Ot/Ga/Se/Click/Click.20L.wav");
        b.doClick();
        assertNotNull("the file is read", b.audioInputStream);
        MIDIButton midi = new MIDIButton("}M.AA.Mi.No.Such.00.mid");
        midi.play();
        // The MIDI name has no file behind it; after play() the button's text is still expected to
        // read "Stop".
        assertEquals("Stop", midi.getText());
        new com.cyletix.authortools.JSoundPanel(null, "Play Sound").playSound();
    }
}
