package com.veldavio.man.project.Activitym.utility.bmi;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Shows the banner only after an ad has loaded and removes it from the layout when loading fails.
 */
public final class AdVisibilityListener extends AdListener {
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
        // 8 is View.GONE, so a failed banner takes no space.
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
