package com.alvonex.app.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.google.common.io.BaseEncoding;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureHelper {
    /**
     * Get the SHA-1 signature of the package
     *
     * @param context to help to get the package manger to get the certificate
     * @param packageName unique name of the application
     *
     * @return SHA-1 signature of the package
     */
    public static String getSha1Fingerprint(Context context, String packageName) {
        // Returns the SHA-1 of the first signing certificate as 40 uppercase hex characters, 20
        // bytes at two characters each. Returns null for an unknown package or when SHA-1 is
        // unavailable.
        try {
            // Get all package signatures for the given package
            PackageInfo packageInfo
                    = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            // Hash the first signature with SHA-1
            for (Signature signature : signatures) {
                // The loop body returns on its first pass, and with no signatures the loop is
                // skipped and null is returned.
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
                messageDigest.update(signature.toByteArray());
                // and return it
                return BaseEncoding.base16().encode(messageDigest.digest());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
