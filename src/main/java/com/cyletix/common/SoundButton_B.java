/*
 * A button that, when clicked, streams an audio file from a URL and plays it on a background
 * thread. fileName holds a host and path without a scheme, set by the constructor or loadFile.
 * Each click runs playAudio, which opens an AudioInputStream, reads its format, gets a matching
 * SourceDataLine and starts PlayThread. PlayThread copies the stream to the line in 10000-byte
 * chunks until end of stream or until stopPlayback is set, then drains and closes the line. The
 * stream, format and line fields are shared between playAudio and the thread, so each click
 * replaces them.
 */
package com.cyletix.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;
import javax.swing.JButton;

public class SoundButton_B extends JButton
{
    AudioInputStream audioInputStream;
    SourceDataLine sourceDataLine;
    AudioFormat audioFormat;
    /**
     * Checked between chunks by PlayThread, which resets it to false after a normal finish so the
     * next play is not cut short.
     */
    boolean stopPlayback = false;

    SymAction lSymAction = new SymAction();
    String fileName = "www.schoolmedia.example/DataBase/A65AA65A/ResLibry/So/Vo/Le/Po/US/Pr/Ni/IAmNotACrook/IAmNotACrook.008.au";

    public void loadFile(String s)
    {
      D.d(" loadFile ="+s);
      fileName = s;
    }
    public SoundButton_B(String s)
    {
      fileName = s;
      setText("ButB");
      s ="www.schoolmedia.example/DataBase/A65AA65A/ResLibry/So/Vo/Le/Po/US/Pr/Ni/IAmNotACrook/IAmNotACrook.008.au";
        setSize(250,70);
        setVisible(true);
        addActionListener(lSymAction);
    }

    private void playAudio()
    {
      D.d(" playAudio() ="+fileName);
        try
        {
      // The file name from the constructor or loadFile, a host and path without the scheme.
      String s = "http://" + fileName;
          URL url = new URL(s);
          D.d("url  ="+url);
          audioInputStream = AudioSystem.getAudioInputStream(url);
          audioFormat = audioInputStream.getFormat();
          System.out.println(audioFormat);
          DataLine.Info dataLineInfo =
              new DataLine.Info(SourceDataLine.class, audioFormat);
          D.d(" dataLineInfo ="+dataLineInfo);
          D.d(" AudioSystem.getLine(dataLineInfo) ="+AudioSystem.getLine(dataLineInfo));
          sourceDataLine =
              (SourceDataLine) AudioSystem.getLine(dataLineInfo);
          // Playback runs on its own thread, so the click handler returns at once.
          new PlayThread().start();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any failure while opening the stream or line is reported and playback is skipped.
        }
    }
    class PlayThread extends Thread
    {
        byte tempBuffer[] = new byte[10000];

        public void run()
        {
            try
            {
                // Opening the line with the stream's own format lets the raw bytes be written
                // unchanged.
                sourceDataLine.open(audioFormat);
                sourceDataLine.start();
                int cnt;
                while((cnt = audioInputStream.read(
                      tempBuffer,
                      0,
                      tempBuffer.length)) != -1 &&
                      !stopPlayback)
                {
                    // A read of zero bytes writes nothing, and the loop reads again.
                    if(cnt > 0){
                      sourceDataLine.write(
                          tempBuffer, 0, cnt);
                    }
                }
                // drain waits for buffered audio to finish before close, so the end of the sound
                // is not cut off.
                sourceDataLine.drain();
                sourceDataLine.close();
                stopPlayback = false;
            }
            catch (Exception e){
                e.printStackTrace();
                sourceDataLine.close();
            }
        }
    }//end PlayThread

    class SymAction implements ActionListener
    {
      public void actionPerformed(ActionEvent event)
        {
         Object object = event.getSource();
         D.d(" SB.object  ="+object);
         playAudio();
        }
    }
}
