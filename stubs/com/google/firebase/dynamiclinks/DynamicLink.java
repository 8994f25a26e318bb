// Stand-in for Firebase Dynamic Links' DynamicLink (not served by any registry). Its Builder makes
// the long link https://DOMAIN/?link=ENCODED&apn=PKG&amv=N from its parts and a short link
// https://DOMAIN/HASH derived from it, without any server; a missing (null or empty) link fails
// the task.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Builds links locally: buildShortDynamicLink returns an already completed task, unlike Firebase,
 * where short links come from a request to its servers; the short path is the long link's hash
 * code, read as unsigned, in base 36.
 */
public class DynamicLink {

    public static class Builder {
        private Uri link;
        private String domain;
        private AndroidParameters androidParameters;

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDynamicLinkDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            if (link == null || link.toString().isEmpty()) {
                return Tasks.forException(new IllegalArgumentException("Missing link"));
            }
            String longLink = "https://" + domain + "/?link=" + Uri.encode(link.toString());
            if (androidParameters != null) {
                longLink += "&apn=" + androidParameters.packageName + "&amv=" + androidParameters.minimumVersion;
            }
            String hash = Long.toString(longLink.hashCode() & 0xffffffffL, 36);
            return Tasks.forResult(new ShortDynamicLink(Uri.parse("https://" + domain + "/" + hash),
                    Uri.parse(longLink + "&d=1")));
        }
    }

    public static class AndroidParameters {
        final String packageName;
        final int minimumVersion;

        AndroidParameters(String packageName, int minimumVersion) {
            this.packageName = packageName;
            this.minimumVersion = minimumVersion;
        }

        public static class Builder {
            private final String packageName;
            private int minimumVersion;

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public Builder setMinimumVersion(int minimumVersion) {
                this.minimumVersion = minimumVersion;
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName, minimumVersion);
            }
        }
    }
}
