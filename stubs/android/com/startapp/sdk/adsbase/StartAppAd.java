package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import standin.AdDialog;

/**
 * Stand-in for the StartApp SDK (not rebuilt; no ad is fetched): a load always succeeds, and a shown ad is a placeholder dialog that reports displayed, and
 * hidden when closed.
 */
public class StartAppAd extends Ad {
    private final Context context;

    public StartAppAd(Context context) {
        this.context = context;
    }

    /**
     * Does nothing in this stub; StartApp's disableSplash turns off its splash ad.
     */
    public static void disableSplash() {
    }

    /**
     * Does nothing in this stub; StartApp's onBackPressed shows its exit ad.
     */
    public static void onBackPressed(Context context) {
    }

    public void loadAd() {
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(final AdDisplayListener listener) {
        AdDialog.show(context, "StartApp", new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.adDisplayed(StartAppAd.this);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.adHidden(StartAppAd.this);
                }
            }
        });
    }
}
