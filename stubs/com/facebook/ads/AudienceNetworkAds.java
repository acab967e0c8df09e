// Stand-in for Facebook Audience Network's SDK entry point, which is not served: there is nothing to start.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
