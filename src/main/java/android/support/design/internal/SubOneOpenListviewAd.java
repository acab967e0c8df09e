package android.support.design.internal;

import android.support.transition.a_2;

import com.google.android.gms.ads.b_2;

class SubOneOpenListviewAd extends b_2 {
    final SubOneItemClickListener listener;
    final a_2 item;

    SubOneOpenListviewAd(SubOneItemClickListener listener, a_2 item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void a() {
        this.listener.subOne.loadAdMobInterstitial();
        this.listener.openListview(this.item);
    }
}
