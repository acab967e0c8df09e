/*
 * Completes a Gridview_3_SubThree navigation deferred behind interstitialAd. When the ad closes it
 * requests another with requestInterstitialAd and calls openSubThree for the captured item.
 */
package android.support.design.internal;

import android.support.transition.ListItem;

import com.google.android.gms.ads.AdListener;

class SubTwoOpenSubThreeAd extends AdListener {
    final SubTwoItemClickListener listener;
    final ListItem item;

    SubTwoOpenSubThreeAd(SubTwoItemClickListener listener, ListItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onAdClosed() {
        this.listener.subTwo.requestInterstitialAd();
        this.listener.openSubThree(this.item);
    }
}
