/*
 * Shows one character as a bold Courier label filling a Token whose width and text size come from
 * six-entry tables indexed by the inherited size. The character also gives a zero-based index
 * counted from 'A'. The parent-taking constructor decides whether this token is the right answer,
 * which hilite then marks with a red underline.
 */
package com.cyletix.common;

import java.awt.Color;
import java.awt.Font;
import java.awt.Panel;
import java.awt.Rectangle;

import javax.swing.JLabel;

public class LetterToken extends Token

   {
     public boolean right;
     public int origLoc;
     public int nbr;

   public LetterToken(TakesHits parent, String tokenParameters)

        {
		     super(parent, tokenParameters);
	        D.d("LetterToken.Top " + tokenParameters);

           // A token is the right answer when its type is 'R' or the third parameter character is
           // 'R', so the parameters must be at least three characters long.
           right = ( tokenType == 'R');

           if (tokenParameters.charAt(2) == 'R') right = true;



        int[] heightProgression = {1,18,24,36,48,60};
        int[] widthProgression = {1,16,20,28,36,48};

        // size must be 0 to 5 to stay inside these tables; size 2, for example, gives a width of
        // 20.
        int w = widthProgression[size];

        int textSize = EC.textSizeProgression[size];
        int h = EC.textSizeProgression[size];

        setSize(w,h);

      nbr = ltr - 'A';   // A gives 0   B is 1  C is 2  etc

      JLabel labMain = new JLabel("" + ltr);

   	   labMain.setForeground(  fntColor );
      labMain.setFont(new Font( "Courier", Font.BOLD, textSize));

         labMain.setBounds(0,0,w,h);

      add(labMain);

     } // constructor


   /**
    * Built without a parent; right is never set here, so this token stays a wrong answer unless
    * the public field is assigned later.
    */
   public LetterToken(String tokenParameters)

        {
		  super(null, tokenParameters);
	      D.d("LetterToken.Top parent= " + parent  + "  tokenParameters= " + tokenParameters);


        int[] heightProgression = {1,18,24,36,48,60};
        int[] widthProgression = {1,16,20,28,36,48};

        int w = widthProgression[size];
        int h = heightProgression[size];

      int textSize = EC.textSizeProgression[size];

        setSize(w,h);

      nbr = ltr - 'A';   // A gives 0   B is 1  C is 2  etc

      JLabel labMain = new JLabel("" + ltr);
   	   labMain.setForeground(fntColor);
      labMain.setFont(new Font( "Courier", Font.BOLD, textSize));

      labMain.setBounds(0,0,w,h);

      add(labMain);

     } // constructor



public     void setOrigLoc(int origLoc){
           this.origLoc = origLoc;
   }

public Color getFntColor(){
        return fntColor;

        }

public  boolean isRight(){
        return right;
   }

public   char getLtr(){
        return ltr;
   }

/**
 * Only a right token gets the 4-pixel red strip along its bottom edge, placed from the bounds at
 * call time; each call adds another strip.
 */
public void hilite()
    {
        if (right)
    {
             Rectangle rect = getBounds();

             Panel underline = new Panel();
             underline.setBackground(Color.red);

             underline.setBounds(0,rect.height-4,rect.width,4);
             add(underline);
        }

    }

  public String toString()
  {
     StringBuffer buf = new StringBuffer(super.toString());

     buf.append(" ltr=" + ltr);
     buf.append(" isRight=" + right);

     buf.append(" origLoc=" + origLoc);

      return buf.toString();
   }


   public String copyRight()
   {
      return "Copyright 2023 by Sample Author of Exampleville, All rights reserved World Wide. author@example.com";
   }

 }
