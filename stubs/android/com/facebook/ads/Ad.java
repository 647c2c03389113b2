package com.facebook.ads;

/** Stand-in for Facebook Audience Network (not rebuilt; no ad is fetched): an ad as its listener sees it. */
public interface Ad {
}
