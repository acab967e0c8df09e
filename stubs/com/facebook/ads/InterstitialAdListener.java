// Stand-in for Facebook Audience Network's InterstitialAdListener, which is not served: no ad ever calls it.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
