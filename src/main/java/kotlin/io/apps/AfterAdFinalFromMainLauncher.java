/*
 * An ad listener for the main list. When the interstitial is closed, it calls the activity's
 * loadGoogleInterstitial and then opens the final page for the entry that was captured at click
 * time.
 */
package kotlin.io.apps;

import android.support.transition.ListItem;

import com.google.android.gms.ads.AdListener;

class AfterAdFinalFromMainLauncher extends AdListener {
    final Listview_Main$ItemClickHandler handler;
    final ListItem entry;

    AfterAdFinalFromMainLauncher(final Listview_Main$ItemClickHandler handler, final ListItem entry) {
        this.handler = handler;
        this.entry = entry;
    }

    @Override
    public void onAdClosed() {
        handler.listview.loadGoogleInterstitial();
        handler.openFinal(entry);
    }
}
