package com.startapp.sdk.adsbase;

/** Stand-in for the StartApp SDK (not rebuilt; no ad is fetched): an ad as its listener sees it. */
public class Ad {
}
