package com.cyletix.common;

import com.cyletix.games.ControlPanel;

/**
   <br> Debug Controller Class with level setting via the toggle here.
*/
public class DeBug {

int lev = 1;
int indent;
String name;  // get the instantiated object name in ctor
static boolean isOn = true;

public static	StringBuffer buf;
public static	boolean recordToBuf = false;
boolean directSysOutToTextArea = false;
ControlPanel cp;

/**
   Create a debug object
   <br>@param String name  The name of the debug object
*/
public DeBug(	String name ){
	this.name = name;
}

/** Toggles the directSysOutToTextArea flag.  */
public void directSysOutToTextArea(){
  	if(directSysOutToTextArea)
  		directSysOutToTextArea = false;
  	else
  		directSysOutToTextArea = true;
  }

  public void refCP(ControlPanel cp){
  	this.cp = cp;
  }


  /**
   * Create a debug object. This Constructor Sets the debug Level
   * @param level An integer where zero is off, one is on. 
  */
public DeBug(int level){
	lev = level;
}

  /** Create a debug object. Defaults to ON.   */
public DeBug(){
	lev = 1;
}

  /**
   * Create a debug object
   * @param level Level 1 means on
   * @param name Name of the object that is calling the debug object 
  */
public DeBug(	int level, String name){
	lev = level;
	this.name = name;
}

  /** Toggles debugging for all objects Off or ON and prints the new state to the System console.  */
public static void toggle(){
		isOn = !isOn;
		System.out.println("Debug.isOn= " + isOn);
}

 /** Turn the System ON or OFF completely  */
public static void set(boolean onOrOff){
	isOn = onOrOff;
}

 /** Returns the buffered text; startDebugBuffer() must have been called first.   */
public static String getBuffer(){
 	return buf.toString();
}

 /** start buffering  */
public static void startDebugBuffer(){
  	buf = new StringBuffer(5000);
}

public void d(String txt){
	if(isOn){
		// Checks isOn, and the two-argument d() checks it again together with lev.
		d(name, txt);
	}
}

/** Overrides the object name set in the ctor. */
public void setName(String nom){
	name = nom;
}

// Overloaded to accept an int
public void d(int n){
	d(name, n + "");
}
/** Print to stdout, indented by the Top / Bottom nesting, when debugging is on and the level is 1.
	@param from name printed before the text
	@param txt debug string to print
*/
public void d(String from, String txt){

	// Needs both the class-wide isOn switch and this object's lev at 1. Any other level value
	// silences this object.
	if(isOn && lev == 1){
		String spaces =
		"                                                                                                                                                                     ";
		// buf is only created by startDebugBuffer(). Turning recordToBuf on without calling it
		// first throws NullPointerException.
		if(recordToBuf) buf.append(txt);
		
		// Top
		if(txt.indexOf("Top") > 0){
			indent++;
			// Wrapping back to 1 keeps indent * 4 at or below 84, well within the length of
			// spaces. It also means nesting deeper than 20 levels loses its indentation.
			if(indent > 20)indent = 1;
			System.out.println(from + " . " + spaces.substring(0, indent * 4) + txt);
		}
		// Bottom
		else if(txt.indexOf("Bottom") > 0){
			indent--;
			// Keeps the indent at 1 or more, so an unmatched Bottom never produces a negative
			// substring length.
			if(indent < 1)indent = 1;
			System.out.println(from + " . " + spaces.substring(0, indent * 4) + txt);
		}
		// Text
		else{
			System.out.println(from + " . " + spaces.substring(0, indent * 4) + txt);
		}			

	}
}

  /** Toggles the level of this object Off or ON. Prints OFF / ON to System console.  */
  public void switchLev(){
  	if(lev == 1){
  		lev = 0;
  		System.out.println("DeBug is now OFF");
  	}	
  		else{
  		lev = 1;
  		System.out.println("DeBug is now ON");
	  		}
  }
  
}
