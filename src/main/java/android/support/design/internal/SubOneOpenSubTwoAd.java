package android.support.design.internal;

import android.support.transition.ListItem;

import com.google.android.gms.ads.AdListener;

/**
 * Opens the second-level grid once the interstitial is dismissed, after requesting a fresh ad for
 * the next cycle.
 */
class SubOneOpenSubTwoAd extends AdListener {
    final SubOneItemClickListener listener;
    final ListItem item;

    SubOneOpenSubTwoAd(SubOneItemClickListener listener, ListItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onAdClosed() {
        this.listener.subOne.loadAdMobInterstitial();
        this.listener.openSubTwo(this.item);
    }
}
