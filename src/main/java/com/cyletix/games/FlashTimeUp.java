/*
 * A Thread holding a GamePanel; its run method does no work.
 */
package com.cyletix.games;

public class FlashTimeUp extends Thread {

  GamePanel gp;

  FlashTimeUp(GamePanel gp) {
    this.gp = gp;
  }


  public void run() {
  }
}
