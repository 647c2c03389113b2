package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

import standin.AdDialog;

/**
 * Stand-in for the AppLovin SDK (not rebuilt; no ad is fetched): shows a loaded ad as a placeholder dialog that reports displayed, and hidden when closed;
 * with no loaded ad it reports a failed load.
 */
public class AppLovinInterstitialAdDialog {
    private final Context context;
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdLoadListener loadListener;

    AppLovinInterstitialAdDialog(Context context) {
        this.context = context;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    public void showAndRender(final AppLovinAd ad) {
        if (ad == null) {
            AdDialog.post(new Runnable() {
                @Override
                public void run() {
                    if (loadListener != null) {
                        loadListener.failedToReceiveAd(-1);
                    }
                }
            });
            return;
        }
        AdDialog.show(context, "AppLovin", new Runnable() {
            @Override
            public void run() {
                if (displayListener != null) {
                    displayListener.adDisplayed(ad);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (displayListener != null) {
                    displayListener.adHidden(ad);
                }
            }
        });
    }
}
