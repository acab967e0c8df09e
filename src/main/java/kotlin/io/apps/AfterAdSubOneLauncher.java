/*
 * A close listener for the main list. Once the interstitial is dismissed, it calls
 * loadGoogleInterstitial and opens the sub-one list for the stored entry.
 */
package kotlin.io.apps;

import android.support.transition.ListItem;

import com.google.android.gms.ads.AdListener;

class AfterAdSubOneLauncher extends AdListener {
    final Listview_Main$ItemClickHandler handler;
    final ListItem entry;

    AfterAdSubOneLauncher(final Listview_Main$ItemClickHandler handler, final ListItem entry) {
        this.handler = handler;
        this.entry = entry;
    }

    @Override
    public void onAdClosed() {
        handler.listview.loadGoogleInterstitial();
        handler.openSubOne(entry);
    }
}
