package com.facebook.ads;

/** Stand-in for Facebook Audience Network (not rebuilt; no ad is fetched): a failed ad's error. */
public class AdError {
}
