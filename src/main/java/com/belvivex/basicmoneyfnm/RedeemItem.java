/*
 * Immutable holder for one redeem row: the coin amount kept as text, a name, and a profile image
 * string, all read through getters.
 */
package com.belvivex.basicmoneyfnm;

/**
 * One redeem row of RedeemAdapter.
 */
public class RedeemItem {
    private final String coin, name, profileImage;

    public RedeemItem(String coin, String name, String profileImage) {
        this.coin = coin;
        this.name = name;
        this.profileImage = profileImage;
    }

    public String getCoin() {
        return coin;
    }

    public String getName() {
        return name;
    }

    public String getProfileImage() {
        return profileImage;
    }
}
