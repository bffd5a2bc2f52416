/*
 * Shows the banner's view once its ad loads and hides it if loading fails, so a row never keeps an
 * empty ad slot; clicks, opens and closes do nothing.
 */
package app.ui.list;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public final class AppAdListener extends AdListener {

  final AdView adView;

  AppAdListener(AdView adView) {
    this.adView = adView;
  }

  @Override
  public void onAdLoaded() {
    this.adView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAdFailedToLoad(LoadAdError adError) {
    this.adView.setVisibility(View.GONE);
  }

  @Override
  public void onAdClicked() {
  }

  @Override
  public void onAdClosed() {
  }

  @Override
  public void onAdOpened() {
  }
}
