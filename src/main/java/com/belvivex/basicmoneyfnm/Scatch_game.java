/*
 * Runs a scratch-card game. Revealing the card starts a 10 s countdown that flashes random
 * numbers, and the last one shown becomes the prize. showWinDialog checks a locally stored scratch
 * count: below 14 it offers that prize, and at 14 or more it offers a timed claim. Both paths play
 * the AppLovin interstitial loaded in onCreate, and rewards are posted only from the ad's
 * displayed callback. Each successful post calls refreshState, which reloads the points and
 * whether the server allows play (its scart field equal to "Claim"). The timer field is shared by
 * the reveal countdown and the claim timer, and leaving the screen cancels it.
 */
package com.belvivex.basicmoneyfnm;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.cooltechworks.views.ScratchTextView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class Scatch_game extends AppCompatActivity {
    /**
     * Null until the load listener in onCreate receives an ad; both show methods pass it to
     * showAndRender.
     */
    private AppLovinAd appLovinAd;
    TextView countdownView,scratchText, actionText,winText;
    /**
     * Holds the reveal countdown first and later the two-minute claim timer. onBackPressed and
     * adHidden cancel it so no callback runs after leaving.
     */
    CountDownTimer timer;
    AppPrefs account;
    ScratchTextView scratchView;
    ApiConfig config;
    LinearLayout gameLayout;
    private StartAppAd startAppAd;
    CircularProgressBar progressBar;
    ProgressDialog loadingDialog;
    /**
     * Created once in onCreate and reused. showWinDialog sets their content again on every call.
     */
    Dialog bonusDialog,claimDialog;
    TextView pointsView;
    /**
     * Plays the interstitial. The prize is posted and the local count raised by 1 only when the ad
     * actually displays. Closing the ad ends the screen and shows a StartApp ad.
     */
    private void showRewardAd(final String amount){
        final AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this),Scatch_game.this);

        interstitialAdDialog.showAndRender(appLovinAd);
        interstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
                loadingDialog.dismiss();
                bonusDialog.dismiss();

                submitReward(amount,"scart");
                account.addScart(1);

            }

            @Override
            public void adHidden(AppLovinAd ad) {
                finish();
                startAppAd.showAd();
            }
        });

    }
    /**
     * Plays the interstitial for the timed claim. On display it resets the count, posts 0 at once,
     * and starts a 120000 ms timer that posts 55.
     */
    private void showTimedAd(){
        final AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this),Scatch_game.this);

        interstitialAdDialog.showAndRender(appLovinAd);
        interstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
                loadingDialog.dismiss();
                claimDialog.dismiss();
                // Passes minus the stored count back to addScart; for a count of 14 this is
                // addScart(-14).
                account.addScart(-account.getScart());
                Toast.makeText(Scatch_game.this,"\u098f\u09a1\u09c7 \u0995\u09bf\u09b2\u09bf\u0995 \u0995\u09b0\u09c7 \u098f\u09aa\u09cd\u09b8\u099f\u09bf \u0987\u09a8\u09bf\u09b8\u09cd\u099f\u09be\u09b2 \u0995\u09b0\u09c1\u09a8\u0964",Toast.LENGTH_LONG).show();
                submitReward("0","scart_55coin");
                // 60000 × 2 = 120000 ms. adHidden cancels this timer, so the 55 is posted only if
                // the ad is still open two minutes after it appeared.
                timer = new CountDownTimer(60000 * 2, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        submitReward("55","scart_55coin");

                    }
                }.start();




            }

            @Override
            public void adHidden(AppLovinAd ad) {
                finish();
                if(timer!=null){
                    timer.cancel();
                    timer=null;
                }
            }
        });

    }
    /**
     * Posts the points with the stored credentials and country. When the server's error field is
     * false it calls refreshState. Network errors are ignored.
     */
    private void submitReward(final String points, final String way) {
        Request<String> stringRequest = new StringRequest(
                Request.Method.POST,
                config.addPointsUrl
                ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Closed before parsing, so a malformed body still releases the
                            // loader.
                            loadingDialog.dismiss();
                            JSONObject jsonResponse = new JSONObject(response);
                            boolean error = jsonResponse.getBoolean("error");
                            if (!error) {
                                refreshState();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", account.getEmail());
                params.put("points", points);
                params.put("way", way);
                params.put("locationa", account.getCountry());
                params.put("FCM_APP_ID", config.fcmAppId);
                params.put("password", account.getPassword());
                return params;
            }
        };
        RequestQueue queue = Volley.newRequestQueue(this);

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(stringRequest);
    }

    /**
     * Picks the dialog from the stored count. Starting from 0, each prize claim adds 1, so 14
     * claims lead the next reveal to the claim dialog, for example count 13 → bonus and count 14 →
     * claim.
     */
    public void showWinDialog(final String amount) {
        scratchText.setText("Scratch :" + account.getScart() + "/15");
        if (account.getScart() >= 14) {
            // setContentView re-inflates the layout on the reused dialog, so listeners are bound
            // again to the new views each time.
            claimDialog.setContentView(R.layout.scart_claim);
            claimDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme2;
            claimDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            claimDialog.findViewById(R.id.getcoonid).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showTimedAd();
                    loadingDialog.show();
                    // If the ad never reports display, this 10 s timer still closes the loader so
                    // the screen does not stay blocked.
                    new CountDownTimer(10000, 1000) {
                        public void onTick(long millisUntilFinished) {

                        }

                        public void onFinish() {
                            loadingDialog.dismiss();


                        }
                    }.start();

                }
            });
            claimDialog.findViewById(R.id.closid).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    claimDialog.dismiss();
                }
            });

            claimDialog.setCancelable(false);
            claimDialog.show();

        } else {


            bonusDialog.setContentView(R.layout.scart_bonus);
            bonusDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme2;
            bonusDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            final Button getButton = bonusDialog.findViewById(R.id.getcoonid);
            TextView textView = bonusDialog.findViewById(R.id.winetx);
            // amount is the last number on winText; for example "7" reads "You are win 7 Coin".
            textView.setText("You are win " + amount + " Coin");
            getButton.setText("Get " + amount + " Coin");
            bonusDialog.findViewById(R.id.getcoonid).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The prize is posted from the ad callback, not here, so tapping without a
                    // displayed ad credits nothing.
                    showRewardAd(amount);
                    loadingDialog.show();
                    new CountDownTimer(10000, 1000) {
                        public void onTick(long millisUntilFinished) {

                        }

                        public void onFinish() {
                            loadingDialog.dismiss();


                        }
                    }.start();

                }
            });
            bonusDialog.findViewById(R.id.closid).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bonusDialog.dismiss();
                }
            });

            bonusDialog.setCancelable(false);
            bonusDialog.show();

        }





    }
    /**
     * Loads the points and the game state with the stored credentials. A scart value of "Claim"
     * shows the game; any other value is shown as text and hides it.
     */
    public void refreshState(){
        Request<String> stringRequest = new StringRequest(
                Request.Method.POST,config.userInfoUrl
                ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            loadingDialog.dismiss();
                            JSONObject jsonResponse = new JSONObject(response);
                            boolean error = jsonResponse.getBoolean("error");
                            if (!error) {
                                pointsView.setText(jsonResponse.getString("poin"));


                                if (jsonResponse.getString("scart").equals("Claim")) {

                                    actionText.setText("Play Scratch Game");
                                    gameLayout.setVisibility(View.VISIBLE);

                                } else {
                                    actionText.setText(jsonResponse.getString("scart"));
                                    gameLayout.setVisibility(View.GONE);
                                }

                            } else {
                                // When the server reports an error, its message field is shown
                                // instead of updating the screen.
                                Toast.makeText(Scatch_game.this, jsonResponse.getString("message") + "", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e)

                        {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Failure only closes the loader, leaving the previous points and game state
                // shown.
                loadingDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", account.getEmail());
                params.put("password", account.getPassword());
                return params;
            }
        };
        RequestQueue queue = Volley.newRequestQueue(Scatch_game.this);

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(stringRequest);
    }


    @Override
    public void onBackPressed() {
        // Cancelling here stops a pending reveal countdown from opening a dialog, or a claim timer
        // from posting, after the user leaves.
        if (timer != null) {
            timer.cancel();
            timer = null;

        }
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The StartApp SDK is initialised before any StartAppAd is created or shown.
        StartAppSDK.init(Scatch_game.this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_scatch_game);
        account = new AppPrefs(this);
        config = new ApiConfig();
        progressBar = findViewById(R.id.circularProgressBar);
        // The countdown runs 10000 ms in 200 ms ticks, and onTick sets the progress to
        // millisUntilFinished / 200, so 50 covers the full range.
        progressBar.setProgressMax(50);
        countdownView = findViewById(R.id.circletextic);
        loadingDialog = new ProgressDialog(this, R.style.Theme_MyDialog);
        // Not cancelable, so the screen stays blocked until refreshState answers or fails.
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("Loading...");
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();
        // Queued before the views below are looked up. Volley delivers the response on the main
        // thread after onCreate returns, so pointsView and the other views are assigned by then.
        refreshState();

        pointsView = findViewById(R.id.btvx);
        scratchText = findViewById(R.id.scatchtxt);
        winText = findViewById(R.id.wintxt);
        actionText = findViewById(R.id.timer);
        AppLovinAdView adView = findViewById(R.id.applovin_banner);
        adView.loadNextAd();
        adView.isShown();
        startAppAd = new StartAppAd(this);
        startAppAd.showAd();
        gameLayout = findViewById(R.id.gameid);
        bonusDialog = new Dialog(this);
        claimDialog = new Dialog(this);

        // Load the ad
        AppLovinSdk.getInstance( this ).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener()
        {
            @Override
            public void adReceived(final AppLovinAd ad)
            {
                // Stores the one interstitial used by both show methods. If loading fails,
                // appLovinAd stays null.
                appLovinAd = ad;


            }

            @Override
            public void failedToReceiveAd(int errorCode)
            {
            }
        });

        scratchText.setText("Scratch :" + account.getScart() + "/15");

        scratchView = findViewById(R.id.text);
        scratchView.setRevealListener(new ScratchTextView.IRevealListener() {
            @Override
            public void onRevealed(ScratchTextView scratchTextView) {
                // Clears the card text, then runs 10000 ms at 200 ms per tick.
                scratchView.setText("");
                timer = new CountDownTimer(10000, 200) {
                    public void onTick(long millisUntilFinished) {

                        // nextInt(12) shows a value from 0 to 11 on each tick.
                        winText.setText(String.valueOf(new Random().nextInt(12)));
                        // Remaining time in 200 ms units; for example 6000 ms left shows 30.
                        countdownView.setText((millisUntilFinished / 200) + "");
                        progressBar.setProgress(millisUntilFinished / 200);

                    }

                    public void onFinish() {
                        // The prize is whatever number the last tick wrote to winText.
                        showWinDialog("" + winText.getText());

                    }
                }.start();
            }

            @Override
            public void onRevealPercentChangedListener(ScratchTextView scratchTextView, float percent) {


            }
        });



    }
}
