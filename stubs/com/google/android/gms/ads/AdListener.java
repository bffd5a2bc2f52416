package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's listener (see AdView): every callback that the app overrides, doing
 * nothing by default.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }
}
