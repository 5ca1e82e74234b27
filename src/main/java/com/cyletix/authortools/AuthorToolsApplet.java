// AuthorToolsApplet: the applet start of the author tools; gives EC the applet and shows an AuthorToolsBase.
package com.cyletix.authortools;

import com.cyletix.common.EC;
import com.cyletix.common.GameParameters;
import com.cyletix.common.HasParameters;

import javax.swing.JApplet;

public class AuthorToolsApplet extends JApplet implements HasParameters
{
    public void init()
    {
        super.init();
        // EC gets the applet base, variables and parameter source first, before anything reads
        // them.
        EC.setAppletBase(this);
        EC.setVariables();
        // The parameter source is this applet, so it must be set before the base is made.
        EC.setHasParameters(this);
        AuthorToolsBase authorToolsBase = new AuthorToolsBase(this);
        authorToolsBase.setAuthorToolsApplet(this);
        getContentPane().add(authorToolsBase);
    }

    public String getAllParameters()
    {
        return paramString();
    }

    public GameParameters getParameters()
    {
        // There is no GameParameters object here, so this always returns null.
        return null;
    }
}
