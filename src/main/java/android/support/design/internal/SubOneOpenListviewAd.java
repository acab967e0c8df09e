package android.support.design.internal;

import android.support.transition.ListItem;

import com.google.android.gms.ads.AdListener;

/**
 * Opens the final list once the interstitial is dismissed, after requesting a fresh ad for the
 * next cycle.
 */
class SubOneOpenListviewAd extends AdListener {
    final SubOneItemClickListener listener;
    final ListItem item;

    SubOneOpenListviewAd(SubOneItemClickListener listener, ListItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onAdClosed() {
        this.listener.subOne.loadAdMobInterstitial();
        this.listener.openListview(this.item);
    }
}
