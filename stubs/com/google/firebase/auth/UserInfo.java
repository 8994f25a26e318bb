// Stand-in for Firebase Auth's UserInfo (not served by any registry): one sign-in provider of a
// user, e.g. "facebook.com".
package com.google.firebase.auth;

public class UserInfo {
    private final String providerId;

    UserInfo(String providerId) {
        this.providerId = providerId;
    }

    public String getProviderId() {
        return providerId;
    }
}
