// Stand-in for Firebase Auth's FirebaseAuth (not served by any registry). One process-wide
// instance keeps the signed-in user: signing in with a credential makes a user from that
// credential, named and pictured from the Facebook SDK's current Profile where there is one.
package com.google.firebase.auth;

import android.net.Uri;

import com.facebook.Profile;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        Profile profile = Profile.getCurrentProfile();
        String name = profile != null ? profile.getName() : null;
        Uri photoUrl = profile != null ? profile.getProfilePictureUri(200, 200) : null;
        currentUser = new FirebaseUser(name, null, photoUrl, new UserInfo(credential.providerId));
        return Tasks.forResult(new AuthResult());
    }
}
