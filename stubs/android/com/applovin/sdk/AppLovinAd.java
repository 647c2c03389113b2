package com.applovin.sdk;

/** Stand-in for the AppLovin SDK (not rebuilt; no ad is fetched): a loaded ad. */
public interface AppLovinAd {
}
