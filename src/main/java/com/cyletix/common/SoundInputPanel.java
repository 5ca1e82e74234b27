/*
 * A MidiSoundPanel variant for sampled sound that hides the skip controls and loads the sound
 * through a Resource into an EDGSoundPlayer. It plays the sound and starts the timer using the
 * stop time typed in tfPlayTime.
 */
package com.cyletix.common;

import java.net.URL;

public class SoundInputPanel extends MidiSoundPanel
{
   EDGSoundPlayer sound;

   URL[] urlList;

 public SoundInputPanel(String fileName)
 {
 super(fileName, 'S');
   sliderDelayTime.setVisible(false);
   tfSkipTime.setVisible(false);
   // Skip is fixed at 0 while its controls are hidden.
   tfSkipTime.setText("0");
   labSkip.setVisible(false);

   loadSound(fileName);
   setSize(160,192);
 }

   public void play()
 {
   D.d("SIP.playSound()"+fileName);
  // Reloads the sound if the player has not been created yet.
  if(sound == null)
       loadSound(fileName);

  try
  {
    // A non-numeric play time ends play here, before the timer or the sound starts.
    stopTime = Integer.parseInt(tfPlayTime.getText());
    D.d("stopTime   ="+stopTime);
  }
  catch(NumberFormatException e)
  {
    D.d("SIP.NFE  = "+tfPlayTime.getText()+"  "+tfSkipTime.getText()); 
    return;
  }

   timer.start();
   sound.play();
   D.d("SIP.resource "+resource);
 }


   public void stop()
 {
   D.d("SoundInputPanel.stop() "+runningTime);
  sound.stop();
  timer.stop();
  togbutPlay.setSelected(false);
 }


   public void loadSound(String fileName)
 {
  D.d("SIP.loadSound()   ="+fileName);
  resource = new Resource(fileName);
  sound = new EDGSoundPlayer();
  URL url = resource.getURL();
  tfFileName.setText(resource.getDotName());
  D.d("url   ="+url);
  // When the Resource gives no URL, the player gets nothing added and fileIsOnServer keeps its
  // value.
  if(url != null)
  {
    fileIsOnServer = true;
    sound.addStringURL(url.toString());
  }
 }

}
