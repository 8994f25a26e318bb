// Stand-in for Twitter Kit's TweetComposer (not served by any registry): its Builder opens the
// tweet-compose web intent https://twitter.com/intent/tweet?text=...&url=... with the given parts.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TweetComposer {

    public static class Builder {
        private final Context context;
        private String text;
        private Uri url;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder url(Uri url) {
            this.url = url;
            return this;
        }

        public void show() {
            Uri.Builder intentUri = Uri.parse("https://twitter.com/intent/tweet").buildUpon();
            if (text != null) {
                intentUri.appendQueryParameter("text", text);
            }
            if (url != null) {
                intentUri.appendQueryParameter("url", url.toString());
            }
            context.startActivity(new Intent(Intent.ACTION_VIEW, intentUri.build()));
        }
    }
}
