/*
 * Prints debug text to standard output, switched by a shared on/off flag and a shared level, with
 * an indent that grows and shrinks on "Top" and "Bottom" messages. Every field but name is static,
 * so all instances share them.
 */
package com.cyletix.common;

public class db {

static int lev = 1;
static int indent;

String name;

static boolean isOn = true;


//-----------------------
static void p(String msg){
  if (lev > 0 ) System.out.println(msg);
}
//-----------------------
public static void toggle() {
	isOn = !isOn;
	System.out.println("Debug.isOn= "+isOn);
}

public static void set(boolean b) {
	isOn = b;
}

public db(String name) {
	this.name = name;
}

/**
 * Sets the static level for every instance; a level of 0 or less silences both d and p.
 */
public db(int lev) {
	db.lev = lev;
}

public db(){}

//-----------------------
public void d(int n){
  d(""+n);
}

//-------------------------------------------------
public void d(String txt){

  if (isOn && lev > 0 ){

		String spaces =	"                                           "+
					"                                                  "+
						"                                                                     ";


    // indexOf > 0 skips a marker at position 0: "paint Top" indents, "Top" alone does not.
    if (txt.indexOf("Top") > 0) {
		System.out.println(name+" . "+spaces.substring(0,indent*4)+txt);
		indent++;
	}
    else if (txt.indexOf("Bottom") > 0) {
		// Decrementing first lines a Bottom message up with its Top.
		indent--;
		// Reset if indent gets out of bounds
		if (indent < 1) indent = 1;
		if (indent>20) indent = 1;
		System.out.println(name+" . "+spaces.substring(0,indent*4)+txt);
	}
	else
		System.out.println(name+" . "+spaces.substring(0,indent*4)+txt);
	}
}


}
