/*
 * Called back when the fourth-level interstitial closes: it starts loading another ad via
 * loadInterstitialAd and then opens the final list for the item recorded at the tap.
 */
package android.support.design.widget;

import android.support.transition.ListItem;

import com.google.android.gms.ads.AdListener;

class Gridview_4_SubFour$ItemClickListener$AdClosedOpenFinal extends AdListener
{
    final ListItem item;
    final Gridview_4_SubFour$ItemClickListener listener;
    
    Gridview_4_SubFour$ItemClickListener$AdClosedOpenFinal(final Gridview_4_SubFour$ItemClickListener listener, final ListItem item) {
        this.listener = listener;
        this.item = item;
    }
    
    @Override
    public void onAdClosed() {
        this.listener.activity.loadInterstitialAd();
        this.listener.openFinal(this.item);
    }
}
