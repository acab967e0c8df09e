package android.support.design.internal;

import android.support.transition.a_2;

import com.google.android.gms.ads.b_2;

class SubTwoOpenListviewAd extends b_2 {
    final SubTwoItemClickListener listener;
    final a_2 item;

    SubTwoOpenListviewAd(SubTwoItemClickListener listener, a_2 item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void a() {
        this.listener.subTwo.requestInterstitialAd();
        this.listener.openListview(this.item);
    }
}
