package com.applovin.sdk;

/** Stand-in for the AppLovin SDK (not rebuilt; no ad is fetched): what a shown ad reports. */
public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
