/*
 * Runs a sorting game: items parsed from the round's category lines become movable boxes in a grid
 * left of x 200, and the player drags them onto category panels laid out to the right. The
 * constructor must call listMtl first, because createBoxes and createCatPanels read the item and
 * category arrays it fills. Each drop on the right snaps the box inside a panel and raises the
 * pending score. check then compares every unlocked box on the right with its category: if all are
 * right it locks them and pays the pending points, and if any is wrong it sends them all back
 * left. Single players get three tries, and the game ends when all grid boxes are locked or time
 * runs out.
 */
package com.cyletix.games;

import com.cyletix.common.CSVLine;
import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.NewBoxLayout;
import com.cyletix.common.Picture;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class GameC extends Game {
  /**
   * Category panels in grid order; cells past the last category stay null.
   */
  JPanel[][]       panCat;
  JPanel[]         panCatXY;

  /**
   * 'W' when the round's LnCnt exceeds 1, otherwise 'L'; handed to each MovableBox.
   */
  char             type;

  /**
   * Points the player would get if every box moved since the last check were correct; zero means
   * nothing is pending, which makes check return at once.
   */
  float            ptsIfAllCorrect;
  JPanel[]         panNbr;
  /**
   * Bounds of each category panel, indexed by category number; getCatPanelThisItemIsOver searches
   * it to find where a box lies.
   */
  Rectangle[]      recCat;
  JLabel[][]       labCat;

  MovableBox[][]   movableBox;
  MovableBox[]     movableBoxXY;

  TeacherHLine     teacherHLine;
  TeacherVLine     teacherVLine;

  String[]         cat;
  /**
   * All parsed items in mixed order; the idNbr of each is the index of its category.
   */
  GameCItem[]      item;

  boolean          sort;

  boolean          playOver;       // play has ended
  int              catMax, catCnt, catRows, catCols;
  int              catAreaWidth, catAreaLeft, catWidth,
      catHeight;
  int              itemMax;
  /**
   * Grid boxes not yet locked on the right; reaching zero in check ends the game.
   */
  int              itemBoxesLeft;
  int              rowCnt;

  int              spacingH;
  int              spacingV;
  /**
   * Counts calls to check; from the 100th call on, check returns at once.
   */
  int              runawayLoopCnt;

  /**
   * Derived from the total grid box count in the constructor and passed to EC.getSqPts when
   * scoring.
   */
  double           pwrNbr;
  Picture[][]      pic;            // pic in each panCat

  /**
   * Constructor method.
   */
  public GameC(GamePanel gp, PlayerParameters pp, Round round)
      throws GameConstructionException {
    super(gp, pp, round);
    singlePlayeTimeMultFac = 3;
    // listMtl must run before createBoxes and createCatPanels, which read itemMax, item, cat and
    // catCnt.
    listMtl();
    catAreaLeft = 200;
    int boxWidth = round.gParm.getInt("BoxWidth");
    int boxHeight = round.gParm.getInt("BoxHeight");
    if (round.gParm.getInt("LnCnt") > 1) {
      type = 'W';
    }
    else {
      type = 'L';
    }
    sort = true;
    includeScoreInDisplay = true;
    reducePlayersOnLastRounds = true;
    rows = round.gParm.getInt("Rows");
    cols = round.gParm.getInt("Cols");
    // The grid needs rows * cols to be at most itemMax, since each cell takes one item.
    createBoxes(rows, cols, 'C', boxWidth, boxHeight);
    createCatPanels();
    pwrNbr = EC.getPwrNbr(rows * cols);
    if (cp.teacherMode) {
      teacherVLine = new TeacherVLine(
          this.getBackground(),
          java.awt.Color.darkGray
          );
      teacherHLine = new TeacherHLine(
          this.getBackground(),
          java.awt.Color.darkGray
          );
      // The vertical guide line sits one pixel left of the category area over the full height; the
      // horizontal one runs along the top of the category area.
      teacherVLine.setBounds(catAreaLeft - 1, 0, 1, gp.gameHeight);
      teacherHLine.setBounds(catAreaLeft, 0, gp.gameWidth, 1);

      add(teacherVLine);
      add(teacherHLine);
    }
  }

// Game abstract class Overrides --------------------------------------------

  public void startGame() {
    super.startGame();
    gp.showButCheck(true);
    gp.postPoints((int) ptsIfAllCorrect);
    gp.setToolHelpInstruction(
        "Move the boxes on the Left into the CORRECT category box on the right.");
    gp.setToolHelpPoints(
        "Point award is a function of the power of the number of boxes moved."
        );
    plu.updatePlayerDisplay();
    ptsIfAllCorrect = 0;
    ptHitCnt = 0;
    // Three tries per play; endTry counts tryCnt down and ends the play when it reaches zero.
    tryCnt = 3;
    maxTries = 3;
    if (pp.singlePlayer) {
      plu.setSinglePlayerGameStart(maxTries);
    }
    // The goal is the number of boxes on the grid, rows * cols, which may be fewer than itemMax.
    itemBoxesLeft = rows * cols;
  }

  public void endGame() {
    gp.flash("GAME OVER");
    freezeBoxes();
    plu.postTotals(pp.rtnRoundScore());
    super.endGame();
  }

  public void startPlay() {
    super.startPlay();
    playOver = false;
  }

  /**
   * Override of endPlay method in Game
   *
   * @param timeIsUp - indicate whether the reason for ending was that time ran
   *     out.  It could also be an ENTER was pressed.
   */
  public void endPlay(boolean timeIsUp) {
    playOver = true;
    if (timeIsUp) {
      // On timeout, boxes already dropped on the right but not yet checked are scored as if the
      // player had checked.
      if (ptsIfAllCorrect > 0.0) {
        check(true);
      }
      // Running out of time ends the whole game for a single player, not just the try.
      if (pp.singlePlayer) {
        theGameIsOver = true;
        plu.updatePlayerDisplay();
      }
    }
    super.endPlay(timeIsUp);
  }

  /**
   * Override of endTry method in Game
   *
   * @param timeIsUp - indicate whether the reason for ending was that time ran
   *     out. (just goes along for the ride to check)
   */
  public void endTry(boolean timeIsUp) {
    if (pp.singlePlayer) {
      // With three tries, tryCnt goes from 3 to 2 and from 2 to 1 and play continues, then from 1
      // to 0 and the play ends; a game already over ends it at once.
      tryCnt--;
      pp.setMostRecentPtAwd(0);
      if ((tryCnt > 0) && !theGameIsOver) {
        recordPlayHistory();  // the play goes on, so endPlay records only the last try
        plu.setSinglePlayerEndOfTry(maxTries, tryCnt);
      }
      else {
        endPlay(timeIsUp);
        plu.setLabel("  Round Over");
      }
    }
    else {
      // With several players, each try ends the play.
      endPlay(timeIsUp);
    }
  }

  /**
   * Returns all boxes to the left side.
   */
  public void reset() {
    super.reset();
    for (int i = 0; i < rows; i++) {
      for (int j = 0; j < cols; j++) {
        movableBox[i][j].resetToLeft();
      }
    }
  }

  /**
   * Return this for the Header in the Score sheet
   *
   * @return the instruction line
   */
  public String getOneLineInstruction() {
    StringBuffer buf = new StringBuffer(
        "<BR>In this Play, You will be asked to move "
        );
    buf.append(itemMax);
    buf.append(" ITEMS into ");
    buf.append(catCnt);
    buf.append(" CATEGORIES.<BR>");
    return buf.toString();
  }

  /**
   * Parses each round field from index 20 on as one category: the first ';' token is the category
   * text, and each following token is an item whose text runs up to the first ':'. An item's
   * target code joins its category index and its position in that category as text, so the third
   * item of category 1 gets "12". The items are then copied into item in the order
   * EC.getMixedArray gives, or as read when sort is off.
   */
  private void listMtl() {
    catMax = round.cnt - 20;
    cat = new String[catMax];
    // Item storage starts at 100 entries and grows when a round has more items across all
    // categories.
    GameCItem temp[] = new GameCItem[100];
    for (int i = 20; i < round.cnt; i++) {
      StringTokenizer st = new StringTokenizer(round.fld[i], ";");
      cat[catCnt] = st.nextToken();
      int itemPosition = 0;
      while (st.hasMoreTokens()) {
        String next = st.nextToken();
        if (next.length() == 0) {
          continue;
        }
        StringTokenizer st1 = new StringTokenizer(next, ":");
        String targetCatPanelAndNbr = catCnt + "" + (itemPosition++);
        // Doubles the buffer when it is full, so the 101st item grows it from 100 to 200 entries.
        if (itemMax == temp.length) {
          temp = Arrays.copyOf(temp, temp.length * 2);
        }
        temp[itemMax++] = new GameCItem(
            st1.nextToken(),
            targetCatPanelAndNbr,
            catCnt
            );
      }
      catCnt++;
    }
    item = new GameCItem[itemMax];

    if (sort) {
      int mix[] = EC.getMixedArray(itemMax);
      for (int i = 0; i < itemMax; i++) {
        item[i] = temp[mix[i]];
      }
    }
    else {
      for (int i = 0; i < itemMax; i++) {
        item[i] = temp[i];
      }
    }
  }

  /**
   * Create and show the boxes on the panel.
   *
   * @param row - # of rows
   * @param col - # of columns
   * @param alignment
   */
  public void createBoxes(
      int row, int col, char alignment, int boxWidth, int boxHeight
      ) {

    Color fntColor =
        EC.getColor(round.gParm.getString("FntColor"));
    Color bkGndColor =
        EC.getColor(round.gParm.getString("BkGndColor"));

    int fntSize = round.gParm.getInt("FntSize");
    NewBoxLayout boxLayout =
        new NewBoxLayout(row, col, boxWidth, boxHeight);
    int itemCnt = 0;
    int nn[] = null;
    // With sort on, items are picked through a second mixed index array, on top of the order
    // listMtl already mixed.
    if (sort) {
      nn = EC.getMixedArray(itemMax);
    }

    movableBox = new MovableBox[row][col];
    movableBoxXY = new MovableBox[row * col];
    int xy = 0;
    for (int r = 0; r < row; r++) {
      for (int c = 0; c < col; c++) {
        movableBox[r][c] = new MovableBox(
            this,
            "",
            type,
            boxLayout.rec[r][c],
            bkGndColor,
            fntColor,
            fntSize,
            alignment
            );
        movableBoxXY[xy++] = movableBox[r][c];
        if (sort) {
          // A backquote in item text is shown as a comma.
          movableBox[r][c].setText(
              item[nn[itemCnt]].theText.replace('`', ','),
              item[nn[itemCnt]].targetCatPanelAndNbr,
              item[nn[itemCnt]].idNbr
              );
        }
        else {
          movableBox[r][c].setText(
              item[itemCnt].theText.replace('`', ','),
              item[itemCnt].targetCatPanelAndNbr,
              item[itemCnt].idNbr
              );
        }
        movableBox[r][c].setBorder();
        movableBox[r][c].setToolTip();
        add(movableBox[r][c]);
        itemCnt++;
      }
    }
  }

  /**
   * The category panels on the right.
   */
  private void createCatPanels() {
    Color catLabBkGndColor = null;
    boolean catLabOpaque = false;
    catLabOpaque = round.gParm.getYesNo("CatLabOpaque");
    if (catLabOpaque) {
      catLabBkGndColor = EC.getColor(round.gParm.getString("CatBkGndColor"));
    }

    catRows = round.gParm.getInt("CatRows");
    catCols = round.gParm.getInt("CatCols");

    catAreaWidth = gp.gameWidth - catAreaLeft;
    // Panel sizes split the area right of catAreaLeft: with gameWidth 800 and 3 columns,
    // catAreaWidth is 600 and catWidth is 196; catHeight is the game height divided by the number
    // of category rows.
    catWidth = (catAreaWidth / catCols) - 4;
    catHeight = gp.gameHeight / catRows;
    recCat = new Rectangle[catCnt];
    int panNbrCnt = 0;

    int catLabFntSize = round.gParm.getInt("CatFntSize");
    Color catLabFntColor = EC.getColor(round.gParm.getString("CatFntColor"));
    Color panelBkGndColor =
        EC.getColor(round.gParm.getString("PanelBkGndColor"));

    panCat = new JPanel[catRows][catCols];
    panCatXY = new JPanel[catRows * catCols];

    labCat = new JLabel[catRows][catCols];
    pic = new Picture[catRows][catCols];

    // Teacher Mode ------------------------------------- ↓
    int yOffset = 0;
    if (cp.teacherMode) {
      yOffset = 1;
    }

    NewBoxLayout boxLayout =
        new NewBoxLayout(
        round.gParm,
        catRows,
        catCols,
        catAreaWidth,
        gp.gameHeight,
        0,
        catAreaLeft,
        yOffset
        );

    for (int r = 0; r < catRows; r++) {
      for (int c = 0; c < catCols; c++) {
        // Panels are made row by row for only as many cells as there are categories, so a panel's
        // number equals its category index.
        if (panNbrCnt < catCnt) {
          panCat[r][c] = new JPanel();
          panCat[r][c].setLayout(null);
          panCat[r][c].setBackground(panelBkGndColor);
          recCat[panNbrCnt] = boxLayout.rec[r][c];
          panCatXY[panNbrCnt] = panCat[r][c];
          panCat[r][c].setBounds(recCat[panNbrCnt]);
          add(panCat[r][c]);
          // A category starting with '}' names an image, followed by a space
          // and the label. A '*' before the label puts it over the image,
          // a '#' puts it on the image.
          boolean showLabel = true;
          boolean putLabelOverImage = false;
          boolean putLabelOnImage = true;
          String s = cat[panNbrCnt];
          if (s.charAt(0) == '}') {
            int pos = s.indexOf(" ");
            if (pos > 0) {
              String imageFileName = s.substring(0, pos);
              // create the picture, centred in the panel
              pic[r][c] = new Picture(imageFileName);
              pic[r][c].setBounds(
                  (catWidth - pic[r][c].res.w) / 2,
                  (catHeight - pic[r][c].res.h) / 2,
                  pic[r][c].res.w,
                  pic[r][c].res.h
                  );
              s = s.substring(pos + 1);
              // With an image, the label shows only when its text starts with '*' (placed at the
              // top of the panel) or '#' (centred); the marker is then removed.
              showLabel = (s.charAt(0) == '*') || (s.charAt(0) == '#');
              if ((s.charAt(0) == '*') || (s.charAt(0) == '#')) {
                if (s.charAt(0) == '*') { // label over image
                  putLabelOverImage = true;
                  putLabelOnImage = false;
                }
                else if (s.charAt(0) == '#') { // label on image
                  putLabelOnImage = true;
                }
                s = s.substring(1);
              }
            }
          }
          // Without an image, showLabel and putLabelOnImage stay true, so a plain category gets a
          // vertically centred label.
          if (showLabel) {
            // Any text from the first ':' on is cut from the label.
            int pos = s.indexOf(':');
            if (pos != -1) {
              s = s.substring(0, pos);
            }
            labCat[r][c] = new JLabel(s, SwingConstants.CENTER);
            labCat[r][c].setForeground(catLabFntColor);

            if (catLabOpaque) {
              labCat[r][c].setBackground(catLabBkGndColor);
            }
            labCat[r][c].setOpaque(catLabOpaque);
            labCat[r][c].setFont(new Font("Dialog", Font.BOLD, catLabFntSize));
            if (putLabelOverImage) {
              labCat[r][c].setBounds(
                  0,
                  0,
                  (gp.gameWidth - catAreaLeft) / catCols,
                  catLabFntSize + 4
                  );
            }
            if (putLabelOnImage) {
              // centre the label vertically in the panel
              int panCatHeight = panCat[r][c].getHeight();
              if (putLabelOnImage) {
                // For a panel 120 high and a font size of 20, the label top is 60 - 10 = 50.
                labCat[r][c].setBounds(
                    0,
                    (panCatHeight / 2) - (catLabFntSize / 2),
                    (gp.gameWidth - catAreaLeft) / catCols,
                    catLabFntSize + 4
                    );
              }
            }
            D.d("labCat[r][c].getBounds() =  " + labCat[r][c].getBounds());
            panCat[r][c].add(labCat[r][c]);
            D.d(" panCat[r][c].isVisible() = " + panCat[r][c].isVisible());
          }
          // The picture is added after the label, so Swing paints the label on top of it.
          if (pic[r][c] !=
              null) {
            panCat[r][c].add(pic[r][c]);
          }
          panNbrCnt++;
        }
      }
    }
    rowCnt = catRows;
    if (cp.teacherMode) {
      // Spacing uses the first panel's size, taken as the step between panel centres in
      // mouseIsOverAHitBox.
      spacingH = panCat[0][0].getWidth();
      spacingV = panCat[0][0].getHeight();
    }
  }

// End Game abstract class Overrides -------------------------------------

  /**
   * In teacher mode, moves the guide dots to the category panel the box
   * belongs to.
   */
  public void mouseIsOverAHitBox(HitBox hitBox) {
    if (cp.teacherMode) {
      int idNbr = hitBox.idNbr;
      if (catCols == 1) { // only one column: only the vertical dot moves
        teacherVLine.setDot((spacingV * hitBox.idNbr) + (spacingV / 2));
      }
      else {
        // Categories are numbered row by row, so with 3 columns category 4 is in row 1, column 1;
        // with a panel height of 100 the vertical dot goes to 150.
        int rowNbr = idNbr / catCols;
        int colNbr = idNbr % catCols;
        teacherVLine.setDot((spacingV * rowNbr) + (spacingV / 2));
        teacherHLine.setDot((spacingH * colNbr) + (spacingH / 2));
      }
    }
  }

  /**
   * Snaps a dropped box into a category panel, or sends it back when it was
   * dropped left of the category panels.
   *
   * @param movableBox
   */
  public void getBoxHit(HitBox movableBox) {
    MovableBox mb = (MovableBox) movableBox;
    Point p = mb.getLocation();

    // Only the box's top-left corner counts: with catAreaLeft 200, a drop at x 193 goes back to
    // oldLoc, while a drop at x 194 is taken as on the right.
    if (p.x < catAreaLeft - 6) { // if the box is left of the category panels
      // return the box to its original position
      movableBox.setLocation(mb.oldLoc);
    }
    else {
      mb.isOnRight = true;
      snapTo(mb);
      // The counted flag keeps a box that is dragged again within the category area from adding to
      // the hit count a second time.
      if (!mb.counted) {
        mb.counted = true;
        postPoints();
      }
    }
  }

  /**
   * Counts one more moved box and recomputes ptsIfAllCorrect.
   */
  public void postPoints() {
    ptHitCnt++;
    // The pending value is recomputed from the running hit count on each drop, so the display
    // shows what a correct check would pay; the int cast drops the fraction.
    ptsIfAllCorrect = (EC.getSqPts(ptHitCnt, pwrNbr) * pointValue) /
        100;
    gp.postPoints((int) ptsIfAllCorrect);
  }

  /**
   * Finds the category panel containing the box's top-left corner and pulls the box left and up so
   * it ends 2 pixels inside the panel's right and bottom edges. For a panel at x 200 that is 196
   * wide (right edge 396), a box at x 350 that is 80 wide would end at 430, so it moves to 396 -
   * 80 - 2 = 314. A box whose corner is in no panel stays where it is.
   */
  private void snapTo(MovableBox mb) {
    Rectangle mbRec = mb.getBounds();
    Point pt = mb.getLocation();
    for (int r = 0; r < catRows; r++) {
      for (int c = 0; c < catCols; c++) {
        try {
          Rectangle rec = panCat[r][c].getBounds();
          if (rec.contains(pt)) {
            int xx = pt.x;
            int yy = pt.y;
            int recRightSide = rec.x + rec.width;
            int boxRightSide = mbRec.x + mbRec.width;
            int recBottom = rec.y + rec.height;
            int boxBottom = mbRec.y + mbRec.height;
            if (boxRightSide > recRightSide) {
              xx = recRightSide - mbRec.width - 2;
            }
            if (boxBottom > recBottom) {
              yy = recBottom - mbRec.height - 2;
            }
            mb.setLocation(xx, yy);
            break;
          }
        }
        catch (NullPointerException npr) {
          // Grid cells beyond the last category hold no panel, so getBounds there throws; the
          // exception is logged and the search goes on.
          D.d("GameC snapTo   " + npr);
        }
      }
    }
  }

  /**
   * Check that all boxes moved to the right are in their correct category.
   * And award the player points accordingly.
   *
   * @param timeUp - true when called because the time ran out
   */

  public void check(boolean timeUp) {
    // The counter only grows in this class, so from the 100th call on check does nothing.
    if (++runawayLoopCnt > 99) {
      return;
    }
    if (roundOver) {
      return;
    }
    // No box dropped since the last check means there is nothing to score.
    if (ptsIfAllCorrect == 0) {
      return;
    }

    for (int i = 0; i < rows; i++) {
      for (int j = 0; j < cols; j++) {
        // Only boxes on the right that are still movable, meaning not locked by an earlier correct
        // check, are judged.
        if (movableBox[i][j].isOnRight && movableBox[i][j].isMovable()) {
          int theCatPanelThisItemIsOver = getCatPanelThisItemIsOver(
              movableBox[i][j].getLocation()
              );
          // Each judged box adds to the play history the panel index under it (-1 when over none),
          // its idCode and a colon.
          bufSinglePlayHistory.append(theCatPanelThisItemIsOver);

          bufSinglePlayHistory.append(movableBox[i][j].idCode);

          bufSinglePlayHistory.append(":");
          // A box is right only when the panel under its corner has the index of its own category.
          if (theCatPanelThisItemIsOver != movableBox[i][j].idNbr) {
            gotOneWrong = true;
          }

        }
      }
    }
    boolean sendEventToTest = false;
    // Scoring is all or nothing: if every judged box is right, they are all locked in place and
    // taken off the count of boxes left; otherwise every unlocked box on the right returns to the
    // left.
    if (!gotOneWrong) {
      for (int i = 0; i < rows; i++) {
        for (int j = 0; j < cols; j++) {
          MovableBox mb = movableBox[i][j];
          if (mb.isOnRight) {
            if (!mb.keepOnRight) {
              mb.keepOnRight = true;
              mb.setMovable(false);
              itemBoxesLeft--;
            }
          }
        }
      }
    }
    else {
      for (int i = 0; i < rows; i++) {
        for (int j = 0; j < cols; j++) {
          MovableBox mb = movableBox[i][j];
          if (mb.isOnRight) {
            if (!mb.keepOnRight) {
              mb.resetToLeft();
            }
          }
        }
      }
    }
    if (gotOneWrong) {
      gp.flash("W R O N G");
      // When called on timeout, endPlay is already ending the play, so endTry is not called again.
      if (!timeUp)
        endTry(false);
    }
    else {
      gp.flash("R I G H T");
      pp.addPointsToPlayer(ptsIfAllCorrect);
      // itemBoxesLeft at zero means every grid box is locked, which ends the game.
      if (itemBoxesLeft <= 0) {
        theGameIsOver = true;
        if (!timeUp)
          endTry(false);
      }
      else if (!timeUp) {
        sendEventToTest = true;
      }
    }
    // The pending count and points are cleared either way, so the next batch of drops is scored
    // from zero.
    gotOneWrong = false;
    ptHitCnt = 0;
    ptsIfAllCorrect = 0;
    gp.postPoints((int) ptsIfAllCorrect);
    if (!roundOver) {
      plu.updatePlayerDisplay();
    }
    // A correct check that leaves boxes still to place tells the automatic test driver to go on.
    if (sendEventToTest && cp.autoTestMode) {
      cp.gameEvent('C', 'E');
    }
  }

  private int getCatPanelThisItemIsOver(Point p) {
    // Returns the first category whose panel contains the point, or -1 when the point lies in
    // none.
    for (int i = 0; i < catCnt; i++) {
      if (recCat[i].contains(p)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Makes all boxes immovable.
   */
  public void freezeBoxes() {
    for (int i = 0; i < rows; i++) {
      for (int j = 0; j < cols; j++) {
        movableBox[i][j].setMovable(false);
      }
    }
  }

  /**
   * Returns the recorded choices of this player.
   *
   * @return
   */
  public String getPlayData() {
    return playerChoice[pp.pnbr].toString();
  }

  public void adjustTextSizeInBoxes(int change) {
    for (int i = 0; i < rows; i++) {
      for (int j = 0; j < cols; j++) {
        movableBox[i][j].adjustTextSizeInBoxes(change);
      }
    }
  }

  public void showAnswers() {
    // nothing to do.
  }

  public StringBuffer getHTMLAnswers() {
    StringBuffer buf = new StringBuffer(
        "<BR><font color=\"#FF0000\" size=\"5\">The first column contains the Category, followed by the items that go in it.<BR>" +
        "<TABLE>"
        );
    // Builds one table cell per category and per item from the same round fields listMtl reads,
    // splitting on ';'.
    for (int i = 20; i < round.cnt; i++) {
      CSVLine csv = new CSVLine(round.fld[i], ";");
      buf.append("<TD>");
      buf.append("<B>");
      String theCategory = csv.item[0];
      if (theCategory.startsWith("}")) { // there is a picture which needs to
        // be ignored
        theCategory = theCategory.substring(theCategory.indexOf(' ') + 1);
        if (theCategory.startsWith("*")) { // a '*' is used to let my system
          // know the label is over the pic
          theCategory = theCategory.substring(1);
        }
      }
      // Text after the first ':' is shown as a reference through EC.checkRef.
      StringTokenizer stCatRef = new StringTokenizer(theCategory, ":");
      buf.append(stCatRef.nextToken());
      buf.append("</B>");
      if (stCatRef.hasMoreTokens()) {
        buf.append(" Ref: ");
        buf.append(EC.checkRef(stCatRef.nextToken()));
      }
      buf.append("</TD>");
      for (int j = 1; j < csv.cnt; j++) {
        buf.append("<TD>");
        StringTokenizer stItemRef = new StringTokenizer(csv.item[j], ":");
        buf.append(stItemRef.nextToken());
        if (stItemRef.hasMoreTokens()) {
          buf.append(" Ref: ");
          buf.append(EC.checkRef(stItemRef.nextToken()));
        }
        buf.append("</TD>");
      }
      buf.append("</TR>");
    }
    buf.append("</TABLE></body>");
    return buf;
  }

  // =========================================================================

  class GameCItem {
    public String theText;
    /**
     * Index of the category the item belongs to, compared in check with the panel the box lands
     * on.
     */
    public int idNbr;
    public String targetCatPanelAndNbr;

    public GameCItem(String theText, String targetCatPanelAndNbr, int idNbr) {
      this.theText = theText;
      this.idNbr = idNbr;
      this.targetCatPanelAndNbr = targetCatPanelAndNbr;
    }
  }

  /**
   * Overridden method
   *
   * @return String
   */
  public String copyRight() {
    return "Copyright 2016 by Alex Sample of Sampletown, Example State. \nAll rights reserved World Wide. alex.sample@mail.example";
  }
}
