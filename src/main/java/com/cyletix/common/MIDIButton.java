/*
 * A toggle button that plays a MIDI resource through a Java Sound sequencer, stopping it once a
 * repeating Swing timer has counted enough elapsed milliseconds. The constructor splits a file
 * name from a parameter string, reads skip, start and stop times, and loads the sequence. One
 * SymAction listener serves both button clicks and timer ticks: a click stops play or starts it,
 * and each tick adds timerDelay to runningTime until runningTime reaches stopTime. In 'S' games
 * each play runs from skipTime to the current entry of stopTimes, and addOneMoreStopTime moves
 * that entry forward.
 */
package com.cyletix.common;

import com.cyletix.games.Game;
import com.cyletix.games.GameS;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequencer;
import javax.swing.ButtonModel;
import javax.swing.JToggleButton;
import javax.swing.Timer;

public class MIDIButton extends JToggleButton 
{
 Sequencer sequencer;
 long sequenceLength;
 /**
  * Compared with runningTime, which grows by timerDelay milliseconds on each tick.
  */
 long stopTime = 99999L;  // all of it
 long runningTime;
 long startTime ;
 int incSize = 1000;

 int startPt;
 int stopPtCnt = 1;

 int timerDelay = 100;
 long skipTime;

 long endTime = 100000L;  

 long[] stopTimeInMS;
 int[] stopTimes;
 Timer timer; 
 Timer secondTimer; 
 boolean isBeingPlayed;
 BufferedInputStream midiInputStream;

 SymAction lSymAction;
 Resource res;

 boolean playAll;
 boolean isRightAnswer;

 Resource resource ;
 ButtonModel buttonModel ;

 String fileName;
 public int nbrStopTimes;
 char gameType;
 Game game;
 /**
  * Index into stopTimes for the next 'S'-game play; it grows through addOneMoreStopTime and is
  * reset by setInitialStopTime.
  */
 public int runningStopTimeCount;
 GameS gameS;
 String theText = "Play Music";
 
 boolean theGameIsOver = false;
 
 public MIDIButton()
 {
 
 }

 public MIDIButton(String fileNameAndParameters)

     {
         super("Play Music");

         D.d(" PUBLIC MIDIButton =" + fileNameAndParameters);

         lSymAction = new SymAction();
         isRightAnswer = false;

   try  {
      // No space, or a first space before index 5, makes the whole string the file name; "tune.mid
      // x" has its space at 8, giving file name "tune.mid" and parameters "x".
      int pos = fileNameAndParameters.indexOf(" ");

      if (pos < 5)
      {
         fileName = fileNameAndParameters;
      }
      else
      {
         fileName = fileNameAndParameters.substring(0,pos);
         fileNameAndParameters = fileNameAndParameters.substring(pos+1);

         GameParameters gp = new GameParameters(fileNameAndParameters);

         skipTime = gp.getInt("skipTime");
         startTime = gp.getInt("startTime");

         // A skipTime of -1 is treated as starting from tick 0.
         if (skipTime == -1) skipTime = 0;

         String s = gp.getString("stopTimes");

         D.d("MIDIButton  ***  s  =" + s);

         if (s != null){
            setStopTimes(s);
         }

      }
                           
      boolean sequencerLoaded = loadMidi(fileName);

         if (!sequencerLoaded)
         {
            D.d("MIDI File Not loaded  =" + fileName);
            // Returning here skips the colour, the size and addActionListener, so a button whose
            // MIDI failed to load ignores clicks.
            return;
         }
      }
      catch (NoSuchElementException e)
      {
         D.d("MIDIButton NSEE  =" + fileName);
      }

        setBackground(Color.green);
        setSize(110,120);

        buttonModel = getModel();

         addActionListener(lSymAction);
        D.d("Bottom of Init");
            

    } // constructor

    /**
     * game is assigned only after the delegated constructor has finished, so it is still null
     * while that constructor runs.
     */
    public MIDIButton(String fileNameAndParameters, Game game)
    {
          this(fileNameAndParameters);
          this.game = game;          
    }


   public void setGameType(char c){
      this.gameType = c;   
   }

   public void setAsRightAnswer(){
         this.isRightAnswer = true;   
   }

   public boolean isRightAnswer(){
        return isRightAnswer;   
   }

   public void setGameS(GameS gameS){
          this.gameS = gameS;        
   }

public void setskipTime(long n)
{
      this.skipTime = n;
}

/**
 * Throws if stopTimes was never set, for example when the parameters had no stopTimes entry.
 */
public    int getNbrOfStopTimes(){
      return stopTimes.length;
   }

public   void setInitialStopTime()
  {
      runningStopTimeCount = 0;
  }


/**
 * Needs both a loaded sequencer and a game; unlike stop, this does not check game for null.
 */
public    void stopSequencer() {
        D.d("MIDIButton sequencer.stop() =");
      sequencer.stop();
      
      game.stopThePlay(isBeingPlayed);
    }

public void setSequencer(Sequencer seq)
  {
   sequencer = seq;
  }

        /**
         * Opens the default sequencer, gives it the buffered stream and marks the stream for its
         * available bytes so it can be reset. It returns true only when every step succeeds; after
         * a caught failure the sequencer may already be open.
         */
        public boolean loadMidi(String fileName)

            {
            
              D.d("MIDIButton.loadMidi() fileName= " + fileName);

                resource = new Resource(fileName);


                try
                       {
                                midiInputStream = EC.getBufferedInputStream(resource);

                                sequencer = MidiSystem.getSequencer();
                                sequencer.open();

                                sequencer.setSequence(midiInputStream);
                                int maxBytes =  midiInputStream.available();
                                midiInputStream.mark(maxBytes);
                                return true;    
            }
        catch(MidiUnavailableException mue)
        {
             D.d("MidiButton " +  mue);
            
        }
        catch(FileNotFoundException fnfe)
        {
             D.d("MidiButton" +  fnfe);
            
        }
        catch(InvalidMidiDataException mde)
        {
             D.d("MidiButton" +  mde);
            
        }
        catch(IOException ioe)
        {
            D.d("MidiButton" +  ioe);
            
        }
               return false;
      
    }

  public  long getTickPosition()
    {
       return sequencer.getTickPosition();
    }


  public long getMicroSecondPosition()
    {
        return sequencer.getTickPosition();

    }

  public  void addOneMoreStopTime()
    {
         
         D.d("MIDIBUtton.addOneMoreStopTime()  runningStopTimeCount=" + runningStopTimeCount + " nbrStopTimes= " + nbrStopTimes);

            // With three stop times the count goes 0, 1, 2; the call that raises it from 2 to 3
            // also hides the add-more-notes button, so gameS must be set by then.
            if (runningStopTimeCount + 1 >= nbrStopTimes)
            {
                            gameS.hideAddMoreNotesButton();
             }             
               runningStopTimeCount++;  
    }
    
  public void setEndTime(long endTime)
  {

  }

  public void playToLatestStopTime(String startTimeS)
  {
      // "0" plays to the current stop time; any other text is parsed as a start tick and plays up
      // to endTime.
      if (startTimeS.equalsIgnoreCase("0")){
          playToLatestStopTime();
          }
      else
      {
         int startTime = EC.getIntFmString(startTimeS);
         playFromStartToEnd(startTime, endTime);
      }      
  }
  
  public void setGameOver(){
      theGameIsOver = true;
  }
  
    public void playToLatestStopTime()
    {
    D.d("MidiButton playToLatestStopTime = runningStopTimeCount =" + runningStopTimeCount + "  nbrOfStopTimes=" + nbrStopTimes);
           // Once the game is over, each play runs the whole sequence without the stop-time timer.
           if (theGameIsOver) {
            playAll();
           }
        else if (runningStopTimeCount >= nbrStopTimes)
        {
             D.d("  runningStopTimeCount >= nbrStopTimes ");
        }
        else if (runningStopTimeCount < nbrStopTimes)
	     {
          // Entries are used as absolute end ticks; with stopTimes 2000.4000, a count of 1 and
          // skipTime 500, play runs from 500 to 4000.
          long end = stopTimes[runningStopTimeCount];

          D.d(" xxxxxxxxxxxplayToLatestStopTime end =" + end);
 	        playFromStartToEnd(skipTime, end);
	     }
        
        
    }



    public void playFromStartToEnd(long start, long end)
    {
    D.d("MB.playFromStartToEnd  start=" + start + " end= " + end + " duration = " + (end - start));

        startTime = start;
        // The tick span becomes the timer limit in milliseconds: start 0 and end 3000 give
        // stopTime 3000, so the stop comes after 30 ticks of 100 ms.
        long duration = end - start;
        
        // startTime has already been updated even when the method returns here with no sequencer.
        if (sequencer == null)
        {
            D.d(" \"this.sequencer\" is null");
            return;
        }

        sequencer.setTickPosition(startTime);    

        stopTime = duration;

        D.d(" stopTime = " + stopTime );
        // Every call stops the old timer and makes a new repeating one; SymAction only counts
        // ticks from the timer held in this field.
        if (timer != null) timer.stop();
        timer = new Timer( timerDelay, lSymAction);
  	    timer.setRepeats(true);

        runningTime = 0;
        
        try {
            sequencer.start();

          timer.start(); 
         D.d(" timer.toString()  =" + timer.toString());

          
            isBeingPlayed = true;
            
            setText("Stop");
        }
        catch(ArrayIndexOutOfBoundsException e)
        {
             D.d("MIDIButton.AEOOBE: " + stopPtCnt);
             
             timer.stop();
             sequencer.stop();
           
          
        }


    }


    /**
     * Resumes from startTime without starting a timer, so nothing stops it automatically unless a
     * caller has started one. A second call while playing does nothing.
     */
    public void play()
    {     
      D.d("play()  isBeingPlayed= " + isBeingPlayed + " this.getText()= " + this.getText());

        if (isBeingPlayed) return;


        try {
            sequencer.setTickPosition(startTime);    
         
         try {
                sequencer.start();
             }
            catch(ArrayIndexOutOfBoundsException e)
            {
                D.d("MIDIButton.AEOOBE: " + stopPtCnt);
            }
         
      D.d("sequencer.isRunning()  =" + sequencer.isRunning() );
        }
        catch(NullPointerException e)
        {
            D.d("MIDI play()  " +  e);
        }
        

        setText("Stop");
        isBeingPlayed = true;
    }


    public void playToStopTime(long stopTimeInMS)
    {
       setTimer(stopTimeInMS);
       timer.start();
       play();
    } 

    /**
     * Here entries are summed as durations: stopTimes {1000,2000,500} with stopPtCnt 2 gives a
     * limit of 3000. stopPtCnt must not exceed the array length.
     */
    public void playToStopPoint(int stopPtCnt)
    {

        stopTime = 0;

        for(int i = 0 ; i < stopPtCnt ; i++)
        {
            int tempStopTime = stopTimes[i] ;
            stopTime += tempStopTime;
        }
      setTimer(stopTime);
       timer.start();
       play();
    } 

   public void reset()
  {
      stopPtCnt = 1;
  } 

   /**
    * Rewinds to the start and plays without a timer or a text change, so it runs until the
    * sequence ends or stop is called.
    */
   public void playAll()

  {
      if (sequencer == null) return; // the MIDI did not load
	  D.d("  MBut  playAll()  =" + sequencer.toString());
      D.d(" MBut  playAll()  A=" + sequencer.getLoopStartPoint());

      sequencer.setMicrosecondPosition(0);
      
      D.d(" MBut  playAll()  B=" + sequencer.getLoopStartPoint());
       
      sequencer.start();
      
  }



  /**
   * Replacing the timer means SymAction counts only the new one. runningTime is not reset here, so
   * counting continues from its current value.
   */
  public void setTimer(long stopTime)
  {
      this.stopTime = stopTime;
      
       if (timer != null) timer.stop();
       timer = new Timer( timerDelay, lSymAction);
       timer.setRepeats(true);
       timer.start();
    
  }

    public void play(int stopTime)
    {
        this.stopTime = stopTime;
        play();
    }                  


  int loopcounter = 100;

            public void stop()
            {
            D.d("MIDIButton stop() isBeingPlayed=" + isBeingPlayed);
            
            // The game sees whether play was running before isBeingPlayed is cleared below.
            if ((game != null)) game.stopThePlay(isBeingPlayed);
            
            // Only after this method has run more than about 100 times are the timer and sequencer
            // stopped and released; after that the sequencer is null and play only logs it.
            if (loopcounter-- < 0){
                 D.d("loopcounter  =" + loopcounter);
                 
               if (timer != null)
               {
                timer.stop();
                  timer = null;
               }
               if (sequencer != null)
               {
               
                sequencer.stop();
                 sequencer = null;
               }
               
            }

         // Pops the toggle back up, so the next click starts play again.
         setSelected(false);
           
            isBeingPlayed = false;


             if (sequencer != null)
          {
         D.d("  sequencer.getLoopEndPoint()= " + sequencer.getLoopEndPoint());

            sequencer.stop();

           sequencer.setLoopStartPoint(0);

           D.d (" sequencer.isRunning() =" + sequencer.isRunning());
          }

       
        if (timer != null) {
             timer.stop();
            D.d (" timer.isRunning() =" + timer.isRunning());
         }

                // Restores the idle label, which setTeacherMode may have changed.
                setText(theText);
                D.d("  theText =" + theText);

            }



     /**
      * resource exists only after loadMidi has run, so a button made with the no-argument
      * constructor fails here.
      */
     public String getFileName()
        {
            return resource.fileName;
       }

/**
 * Moves the sequencer directly and leaves the skipTime field alone, unlike setskipTime.
 */
public void setSkipTime(long skipTime)
{
    sequencer.setTickPosition(skipTime);
}
    
    /**
     * Leaves nbrStopTimes unchanged, so playToLatestStopTime still uses the count from the last
     * string parse.
     */
    public void setStopTimes(int[] stopTimes)
    {
       this.stopTimes = stopTimes;
    }

  public void setStopPoint(int stopPoint)
  {

  }  



    /**
     * Parses period-separated integers: "1500.3000.4500" gives {1500,3000,4500} and nbrStopTimes
     * 3. On a bad number nbrStopTimes keeps the full token count, and entries after the bad one
     * stay 0.
     */
    public void setStopTimes(String listOfstopTimes)
    {
          D.d("MB  setStopTimes v =" + listOfstopTimes);
          
         try
         {
            StringTokenizer st = new StringTokenizer(listOfstopTimes, ".");

            nbrStopTimes = st.countTokens();

            stopTimes = new int[nbrStopTimes];

            for (int i = 0 ; i < nbrStopTimes ; i++)
            {
               stopTimes[i] = Integer.parseInt( st.nextToken() );
            }
         }
         catch (NoSuchElementException e)
         {
              D.d("MidiBut  =" + e);
         }
         
         catch( NumberFormatException e)
        {
            D.d("MidiBut " +  e + "  " + listOfstopTimes);
        }
        

    }
    
public void setTeacherMode(){
   theText = "Play  Music";   
     setText(  theText );
   }   
public void setStopTime(long n) {
    stopTime = n;
}

public int[] getTimeStops() {
    return stopTimes;
}

   /**
    * Tells timer ticks from button clicks by checking whether the event came from the timer
    * currently held in the field.
    */
   class SymAction implements ActionListener

    {
         public void actionPerformed(ActionEvent event) {

      int repeatCounter = 0;
       
            Object object = event.getSource();
            if (object == timer)
            {
                runningTime += timerDelay;

                if (runningTime%100 == 0) D.d("Action.  runningTime=" + runningTime + " stopTime= " + stopTime + "  ");
                
                // Reaching the limit runs the full stop, which also resets the toggle and the
                // label.
                if (runningTime >= stopTime)
                {

                    D.d("Stop.  runningTime=" + runningTime + " stopTime= " + stopTime);
                    stop();
                    
                    if (timer != null) timer.stop();

                     setText(theText);
                }
           }

            else
            {
              
               // A click while playing stops; otherwise 'S' games play to the current stop time,
               // and other game types resume from startTime without a timer.
               if (isBeingPlayed)
               {
                  stop();

               }
               else
               {
                      if(gameType == 'S') {
                       if(repeatCounter++ >50) stop();
                       
                       playToLatestStopTime();
                      }
                      else
                     {
                      play();
                     }

               }

            }
         }
     }

 }
