/*
 * Applet entry point that registers itself with EC, reads the "codeVersion" and "dbugLev" page
 * parameters, and fills its content pane with a new SCMain. The EC setup calls run before any
 * parameter is read. Debug output through D is switched on only when "dbugLev" parses to a number
 * above zero.
 */
package com.cyletix.games;

import com.cyletix.common.D;
import com.cyletix.common.EC;
import com.cyletix.common.GameParameters;
import com.cyletix.common.HasParameters;

import java.awt.Dimension;

import javax.swing.JApplet;
import javax.swing.UIManager;

public class SCApplet extends JApplet implements HasParameters{

    public void init(){
      super.init();
      System.out.println("SCApplet START ");
      // EC is given the applet, its variables, and this object as the parameter source before
      // anything else, so later code that goes through EC can find them.
      EC.setAppletBase(this);
      EC.setVariables();
      EC.setHasParameters(this);
        // A look-and-feel failure is swallowed, and the applet keeps the default look.
        try
          {UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
          }catch (Exception e){ }
        String codeVersion = getParameter("codeVersion");
        if (codeVersion != null)
          EC.setCodeVersion(codeVersion);

       int debugLev = 0;
      String debugLevS = getParameter("dbugLev");// any value above 0 turns debugging on
      System.out.println(debugLevS);

      // For example, "2" turns debugging on, while "0", "-1" or "abc" leave it off; a non-numeric
      // value is ignored and debugLev stays 0.
      if (debugLevS != null){
        try{
          debugLev = Integer.parseInt(debugLevS);
          if (debugLev > 0)
            D.setDebug(true);
        }catch(NumberFormatException e){
        }
      }

      D.d("debugLev = " + debugLev);
      String tabConfig= getParameter("tabConfig");
      D.d( " tabConfig "  + tabConfig);
      Dimension dim = getSize();
      D.d(  "dim  "+ dim);
        String s=System.getProperty("os.arch");
        boolean ppc = s.equalsIgnoreCase("PPC");
        D.d("AA  ");
      SCMain main = new SCMain( );
        D.d("BB  ");
      getContentPane().add(main);

    }
    /**
     * The repaintContentPane hook runs before each normal applet repaint.
     */
    public void repaint(){
      repaintContentPane();
      super.repaint();
    }

    public String getAllParameters(){
      return paramString();
    }

  public boolean repaintContentPane(){
    return true;
  }


    public GameParameters getParameters(){
      return null;
    }


  public static void main( String[] args)
  {
    new SCApplet();
  }//end main

}//end class SCApplet
