/*
 * Holds the request URLs plus the ad and messaging ids, all fixed when an instance is built, and a
 * check on whether the active network uses a VPN.
 */
package com.belvivex.basicmoneyfnm;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * The server's addresses and the ad and messaging ids. Every URL is built on one base URL, the
 * system property "api.base", which points at this machine's server stand-in by default.
 */
public class ApiConfig {
    /**
     * Read once per instance when it is constructed, so a changed property only reaches ApiConfig
     * objects created afterwards, and every URL below depends on the base ending in a slash.
     */
    private final String baseUrl = System.getProperty("api.base", "http://127.0.0.1:8080/");
    public final String signupUrl = baseUrl + "signup";
    public final String loginUrl = baseUrl + "login";
    public final String userInfoUrl = baseUrl + "userinfo";
    /**
     * Uses the same userinfo endpoint as userInfoUrl, just as submitPointsUrl uses the same
     * addpoints endpoint as addPointsUrl.
     */
    public final String fetchPointsUrl = baseUrl + "userinfo";
    public final String addPointsUrl = baseUrl + "addpoints";
    public final String submitPointsUrl = baseUrl + "addpoints";
    public final String newsUrl = baseUrl + "news";
    public final String fcmAppId = "YOUR_FCM_APP_ID";
    public final String interstitialPlacementId = "YOUR_PLACEMENT_ID";
    public final String startAppId = "YOUR_STARTAPP_APP_ID";

    /** True when the active network runs over a VPN. */
    public boolean isVpnActive(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // A null capabilities object counts as no VPN rather than throwing.
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }
}
