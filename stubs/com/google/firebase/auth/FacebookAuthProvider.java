// Stand-in for Firebase Auth's FacebookAuthProvider (not served by any registry): turns a Facebook
// access token into a credential of the provider "facebook.com".
package com.google.firebase.auth;

public class FacebookAuthProvider {
    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("facebook.com");
    }
}
