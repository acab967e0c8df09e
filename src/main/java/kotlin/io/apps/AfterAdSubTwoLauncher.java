package kotlin.io.apps;

import android.support.transition.a_2;

import com.google.android.gms.ads.AdListener;

class AfterAdSubTwoLauncher extends AdListener {
    final Listview_1_SubOne$ItemClickHandler handler;
    final a_2 entry;

    AfterAdSubTwoLauncher(final Listview_1_SubOne$ItemClickHandler handler, final a_2 entry) {
        this.handler = handler;
        this.entry = entry;
    }

    @Override
    public void onAdClosed() {
        handler.listview.loadGoogleInterstitial();
        handler.openSubTwo(entry);
    }
}
