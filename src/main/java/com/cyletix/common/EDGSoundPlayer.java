package com.cyletix.common;

import java.awt.Color;
import java.beans.PropertyVetoException;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Serializable player. Only URLlist is written out, because clips is transient; readObject
 * recreates clips and walks URLlist again after loading.
 */
public class EDGSoundPlayer implements java.io.Serializable 
{
	public URL tempURL;

	File file;
	Clip clip;

	/**
	 * Stream reset by stop().
	 */
	AudioInputStream audioStream;

	/**
	 * This is a vector of clips.
	 */
	private transient Vector clips;

	/**
	 * This is a vector of URL's from which that audio
	 * was "read".
	 */
	private Vector URLlist = null;

	public EDGSoundPlayer()
	{
		super();

		clips   = new Vector();
		URLlist = new Vector();
	}

	// name of the sound resource played by play()
	String fileName; 

	public void setFileName(String fileName)
	{
		this.fileName = fileName; 
	}


/**
 * Plays the resource named by fileName, or with no file name the clip addURL loaded, from its
 * start. Each call stores a new line in the clip field. Failures are logged through D.d and never
 * thrown to the caller.
 */
public void play() 
{
	D.d( "playSound  " + file);
	if (fileName == null) { if (clip != null) { clip.setFramePosition(0); clip.start(); } return; }
	try 
	{
		Resource resource = new Resource(fileName);

		D.d( "resource=  " + resource.toString());
		
		BufferedInputStream soundFile = EC.getBufferedInputStream(resource);
		D.d( "soundFile=  " + soundFile.toString());
		
		AudioInputStream sound = AudioSystem.getAudioInputStream(soundFile);

		D.d( " sound= " + sound.toString());
		
		DataLine.Info info = new DataLine.Info(Clip.class,sound.getFormat());
		D.d( " info= " + info.toString());
		
		// The clip field holds the most recently opened line, so stopSound closes only that one.
		if (clip != null) clip.close();
		clip = (Clip) AudioSystem.getLine(info);
		clip.open(sound);
		
		D.d( "Before  clip.start() ");
		clip.start();
		D.d( "After  clip.start() ");
	} 
	catch (MalformedURLException  e) {D.d( "ClipTest  " + e);} 
	catch (IOException e) {D.d( "ClipTest  " + e);} 
	catch (UnsupportedAudioFileException e) {D.d( "ClipTest  " + e);} 
	catch (LineUnavailableException | IllegalArgumentException e) {D.d( "ClipTest  " + e);}
	
	
}


/**
 * Requires play() or addURL() to have set clip first; otherwise this throws NullPointerException.
 */
public void stopSound() 
{
	D.d( "Before stopSound()  ");
	clip.close();
	D.d( "After stopSound()  ");
}




	/**
	 * Construct a Clip from an audio file.
	 * @param filePath - a path to the file as a string.
	 * @return A Clip or null on failure.
	 */
	private Clip GetAudioClip(String filePath) 
	{
		File f = new File(filePath);

		if (!f.exists())
		{
			return null;
		}
		
		AudioInputStream stream = null;
		Clip clip = null;

		try
		{
			try	
			{
				stream = AudioSystem.getAudioInputStream(f);
	
				clip = AudioSystem.getClip();
				clip.open(stream);
				
				FloatControl gainControl = (FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN);
				return clip;
			}
			finally { if(stream != null) stream.close(); }
		}
		catch(IOException | LineUnavailableException | UnsupportedAudioFileException e) 
		{
			D.d("Error opening audiostream from " + f + "  " + e);
		}
		
		return null;
	}

	
	 public void play(File file, final Clip clip)
	    {
	        try
	        {
	            // The listener is registered before opening, so the line is closed and released as
	            // soon as playback stops, whether it ended or was stopped.
	            clip.addLineListener(new LineListener()
	            {
	                @Override
	                public void update(LineEvent event)
	                {
	                    if (event.getType() == LineEvent.Type.STOP)
	                        clip.close();
	                }
	            });
	            // The clip passed in must not already be open, or open() fails; any exception is
	            // printed to System.out rather than thrown.
	            clip.open(AudioSystem.getAudioInputStream(file));
	            clip.start();
	        }
	        catch (Exception exc)
	        {
	            exc.printStackTrace(System.out);
	        }
	    }

	
	private boolean sync   = true;

	/**
	 * Are we loading the clips one at a time and playing them
	 * as they are read or do we load all of the clips on the list
	 * and then play them at once?
	 * @return true for one at a time, false for all at once.
	 */
	public boolean isSyncMode() { return(sync); }

	/**
	 * Are we loading the clips one at a time and playing them
	 * as they are read or do we load all of the clips on the list
	 * and then play them at once?
	 * @return vSyncMode - true for one at a time false 
	 * for all at once.
	 */
	public boolean getSyncMode()
	{
		return this.isSyncMode();
	}

	/**
	 * Do we repeatedly play the sound after each loop through the group?
	 */
	private int   repeatCt = 1;
	
	/**
	 * Do we repeatedly play the sound after each loop through the group?
	 * @param c the repeat count; INFINITE for infinitely.
	 */
	public void setRepeat(int c) throws PropertyVetoException
	{
		// The count changes only when the value differs, and nothing here vetoes it despite the
		// declared exception.
		if (repeatCt != c)
		{
			Integer newValue = new Integer(c);
			Integer oldValue = new Integer(repeatCt);
			repeatCt = c;
		}
	}

	/**
	 * Do we repeatedly play the sound after each loop through the group?
	 * @return the repeat count; INFINITE for infinitely.
	 */
	public int getRepeat() { return (repeatCt); }

	/**
	 * Repeat count meaning loop forever.
	 */
	public static final int INFINITE = -1;

	/**
	 * Replaces the list of URLs to read. Clears the current lists and
	 * calls addURL for each entry, in the order given.
	 * @param vURLlist array of URLs to read.
	 */
	public void setURLList(URL[] vURLlist) throws PropertyVetoException
	{
		// Both lists are emptied first. The loop stops at the first LineUnavailableException, so
		// later URLs are not added.
		clips.removeAllElements();
		URLlist.removeAllElements(); 

		URL[] dummy = getURLList();

		try
		{
			for (int i=0; i < vURLlist.length; i++) 
				addURL(vURLlist[i]);
		}
		
		catch (LineUnavailableException e) {D.d(" EDGSoundPlayer =" + e);}
	}

	/**
	 * @return a copy of the list of URLs that were added.
	 */
	public URL[] getURLList()
	{
		// The array is sized to the current list, so changing it leaves URLlist untouched.
		URL[] a = new URL[URLlist.size()];
		URLlist.copyInto(a);

		return(a);
	}

	/**
	 * Read a file named by a URLS.
	 * @param vURL URL of the file URL should point at (Web or Local).
	 */
	public void addURL(URL vURL) throws LineUnavailableException
	{
		//local property;
		tempURL = vURL;

		try
		{
			InputStream     in      = null;
			
			try
			{
				URLConnection uc        = vURL.openConnection();
				
				// Allows the connection to prompt the user, for example for authentication.
				uc.setAllowUserInteraction(true);
				
				in       = uc.getInputStream();
				
				// load a clip from the URL's stream
				
				try 
				{
					AudioInputStream audioStream = AudioSystem.getAudioInputStream(new BufferedInputStream(in));
					
					clip = AudioSystem.getClip();
					clip.open(audioStream);
				} 
				catch (UnsupportedAudioFileException | IllegalArgumentException e) 
				{ 
					D.d("EDGSoundPlayer  =" + e); 
				}

				// Reached only if the connection opened. An IOException skips this line, but an
				// UnsupportedAudioFileException or a missing sound line is only logged, so the URL is
				// still recorded.
				URLlist.addElement(vURL);
			}
			
			finally 
			{
				// The connection stream is closed on every path; an IOException from the close is
				// swallowed by the outer catch.
				if(in != null)  in.close();
			}
		}
		catch (IOException e) {}
	}
	/**
	 * Calls addURL.
	 */
	public void addStringURL(String url)
	{
		try 
		{
			addURL(new URL(url));
		}
		catch (MalformedURLException e) {D.d("EDGSoundPlayer  =  =" + e);}
		catch (LineUnavailableException e) {D.d("EDGSoundPlayer  =  =" + e);}
	}

	/**
	 * Resets the audio stream to its beginning, if there is one.
	 */
	public void stop() 
	{
		try
		{
			// reset() fails unless the stream supports mark; that IOException is ignored.
			if (audioStream != null)
			{
				audioStream.reset();
			}
		}

		catch (IOException e) {}
		D.d( " stop() BOTTOM ");
	}

	/**
	 * Waits n milliseconds, then calls stop().
	 */
	public void stop(int n)
	{
		// An interrupt ends the wait early, and stop() still runs.
		try	{Thread.sleep( n );}
		catch (InterruptedException e) {}
		stop();
	}

	/**
	 * Does nothing.
	 * @param listener - ignored
	 */
	public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) 
	{ 
	}

	/**
	 * Does nothing.
	 * @param listener - ignored
	 */
	public void removePropertyChangeListener(java.beans.PropertyChangeListener listener) 
	{ 
	}

	/**
	 * Does nothing.
	 * @param listener - ignored
	 */
	public void addVetoableChangeListener(java.beans.VetoableChangeListener listener) 
	{ 
	}

	/**
	 * Does nothing.
	 * @param listener - ignored
	 */
	public void removeVetoableChangeListener(java.beans.VetoableChangeListener listener) 
	{ 
	}

	/**
	 * Rebuilds the transient state after deserialization.
	 * @param s Object the java.io.ObjectInputStream from which the information is to be deserialized
	 */
	private void readObject(java.io.ObjectInputStream s) throws java.io.IOException, ClassNotFoundException 
	{ 
		// Must run first, because the loop below needs the restored URLlist. clips is transient,
		// so it is null at this point and is recreated.
		s.defaultReadObject();	
		
		 clips = new Vector();
		 
		 for (int i=0; i<URLlist.size(); i++)
			{
				InputStream     in      = null;
				
				try
				{
					URL url =((URL)URLlist.elementAt(i));
					
	                URLConnection uc        = url.openConnection();
	                
					uc.setAllowUserInteraction(true);

                    in       = uc.getInputStream();

					AudioInputStream ais =	AudioSystem.getAudioInputStream(new BufferedInputStream(in));
					
					Clip clip = AudioSystem.getClip();
					clip.open(ais);
					clips.addElement(clip);
				}
				catch (IOException e) { }
				catch (UnsupportedAudioFileException e) { D.d("EDGSoundPlayer  =" + e); } 
				catch (LineUnavailableException | IllegalArgumentException e) { D.d("EDGSoundPlayer  =" + e); } 

				finally 
				{
					// Unlike in addURL, an IOException from close() propagates out of
					// deserialization.
					if(in != null)  in.close();
				}
			}
	}  // end of readObject()

	public void setEnabled(boolean b) {}

	public void setForeground(Color black) {}

} // end  public class
