/*
 * Completes a list navigation that was deferred behind interstitialAd. On close it calls
 * requestInterstitialAd to load the next ad, then openListview for the stored item.
 */
package android.support.design.internal;

import android.support.transition.ListItem;

import com.google.android.gms.ads.AdListener;

class SubTwoOpenListviewAd extends AdListener {
    final SubTwoItemClickListener listener;
    final ListItem item;

    SubTwoOpenListviewAd(SubTwoItemClickListener listener, ListItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onAdClosed() {
        this.listener.subTwo.requestInterstitialAd();
        this.listener.openListview(this.item);
    }
}
