package android.support.design.internal;

import android.support.transition.a_2;

import com.google.android.gms.ads.AdListener;

class SubOneSimpleOpenSubTwoAd extends AdListener {
    final SubOneSimpleItemClickListener listener;
    final a_2 item;

    SubOneSimpleOpenSubTwoAd(SubOneSimpleItemClickListener listener, a_2 item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onAdClosed() {
        this.listener.subOne.loadAdMobInterstitial();
        this.listener.openSubTwo(this.item);
    }
}
