package com.cyletix.games;

import javax.swing.SwingUtilities;

/**
 * Background worker of the games: construct() runs on a thread of its own once start() is
 * called, then finished() runs on the event thread. get() waits for construct() to end and
 * returns its value; interrupt() stops the thread.
 */
public abstract class SwingWorker {

  private Object value;   // what construct() returned
  private Thread thread;  // the worker thread, null once construct() has ended

  public SwingWorker() {
    thread = new Thread(new Runnable() {
      public void run() {
        try {
          setValue(construct());
        } finally {
          clearThread();
        }
        // Scheduled only after value and thread are set, so get() called from finished() returns
        // at once.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            finished();
          }
        });
      }
    });
  }

  /** The work, done on the worker thread; its result is what get() returns. */
  public abstract Object construct();

  /** Runs on the event thread after construct() has returned. */
  public void finished() {
  }

  public void start() {
    Thread t = getThread();
    // Does nothing once construct() has ended or interrupt() has run. A second start() while
    // construct() runs throws IllegalThreadStateException.
    if (t != null)
      t.start();
  }

  public void interrupt() {
    Thread t = getThread();
    if (t != null)
      t.interrupt();
    // Cleared at once, so a later get() returns the current value, possibly null, without waiting.
    clearThread();
  }

  /** Waits for construct() to end and returns its value (null if this thread is interrupted). */
  public Object get() {
    Thread t = getThread();
    if (t != null) {
      try {
        t.join();
      } catch (InterruptedException e) {
        // Restores the interrupt flag for the caller before giving up.
        Thread.currentThread().interrupt();
        return null;
      }
    }
    return getValue();
  }

  /**
   * These accessors are synchronized so that values written on the worker thread are seen by other
   * threads.
   */
  private synchronized Object getValue() {
    return value;
  }

  private synchronized void setValue(Object value) {
    this.value = value;
  }

  private synchronized Thread getThread() {
    return thread;
  }

  private synchronized void clearThread() {
    thread = null;
  }
}
