package com.veldavio.man.project.Activitym.nutrition.protein;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

// Hides the banner when loading fails and shows it again once an ad arrives.
public final class AdVisibilityListener extends AdListener {
    
    final AdView adView;

    /**
     * Holds the banner it shows and hides.
     */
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
        // The hidden banner takes no layout space.
        this.adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        this.adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {
    }

}
