package com.applovin.sdk;

/** Stand-in for the AppLovin SDK (not rebuilt; no ad is fetched): the size of an ad to load. */
public enum AppLovinAdSize {
    /**
     * Only INTERSTITIAL exists in this stub; AppLovin also has sizes such as BANNER and MREC.
     */
    INTERSTITIAL
}
