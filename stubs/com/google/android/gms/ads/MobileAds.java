// Stand-in for Play services ads' MobileAds (not served by any registry): initialising does
// nothing, since no ad is ever served here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
