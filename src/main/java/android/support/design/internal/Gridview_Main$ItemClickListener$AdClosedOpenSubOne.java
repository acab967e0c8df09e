/*
 * Attached to the main grid's interstitial; on dismissal it requests the next ad and then opens
 * the first sub list through openSubOne for the item stored at the tap.
 */
package android.support.design.internal;

import android.support.transition.ListItem;

import com.google.android.gms.ads.AdListener;

class Gridview_Main$ItemClickListener$AdClosedOpenSubOne extends AdListener
{
    final ListItem item;
    final Gridview_Main$ItemClickListener listener;
    
    Gridview_Main$ItemClickListener$AdClosedOpenSubOne(final Gridview_Main$ItemClickListener listener, final ListItem item) {
        this.listener = listener;
        this.item = item;
    }
    
    @Override
    public void onAdClosed() {
        this.listener.activity.requestInterstitialAd();
        this.listener.openSubOne(this.item);
    }
}
