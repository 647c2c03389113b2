/*
 * Covers sign-up and login against the server. A full sign-up stores the account and opens login,
 * and empty or invalid fields are flagged in a fixed order. A duplicate email is answered with the
 * server's message, and a failed request still closes the loading dialog. A successful login
 * stores the credentials in AppPrefs.
 */
package com.belvivex.basicmoneyfnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SignupLoginTest extends ServerTest {
    Singup_Activity signup;

    @Before
    public void openSignup() {
        // Gives the device a known ANDROID_ID before the sign-up screen is built.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        signup = Robolectric.buildActivity(Singup_Activity.class).setup().get();
    }

    private EditText field(int id) {
        return signup.findViewById(id);
    }

    private void fill(String name, String email, String password, String confirm, boolean terms, String refer) {
        field(R.id.singupusernametextid).setText(name);
        field(R.id.singupemailtextid).setText(email);
        field(R.id.password1).setText(password);
        field(R.id.password2).setText(confirm);
        ((CheckBox) signup.findViewById(R.id.checkboxid)).setChecked(terms);
        field(R.id.refercodetextid).setText(refer);
        // Every fill ends by pressing register, so each call is a separate submit attempt.
        signup.findViewById(R.id.registerbuttonid).performClick();
    }

    @Test
    public void signUpCreatesTheAccountAndOpensLogin() throws Exception {
        fill("Ann", "ann@example.com", "secret1", "secret1", true, "R1");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(" Account create Successful  ", ShadowToast.getTextOfLatestToast());
        // Success both starts Login_Activity and finishes the sign-up screen.
        assertEquals(Login_Activity.class.getName(), shadowOf(signup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(signup.isFinishing());
        // Asking the server directly confirms that the account exists with the same password.
        assertTrue(server.answer("login", params("email", "ann@example.com", "password", "secret1")).contains("\"error\":false"));
    }

    @Test
    public void signUpChecksEachFieldInOrder() {
        // Each step fixes one more field, so the expected error moves down the form: name, email,
        // password, password under six characters, confirm, confirm length, mismatch, terms, then
        // refer code.
        fill("", "", "", "", false, "");
        assertEquals(" Entry your name", field(R.id.singupusernametextid).getError().toString());
        fill("Ann", "", "", "", false, "");
        assertEquals(" Entry your Email  ", field(R.id.singupemailtextid).getError().toString());
        fill("Ann", "ann@example.com", "", "", false, "");
        assertEquals(" Entry your password  ", field(R.id.password1).getError().toString());
        fill("Ann", "ann@example.com", "12345", "", false, "");
        // Five characters is below the six-character minimum; the next step's six characters pass.
        assertEquals(" At last 6 digit password  ", field(R.id.password1).getError().toString());
        fill("Ann", "ann@example.com", "123456", "", false, "");
        assertEquals(" Entry confrim password ", field(R.id.password2).getError().toString());
        fill("Ann", "ann@example.com", "123456", "12345", false, "");
        assertEquals(" At last 6 digit password ", field(R.id.password2).getError().toString());
        // The two passwords have the same length in a different order, so only the match check can
        // catch them.
        fill("Ann", "ann@example.com", "123456", "123465", false, "");
        assertEquals(" Password not match ", field(R.id.password2).getError().toString());
        fill("Ann", "ann@example.com", "123456", "123456", false, "");
        // The terms check reports through a toast rather than a field error.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(" Accept Terms And Condition."));
        fill("Ann", "ann@example.com", "123456", "123456", true, "");
        assertEquals(" Entry your Refer Code  ", field(R.id.refercodetextid).getError().toString());
        // None of the failed attempts started another screen.
        assertNull(shadowOf(signup).getNextStartedActivity());
        // The login link only finishes the sign-up screen.
        signup.findViewById(R.id.loginlinkid).performClick();
        assertTrue(signup.isFinishing());
    }

    @Test
    public void signUpWithARegisteredEmailShowsTheServersMessage() throws Exception {
        // The account already exists on the server before this second sign-up.
        loggedIn("ann@example.com");
        fill("Ann", "ann@example.com", "secret1", "secret1", true, "R1");
        // Waits for a showing alert that is not the ProgressDialog, because ProgressDialog is
        // itself an AlertDialog subclass and would match first.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This email is already registered", shadowOf(alert).getMessage().toString());
        assertEquals(" Oops... !", shadowOf(alert).getTitle().toString());
    }

    @Test
    public void aFailedSignUpRequestDismissesTheLoading() throws Exception {
        // A stopped server makes the request fail, and the error toast marks that the failure path
        // has run.
        server.stop();
        fill("Ann", "ann@example.com", "secret1", "secret1", true, "R1");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(signup.progressDialog.isShowing());
    }

    @Test
    public void loginStoresTheCredentialsAndFinishes() throws Exception {
        // Registers on the server directly, so only the login screen's own request is under test.
        server.answer("signup", params("email", "bob@example.com", "password", "secret2", "fname", "Bob", "refer", "r", "ip", "BD", "fcmee", "d"));
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginemailtextid)).setText("bob@example.com");
        ((EditText) login.findViewById(R.id.loginpasswordtextid)).setText("secret2");
        login.findViewById(R.id.loginbuttonid).performClick();
        // Login finishes itself only on a successful reply.
        idleUntil(login::isFinishing);
        // prefs reads the same application storage that the login screen wrote to.
        assertEquals("bob@example.com", prefs.getEmail());
        assertEquals("secret2", prefs.getPassword());
        assertTrue(prefs.isLoggedIn());
    }
}
