package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook Audience Network (not rebuilt; no ad is fetched): the SDK's start, which has nothing to start. */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
