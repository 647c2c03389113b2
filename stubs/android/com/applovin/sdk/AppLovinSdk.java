package com.applovin.sdk;

import android.content.Context;

import standin.AdDialog;

/** Stand-in for the AppLovin SDK (not rebuilt; no ad is fetched): the SDK, which is its own ad service; a load succeeds and is reported on the main looper. */
public class AppLovinSdk {
    /**
     * Makes a new object each call; AppLovin's returns one shared instance.
     */
    public static AppLovinSdk getInstance(Context context) {
        return new AppLovinSdk();
    }

    public AppLovinSdk getAdService() {
        return this;
    }

    public void loadNextAd(AppLovinAdSize size, final AppLovinAdLoadListener listener) {
        AdDialog.post(new Runnable() {
            @Override
            public void run() {
                listener.adReceived(new AppLovinAd() {
                });
            }
        });
    }
}
