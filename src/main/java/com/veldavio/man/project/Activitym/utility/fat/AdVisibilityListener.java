package com.veldavio.man.project.Activitym.utility.fat;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

// Shows the banner once an ad has loaded and hides it when loading fails.
public final class AdVisibilityListener extends AdListener {
    /**
     * The banner view whose visibility this listener switches. It is supplied at construction.
     */
    final AdView adView;

    AdVisibilityListener(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // A failed banner takes no layout space.
        this.adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        // The banner reappears whenever a later load succeeds.
        this.adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {
    }
}
