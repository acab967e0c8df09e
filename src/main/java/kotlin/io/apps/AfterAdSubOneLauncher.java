package kotlin.io.apps;

import android.support.transition.a_2;

import com.google.android.gms.ads.AdListener;

class AfterAdSubOneLauncher extends AdListener {
    final Listview_Main$ItemClickHandler handler;
    final a_2 entry;

    AfterAdSubOneLauncher(final Listview_Main$ItemClickHandler handler, final a_2 entry) {
        this.handler = handler;
        this.entry = entry;
    }

    @Override
    public void onAdClosed() {
        handler.listview.loadGoogleInterstitial();
        handler.openSubOne(entry);
    }
}
