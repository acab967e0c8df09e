package android.support.design.internal;

import android.support.transition.a_2;

import com.google.android.gms.ads.AdListener;

class SubTwoOpenListviewAd extends AdListener {
    final SubTwoItemClickListener listener;
    final a_2 item;

    SubTwoOpenListviewAd(SubTwoItemClickListener listener, a_2 item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onAdClosed() {
        this.listener.subTwo.requestInterstitialAd();
        this.listener.openListview(this.item);
    }
}
