package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

import standin.AdDialog;

/**
 * Stand-in for Facebook Audience Network (not rebuilt; no ad is fetched): a load succeeds and is reported on the main looper; a shown ad is a placeholder dialog
 * that reports displayed, and dismissed when closed.
 */
public class InterstitialAd implements Ad {
    private final Context context;
    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * The placementId is ignored in this stub; Audience Network loads the ad for that placement.
     */
    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        AdDialog.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Always false in this stub; Audience Network returns true once a loaded ad has expired.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    public boolean show() {
        loaded = false;
        AdDialog.show(context, "Audience Network", new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDisplayed(InterstitialAd.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }

    public class LoadConfig {
        private InterstitialAdListener listener;

        public LoadConfig withAdListener(InterstitialAdListener adListener) {
            listener = adListener;
            return this;
        }

        public LoadConfig withCacheFlags(EnumSet<CacheFlag> flags) {
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
