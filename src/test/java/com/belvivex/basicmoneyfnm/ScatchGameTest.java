/*
 * Tests Scatch_game against the server. The cases are scratching, running out the countdown and
 * claiming the bonus; the reset at the fourteenth claim; leaving mid-countdown; an unreachable
 * server; and a game that was already claimed. Time moves only through idleFor on the main looper,
 * so the 10-second countdown and the later payout finish instantly in real time.
 */
package com.belvivex.basicmoneyfnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ScatchGameTest extends ServerTest {
    Scatch_game activity;

    @Before
    public void logIn() {
        loggedIn("ann@example.com");
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the game, scratches its text and runs the 10 s countdown to the win dialog. */
    private Dialog playToTheWinDialog() throws Exception {
        activity = Robolectric.buildActivity(Scatch_game.class).setup().get();
        idleUntil(() -> text(R.id.btvx).equals("0"));
        assertEquals("Play Scratch Game", text(R.id.timer));
        // Scratching the text view starts the 10-second countdown.
        scratch(activity.findViewById(R.id.text));
        // After 5 of the 10 seconds, circletextic must hold a positive number and wintxt a number
        // below 12.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(Integer.parseInt(text(R.id.circletextic)) > 0);
        assertTrue(Integer.parseInt(text(R.id.wintxt)) < 12);
        // Another 6 seconds passes the 10-second mark, so the win dialog is now the latest dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void scratchingWinsTheBonusAndPostsIt() throws Exception {
        // getScart is 1 before any play.
        assertEquals(1, prefs.getScart());
        Dialog bonus = playToTheWinDialog();
        String won = text(R.id.wintxt);
        // The screen shows the count as "Scratch :1/15" while getScart is still 1.
        assertEquals("Scratch :1/15", text(R.id.scatchtxt));
        assertEquals("You are win " + won + " Coin", ((TextView) bonus.findViewById(R.id.winetx)).getText().toString());
        bonus.findViewById(R.id.getcoonid).performClick();
        // After the claim, getScart rises to 2, and the server's userinfo record shows the won
        // amount under "poin"; the query uses the password that loggedIn stored.
        idleUntil(() -> prefs.getScart() == 2 && server.answer("userinfo", params("email", prefs.getEmail(), "password", "secret1")).contains("\"poin\":\"" + won + "\""));
        idleUntil(() -> text(R.id.btvx).equals(won));
    }

    @Test
    public void atFourteenScratchesTheClaimResetsTheCountAndPaysFiftyFiveLater() throws Exception {
        // Adding 13 to the starting 1 gives 14, the count at which the claim resets to 0.
        prefs.addScart(13);
        Dialog claim = playToTheWinDialog();
        claim.findViewById(R.id.getcoonid).performClick();
        // The timer text changes to a 00:mm:ss wait, and the game area is hidden.
        idleUntil(() -> prefs.getScart() == 0 && text(R.id.timer).matches("00:\\d\\d:\\d\\d"));
        assertEquals(View.GONE, activity.findViewById(R.id.gameid).getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        assertEquals("0", text(R.id.btvx));
        // Two more minutes of looper time bring the balance from "0" to "55", a payout separate
        // from the amount just won.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        idleUntil(() -> text(R.id.btvx).equals("55"));
    }

    @Test
    public void leavingDuringTheCountdownShowsNoWinDialog() throws Exception {
        activity = Robolectric.buildActivity(Scatch_game.class).setup().get();
        idleUntil(() -> text(R.id.btvx).equals("0"));
        scratch(activity.findViewById(R.id.text));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // Pressing back during the countdown must keep bonusDialog from showing, even after the
        // full 11 seconds pass.
        assertFalse(activity.bonusDialog.isShowing());
    }

    @Test
    public void anUnreachableServerDismissesTheLoading() throws Exception {
        // With the server stopped every request fails, and the loading dialog must still close.
        server.stop();
        activity = Robolectric.buildActivity(Scatch_game.class).setup().get();
        idleUntil(() -> !activity.loadingDialog.isShowing());
    }

    @Test
    public void aClosedGameIsHiddenBehindItsWaitTime() throws Exception {
        // Claiming "scart_55coin" first makes the game start behind its wait time.
        claim("scart_55coin", "0");
        activity = Robolectric.buildActivity(Scatch_game.class).setup().get();
        idleUntil(() -> text(R.id.timer).matches("00:5\\d:\\d\\d"));
        assertEquals(View.GONE, activity.findViewById(R.id.gameid).getVisibility());
    }
}
