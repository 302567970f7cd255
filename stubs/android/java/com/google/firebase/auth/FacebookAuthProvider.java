// Stand-in for Firebase Authentication's Facebook provider (the sign-in service is not served here).
package com.google.firebase.auth;

public class FacebookAuthProvider {
    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential(accessToken);
    }
}
