/*
 * Checks the Scratch screen against the server. Scratching the whole card pays the reward printed
 * on it, and a failed request still closes the loading dialog. With the country set to Bangladesh,
 * the notice closes the screen before any wait dialog can open. A stored bonus notice pays 10
 * coins on OK.
 */
package com.belvivex.basicmoneyfnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ScratchTest extends ServerTest {
    Scratch activity;

    @Before
    public void logIn() {
        loggedIn("ann@example.com");
    }

    private String balance() {
        return ((TextView) activity.findViewById(R.id.cointextid)).getText().toString();
    }

    @Test
    public void scratchingTheCardToTheEndPaysItsReward() throws Exception {
        activity = Robolectric.buildActivity(Scratch.class).setup().get();
        idleUntil(() -> balance().equals("0"));
        // The reward label's first word is the amount, which must be 10, 13 or 16.
        String reward = ((TextView) activity.findViewById(R.id.pointid)).getText().toString().split(" ")[0];
        assertTrue(reward.matches("10|13|16"));
        // scratch swipes every row of the card, which clears it and triggers the reward toast.
        scratch(activity.findViewById(R.id.scratchCard));
        assertEquals("You Won " + reward + " Coin ", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> balance().equals(reward));
    }

    @Test
    public void anUnreachableServerDismissesTheLoading() throws Exception {
        server.stop();
        activity = Robolectric.buildActivity(Scratch.class).setup().get();
        idleUntil(() -> !activity.progressDialog.isShowing());
    }

    @Test
    public void inBangladeshTheNoticeClosesTheScreenAndTheBalanceOpensNoWaitDialog() throws Exception {
        prefs.setCountry("Bangladesh");
        // The task is claimed beforehand, so a wait applies by the time the balance arrives.
        claim("scratch", "10");
        synchronized (server) { // the balance answers only once the screen is left
            activity = Robolectric.buildActivity(Scratch.class).setup().get();
            // Picks the notice by its exact title, leading space included, from all shown dialogs,
            // because the loading dialog is shown at the same time.
            AlertDialog notice = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                    .filter(d -> d instanceof AlertDialog && " Notice !".equals(shadowOf((AlertDialog) d).getTitle().toString())).findFirst().get();
            notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Both the finish and the loading dialog's dismissal must happen once the lock is
        // released.
        idleUntil(() -> activity.isFinishing() && !activity.progressDialog.isShowing());
        assertFalse(aWaitDialogShows());
    }

    @Test
    public void theBonusDialogsOkPostsTheBonus() throws Exception {
        prefs.setBonusNotice("Daily bonus");
        activity = Robolectric.buildActivity(Scratch.class).setup().get();
        idleUntil(() -> balance().equals("0"));
        AlertDialog bonus = ShadowAlertDialog.getLatestAlertDialog();
        // The stored notice becomes the alert message, prefixed with a single space.
        assertEquals(" Daily bonus", shadowOf(bonus).getMessage().toString());
        bonus.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // OK on the bonus alert credits 10 coins.
        idleUntil(() -> balance().equals("10"));
    }
}
