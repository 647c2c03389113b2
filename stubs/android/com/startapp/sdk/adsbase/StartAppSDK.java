package com.startapp.sdk.adsbase;

import android.content.Context;

/** Stand-in for the StartApp SDK (not rebuilt; no ad is fetched): the SDK's start, which has nothing to start. */
public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
