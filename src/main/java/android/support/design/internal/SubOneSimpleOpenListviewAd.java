/*
 * Runs after a googleInterstitial shown from a SubOneSimpleItemClickListener tap is closed. It
 * requests a new ad through loadAdMobInterstitial, then opens the list for the captured item.
 */
package android.support.design.internal;

import android.support.transition.ListItem;

import com.google.android.gms.ads.AdListener;

class SubOneSimpleOpenListviewAd extends AdListener {
    final SubOneSimpleItemClickListener listener;
    final ListItem item;

    SubOneSimpleOpenListviewAd(SubOneSimpleItemClickListener listener, ListItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onAdClosed() {
        this.listener.subOne.loadAdMobInterstitial();
        this.listener.openListview(this.item);
    }
}
