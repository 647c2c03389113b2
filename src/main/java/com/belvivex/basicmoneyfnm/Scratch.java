/*
 * Runs a scratch-card screen. onCreate shows a blocking progress dialog, then calls fetchPoints to
 * load the coin balance and wait status, builds the card through setupScratchCard, and preloads an
 * interstitial ad. Each card gets a random reward of 10, 13 or 16 coins and a random design with
 * eight matching thumbnails. When scratching finishes, onScratchComplete reveals the card and
 * submitPoints posts the reward, and a successful post calls fetchPoints again to refresh the
 * balance. Several exits show an interstitial, with a second ad network tried when the first
 * reports a failed load.
 */
package com.belvivex.basicmoneyfnm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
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

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

import dev.skymansandy.scratchcardlayout.listener.ScratchListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class Scratch extends AppCompatActivity implements ScratchListener {

    /**
     * Four card backgrounds. Only the array's length is read, to wrap cardPosition in loadNewCard.
     * The design actually shown comes from a separate random draw.
     */
    private static final Integer[] cardImages = {
            R.drawable.card_one,
            R.drawable.card_two,
            R.drawable.card_three,
            R.drawable.card_four,
    };


    /**
     * Read in onScratchComplete: values 0 to 10 award the current reward, 11 only shows a toast,
     * and anything else reports that no cards are left.
     */
    int cardIndex;
    int cardPosition = 0;
    /**
     * The current card's reward as a number. pickCoinReward sets it together with currentReward,
     * the string form that is sent to the server and shown in toasts.
     */
    int coinReward = 0;

    String currentReward;
    ScratchCardLayout scratchCard ;
    TextView pointsText;
    ApiConfig apiConfig;
    AppPrefs userSession;
    TextView coinCountText;
    ImageView thumb1,thumb2,thumb3,thumb4,thumb5,thumb6,thumb7,thumb8;
    ProgressDialog progressDialog;

    private AppLovinAd loadedInterstitialAd;
    private StartAppAd startAppAd ;

    /**
     * Draws the reward for a new card and writes it to pointsText, so pointsText must already be
     * bound in onCreate.
     */
    private void pickCoinReward() {
        Random randomGenerator = new Random();
        int randomStep = randomGenerator.nextInt(3);
        // nextInt(3) returns 0, 1 or 2, so the reward steps by 3 from 10. For example, randomStep
        // 2 gives 10 + 6 = 16.
        coinReward = 10 + (randomStep * 3);
        currentReward = String.valueOf(coinReward);
        pointsText.setText(currentReward + " \n Coins !");
    }

    /**
     * Binds the scratch view, registers this activity for scratch callbacks and prepares the first
     * card. onCreate calls it only after the thumbnails and pointsText are bound, because
     * loadNewCard writes to them.
     */
    private void setupScratchCard() {

        scratchCard =  findViewById(R.id.scratchCard);
        scratchCard.setScratchListener(this);
        loadNewCard();
    }



    /**
     * The string concatenation turns any argument, including null, into text before it reaches the
     * long toast.
     */
    private void showToast(String string){
        Toast.makeText(this, ""+string, Toast.LENGTH_LONG).show();
    }

    /**
     * Resets the scratch layer and turns scratching back on before it picks a new reward and
     * design. A card is only playable again after this runs, because onScratchComplete turns
     * scratching off.
     */
    private void loadNewCard() {

        scratchCard.resetScratch();

        // Wraps cardPosition back to 0 once it reaches the array length of 4.
        if(cardPosition == cardImages.length){
            cardPosition = 0;
        }

        scratchCard.setScratchEnabled(true);

        pickCoinReward();

        // Pick one of the card designs and its set of thumbnails at random
        Random randomGenerator = new Random();
        // nextInt(4) yields 0 to 3, one branch each. For example, 2 selects card_two with
        // thumbnails img3 through img10. The branches reuse img1 to img14 in rotating windows of
        // eight.
        int randomDesign = randomGenerator.nextInt(4);

        if(randomDesign == 0){
            scratchCard.setScratchDrawable(getResources().getDrawable(R.drawable.card_four));

            thumb1.setImageDrawable(getResources().getDrawable(R.drawable.img1));
            thumb2.setImageDrawable(getResources().getDrawable(R.drawable.img2));
            thumb3.setImageDrawable(getResources().getDrawable(R.drawable.img3));
            thumb4.setImageDrawable(getResources().getDrawable(R.drawable.img4));
            thumb5.setImageDrawable(getResources().getDrawable(R.drawable.img5));
            thumb6.setImageDrawable(getResources().getDrawable(R.drawable.img6));
            thumb7.setImageDrawable(getResources().getDrawable(R.drawable.img7));
            thumb8.setImageDrawable(getResources().getDrawable(R.drawable.img8));
        }
        else if(randomDesign == 1){
            scratchCard.setScratchDrawable(getResources().getDrawable(R.drawable.card_one));

            thumb1.setImageDrawable(getResources().getDrawable(R.drawable.img9));
            thumb2.setImageDrawable(getResources().getDrawable(R.drawable.img10));
            thumb3.setImageDrawable(getResources().getDrawable(R.drawable.img11));
            thumb4.setImageDrawable(getResources().getDrawable(R.drawable.img12));
            thumb5.setImageDrawable(getResources().getDrawable(R.drawable.img13));
            thumb6.setImageDrawable(getResources().getDrawable(R.drawable.img14));
            thumb7.setImageDrawable(getResources().getDrawable(R.drawable.img1));
            thumb8.setImageDrawable(getResources().getDrawable(R.drawable.img2));

        }
        else if(randomDesign == 2){
            scratchCard.setScratchDrawable(getResources().getDrawable(R.drawable.card_two));
            thumb1.setImageDrawable(getResources().getDrawable(R.drawable.img3));
            thumb2.setImageDrawable(getResources().getDrawable(R.drawable.img4));
            thumb3.setImageDrawable(getResources().getDrawable(R.drawable.img5));
            thumb4.setImageDrawable(getResources().getDrawable(R.drawable.img6));
            thumb5.setImageDrawable(getResources().getDrawable(R.drawable.img7));
            thumb6.setImageDrawable(getResources().getDrawable(R.drawable.img8));
            thumb7.setImageDrawable(getResources().getDrawable(R.drawable.img9));
            thumb8.setImageDrawable(getResources().getDrawable(R.drawable.img10));

        }
        else if(randomDesign == 3){
            scratchCard.setScratchDrawable(getResources().getDrawable(R.drawable.card_three));

            thumb1.setImageDrawable(getResources().getDrawable(R.drawable.img11));
            thumb2.setImageDrawable(getResources().getDrawable(R.drawable.img12));
            thumb3.setImageDrawable(getResources().getDrawable(R.drawable.img13));
            thumb4.setImageDrawable(getResources().getDrawable(R.drawable.img14));
            thumb5.setImageDrawable(getResources().getDrawable(R.drawable.img1));
            thumb6.setImageDrawable(getResources().getDrawable(R.drawable.img2));
            thumb7.setImageDrawable(getResources().getDrawable(R.drawable.img3));
            thumb8.setImageDrawable(getResources().getDrawable(R.drawable.img4));
        }



    }


    /**
     * Posts points together with a label for their source: "scratch" for a card and "newsplayc"
     * for the bonus. When the response has no error it calls fetchPoints, which refreshes the
     * shown balance and wait state. The error callback does nothing.
     */
    private void submitPoints(final String points, final String way){
        Request<String> stringRequest = new StringRequest(Request.Method.POST, apiConfig.submitPointsUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The loading dialog is dismissed before parsing, so a malformed response,
                    // which only prints a stack trace, does not leave it on screen.
                    progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    if(!jsonObject.getBoolean("error")){
                        fetchPoints();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        })
        {
            @Override
            protected Map<String, String> getParams() {
                // Form fields for the post. Email, password and country come from the stored
                // session, and the country goes under the key "locationa".
                Map<String, String> params = new HashMap<>();
                params.put("email", userSession.getEmail());
                params.put("points", points);
                params.put("way", way);
                params.put("locationa", userSession.getCountry());
                params.put("FCM_APP_ID", apiConfig.fcmAppId);
                params.put("password", userSession.getPassword());
                return params;
            }
        };

        // Builds a new request queue on every call. The policy lets each attempt wait up to 50000
        // ms (50 s), with Volley's default retry count and backoff multiplier.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        int socketTimeout = 50000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);
    }


    /**
     * Asks the server for the balance and status flags, using the stored email and password.
     * "poin" goes to coinCountText, and a "news" value of "Claim" opens the bonus dialog. Any
     * "scratch" value other than "Claim" is wait text and blocks the screen with a full-screen
     * dialog.
     */
    public void fetchPoints(){
        Request<String> stringRequest = new StringRequest(Request.Method.POST, apiConfig.fetchPointsUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.v("tag", "tag2" + response);

                try {
                    progressDialog.dismiss();

                    JSONObject jsonObject = new JSONObject(response);
                    if(!jsonObject.getBoolean("error")){

                        String points = jsonObject.getString("poin");
                        coinCountText.setText(points);
                        // Once the activity is finishing, no dialogs are opened, but the balance
                        // text above has already been updated.
                        if (isFinishing()) {
                            return;
                        }
                        if(jsonObject.getString("news").equals("Claim")){
                            showBonusDialog();
                        }
                        // Anything other than "Claim" is the remaining wait time
                        if(!jsonObject.getString("scratch").equals("Claim")){
                            // Opens a non-cancelable, full-screen dialog with a transparent
                            // background. For example, a "scratch" value of "2h" shows "2h Left",
                            // and the only way out is its close button.
                            final Dialog dialog = new Dialog(Scratch.this);
                            dialog.setContentView(R.layout.waiter_layout);
                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            dialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;

                            TextView timer = dialog.findViewById(R.id.timer);

                            timer.setText(jsonObject.getString("scratch")+" Left");
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            dialog.findViewById(R.id.closid).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // Closes the screen, then asks for an interstitial ad.
                                    Scratch.this.finish();
                                    showInterstitialAd();
                                }
                            });
                            dialog.setCancelable(false);
                            dialog.show();

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
                , new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // On a network failure only the progress dialog is dismissed, and the balance text
                // keeps its previous value.
                progressDialog.dismiss();
            }
        }) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("email", userSession.getEmail());
                params.put("password", userSession.getPassword());
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        int socketTimeout = 50000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);
    }


    /**
     * Opens a bottom-anchored dialog showing the session's bonus notice. "Ok" posts "00" points
     * with the label "newsplayc" and shows an interstitial. "Not Now" only closes the dialog, so
     * fetchPoints offers the bonus again whenever the server still returns "Claim".
     */
    public void showBonusDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.bell_ic);
        builder.setMessage(" "+userSession.getBonusNotice());
        builder.setTitle(" Get Bonus !");
        builder.setCancelable(true);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                submitPoints("00","newsplayc");
                showInterstitialAd();
            }
        });
        builder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }



    /**
     * Loads and shows an ad from the second network. Its listener's adDisplayed dismisses the
     * progress dialog, and the other callbacks do nothing.
     */
    protected void showFallbackAd(){
        startAppAd.loadAd();
        startAppAd.showAd();
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {

            }

            @Override
            public void adDisplayed(Ad ad) {
                progressDialog.dismiss();
            }

            @Override
            public void adClicked(Ad ad) {

            }

            @Override
            public void adNotDisplayed(Ad ad) {

            }
        });
    }

    /**
     * Shows the interstitial that onCreate stored in loadedInterstitialAd, and attaches the
     * listeners after showAndRender. If the dialog reports a failed load, showFallbackAd is tried
     * instead.
     */
    protected void showInterstitialAd()
    {
        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( this ), this );

        interstitialAd.showAndRender( loadedInterstitialAd );

        interstitialAd.setAdDisplayListener( new AppLovinAdDisplayListener()
        {
            @Override
            public void adDisplayed(final AppLovinAd ad)
            {

            }

            @Override
            public void adHidden(final AppLovinAd ad)
            {

            }
        } );

        interstitialAd.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {

            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                showFallbackAd();
            }


        });
    }
    /**
     * Layout click handler: asks for an interstitial, then closes the screen.
     */
    public void back(View view) {
        showInterstitialAd();
        finish();
    }

    @Override
    public void onScratchStarted() {

    }

    @Override
    public void onScratchProgress(ScratchCardLayout scratchCardLayout, int percent) {

    }

    /**
     * The scratch view calls this when scratching is done. It reveals the card and turns
     * scratching off until loadNewCard runs. For cardIndex 0 to 10 the reward is announced and
     * submitted as "scratch". At 11 only a toast appears, and outside 0 to 11 the screen shows "No
     * More Card Left....".
     */
    @Override
    public void onScratchComplete() {
        scratchCard.revealScratch();
        scratchCard.setScratchEnabled(false);

        if ( cardIndex >= 0 && cardIndex <= 11 ) {
            if ( cardIndex >= 0 && cardIndex <= 10 ){
                showToast("You Won " +currentReward+ " Coin ");
                submitPoints(currentReward,"scratch");
            }
            else if ( cardIndex == 11 ){
                showToast("11");
            }


        }
        else {
            Toast.makeText(this, "No More Card Left....", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The interstitial is requested before the default back handling closes the activity.
     */
    @Override
    public void onBackPressed() {
        showInterstitialAd();
        super.onBackPressed();
    }

    /**
     * Views and progressDialog are set up before fetchPoints, whose callbacks use them, and before
     * setupScratchCard, which writes to the thumbnails and pointsText. The progress dialog shows
     * at once and is dismissed by the first server response or ad display.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch);

        apiConfig =  new ApiConfig();
        userSession =  new AppPrefs(this);

        pointsText =  findViewById(R.id.pointid);

        thumb1 = findViewById(R.id.img1);
        thumb2 = findViewById(R.id.img2);
        thumb3 =  findViewById(R.id.img3);
        thumb4 = findViewById(R.id.img4);
        thumb5 =  findViewById(R.id.img5);
        thumb6 = findViewById(R.id.img6);
        thumb7 =  findViewById(R.id.img7);
        thumb8 = findViewById(R.id.img8);

        coinCountText = findViewById(R.id.cointextid);
        progressDialog =  new ProgressDialog(this, R.style.Theme_MyDialog);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();


        // Users located in Bangladesh get a notice and the screen closes
        if(userSession.getCountry().equals("Bangladesh")){
            // A non-cancelable notice whose Ok closes the activity. Because the builder returns at
            // once, fetchPoints and the card setup below still run.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.bell_ic);
            builder.setMessage(" \u098f\u0987 \u0995\u09be\u099c\u099f\u09bf  \u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6 \u09a5\u09c7\u0995\u09c7 \u09b8\u09ae\u09cd\u09aa\u09c1\u09b0\u09cd\u09a8 \u0995\u09b0\u09be \u09af\u09be\u09ac\u09c7 \u09a8\u09be \u0964 \u0995\u09be\u099c\u099f\u09bf \u0995\u09b0\u09a4\u09c7 \u098f\u0995\u099f\u09bf \u09ad\u09bf\u09aa\u09bf\u098f\u09a8 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f  \u0995\u09b0\u09c7 \u0987\u0989\u098f\u09b8\u098f \u09ac\u09be  \u0987\u0989\u0995\u09c7 \u09a5\u09c7\u0995\u09c7 \u0995\u09be\u099c \u0995\u09b0\u09c1\u09a8 \u0964 ");
            builder.setTitle(" Notice !");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    Scratch.this.finish();
                }
            });
            builder.show();
        }

        fetchPoints();
        setupScratchCard();

        // Preloads an interstitial for showInterstitialAd. loadedInterstitialAd stays null until
        // adReceived fires.
        AppLovinSdk.getInstance( this ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener()
        {
            @Override
            public void adReceived(AppLovinAd ad )
            {
                loadedInterstitialAd = ad;
            }

            @Override
            public void failedToReceiveAd(int errorCode )
            {
                // Fetching ad failed
            }
        } );


        // Initialises the second ad SDK with the configured id and creates the ad object that
        // showFallbackAd uses, so it must be set before any fallback can run.
        StartAppSDK.init(this,apiConfig.startAppId, true);
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
        startAppAd.showAd();
    }
}
