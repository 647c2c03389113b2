package com.facebook.ads;

import java.util.EnumSet;

/** Stand-in for Facebook Audience Network (not rebuilt; no ad is fetched): what a load caches. */
public enum CacheFlag {
    /**
     * Only NONE exists in this stub, so ALL holds just NONE; Audience Network's enum also has
     * flags such as IMAGE and VIDEO.
     */
    NONE;

    public static final EnumSet<CacheFlag> ALL = EnumSet.allOf(CacheFlag.class);
}
