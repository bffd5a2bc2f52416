/*
 * Ad callback that shows its banner when an ad loads and hides it when loading fails. Every other
 * callback does nothing.
 */
package com.veldavio.man.project.Activitym.utility.bmi;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public final class AdVisibilityListener extends AdListener {
    /**
     * The banner whose visibility this listener toggles, fixed at construction.
     */
    final AdView adView;

    AdVisibilityListener(AdView adView) {
        super();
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
        // A failed banner takes no space.
        this.adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        // Shows the banner once content has arrived.
        this.adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {
    }
}
