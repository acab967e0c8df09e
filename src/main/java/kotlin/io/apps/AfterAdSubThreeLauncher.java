/*
 * A close listener for the sub-two list. After the interstitial is dismissed, it calls
 * loadGoogleInterstitial and opens the sub-three list for the stored entry.
 */
package kotlin.io.apps;

import android.support.transition.ListItem;

import com.google.android.gms.ads.AdListener;

class AfterAdSubThreeLauncher extends AdListener {
    final Listview_2_SubTwo$ItemClickHandler handler;
    final ListItem entry;

    AfterAdSubThreeLauncher(final Listview_2_SubTwo$ItemClickHandler handler, final ListItem entry) {
        this.handler = handler;
        this.entry = entry;
    }

    @Override
    public void onAdClosed() {
        handler.listview.loadGoogleInterstitial();
        handler.openSubThree(entry);
    }
}
