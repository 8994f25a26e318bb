package com.facebook.login;

import android.content.Intent;

import com.facebook.AccessToken;

/** The result the Facebook SDK's login screen returns (package-private classes). */
public class LoginResults {

    /** Signed in with the token; a login error without one. */
    public static Intent of(Intent started, AccessToken token) {
        LoginClient.Request request = started.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        return new Intent().putExtra("com.facebook.LoginFragment:Result", token != null
                ? LoginClient.Result.createTokenResult(request, token)
                : LoginClient.Result.createErrorResult(request, "failed", null));
    }
}
