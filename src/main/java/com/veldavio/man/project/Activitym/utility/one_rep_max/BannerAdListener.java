/*
 * Hides or shows the one banner AdView it is given, according to how its ad request ends: a failed
 * load hides the banner and a successful load shows it. Clicks, opens and closes are ignored.
 */
package com.veldavio.man.project.Activitym.utility.one_rep_max;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {
    final AdView adView;

    BannerAdListener(AdView adView) {
        super();
        this.adView = adView;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // GONE also frees the banner's layout space.
        adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        // Shows the banner only once an ad has actually arrived.
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked() {}

    @Override
    public void onAdClosed() {}

    @Override
    public void onAdOpened() {}
}
