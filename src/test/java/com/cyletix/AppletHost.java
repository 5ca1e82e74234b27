package com.cyletix;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;

import com.cyletix.common.EC;

/**
 * Test-side applet host, the part of a browser the applets use (Java 17 has no applet viewer): the page's
 * parameters from a map, the code base, a status line and shown documents (recorded). The code base is the
 * folder "applets/" of the stand-in's site, one level below its root, as the applets' "../cgi-local/" URLs expect;
 * EC takes the site from it.
 */
public class AppletHost implements AppletStub, AppletContext {
    private final Map<String, String> parameters;
    private final URL codeBase;
    /**
     * Holds what setStream stores, for getStream and getStreamKeys.
     */
    private final Map<String, InputStream> streams = new HashMap<>();
    private Applet applet;
    private JFrame frame;
    public String status;
    public final List<URL> shownDocuments = new ArrayList<>();

    public AppletHost(Map<String, String> parameters) throws Exception {
        this(parameters, StandInServer.start());
    }

    /** A host whose page lies in the folder "applets/" of the given site. */
    public AppletHost(Map<String, String> parameters, String site) throws Exception {
        this.parameters = parameters;
        // The trailing slash keeps relative URLs inside applets/, so "../cgi-local/" resolves
        // against the site root.
        codeBase = new URL(site + "/applets/");
    }

    /**
     * Starts an applet as its page would, against a running stand-in (the site of cyletix.codeBase):
     * AppletHost <applet class> <width>x<height> [name=value …]; closing the window leaves the page.
     */
    public static void main(String[] args) throws Exception {
        Map<String, String> parameters = new HashMap<>();
        // Splits at the first '=' only, so a value may hold '='. An argument without '=' throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 2; i < args.length; i++) parameters.put(args[i].split("=", 2)[0], args[i].split("=", 2)[1]);
        String[] size = args[1].split("x");
        AppletHost host = new AppletHost(parameters, System.getProperty("cyletix.codeBase", "http://localhost:8765"));
        host.start((Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance(), Integer.parseInt(size[0]), Integer.parseInt(size[1]));
        host.frame.addWindowListener(new WindowAdapter() {
            // dispose() runs first, so stop() and destroy() happen before the exit.
            public void windowClosing(WindowEvent e) { host.dispose(); System.exit(0); }
        });
    }

    /** Puts the applet on a frame of the given size as its page does, calls init() and start() as a browser does, then shows the frame. */
    public void start(Applet applet, int width, int height) {
        this.applet = applet;
        // The stub must be set before init(), so that getParameter and getCodeBase work inside it.
        applet.setStub(this);
        frame = new JFrame(applet.getClass().getSimpleName());
        frame.add(applet);
        applet.setSize(width, height);
        // The frame is 30 pixels taller than the applet, room for its title bar.
        frame.setSize(width, height + 30);
        applet.init();
        applet.start();
        // Shown only after init() and start(), so the first paint sees the built components.
        frame.setVisible(true);
        frame.validate();
    }

    /** Leaves the page: stop(), destroy(), the frame disposed and EC no longer on the applet (a browser drops its classes). */
    public void dispose() {
        // Before start() there is nothing to leave.
        if (applet == null) return;
        applet.stop();
        applet.destroy();
        frame.dispose();
        // Last, after destroy(), so the applet's own shutdown still sees EC on it.
        EC.setAppletBase(null);
    }

    // ---- AppletStub
    public boolean isActive() { return applet != null; }
    /**
     * Document base equals code base: the page is taken to lie in applets/.
     */
    public URL getDocumentBase() { return codeBase; }
    public URL getCodeBase() { return codeBase; }
    public String getParameter(String name) { return parameters.get(name); }
    public AppletContext getAppletContext() { return this; }
    /**
     * Resizes only the applet; the frame keeps its size.
     */
    public void appletResize(int width, int height) { applet.setSize(width, height); }

    // ---- AppletContext
    public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
    public Applet getApplet(String name) { return null; }
    /**
     * Before start() the applet is null, and List.of throws NullPointerException.
     */
    public Enumeration<Applet> getApplets() { return Collections.enumeration(List.of(applet)); }
    public void showDocument(URL url) { shownDocuments.add(url); }
    /**
     * The target is ignored; every document shown is recorded for the tests to check.
     */
    public void showDocument(URL url, String target) { shownDocuments.add(url); }
    public void showStatus(String status) { this.status = status; }
    public void setStream(String key, InputStream stream) { streams.put(key, stream); }
    public InputStream getStream(String key) { return streams.get(key); }
    public Iterator<String> getStreamKeys() { return streams.keySet().iterator(); }
}
