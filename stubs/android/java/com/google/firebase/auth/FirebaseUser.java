// Stand-in for Firebase Authentication's signed-in user (the sign-in service is not served here).
// It knows only its uid, the token it signed in with: no name, email or photo.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return null;
    }

    public String getEmail() {
        return null;
    }

    public Uri getPhotoUrl() {
        return null;
    }
}
