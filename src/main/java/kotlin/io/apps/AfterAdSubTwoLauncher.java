/*
 * A close listener for the sub-one list. Once the interstitial is dismissed, it calls
 * loadGoogleInterstitial and opens the sub-two list for the stored entry.
 */
package kotlin.io.apps;

import android.support.transition.ListItem;

import com.google.android.gms.ads.AdListener;

class AfterAdSubTwoLauncher extends AdListener {
    final Listview_1_SubOne$ItemClickHandler handler;
    final ListItem entry;

    AfterAdSubTwoLauncher(final Listview_1_SubOne$ItemClickHandler handler, final ListItem entry) {
        this.handler = handler;
        this.entry = entry;
    }

    @Override
    public void onAdClosed() {
        handler.listview.loadGoogleInterstitial();
        handler.openSubTwo(entry);
    }
}
