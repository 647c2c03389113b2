/*
 * Reads an email and a password, requires both to be non-blank, and posts them to the login
 * endpoint through Volley. The JSON reply's boolean "error" picks the path. When it is true, the
 * server's "message" is shown in an alert. When it is false, the email, the password and a
 * logged-in flag are written to AppPrefs and the screen closes. onCreate must build apiConfig,
 * userSession and the progress dialog before the button can call validateAndLogin, which calls
 * loginAccount. The dialog stays up until one of the two listeners dismisses it.
 */
package com.belvivex.basicmoneyfnm;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in with email and password; on success the credentials that the task screens send are
 * stored in AppPrefs.
 */
public class Login_Activity extends AppCompatActivity {
    EditText emailInput, passwordInput;
    ApiConfig apiConfig;
    AppPrefs userSession;
    ProgressDialog progressDialog;

    public void loginAccount(final String email, final String password) {
        Request<String> stringRequest = new StringRequest(Request.Method.POST, apiConfig.loginUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Dismissed first, so the dialog closes even when parsing the reply throws.
                    progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws JSONException when "error" is absent or not a boolean, and
                    // the catch below only logs it.
                    if (jsonObject.getBoolean("error")) {
                        new AlertDialog.Builder(Login_Activity.this)
                                .setIcon(R.drawable.aler)
                                .setTitle(" Oops... !")
                                .setMessage(jsonObject.getString("message"))
                                .setPositiveButton("ok", null)
                                .show();
                    } else {
                        // These three writes make up the whole login state, and finish() then
                        // returns to the activity below this one.
                        userSession.setEmail(email);
                        userSession.setPassword(password);
                        userSession.setLoggedIn(true);
                        Toast.makeText(Login_Activity.this, " Login Successful ", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Shows the VolleyError's own string, for example a connection failure, after the
                // dialog has been dismissed.
                Toast.makeText(Login_Activity.this, "" + error, Toast.LENGTH_SHORT).show();
            }
        }) {
            // Volley sends this map as the form-encoded body of the POST.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("password", password);
                return params;
            }
        };
        // A new request queue is created on every call, and Volley delivers the reply on the main
        // thread, where the listeners touch views.
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * Both fields are trimmed, so input of only spaces counts as empty; email is checked before
     * password, and only the first empty field gets an error.
     */
    public void validateAndLogin() {
        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();

        if (email.isEmpty()) {
            emailInput.setError(" Entry your Email  ");
            emailInput.requestFocus();
        } else if (password.isEmpty()) {
            passwordInput.setError(" Entry your password  ");
            passwordInput.requestFocus();
        } else {
            loginAccount(email, password);
            // Showing the dialog after queuing still works, because Volley posts the reply to the
            // main thread, which cannot run the listener until this click handler returns.
            progressDialog.show();
        }
    }

    /**
     * Opens the sign-up screen on top of this one without finishing it.
     */
    public void signup(View view) {
        startActivity(new Intent(this, Singup_Activity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        apiConfig = new ApiConfig();
        userSession = new AppPrefs(this);
        emailInput = findViewById(R.id.loginemailtextid);
        passwordInput = findViewById(R.id.loginpasswordtextid);

        progressDialog = new ProgressDialog(this, R.style.Theme_MyDialog);
        // Not cancelable, so the screen stays blocked until a response or error listener dismisses
        // the dialog.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        // A transparent window background leaves only the themed dialog content visible.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        findViewById(R.id.loginbuttonid).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                validateAndLogin();
            }
        });
    }
}
