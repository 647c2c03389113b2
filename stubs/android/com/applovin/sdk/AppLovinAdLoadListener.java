package com.applovin.sdk;

/** Stand-in for the AppLovin SDK (not rebuilt; no ad is fetched): what a load reports. */
public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
