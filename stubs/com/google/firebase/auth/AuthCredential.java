// Stand-in for Firebase Auth's AuthCredential (not served by any registry): names the provider a
// sign-in comes from.
package com.google.firebase.auth;

public class AuthCredential {
    final String providerId;

    AuthCredential(String providerId) {
        this.providerId = providerId;
    }
}
