/*
 * Collects a name, an email, the password twice, a refer code and terms consent, validates them in
 * a fixed order, and posts the registration with the device's ANDROID_ID and the session's saved
 * IP. When the server sets its "error" flag, an alert shows the server's message. On success the
 * login screen opens and this one closes. The progress dialog shows once a request is sent, and
 * either callback dismisses it.
 */
package com.belvivex.basicmoneyfnm;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Singup_Activity extends AppCompatActivity {
    EditText nameInput, emailInput, passwordInput, confirmPasswordInput, referCodeInput;
    CheckBox termsCheckBox;
    Button registerButton;
    ApiConfig apiConfig;
    AppPrefs userSession;
    /**
     * One builder is reused across failed attempts. Each failure sets the icon, message, title and
     * button again before showing it, which overwrites the values from the previous failure.
     */
    AlertDialog.Builder alertBuilder;
    ProgressDialog progressDialog;
    final Context context = this;

    /**
     * Sends the registration. The device's ANDROID_ID is read once here, captured for getParams
     * and posted under "fcmee".
     */
    public void registerAccount(final String email, final String password, final String fname, final String refer){
        final String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        Request<String> stringRequest = new StringRequest(Request.Method.POST, apiConfig.signupUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The dialog is dismissed before parsing, so a non-JSON response, which only
                    // prints a stack trace, does not leave it on screen.
                    progressDialog.dismiss();

                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("error")) {
                        alertBuilder.setIcon(R.drawable.aler);
                        alertBuilder.setMessage(jsonObject.getString("message"));
                        alertBuilder.setTitle(" Oops... !");
                        alertBuilder.setCancelable(false);
                        alertBuilder.setPositiveButton("ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                        alertBuilder.show();

                    } else {

                        Toast.makeText(Singup_Activity.this, " Account create Successful  ", Toast.LENGTH_SHORT).show();
                        // On success the login screen opens with a slide animation and this
                        // activity finishes, so pressing back does not return to the filled form.
                        startActivity(new Intent(Singup_Activity.this, Login_Activity.class));
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
                , new Response.ErrorListener() {
            // On a network error the dialog closes and a toast shows the error's string form.
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(Singup_Activity.this, "" + error, Toast.LENGTH_SHORT).show();

            }
        }) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("password", password);
                params.put("fcmee", deviceId);
                params.put("fname", fname);
                params.put("refer", refer);
                params.put("ip", userSession.getSaveIp());
                return params;
            }
        };

        // Uses the same 50-second timeout per attempt, with default retries and backoff, and
        // builds a new queue for each submission.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        int socketTimeout = 50000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, marking that field and
     * focusing it. Inputs are trimmed first, so "  abc123 " counts as six characters. A password
     * of "abc12" fails the length rule. Matching passwords of six or more characters still need
     * the terms box ticked and a non-empty refer code.
     */
    public void validateAndRegister() {
        String name = nameInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        String confirmPassword = confirmPasswordInput.getText().toString().trim();
        String refer = referCodeInput.getText().toString().trim();



        if (name.isEmpty()) {
            nameInput.setError(" Entry your name");
            nameInput.requestFocus();
        }

        else if (email.isEmpty()) {
            emailInput.setError(" Entry your Email  ");
            emailInput.requestFocus();
        }

        else if (password.isEmpty()) {
            passwordInput.setError(" Entry your password  ");
            passwordInput.requestFocus();
        }

        else if( password.length()<6 ){
            passwordInput.setError(" At last 6 digit password  ");
            passwordInput.requestFocus();
        }

        else if (confirmPassword.isEmpty()) {
            confirmPasswordInput.setError(" Entry confrim password ");
            confirmPasswordInput.requestFocus();
        }

        else if(confirmPassword.length()<6){
            confirmPasswordInput.setError(" At last 6 digit password ");
            confirmPasswordInput.requestFocus();
        }

        else if (!confirmPassword.equals(password)) {
            confirmPasswordInput.setError(" Password not match ");
            confirmPasswordInput.requestFocus();
        }



        else if (!termsCheckBox.isChecked()) {
            Toast.makeText(this, " Accept Terms And Condition.\u0440\u0435\u0434", Toast.LENGTH_SHORT).show();

        }

        else if (refer.isEmpty()) {
            referCodeInput.setError(" Entry your Refer Code  ");
            referCodeInput.requestFocus();
        }

        else {

            // The request is queued before the dialog is shown. Volley delivers its callbacks
            // later on the main thread, so their dismiss runs after this show.
            registerAccount(email, password, name, refer);
            progressDialog.show();
        }
    }



    /**
     * Layout click handler: closes the form and returns to the previous screen.
     */
    public void login(View view) {finish();}

    /**
     * Binds the views and prepares the progress dialog without showing it. The register button
     * runs validateAndRegister.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singup);

        apiConfig =  new ApiConfig();
        userSession =  new AppPrefs(this);
        alertBuilder = new AlertDialog.Builder(this);

        nameInput =  findViewById(R.id.singupusernametextid);
        emailInput=  findViewById(R.id.singupemailtextid);
        passwordInput =  findViewById(R.id.password1);
        confirmPasswordInput =  findViewById(R.id.password2);
        referCodeInput = findViewById(R.id.refercodetextid);
        termsCheckBox =  findViewById(R.id.checkboxid);
        registerButton =  findViewById(R.id.registerbuttonid);

        progressDialog =  new ProgressDialog(this, R.style.Theme_MyDialog);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));



        registerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                validateAndRegister();
            }
        });

    }
}
