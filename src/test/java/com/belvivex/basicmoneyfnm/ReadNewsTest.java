/*
 * Drives Read_News for an account that signed up on the server. The cases are the normal
 * read-and-double flow, a screen opened after the task was already claimed, a screen left before
 * the balance reply arrives, and a VPN network. Each test waits through idleUntil, because replies
 * come from the server's threads.
 */
package com.belvivex.basicmoneyfnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

public class ReadNewsTest extends ServerTest {
    @Before
    public void logIn() {
        loggedIn("ann@example.com");
    }

    private static String text(Read_News activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void readingANewsItemAndDoublingCreditsTheReward() throws Exception {
        Read_News activity = Robolectric.buildActivity(Read_News.class).setup().get();
        View next = activity.findViewById(R.id.newxtbtnid);
        // A balance of "0", a non-empty title and a visible next button together mark the end of
        // the first load; a fresh account starts at 0.
        idleUntil(() -> text(activity, R.id.cointextid).equals("0") && !text(activity, R.id.titleid).isEmpty()
                && next.getVisibility() == View.VISIBLE);
        assertTrue(text(activity, R.id.newsdescription).length() > 0);

        next.performClick();
        // The button hides at once on click, before any server reply.
        assertEquals(View.GONE, next.getVisibility());
        Dialog win = ShadowDialog.getLatestDialog();
        win.findViewById(R.id.doubleid).performClick();
        // Doubling credits 5 coins, and afterwards a wait dialog with a timer view appears.
        idleUntil(() -> text(activity, R.id.cointextid).equals("5"));
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.timer) != null);
    }

    @Test
    public void aClosedTaskShowsTheWaitAndItsCloseEndsTheScreen() throws Exception {
        // Claiming the task on the server first makes the screen open in its waiting state.
        claim("Read_news", "00");
        Read_News activity = Robolectric.buildActivity(Read_News.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.timer) != null);
        Dialog wait = ShadowDialog.getLatestDialog();
        // Right after a claim, the remaining time reads 00:5x:xx, a little under one hour.
        assertTrue(((TextView) wait.findViewById(R.id.timer)).getText().toString().matches("00:5\\d:\\d\\d Left"));
        wait.findViewById(R.id.closid).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingBeforeTheBalanceArrivesShowsNoWaitDialog() throws Exception {
        claim("Read_news", "00");
        Read_News activity;
        synchronized (server) { // the balance answers only once the screen is left
            // Building the screen and pressing back both happen while the server's lock is held,
            // so the balance reply can only be handled once the activity is already finishing.
            activity = Robolectric.buildActivity(Read_News.class).setup().get();
            activity.onBackPressed();
        }
        idleUntil(() -> text(activity, R.id.cointextid).equals("5"));
        // The balance still updates to 5, but a finishing screen must open no wait dialog.
        assertFalse(aWaitDialogShows());
    }

    @Test
    public void aVpnShowsTheNotice() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // Gives the active network VPN transport, which ApiConfig.isVpnActive then reports as
        // true.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), vpn);
        Robolectric.buildActivity(Read_News.class).setup();
        // The alert message must contain the lowercase word "vpn".
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("vpn"));
    }
}
