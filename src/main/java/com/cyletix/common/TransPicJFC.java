package com.cyletix.common;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

/**
 * A picture loaded from the resource library.
 * Expects a resource name of form <path>_<ext>, where the first two letters of ext give
 * width and height in units of 32 and optional further letters adjust them.
 */

public class TransPicJFC extends Component {
  /**
   * Returns a fixed notice string and reads no state.
   */
  public String copyRight() {
    return "Copyright 1999 by Jane Sample of Sampletown, All rights reserved World Wide. info@sample.example";
  }


  /**
   * Passing 1 to the constructor sets the debug level used by every d() call in this class.
   */
  DeBug d = new DeBug(1);

  int w, h;
  int altW, altH;
  int nbr;
  /**
   * Stays 1.0 unless the extension carries modifier letters.
   */
  float pChangeW = 1.0f, pChangeH = 1.0f;	// Ratio of adjusted to original w,h
  String ext;
  String myname = "TPic";
  char modWLtr = 'a', modHLtr = 'a';
  char ltr;

  protected transient Image image;

  protected String fn;
  protected String oldFn;
  protected URL url;

  /**
   * Set only when the extension is longer than two letters.
   */
  boolean scale;	// Does this restype have an additional scaling factor
  /**
   * Set only by the constructors that take explicit width and height.
   */
  boolean dem;		// Are demensions explicitly stated?
  boolean isBG;

	char resLibry = 'A';		// The res library to use

  Applet applet;


  //-------------------Alt Dems ------------------------
  public TransPicJFC(Applet applet,
	     String resName, int w, int h) {

    this(applet,resName);

    dem = true;		// Draw with the explicitly given dimensions
    altW = w;
    altH = h;
  }

  //-------------------Single char passing in  ------------------------
  public TransPicJFC(Applet applet,
	     String resName, int w, int h, char ltr) {
    this(applet,resName);
    this.ltr = ltr;
    dem = true;
    altW = w;
    altH = h;
  }

  //---------------------------Constructor------------------------------------
  public TransPicJFC(Applet applet,
	     String resName) {


    d.d(myname,"resName =   " + resName);


    // A char followed by its int value, so with 'A' the folder segment reads "A65A".
    String xlibra = "../resources/"+resLibry+(int)resLibry+resLibry+"/ResLibry/";

    fn = resName;

    int wModInt=0, hModInt=0;

    // A leading '>' or '}' is a marker, not part of the resource name.
    if (fn.charAt(0) == '>' || fn.charAt(0) == '}'){
	fn = fn.substring(1);
    }

    // Needs at least one '_' and two letters after it, or nextToken or charAt throws.
    StringTokenizer st = new StringTokenizer(fn,"_");
    String firstPart = st.nextToken().replace('.','/');
    d.d(myname,"firstPart = "+firstPart);
    ext = st.nextToken();

    // The base name keeps only the two size letters, whatever modifiers follow.
    fn= firstPart +"_"+ ext.substring(0,2);
    oldFn = fn;
    char wLtr = ext.charAt(0);
    char hLtr = ext.charAt(1);

    // 'A' gives 32 and 'C' gives 96, so each letter counts 32 pixels above '@'.
    w = (((int)wLtr-64)*32);
    h = (((int)hLtr-64)*32);

    d.d(myname,ext+"       ext.length() = "+ext.length());

		// Optional third and fourth letters adjust w and h by multiples of 32
		// (upper case adds, lower case subtracts) and the file name is rebuilt
		// from the adjusted dimensions.

    if (ext.length()>2) {

      scale = true;

      char wModLtr = ext.charAt(2);
      // Lets "DCb" shrink both sides by the same amount.
      char hModLtr = wModLtr;	// Height modifier defaults to the width modifier

      if (wModLtr != '-') {
	// Height modifier may follow in the 4th char position
	if (ext.length()>3) hModLtr = ext.charAt(3);

	wModInt = (int)wModLtr;
	// Lower case subtracts and upper case adds: 'b' gives -64, 'B' gives 64.
	if (wModInt > 96)  wModInt = -(wModInt-96)*32;
	else wModInt = (wModInt-64)*32;
      } else {
	if (ext.length()>3) hModLtr = ext.charAt(3);
	}

      hModInt = (int)hModLtr;
      if (hModInt > 96) hModInt = -(hModInt-96)*32;
      else hModInt = (hModInt-64)*32;


      int origw = w;	// Need to remember to apply difference between actual and orig
      int origh = h;

      w += wModInt;
      h += hModInt;

      //------------Corrected the file name------------
      d.d(myname,"origfn= "+fn);

      // For "DCb" this is 128x96 adjusted to 64x32, so the name ends "_BA".
      fn = firstPart+"_"+ ((char)(w/32+64))+((char)(h/32+64)) ;
      d.d(myname,"exactfn= "+fn);


      // Fractional change in dimensions caused by the adjustment
      pChangeW = (float)w/origw;
      // In the same example pChangeW is 0.5 and pChangeH is about 0.33.
      pChangeH = (float)h/origh;
    }

		// Set the image; fall back to the unadjusted file name if the exact one is missing

    boolean gotIt = false;
    try {
	 // The first attempt uses the adjusted name; when there are no modifiers it equals oldFn.
	 url =  new URL(applet.getCodeBase()+xlibra+fn);
    d.d(myname,"URL= "+url.toString());

      try {
	// Opening the stream only probes that the file exists; getImage loads it lazily afterwards.
	BufferedInputStream bis = new BufferedInputStream(url.openStream());

	bis.close();
	gotIt = true;
	image = getToolkit().getImage(url);
      } catch (IOException e) {
	  d.d(myname,"File "+url.toString()+" does not exist"+"\n"+e);
      }
    } catch (MalformedURLException e) {
      d.d(myname,"URL Problem[1st Try]: "+url.toString()+"\n"+e);
    }

    // Retries with the unadjusted two-letter name, but w and h keep their adjusted values.
    if (!gotIt) {
      try {
	url =  new URL (applet.getCodeBase()+xlibra+oldFn);
	image = getToolkit().getImage(url);
      } catch (MalformedURLException e) {
	d.d(myname,"URL Problem[2nd Try]"+url.toString()+"\n"+e);
      }
    }

	}

  //---------------------------[paint]----------------------------------------
  public void paint (Graphics g) {
    super.paint(g);


    if (image != null) {
	// Explicit dimensions win over the sizes taken from the file name.
	if (dem) g.drawImage(image, 0,0,altW, altH, this);	// Use alternate sizes
	else g.drawImage(image, 0,0,w, h, this);
    }

  }


	//------------------------------------------------------------
  public void prntInfo() {
    d.d(myname, "\nfn = "+fn);
    d.d(myname,"\noldFn = "+oldFn);
    d.d(myname,"\nurl = "+url.toString());
    d.d(myname,"isBG/Scale/dem = "+isBG+"  /  "+scale+"  /  "+dem);
    d.d(myname,"\nmodLtr = "+modWLtr+" "+modHLtr);



  }


}
