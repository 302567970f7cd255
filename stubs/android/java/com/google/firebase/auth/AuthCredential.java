// Stand-in for Firebase Authentication's credential (the sign-in service is not served here).
package com.google.firebase.auth;

public class AuthCredential {
    final String token;

    AuthCredential(String token) {
        this.token = token;
    }
}
