package com.cyletix.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.StringTokenizer;

import javax.sound.sampled.Clip;
import javax.swing.JButton;
import javax.swing.Timer;

/**
 * Button that plays a sampled sound resource (wav, au) through EDGSoundPlayer's clip. It carries
 * MIDIButton's stop-time API, so game S can reveal a sound stop point by stop point as it does
 * music. The resource string is "fileName stopTimes=2000.5000." like MIDIButton's; times are
 * milliseconds from the start.
 */
public class SoundButton extends JButton
{
 EDGSoundPlayer player = new EDGSoundPlayer();
 URL url;
 int[] stopTimes = new int[0];
 int stopPtCnt = 1;   // stop points revealed so far
 char gameType;
 Timer timer;
 SymAction lSymAction = new SymAction();

 public SoundButton(String fileNameAndParameters)
 {
    super("Play Sound");
    D.d(" SoundButton =" + fileNameAndParameters);
    String fileName = fileNameAndParameters;
    int pos = fileNameAndParameters.indexOf(" ");
    // As in MIDIButton, a space before index 5 (or none) means there are no parameters.
    if (pos >= 5)
    {
       fileName = fileNameAndParameters.substring(0, pos);
       GameParameters gp = new GameParameters(fileNameAndParameters.substring(pos + 1));
       setStopTimes(gp.getString("stopTimes"));
    }
    player.setFileName(fileName);
    setSize(250,70);
    addActionListener(lSymAction);
 }

 /**
  * Stop times are separated by dots, for example "2000.5000."; a bad number stops the parsing
  * and the entries after it stay 0.
  */
 void setStopTimes(String listOfStopTimes)
 {
    StringTokenizer st = new StringTokenizer(listOfStopTimes, ".");
    // A trailing dot gives no empty token, so "2000.5000." yields two times.
    stopTimes = new int[st.countTokens()];
    try
    {
       for (int i = 0; i < stopTimes.length; i++)
          stopTimes[i] = Integer.parseInt(st.nextToken());
    }
    catch (NumberFormatException e) { D.d("SoundButton " + e + "  " + listOfStopTimes); }
 }

 public void setGameType(char c) { gameType = c; }

 public void setStopPtCount(int n) { stopPtCnt = n; }

 public int getNbrOfStopTimes() { return stopTimes.length; }

 public void addOneMoreStopTime() { stopPtCnt++; }

 /**
  * The next play goes back to the first stop point.
  */
 public void reset() { stopPtCnt = 1; }

 /** The sound is opened from this URL instead of through its resource name. */
 public void setURL(URL url) { this.url = url; }

 /**
  * Plays from the start up to the latest revealed stop point; nothing plays once every stop
  * point is used.
  */
 public void playToLatestStopTime()
 {
    D.d("SoundButton playToLatestStopTime  stopPtCnt=" + stopPtCnt + "  nbrOfStopTimes=" + stopTimes.length);
    // stopPtCnt counts from 1. With times 2000.5000 and a count of 2, the sound plays from 0 to
    // 5000 ms; with a count of 3, nothing plays.
    if (stopPtCnt <= stopTimes.length)
       playFromStartToEnd(0, stopTimes[stopPtCnt - 1]);
 }

 /** Plays from start to end, in milliseconds. */
 public void playFromStartToEnd(long start, long end)
 {
    D.d("SoundButton.playFromStartToEnd  start=" + start + " end= " + end);
    Clip clip = openClip();
    if (clip == null) return;
    // openClip's play() may already have started the clip, so it is stopped before being
    // repositioned.
    clip.stop();
    // Clip positions are in microseconds, so milliseconds are multiplied by 1000.
    clip.setMicrosecondPosition(start * 1000);
    clip.start();
    // An earlier timer is stopped so that it cannot cut this stretch short.
    if (timer != null) timer.stop();
    // The one-shot delay is the stretch's length in milliseconds; when it fires, SymAction stops
    // the clip.
    timer = new Timer((int)(end - start), lSymAction);
    timer.setRepeats(false);
    timer.start();
 }

 /** Plays the whole sound from its start. */
 public void startClip()
 {
    Clip clip = openClip();
    if (clip == null) return;
    clip.stop();
    clip.setFramePosition(0);
    clip.start();
 }

 public void playSound() { startClip(); }

 public void stopSound()
 {
    if (timer != null) timer.stop();
    if (player.clip != null) player.stopSound();
 }

 /**
  * The player's clip, opened on first use (and again after stopSound closed it): from the URL
  * when one was set (EDGSoundPlayer.addURL), otherwise by EDGSoundPlayer.play() from the resource
  * name. play() also starts the clip, which the callers then reposition. Null if the sound could
  * not be opened.
  */
 Clip openClip()
 {
    // A clip that stopSound closed is opened again here.
    if (player.clip == null || !player.clip.isOpen())
    {
       if (url == null) player.play();
       else player.addStringURL(url.toString());
    }
    if (player.clip == null || !player.clip.isOpen()) return null;
    return player.clip;
 }

 class SymAction implements ActionListener
 {
    public void actionPerformed(ActionEvent event)
    {
       Object object = event.getSource();
       // The timer ends a stretch started by playFromStartToEnd; a click plays the sound, in
       // game S only up to the latest stop point.
       if (object instanceof Timer)
       {
          // The clip is only stopped, not closed, so the next stretch reuses it.
          if (player.clip != null) player.clip.stop();
       }
       else if (gameType == 'S')
          playToLatestStopTime();
       else
          playSound();
    }
 }
}
