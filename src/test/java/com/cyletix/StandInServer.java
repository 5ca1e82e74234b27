/*
 * Starts the stub server from stubs/server as a separate Java process on a free port and waits
 * until it answers. It keeps the address in a static field, so later calls return it without
 * starting another.
 */
package com.cyletix;

import java.io.File;
import java.net.ServerSocket;
import java.net.URL;

/** Starts the stand-in server of stubs/server once for the test run and points EC's cyletix.codeBase at it. */
public final class StandInServer {
    private static String codeBase;

    public static synchronized String start() throws Exception {
        if (codeBase != null) return codeBase;
        int port;
        // Binding port 0 lets the system pick a free port; the socket is closed at once so the
        // stub server can bind that port.
        try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process p = new ProcessBuilder(java, "stubs/server/StubServer.java", "" + port, "stubs/server/data")
            .inheritIO().start();
        // The hook ends the child process when this JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
        codeBase = "http://localhost:" + port;
        // Pings up to 100 times, 200 ms apart (about 20 s); if no ping succeeds, the address is
        // still returned.
        for (int i = 0; i < 100; i++) {
            try { new URL(codeBase + "/cgi-local/Ping.pl").openStream().close(); break; }
            catch (Exception e) { Thread.sleep(200); }
        }
        System.setProperty("cyletix.codeBase", codeBase);
        return codeBase;
    }
}
