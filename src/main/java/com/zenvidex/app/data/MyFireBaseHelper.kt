/*
 * Handles social sign-in for one activity. Google sign-in is started as an activity result with
 * request code RC_SIGN_IN. Facebook login registers a callback and then asks for email and profile
 * permissions. A Facebook access token is turned into a Firebase credential for sign-in. signOut
 * ends the Facebook, Firebase and Google sessions.
 */
package com.zenvidex.app.data

import android.app.Activity

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

class MyFireBaseHelper(private val activity: Activity) {
    /**
     * Null until googleLogin builds it, so signOut skips Google when no Google sign-in was started
     * through this helper.
     */
    private var mGoogleSignInClient: GoogleSignInClient?=null
    private val mAuth = FirebaseAuth.getInstance()
    private val fbAuth = LoginManager.getInstance()
    /**
     * The activity receives the Google sign-in result under this request code.
     */
    val RC_SIGN_IN: Int = 100

    fun googleLogin(){
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .build()

        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso)

        activity.startActivityForResult(
            mGoogleSignInClient?.signInIntent,
            RC_SIGN_IN
        )
    }

    fun handleFacebookAccessToken(token: AccessToken, listener: OnCompleteListener<AuthResult>) {
        // The listener is tied to the activity, so it is dropped when the activity stops.
        val credential: AuthCredential = FacebookAuthProvider.getCredential(token.token)
        mAuth.signInWithCredential(credential)
            .addOnCompleteListener(activity, listener)
    }

    fun getCurrentUser(): FirebaseUser? {
        return mAuth.currentUser
    }

    /**
     * Facebook logs out first, then Firebase, then Google, and Google only if its client exists.
     */
    fun signOut(){
        fbAuth.logOut()
        mAuth.signOut()
        mGoogleSignInClient?.signOut()
    }

    fun  fbLogin(mCallbackManager: CallbackManager, listener: FacebookCallback<LoginResult>){
        // The callback is registered before login starts, so the result reaches it once the
        // activity forwards its results to mCallbackManager.
        fbAuth.registerCallback(mCallbackManager, listener)
        fbAuth.logInWithReadPermissions(activity, listOf("email", "public_profile"))
    }
}
