package com.cyletix.games;

/**
 * construct runs off the event thread, so flashNextPlayer is called from a worker thread.
 */
public class FlashWorker extends SwingWorker {


  GamePanel gp;


  public FlashWorker(GamePanel gp) {

    this.gp = gp;

  }


  public Object construct() {

    gp.flashNextPlayer();
    return null;
  }


} // END FlashWorker
