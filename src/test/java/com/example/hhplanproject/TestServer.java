/*
 * The hhplan.server property also serves as the started-once flag, so later calls in the same JVM
 * reuse the first server.
 */
package com.example.hhplanproject;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import stub.PlanServer;

/** Starts the server stand-in once and points the app's settings at it; waits for its answers. */
public class TestServer {

    public static void start() throws Exception {
        if (System.getProperty("hhplan.server") == null) {
            // Port 0 lets the system choose a free port. Nothing here ever stops the server, so it
            // lasts as long as the JVM.
            String url = "http://127.0.0.1:" + PlanServer.start(0, "stubs/server/data.txt").getAddress().getPort();
            System.setProperty("hhplan.server", url);
            System.setProperty("hhplan.update", url);
        }
    }

    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Each round idles the main looper, which runs posted callbacks such as network answers
        // delivered through a main-thread Handler; without that, done could never turn true. The
        // wait fails after 10 seconds.
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
