/*
 * Base for the Robolectric tests. Before each test it starts an AppServer, points api.base at that
 * server's port, and opens AppPrefs on the test application; after each test it stops the server.
 * ApiConfig reads api.base when it is built, so the property must be set before any screen is
 * created, which the @Before method guarantees. Helpers create an account or a claim directly on
 * the server, run the main looper until a condition holds, detect wait dialogs, and swipe across
 * views.
 */
package com.belvivex.basicmoneyfnm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import appserver.AppServer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the server stand-in on a free port for each test and points ApiConfig at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    AppServer server;
    AppPrefs prefs;

    @Before
    public void startServer() throws IOException {
        server = new AppServer(0);
        // Built from whatever port() reports, so the base URL can differ in every test.
        System.setProperty("api.base", "http://127.0.0.1:" + server.port() + "/");
        prefs = new AppPrefs(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Arguments are read as key, value, key, value: an odd count throws
     * ArrayIndexOutOfBoundsException on the last key, and a repeated key keeps its last value.
     */
    static Map<String, String> params(String... pairs) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        return params;
    }

    /** An account on the stand-in whose credentials are stored as the login stores them. */
    void loggedIn(String email) {
        // Signs up through the server's own answer method without HTTP; the fixed password
        // "secret1" is the one later userinfo queries must send.
        server.answer("signup", params("email", email, "password", "secret1", "fname", "Test", "refer", "r", "ip", "BD", "fcmee", "device"));
        prefs.setEmail(email);
        prefs.setPassword("secret1");
    }

    /** Claims a way on the stand-in for the logged-in account, as the app's add-points post does. */
    void claim(String way, String points) {
        // Sends the credentials already stored in prefs, so loggedIn must run first.
        server.answer("addpoints", params("email", prefs.getEmail(), "password", prefs.getPassword(), "points", points, "way", way));
    }

    /** Runs the main looper until done holds, as the server's answers arrive on other threads. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds with a 10 ms sleep each, about 10 seconds of real time, before the
        // test fails.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // Sleeping gives real time to the server and Volley threads, which idling the looper
            // does not.
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Whether a wait dialog ("X Left") is up. */
    static boolean aWaitDialogShows() {
        // Only dialogs still showing count, and the presence of a timer view marks the wait
        // layout.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.timer) != null);
    }

    /** Swipes a finger across the whole view, row by row. */
    static void scratch(View view) {
        for (int row = 0; row < 10; row++) {
            // Each of the 10 rows is swiped along its vertical centre: for a height of 200, row 0
            // sits at y=10 and row 9 at y=190.
            float y = view.getHeight() * (row + 0.5f) / 10;
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, y, 0));
            // One move jumps straight to x = width - 1, which keeps the touch inside the view's
            // bounds; all three events share one timestamp.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, view.getWidth() - 1, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.getWidth() - 1, y, 0));
        }
    }
}
