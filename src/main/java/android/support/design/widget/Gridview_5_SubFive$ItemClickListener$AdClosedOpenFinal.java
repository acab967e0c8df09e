package android.support.design.widget;

class Gridview_5_SubFive$ItemClickListener$AdClosedOpenFinal extends com.google.android.gms.ads.AdListener
{
    final android.support.transition.ListItem item;
    final Gridview_5_SubFive$ItemClickListener listener;
    
    Gridview_5_SubFive$ItemClickListener$AdClosedOpenFinal(final Gridview_5_SubFive$ItemClickListener listener, final android.support.transition.ListItem item) {
        this.listener = listener;
        this.item = item;
    }
    
    @Override
    public void onAdClosed() {
        this.listener.activity.loadInterstitialAd();
        this.listener.openFinal(this.item);
    }
}
