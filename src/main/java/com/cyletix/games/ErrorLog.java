/*
 * Gathers error messages one per line in a buffer, optionally echoing each to debug output;
 * dumpAndClearLog returns the text and starts a fresh buffer.
 */
package com.cyletix.games;

import com.cyletix.common.D;

public class ErrorLog {
    StringBuffer bufException = new StringBuffer();
    boolean sendToDebug;

    public void setSendToDebug(boolean b) {
        sendToDebug = b;
    }

    public void postError(String s) {
        bufException.append(s);
        bufException.append("\n");
        if (sendToDebug) {
            D.d(s);
        }
    }

    public String dumpAndClearLog() {
        String s = bufException.toString();
        bufException = new StringBuffer();
        return s;
    }
}
