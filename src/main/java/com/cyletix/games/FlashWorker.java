package com.cyletix.games;

/**
 * finished runs on the event thread, so flashNextPlayer is called there.
 */
public class FlashWorker extends SwingWorker {


  GamePanel gp;


  public FlashWorker(GamePanel gp) {

    this.gp = gp;

  }


  public Object construct() {

    return null;
  }


  public void finished() {

    gp.flashNextPlayer();
  }


} // END FlashWorker
