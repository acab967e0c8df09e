/*
 * Runs when the interstitial closes after a tap on a third-level item: it requests a fresh ad
 * through the activity and then opens the fourth grid level for the stored item.
 */
package android.support.design.internal;

import android.support.transition.ListItem;

import com.google.android.gms.ads.AdListener;

class Gridview_3_SubThree$ItemClickListener$AdClosedOpenSubFour extends AdListener
{
    final ListItem item;
    final Gridview_3_SubThree$ItemClickListener listener;
    
    Gridview_3_SubThree$ItemClickListener$AdClosedOpenSubFour(final Gridview_3_SubThree$ItemClickListener listener, final ListItem item) {
        this.listener = listener;
        this.item = item;
    }
    
    @Override
    public void onAdClosed() {
        this.listener.activity.loadAdRequest();
        this.listener.openSubFour(this.item);
    }
}
