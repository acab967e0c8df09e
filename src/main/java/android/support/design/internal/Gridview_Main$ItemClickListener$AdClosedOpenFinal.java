package android.support.design.internal;

import android.support.transition.a_2;

import com.google.android.gms.ads.AdListener;

class Gridview_Main$ItemClickListener$AdClosedOpenFinal extends AdListener
{
    final a_2 item;
    final Gridview_Main$ItemClickListener listener;
    
    Gridview_Main$ItemClickListener$AdClosedOpenFinal(final Gridview_Main$ItemClickListener listener, final a_2 item) {
        this.listener = listener;
        this.item = item;
    }
    
    @Override
    public void onAdClosed() {
        this.listener.activity.requestInterstitialAd();
        this.listener.openFinal(this.item);
    }
}
