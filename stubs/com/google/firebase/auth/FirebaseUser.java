// Stand-in for Firebase Auth's FirebaseUser (not served by any registry): the signed-in user's
// name, email, photo and the provider it signed in with.
package com.google.firebase.auth;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public class FirebaseUser {
    private final String displayName;
    private final String email;
    private final Uri photoUrl;
    private final List<UserInfo> providerData;

    FirebaseUser(String displayName, String email, Uri photoUrl, UserInfo provider) {
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
        this.providerData = Collections.singletonList(provider);
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public List<? extends UserInfo> getProviderData() {
        return providerData;
    }
}
