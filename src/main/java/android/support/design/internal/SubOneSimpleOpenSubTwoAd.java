/*
 * Finishes a tap whose navigation was held back by a googleInterstitial. On close it reloads the
 * ad with loadAdMobInterstitial and then opens Gridview_2_SubTwo for the stored item.
 */
package android.support.design.internal;

import android.support.transition.ListItem;

import com.google.android.gms.ads.AdListener;

class SubOneSimpleOpenSubTwoAd extends AdListener {
    final SubOneSimpleItemClickListener listener;
    final ListItem item;

    SubOneSimpleOpenSubTwoAd(SubOneSimpleItemClickListener listener, ListItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onAdClosed() {
        this.listener.subOne.loadAdMobInterstitial();
        this.listener.openSubTwo(this.item);
    }
}
