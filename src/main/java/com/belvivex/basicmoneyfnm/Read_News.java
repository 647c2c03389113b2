/*
 * Shows one news item picked at random from the server's list, the user's coin balance, and a
 * reward dialog. onCreate sets up the views and the shared loadingDialog, shows it, then starts
 * loadNews and loadBalance together; whichever response arrives first closes the loader. The next
 * button is made visible only when an interstitial finishes loading, and nextbtn hides it again,
 * reloads the news and offers the reward dialog. Claiming posts to addPointsUrl and, on success,
 * calls loadBalance again. Each balance response also checks the server's readnews field and may
 * cover the screen with a wait dialog.
 */
package com.belvivex.basicmoneyfnm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Read_News extends AppCompatActivity {
    TextView titleView,descriptionView,coinView;
    AppPrefs account;
    ApiConfig config;
    /**
     * Created in onCreate and reloaded in every onResume; showInterstitial reads it from the back,
     * up, close and claim paths.
     */
    private InterstitialAd interstitialAd;
    /**
     * Kept as a field so onResume can attach the same listener, and so nextButton reappears after
     * each reload.
     */
    private InterstitialAdListener adListener;
    private Button nextButton;
    /**
     * Shared by loadNews and loadBalance; both dismiss it on success and on error, so it closes
     * when either request ends.
     */
    private ProgressDialog loadingDialog;
        Toolbar toolbar;


    /**
     * Shows the ad only if it is loaded and not invalidated, and otherwise does nothing, so
     * callers always continue with their own navigation.
     */
    private void showInterstitial(){
        if(interstitialAd!=null&&interstitialAd.isAdLoaded()){
            if(interstitialAd.isAdInvalidated()){
                return;
            }
            interstitialAd.show();
        }
    }
    /**
     * Posts the reward with the stored credentials and country. Only a response whose error field
     * is false triggers loadBalance, which refreshes the coin count and dismisses loadingDialog.
     * Network errors are ignored and leave the displayed balance unchanged.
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
                            JSONObject jsonResponse = new JSONObject(response);
                            boolean error = jsonResponse.getBoolean("error");
                            if (!error) {
                                loadBalance();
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
                params.put("points",points);
                params.put("way", way);
                params.put("locationa", account.getCountry());
                params.put("FCM_APP_ID",config.fcmAppId);
                params.put("password", account.getPassword());
                return params;
            }
        };
        // Volley.newRequestQueue builds a fresh queue on every call instead of sharing one across
        // requests.
        RequestQueue queue = Volley.newRequestQueue(this);

        // Volley timeout settings: a 50000 ms first attempt, and with the default single retry and
        // multiplier 1 the retry waits 50000 + 50000 × 1 = 100000 ms. A dead server can therefore
        // take about 150 s to reach the error listener.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(stringRequest);
    }
    /**
     * Fetches the user's record and updates the balance. The same response decides whether the
     * user must wait before reading again.
     */
    public void loadBalance() {
        Request<String> stringRequest = new StringRequest(
                Request.Method.POST,
                config.userInfoUrl
                ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Dismissed before parsing, so the loader also closes when the body is
                            // not valid JSON.
                            loadingDialog.dismiss();
                            JSONObject jsonResponse = new JSONObject(response);
                            boolean error = jsonResponse.getBoolean("error");
                            if (!error) {
                                // The balance comes from the server's poin field.
                                coinView.setText(jsonResponse.getString("poin"));
                                // A late response can arrive after finish(). Returning here keeps
                                // a dialog from being attached to an activity that is closing.
                                if (isFinishing()) {
                                    return;
                                }
                                // Any readnews value other than "Claim" is treated as remaining
                                // wait text: a value X is shown as "X Left" in a full-screen
                                // dialog.
                                if(!jsonResponse.getString("readnews").equals("Claim")){
                                    final Dialog waitDialog=new Dialog(Read_News.this);
                                    waitDialog.setContentView(R.layout.waiter_layout);
                                    waitDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                                    waitDialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;
                                    TextView timer=waitDialog.findViewById(R.id.timer);
                                    timer.setText(jsonResponse.getString("readnews")+" Left");
                                    waitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    // The wait dialog cannot be cancelled, so this button is the
                                    // only way out. It closes the whole screen and then tries to
                                    // show an interstitial.
                                    waitDialog.findViewById(R.id.closid).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            waitDialog.dismiss();
                                            finish();
                                            showInterstitial();
                                        }
                                    });
                                    waitDialog.setCancelable(false);
                                    waitDialog.show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the loader is closed and the balance keeps its previous text.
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
        RequestQueue queue = Volley.newRequestQueue(Read_News.this);

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(stringRequest);
    }

    /**
     * Both buttons finish the activity. Because the dialog is cancelable, back or an outside tap
     * dismisses it without finishing.
     */
    public void showNotice(String message) {
        AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(this);
        alertDialogBuilder.setIcon(R.drawable.bell_ic);
        alertDialogBuilder.setMessage(" " +message);
        alertDialogBuilder.setTitle("  Notice !");
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();

            }
        });
        alertDialogBuilder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        AlertDialog alertDialog=alertDialogBuilder.create();
        alertDialog.show();
        // Moves the created dialog's window to the bottom of the screen.
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);

    }

    /**
     * Requests the news list, sending the account email under the key news, and shows one entry
     * chosen at random.
     */
    public void loadNews() {
        Request<String> stringRequest = new StringRequest(
                Request.Method.POST,
                config.newsUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Closed before parsing, as in loadBalance, so a malformed body still
                            // releases the loader.
                            loadingDialog.dismiss();
                            JSONObject jsonResponse = new JSONObject(response);

                                JSONArray jsonArray = jsonResponse.getJSONArray("news");

                                Random random=new Random();
                                // nextInt(length) gives an index from 0 to length − 1. For
                                // example, 5 items give 0 to 4, each equally likely.
                                int randomNumber=random.nextInt(jsonArray.length());

                                JSONObject jsonObject=jsonArray.getJSONObject(randomNumber);

                                titleView.setText(jsonObject.getString("news_title"));
                                descriptionView.setText(jsonObject.getString("news_description"));


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only closes the loader; the title and description keep what they showed before.
                loadingDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("news", account.getEmail());
                return params;
            }
        };
        RequestQueue queue = Volley.newRequestQueue(Read_News.this);

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(stringRequest);
    }
    /**
     * Reward dialog. The doubleid button tries an interstitial and then posts "00" with way
     * Read_news. The closeid button only dismisses, with no request.
     */
    protected void showWinDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.win_layout);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.findViewById(R.id.doubleid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showInterstitial();
                // A successful post leads to loadBalance through submitReward, which refreshes the
                // coins and may show the wait dialog.
                submitReward("00","Read_news");

            }
        });
        dialog.findViewById(R.id.closeid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Click handler bound from the layout. Hiding the button stops repeat taps until the next
     * onAdLoaded makes it visible again.
     */
    public void nextbtn(View view) {


        nextButton.setVisibility(View.GONE);
        loadingDialog.show();
        loadNews();
        // The reward dialog opens at once and does not wait for the news response.
        showWinDialog();



    }
    @Override
    public void onBackPressed() {
        // Tries the ad first; the normal back handling then closes this screen.
        showInterstitial();
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read__news);

        // account and config must be set before the requests are queued, because getParams and the
        // URLs read them.
        account=new AppPrefs(this);
        config=new ApiConfig();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        titleView=findViewById(R.id.titleid);
        descriptionView=findViewById(R.id.newsdescription);
        nextButton=findViewById(R.id.newxtbtnid);
        coinView=findViewById(R.id.cointextid);
        loadingDialog=new ProgressDialog(this,R.style.Theme_MyDialog);
        loadingDialog.setCancelable(true);
        loadingDialog.getWindow().setGravity(Gravity.BOTTOM);
        loadingDialog.setMessage("Loading...");
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Shown before both requests so that whichever answers first can dismiss it.
        loadingDialog.show();
        loadNews();

        loadBalance();
        // When config reports a VPN, the notice appears, and its buttons end the screen.
        if(config.isVpnActive(this)){
            showNotice("You`are using vpn or vps . Please disconnect your Virtual service .");
        }

        // The Audience Network SDK is initialised before the interstitial is built and loaded.
        AudienceNetworkAds.initialize(this);
        interstitialAd = new InterstitialAd(this, config.interstitialPlacementId);
        adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Each completed ad load is what brings the next button back.
                nextButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // CacheFlag.ALL asks the SDK to cache all of the ad's assets with this load.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .withCacheFlags(CacheFlag.ALL)
                        .build());


    }

    /**
     * The Up arrow tries an ad, then finishes. Returning true marks the item as handled; other
     * items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                showInterstitial();
                finish();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including right after onCreate, so the first start issues two
        // loads with the same listener.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .withCacheFlags(CacheFlag.ALL)
                        .build());
        super.onResume();
    }
}
