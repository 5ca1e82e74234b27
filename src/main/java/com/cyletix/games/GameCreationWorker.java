/*
 * Builds Game objects in the background for a list of rounds, each given as a CSV line whose first
 * item is the round's serial number. construct walks the list and skips null lines and serial
 * numbers already present in the map of pre-constructed games. For each remaining round it calls
 * createGame, which fetches the round text from the server, wraps it in a Round and instantiates
 * the game class named by the round type through reflection. A built game is numbered, handed to
 * the game panel's manager and its load time in milliseconds logged; a null result is shown as a
 * failed load. The panel is repainted once after the whole list.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;

import java.awt.CardLayout;
import java.awt.Component;
import java.lang.reflect.Constructor;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JPanel;

/**
 * The SwingWorker that is specifically designed for dealing with loading and
 * creating games.
 */

public class GameCreationWorker
    extends SwingWorker {

  GamePanel gp;
  int panelCnt;
  CSVLine[] listOfRoundCSVLines;

  JPanel panCardHolder;
  CardLayout cardLayout;
  ControlPanel cp;
  Component[] comp;
  HashMap hashMapOfPreConstructedGames;
  int compCnt;

  public GameCreationWorker(ControlPanel cp,
                            GamePanel gp,
                            CSVLine[] listOfRoundCSVLines,
                            JPanel panCardHolder,
                            CardLayout cardLayout,
                            HashMap hashMapOfPreConstructedGames
      ) {
    this.cp = cp;
    this.gp = gp;
    this.listOfRoundCSVLines = listOfRoundCSVLines;
    this.panCardHolder = panCardHolder;
    this.cardLayout = cardLayout;
    this.hashMapOfPreConstructedGames = hashMapOfPreConstructedGames;
    // The card holder's components are captured once, when the worker is built.
    comp = panCardHolder.getComponents();
    compCnt = comp.length;
  }

  public void addToList(String[] ss) {
  }

  /**
   * Creates the games of all listed rounds that are not yet pre-constructed.
   */
  public Object construct() {
    int cnt = listOfRoundCSVLines.length;
    for (int i = 0; i < cnt; i++) {
      try {
        if (listOfRoundCSVLines[i] != null) {
          CSVLine csv = listOfRoundCSVLines[i];
          String serNbr = csv.item[0];
          // Rounds whose serial number is already a key in the map are skipped, so only new games
          // are built.
          if (!hashMapOfPreConstructedGames.containsKey(serNbr)) {
            long strtTime = new Date().getTime();
            Game theGame = createGame(csv);
            if (theGame != null) {
              // Each built game takes the next sequential number from the game panel.
              theGame.gameNbr = cp.gp.gameSequentialNbr++;
              gp.notifyGameManager(true, theGame, serNbr);
              gp.postToGameLoadingLog("Const", serNbr,
                  new Date().getTime() - strtTime);
              cp.showStatus(serNbr + " Just Loaded");
            }
            else {
              cp.showStatus(serNbr + " Failed to Load");
            }
          }
        }
      }
      catch (GameConstructionException gce) {
        // Failures are only logged for each round, so one bad round does not stop the loop.
        D.d("GameCreationWorker   "
            + gce);
      }
      catch (IndexOutOfBoundsException e) {
        D.d("GameCreationWorker.IndexOutOfBoundsException   " + e);
      }
    }
    gp.repaint();
    return null;
  }

  /**
   * Create a new Game.
   *
   * @param csvRnd
   * @return
   * @throws GameConstructionException
   */
  private Game createGame(CSVLine csvRnd) throws GameConstructionException {
    String serNbr = csvRnd.item[0];
    String s = EC.getTextFromServer("GetRounds", serNbr);
    // A reply shorter than 20 characters counts as no round, and construct reports it as failed to
    // load.
    if (s.length() < 20) {
      return null;
    }

    Round round = new Round(s, csvRnd);
    StringBuffer bufFileBase = new StringBuffer(200);
    // The class is found by name: round type "C" loads com.cyletix.games.GameC. Every game class
    // needs a public constructor taking (GamePanel, PlayerParameters, Round).
    bufFileBase.append("com.cyletix.games.Game");
    bufFileBase.append(round.type);


    try {
      Class gameClass = Class.forName(bufFileBase.toString());

      Constructor gameConstructor = gameClass.getConstructor(
          new Class[] {
          GamePanel.class,
          PlayerParameters.class,
          Round.class
          }
          );
      // Constructor.newInstance wraps any exception the game constructor throws, including
      // GameConstructionException, in InvocationTargetException. Such failures therefore land in
      // the catch below and give null instead of reaching construct's handlers.
      Game aGame = (Game) gameConstructor.newInstance(
          new Object[] {
          gp,
          gp.cp.pp,
          round
          }
          );
      return aGame;
    }
    catch (Exception e) { // catch generic exceptions
      System.out.println(
          e
          + "********Error occurred loading: "
          + bufFileBase.toString()
          );
      e.printStackTrace();
      return null;
    }
  }

  public String copyRight() {
    return "Copyright 2016 by Alex Sample of Sampletown, Example State. \nAll rights reserved World Wide. alex.sample@mail.example";
  }

}
