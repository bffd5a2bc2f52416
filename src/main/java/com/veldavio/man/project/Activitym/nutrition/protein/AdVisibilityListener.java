package com.veldavio.man.project.Activitym.nutrition.protein;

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
        // 8 is View.GONE, so the hidden banner takes no layout space.
        this.adView.setVisibility(8);
    }

    @Override
    public void onAdLoaded() {
        // 0 is View.VISIBLE.
        this.adView.setVisibility(0);
    }

    @Override
    public void onAdOpened() {
    }

}
