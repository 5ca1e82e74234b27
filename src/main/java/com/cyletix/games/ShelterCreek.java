/*
 * Applet subclass with an empty constructor, so all of its behaviour comes from JApplet.
 */
package com.cyletix.games;

import java.awt.HeadlessException;

import javax.swing.JApplet;

public class ShelterCreek extends JApplet
{

    public ShelterCreek () throws HeadlessException

    {
    }
}
