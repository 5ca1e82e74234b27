package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.Picture;

import java.awt.Point;

/**
 * Automated tester for GameL that clicks a precomputed point on the picture for each player.
 */
public class GameTestL extends GameTest{
   Point[] pt;
   GameL game;

   public GameTestL(TestPanel testPanel) {
       super(testPanel);
   }

   public void gameEvent(char type, char startOrEnd) {
      D.d("GameTestL.gameEvent  = "+type +"  "+startOrEnd +" hitCnt= "+hitCnt);
      // Past 100 events the out-of-bounds write below throws, ending a runaway test.
      if(loopCounter++>100){
         int[] test = new int[1];
         test[2] = 3;       // deliberately throw to stop a runaway test
      }
      if(startOrEnd == 'S'){ // at start of game/play
         switch(type){
            case 'G':
            case 'P':
               // The next player must be set before pnbr is read, as pnbr selects that player's
               // point.
               game.prepForNextPlayer();
               final int pnbr = game.pp.pnbr;
               D.d("pnbr  ="+pnbr);
               final int x = (int)pt[pnbr].getX();
               final int y = (int)pt[pnbr].getY();
               game.picMap.relocateCircle(x,y,pnbr);
               // Blocks dragging so the circle stays where it was placed before picHit runs.
               game.picMap.okToMove=false;
               game.picHit(game.picMap,x,y);
               break;
         }
         super.gameEvent(type,startOrEnd);
      }
   }

   public void runTest(Game aGame, String parm){
      super.runTest(aGame, parm);
      D.d("GameTestL.runTest parm= "+parm);
      game = (GameL)aGame;
      // One point per play: the loops below fill maxPlays entries, read by pnbr.
      pt = new Point[maxPlays];
      final int xx = game.xx;
      final int yy = game.yy;
      D.d("ans  ="+xx+"  "+yy);
      final Picture picMap = game.picMap;
      final int bottomPixel = game.picMap.h;   // should be bottom of picture
      D.d("bottomPixel  ="+bottomPixel);
      final int rightPixel = game.picMap.w;    // should be right edge of picture
      D.d("rightPixel  ="+rightPixel);
      // Distances from the answer point to the bottom and right edges of the picture.
      final int pixelDistToBottomFmAnsPt = bottomPixel - yy;
      D.d("pixelDistToBottom  ="+pixelDistToBottomFmAnsPt);
      final int pixelDistToRightFmAnsPt = rightPixel - xx;
      D.d("pixelDistToRight  ="+pixelDistToRightFmAnsPt);
      final int[] mixedArray = EC.getMixedArray(maxPlays);
      int xOffset = 0;
      int yOffset = 0;
      // Half the runs give winners an offset of 0 to 9 pixels on each axis; the rest hit the
      // answer point exactly.
      final int answerRightOn = random.nextInt(2);
      if(answerRightOn > 0){
         xOffset = random.nextInt(10);
         yOffset = random.nextInt(10);
      }
      boolean thereIsASecondWinner;
      int secondWinner;
      int n;
      boolean goRight;        // var showing go right versus left
      boolean goDown;         // var showing go down versus up
      int aDistRight,aDistDown, aDistUp,aDistLeft;
      switch(testType){
         case 'A':         // all right; select a winner
            for(int i=0;i<maxPlays;i++){
               pt[i] = selectAWinner(xx,yy,xOffset,yOffset);
               D.d(" Winner pt[i]  ="+pt[i]);
            }
            break;
         case 'N':         // all wrong; select all losers
            for(int i=0;i<maxPlays;i++){
               // Points halfway toward an edge, offset by a share that shrinks with i; e.g. xx 200 and
               // i 0 gives x 100-100=0 going left.
               aDistRight = pixelDistToRightFmAnsPt/2;
               aDistDown = pixelDistToBottomFmAnsPt/2;
               aDistUp = yy/2;
               aDistLeft = xx/2;
               // Both flags come from the same parity, so only the up-left and down-right branches
               // are reached.
               goRight = ((mixedArray[i]%2)==0)? true:false;// determine direction to go based on odd/even #
               goDown = ((mixedArray[i]%2)==0)? true:false;// determine direction to go based on odd/even #
               if(!goRight && !goDown)
                   pt[i] = new Point(aDistLeft-xx/(i+2), aDistUp-yy/(i+2));
               else if(!goRight && goDown)
                  pt[i] = new Point(aDistLeft+xx/(i+2),aDistDown+pixelDistToBottomFmAnsPt/(i+2));
               else if(goRight && goDown)
                  pt[i] = new Point(aDistRight+pixelDistToRightFmAnsPt/(i+2),aDistDown+pixelDistToBottomFmAnsPt/(i+2));
               else if(goRight && !goDown)
                  pt[i] = new Point(aDistRight+pixelDistToRightFmAnsPt/(i+2), aDistUp+ yy/(i+2));
            }
            break;
         case 'S':         // randomly select a winner and losers
            thereIsASecondWinner = false;
            secondWinner=0;
            if(! game.pp.singlePlayer){
               // In multiplayer about one run in three has a second winner, the player whose
               // number equals the draw.
               secondWinner = random.nextInt(game.maxPlays*3);
               if(secondWinner < game.maxPlays){
                  thereIsASecondWinner = true;
                  D.d(" thereIsASecondWinner= "+secondWinner);
               }
            }
            for(int i=0;i<maxPlays;i++){
               n=mixedArray[i];
               if(  n==0 ||
                  (thereIsASecondWinner && n==secondWinner) ){    // if first or second winner
                  // Here pt is filled by the shuffled value n, not i, so each player still gets
                  // exactly one point.
                  pt[n] = selectAWinner(xx,yy,xOffset,yOffset);
D.d("pt[n]  ="+pt[n]);
               }else{
                  goRight = ((mixedArray[i]%2)==0)? true:false;// determine direction to go based on odd/even #
                  goDown = ((mixedArray[i]%2)==0)? true:false;// determine direction to go based on odd/even #
                  if(!goRight && !goDown)
                     pt[n] = new Point(xx/(n+2),yy/(n+2));
                  else if(!goRight && goDown)
                     pt[n] = new Point(xx/(n+2),pixelDistToBottomFmAnsPt/(n+2));
                  else if(goRight && goDown)
                     pt[n] = new Point(pixelDistToRightFmAnsPt/(n+2),pixelDistToBottomFmAnsPt/(n+2));
                  else if(goRight && !goDown)
                     pt[n] = new Point(pixelDistToRightFmAnsPt/(n+2),yy/(n+2));
               }
            }
            break;
      }
   }
   
   /**
    * Moves the answer point by the given offsets, each axis randomly plus or minus; with 0 offsets
    * it returns the answer point.
    */
   private Point selectAWinner(int x,int y,int xOffset, int yOffset){
      if(random.nextInt(2) == 0)
         x += xOffset;
      else
         x -= xOffset;

      if(random.nextInt(2) == 0)
         y += yOffset;
      else
         y -= yOffset;

      return new Point(x,y);
   }
}
