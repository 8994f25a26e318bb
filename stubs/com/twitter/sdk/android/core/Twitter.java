// Stand-in for Twitter Kit's Twitter (not served by any registry): initialising does nothing,
// since tweets are composed through the web intent (see TweetComposer).
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {
    public static void initialize(Context context) {
    }
}
