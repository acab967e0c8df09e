package android.support.design.internal;

import android.support.transition.a_2;

import com.google.android.gms.ads.b_2;

class SubOneOpenSubTwoAd extends b_2 {
    final SubOneItemClickListener listener;
    final a_2 item;

    SubOneOpenSubTwoAd(SubOneItemClickListener listener, a_2 item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void a() {
        this.listener.subOne.loadAdMobInterstitial();
        this.listener.openSubTwo(this.item);
    }
}
