package com.cyletix.common;

import com.cyletix.games.ControlPanel;

/**  <pre>D - The Debug Class and the Error Class  All Methods: Static.</pre>
	
	 	   
<em>
MAJOR METHODS:

D.setDebug(true)     ON/OFF
D.d(String)			 Prints to System.out and, if buffering, adds to the Buffer.

D.toggleOnOff()		 Toggle On or OFF
isDebugOn();		 Returns T or F 

D.causeAnError();  Might be useful to interrupt a Switch

*/
public class D {

 public static boolean debugOn = false;
 public static StringBuffer buf;
 public static boolean bufOn  = false;
  
/** Flag toggled by directSysOutToTextArea().  */  
  public static boolean directSysOutToTextArea = false;
  public ControlPanel cp;

  /** Make the JVM throw an Array Index Out of Bounds error */
  public static boolean causeAnError(){
      int[] n = new int[2];
      int a = 0;
      
      // Reading n[2] on the third pass throws ArrayIndexOutOfBoundsException, so the return below
      // is never reached.
      for(int i = 0; i < 4; i++){
        a = n[i];
      }
    return true;
  }//___________________________ End Of Method
  
  
  
  D(){
  }
  
  public static boolean isDebugOn(){
    return debugOn;
  }
  
  public static void setDebug(boolean onOff){
    debugOn = onOff;
  }
  
  public static void startBuf(){
  	bufOn = true;
  	buf = new StringBuffer(8000);
  }
  public static void stopBuf(){
  	bufOn = false;
  	buf = null;
  }
  /** ONLY WORKS IF Buffering turned ON via startBuf() */
  public static void resetBuf(){
  	// Called without startBuf(), this creates a buffer that d() still ignores, because bufOn stays
  	// false.
  	buf = new StringBuffer(10000);
  }
  public static String emptyBuf(){
  	if (buf == null)return "****Buffer is Empty*****<BR>\n";
  	return buf.toString();
  }
  
  public static void toggleOnOff(){
  		debugOn = (!debugOn);
  		if(debugOn)
  			System.out.println("Debug is now ON");
  		else
  			System.out.println("Debug is now OFF");
  }
  
 public static void d(String txt){
 	if(debugOn){
 		System.out.println(txt);
 		if(bufOn){
 			// buf is only appended to while bufOn is set, and startBuf() creates buf at the same
 			// moment, so this append always has a buffer.
 			buf.append(txt);
 			buf.append("<BR>\n");
 		}	
 	}
 }
 
  /**
   * This overload never writes to the buffer, even when buffering is on.
   */
  public static void d(String id, String txt){
 	if(debugOn){
 		System.out.println(id + " " + txt);
 	}
 }
 
 
  public static void directSysOutToTextArea(){
  	if(directSysOutToTextArea)
  		directSysOutToTextArea = false;
  	else
  		directSysOutToTextArea = true;
  }
  
  
  
}
