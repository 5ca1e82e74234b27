package com.cyletix;

import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

/** Helpers of the tests: steps run on the Swing event thread, as the programs' own listeners run, and field reads. */
public final class TestSupport {

    /** The step's result, computed on the event thread; its exception is thrown here. */
    public static <T> T ui(Callable<T> c) throws Exception {
        AtomicReference<T> r = new AtomicReference<>();
        AtomicReference<Exception> e = new AtomicReference<>();
        // invokeAndWait blocks until the step is done. Calling ui() from the event thread itself
        // throws an Error.
        SwingUtilities.invokeAndWait(() -> {
            try { r.set(c.call()); } catch (Exception x) { e.set(x); }
        });
        if (e.get() != null) throw e.get();
        return r.get();
    }

    /** Waits up to 30 s until the condition, checked on the event thread, holds. */
    public static void waitFor(Callable<Boolean> c) throws Exception {
        // 300 checks 100 ms apart, plus the time each check takes, about 30 s in all.
        for (int i = 0; i < 300; i++) {
            if (Boolean.TRUE.equals(ui(c))) return;
            Thread.sleep(100);
        }
        // Always fails here, with the message "timed out".
        assertFalse("timed out", true);
    }

    /** The value of a field of o, declared in its class or a superclass, whatever its access. */
    public static Object field(Object o, String name) throws Exception {
        // The first field of that name, searching from the object's class upward, wins. A
        // same-named field in a superclass is never reached.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) { /* look in the superclass */ }
        }
        throw new NoSuchFieldException(name);
    }
}
