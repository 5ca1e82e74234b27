/*
 * A panel that loads a named MIDI file into a sequencer and plays it, taking the start offset and
 * play time from text fields it inherits. play reads those fields into skipTime and stopTime and
 * starts the inherited timer and the sequencer. stop halts both, releases the toggle and rewinds
 * the input stream to the mark set when the file loaded. play(String) closes the current sequencer
 * and loads another file before playing.
 */
package com.cyletix.common;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequencer;

public class MidiInputPanel extends MidiSoundPanel
{
       BufferedInputStream midiInputStream;
   Sequencer sequencer;
   long sequenceLength;
   int test;
      boolean isPlaying;

      String fullPathToFile;
      char gameType;
      int lenthInSeconds;
 int theMaxPlayTime = 200;


public MidiInputPanel(String fileName, char gameType)
{
   super(gameType);

      this.gameType = gameType;
      this.fileName = fileName;

      D.d("  MidiInputPanel =" + fileName);

       tfFileName.setText(fileName);

                setSize(160,192);

                // Loads at once, so the sequencer is ready, or still null, when the panel is
                // built.
                loadMidi(fileName);
      
}

  public String getFileName()
  {
      return fileName;
  }

   /**
    * Every load error is only logged; the sequencer stays null if it was never obtained.
    */
   public void loadMidi(String fileDotPath)
   {

        D.d("MidiInputPanel.loadMidi()fileDotPath= " + fileDotPath);

        tfFileName.setText(fileDotPath);

            try
                   {
                     Resource res = new Resource(fileDotPath);
                     // The full path from Resource is what the stream is opened from, while the
                     // length is only logged.
                     fullPathToFile = res.getFullPathToFile();
                     lenthInSeconds = res.getMidiLength();

                     D.d("lenthInSeconds   =" + lenthInSeconds);
                     D.d(" res.getFullPathToFile()  =" + res.getFullPathToFile());

                     midiInputStream = EC.getBufferedInputStream(fullPathToFile);

                     sequencer = MidiSystem.getSequencer();
                     sequencer.open();

                     sequencer.setSequence(midiInputStream);
                     int maxBytes =  midiInputStream.available();

                      D.d("  maxBytes = " + maxBytes );

                     // This mark is what stop resets the stream back to.
                     midiInputStream.mark(maxBytes);
         }
        catch(MidiUnavailableException mue)
        {
             D.d("loadMidi " +  mue);

        }
        catch(FileNotFoundException fnfe)
        {
             D.d("loadMidi " +  fnfe);
        }
        catch(InvalidMidiDataException mde)
        {
             D.d("loadMidi " +  mde);

        }
        catch(IOException ioe)
        {
            D.d("loadMidi " +  ioe);

        }
        catch( NumberFormatException nfe)
        {
            D.d("loadMidi " +  nfe);
        }        

            if (sequencer != null) D.d("loadMidi()sequencer.isRunning()= " + sequencer.isRunning() );

   }

 /**
  * Same load steps as loadMidi, but it opens the stream through the inherited resource field
  * instead of a full path, and it does not catch NumberFormatException.
  */
 public void loadMidiXX(String fileDotPath)
   {

        D.d("MidiInputPanel.loadMidi()fileDotPath= " + fileDotPath);

        tfFileName.setText(fileDotPath);

          resource = new Resource(fileDotPath);

            try
                       {

                midiInputStream = EC.getBufferedInputStream(resource);


                     sequencer = MidiSystem.getSequencer();
                     sequencer.open();

                     sequencer.setSequence(midiInputStream);
                     int maxBytes =  midiInputStream.available();

                      D.d("  maxBytes = " + maxBytes );

                     midiInputStream.mark(maxBytes);
         }
        catch(MidiUnavailableException mue)
        {
             D.d("" + mue);

        }
        catch(FileNotFoundException fnfe)
        {
             D.d("" + fnfe);
        }
        catch(InvalidMidiDataException mde)
        {
            D.d("" + mde);

        }
        catch(IOException ioe)
        {
            D.d("" + ioe);
        }


            D.d("loadMidi()sequencer.isRunning()= " + sequencer.isRunning() );

   }


   public void play(String fileDotPath)
   {
       fileName = fileDotPath;
       // Closing first releases the old device before loadMidi opens a new one.
       if (sequencer != null) { sequencer.close(); sequencer = null; }
       loadMidi(fileDotPath);
       play();
   }

   public void play(){
        D.d("MidiInputPanel.play()" + fileName );

         runningTime = 0;

        try
        {

            String theSkipTime = tfSkipTime.getText();

            // Blank skip text means tick 0; "100" moves the sequencer to tick 300, since the value
            // is multiplied by 3.
            if (theSkipTime.equalsIgnoreCase("")) skipTime = 0;
            else
            {skipTime = Integer.parseInt(theSkipTime);}

            sequencer.setTickPosition(skipTime * 3);

   String thePlayTime = tfPlayTime.getText();

            // Blank play text falls back to theMaxPlayTime, 200.
            if (thePlayTime.equalsIgnoreCase("")) stopTime = theMaxPlayTime;
            else
            {stopTime = Integer.parseInt(thePlayTime);}

            D.d("stopTime   =" + stopTime );

        }
        catch( NumberFormatException e)
        {
            D.d ( " NFE  = " + tfPlayTime.getText() +"  "+  tfSkipTime.getText()) ;

            // Any non-numeric field returns before the timer or the sequencer starts, so nothing
            // plays.
            return;
        }


       timer.start();

         sequencer.start();


        D.d("After.start play() sequencer.isRunning()= " + sequencer.isRunning() );

        isPlaying = true;

                // Only the first two calls on this panel, while test is 0 and 1, re-mark the
                // stream with a larger limit.
                if (test++ < 2)  midiInputStream.mark(1024000);



   }


    public void stop() {


        D.d("MidiInputPanel.stopPlay( ");

        // With no loaded sequencer there is nothing to stop, and the timer, toggle and stream are
        // left as they are.
        if (sequencer == null) return;

      long seqPos = sequencer.getMicrosecondPosition()/ 1000L;

       sequencer.stop();
       togbutPlay.setSelected(false);

       timer.stop();

            try
            {
              // Rewinds to the mark set at load; if the mark cannot be reset, the error is only
              // logged and isPlaying is still cleared.
              midiInputStream.reset();
            }catch( IOException e){D.d ( "IOException" +  e ) ;}

         isPlaying = false;
                                                  
    }
 }
