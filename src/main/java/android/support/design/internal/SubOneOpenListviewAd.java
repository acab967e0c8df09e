package android.support.design.internal;

import android.support.transition.a_2;

import com.google.android.gms.ads.AdListener;

class SubOneOpenListviewAd extends AdListener {
    final SubOneItemClickListener listener;
    final a_2 item;

    SubOneOpenListviewAd(SubOneItemClickListener listener, a_2 item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onAdClosed() {
        this.listener.subOne.loadAdMobInterstitial();
        this.listener.openListview(this.item);
    }
}
