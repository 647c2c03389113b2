/*
 * Binds each list adapter to a RecyclerView inside a bare Robolectric activity, lays the list out,
 * and reads the text views of chosen rows to check that each item field lands in its view. The
 * news case also taps a title and follows the started Intent into News_description, which loads
 * its text from the server that ServerTest runs. Picasso's content provider is set up by hand
 * before any adapter is shown.
 */
package com.belvivex.basicmoneyfnm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AdaptersTest extends ServerTest {
    /**
     * A resource URI inside this package, so image loads resolve to a bundled drawable instead of
     * going over the network.
     */
    static final String IMAGE = "android.resource://com.belvivex.basicmoneyfnm/drawable/img1";
    Activity activity;

    @Before
    public void openScreen() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.belvivex.basicmoneyfnm.com.squareup.picasso");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Shows the adapter in a laid-out RecyclerView on the screen. */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // measure and then a fixed 480 by 2000 layout give the list real bounds, so the
        // LinearLayoutManager creates view holders for the visible rows; without this step,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        // Throws NullPointerException when the row was not laid out or when the id is absent from
        // the row's view.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void newsRowsBindAndATappedTitleOpensItsDetail() throws Exception {
        RecyclerView list = show(new NewsAdapter(Arrays.asList(
                new NewsItem(IMAGE, "Rain", "Rain all day", "Ann", "2026-12-14"),
                new NewsItem(IMAGE, "Cup", "Home side wins", "Bob", "2026-12-13")), activity));
        assertEquals("Rain all day", text(list, 0, R.id.description));
        assertEquals("Cup", text(list, 1, R.id.titleid));
        assertEquals("Bob", text(list, 1, R.id.authorid));
        assertEquals("2026-12-13", text(list, 1, R.id.dateid));

        // Tapping row 1's title must record index 1 through setPostNo and start the detail screen.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.titleid).performClick();
        assertEquals(1, prefs.getPostNo());
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The detail screen is built from the exact Intent the adapter started, and the title it
        // waits for differs from row 1's own "Cup", which shows that the detail text comes from
        // the server and not from the tapped NewsItem.
        News_description screen = Robolectric.buildActivity(News_description.class, detail).setup().get();
        idleUntil(() -> ((TextView) screen.findViewById(R.id.titleid)).getText().toString().equals("Local team wins the cup"));
        assertEquals("The home side won the final 2-1 after a late goal in extra time.",
                ((TextView) screen.findViewById(R.id.newsdescription)).getText().toString());
    }

    @Test
    public void quizRowsBind() {
        RecyclerView list = show(new QuizAdapter(Arrays.asList(
                new QuizItem("2 + 2", " = ?", "3", "4", "5", "6", "4"),
                new QuizItem("Capital of France", "?", "Rome", "Paris", "Oslo", "Bern", "Paris")), activity));
        // Question and suffix are joined with no separator: "2 + 2" plus " = ?" gives "2 + 2 = ?",
        // and "Capital of France" plus "?" gives "Capital of France?".
        assertEquals("2 + 2 = ?", text(list, 0, R.id.questiontx));
        assertEquals("Capital of France?", text(list, 1, R.id.questiontx));
        assertEquals("Rome", text(list, 1, R.id.oftiontva));
        assertEquals("Paris", text(list, 1, R.id.oftiontvb));
        assertEquals("Oslo", text(list, 1, R.id.oftiontvc));
        assertEquals("Bern", text(list, 1, R.id.oftiontvd));
        // The correct-answer view shows the answer text itself.
        assertEquals("Paris", text(list, 1, R.id.currectanswertv));
    }

    @Test
    public void redeemRowsBind() {
        RecyclerView list = show(new RedeemAdapter(Arrays.asList(
                new RedeemItem("100", "Ann", IMAGE), new RedeemItem("250", "Bob", IMAGE)), activity));
        assertEquals("100", text(list, 0, R.id.coinid));
        assertEquals("250", text(list, 1, R.id.coinid));
        assertEquals("Bob", text(list, 1, R.id.nameid));
    }

    @Test
    public void userRowsBind() {
        RecyclerView list = show(new UserListAdapter(Arrays.asList(
                new UserItem("1", "Ann", "ann@example.com", "5"), new UserItem("2", "Bob", "bob@example.com", "7")), activity));
        // Rows follow list order, so row 0 shows the first item's id and row 1 shows the second.
        assertEquals("1", text(list, 0, R.id.idtextviewid));
        assertEquals("2", text(list, 1, R.id.idtextviewid));
        assertEquals("Bob", text(list, 1, R.id.nametextviewid));
        assertEquals("bob@example.com", text(list, 1, R.id.emailtextviewid));
        assertEquals("7", text(list, 1, R.id.cointextid));
    }
}
