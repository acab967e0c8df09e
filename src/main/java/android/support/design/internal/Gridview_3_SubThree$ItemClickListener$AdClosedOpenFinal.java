package android.support.design.internal;

import android.support.transition.a_2;

import com.google.android.gms.ads.AdListener;

class Gridview_3_SubThree$ItemClickListener$AdClosedOpenFinal extends AdListener
{
    final a_2 item;
    final Gridview_3_SubThree$ItemClickListener listener;
    
    Gridview_3_SubThree$ItemClickListener$AdClosedOpenFinal(final Gridview_3_SubThree$ItemClickListener listener, final a_2 item) {
        this.listener = listener;
        this.item = item;
    }
    
    @Override
    public void onAdClosed() {
        this.listener.activity.loadAdRequest();
        this.listener.openFinal(this.item);
    }
}
