package com.applovin.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Stand-in for the AppLovin SDK (not rebuilt; no ad is fetched): a banner, shown as a placeholder text once loaded. */
public class AppLovinAdView extends TextView {
    public AppLovinAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadNextAd() {
        setText("AppLovin banner (placeholder)");
    }
}
