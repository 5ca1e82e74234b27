/*
 * A PlayablePanel whose play button plays a sound loaded from a Resource through an
 * EDGSoundPlayer.
 */
package com.cyletix.common;

import java.net.URL;

public class SoundPanel extends PlayablePanel
{
   EDGSoundPlayer sp;


   URL[] urlList;

   public SoundPanel(String filename)
   {
      fileName = filename;
      installSound(filename);

      butPlay.setText("Play Sound");
   }

   public void playResource()
   {
      D.d("butPlay.getText()   ="+butPlay.getText());
      playSound();
   }

   public void playSound()
   {
      D.d("SoundPanel playSound()"+fileName);
      // The constructor normally sets sp; this recreates it if it is null.
      if(sp == null)
      {
        D.d(" sp == null  =");
        installSound(fileName);
      }
      sp.play();
      D.d("res "+res);
   }


   public void installSound(String filename)
   {
      D.d("installSound()   ="+filename);
      res = new Resource(filename);
      sp = new EDGSoundPlayer();
      URL url = res.getURL();
      D.d("url   ="+url);
      // Without a URL the player is created with nothing added, and isOnServer keeps its value.
      if(url != null)
      {
         isOnServer = true;
         sp.addStringURL(url.toString());
      }
   }

}
