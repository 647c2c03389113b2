/*
 * Finds the launcher activity through the package manager instead of naming a class, builds it
 * through the full Robolectric lifecycle, prints every visible text view in its window, and checks
 * that it is the login screen with both fields and the button. Extending ServerTest means a server
 * is running and api.base points at it before the activity starts.
 */
package com.belvivex.basicmoneyfnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: the manifest's launcher activity run under Robolectric against the server
 * stand-in, printing what the screen shows (README: mvn test -Dtest=AppStartTest).
 */
public class AppStartTest extends ServerTest {
    @Test
    public void launcherStartsWithItsViews() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Class.forName on the Intent's component turns the manifest's choice into a class, so the
        // test follows whatever the manifest declares.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The condition is already true, so this runs pending main-thread work only once before
        // printing.
        idleUntil(() -> true);
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView());

        assertEquals(Login_Activity.class, activity.getClass());
        assertNotNull(activity.findViewById(R.id.loginemailtextid));
        assertNotNull(activity.findViewById(R.id.loginpasswordtextid));
        assertNotNull(activity.findViewById(R.id.loginbuttonid));
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets instead of its text.
            System.out.println("  " + view.getClass().getSimpleName() + ": " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
