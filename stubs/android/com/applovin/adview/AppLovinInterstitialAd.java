package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

/** Stand-in for the AppLovin SDK (not rebuilt; no ad is fetched): makes the interstitial's dialog. */
public class AppLovinInterstitialAd {
    /**
     * Ignores sdk; AppLovin's dialog uses that instance.
     */
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog(context);
    }
}
