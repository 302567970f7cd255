/*
 * Entry screen offering email sign-in, registration, and Google or Facebook login. It goes
 * straight to MainActivity when MySharedPreference already holds a user. Facebook hands its access
 * token to MyFireBaseHelper with this activity as the OnCompleteListener, so the AuthResult
 * arrives in onComplete; Google's result comes through onActivityResult. Both social paths build a
 * UserEntity and post it as "socialLogin" with call code 100. A "00" reply, or a stored user,
 * leads to gotoMainActivity, which attaches the Firebase instance token, saves the user as JSON
 * and finishes.
 */
package com.zenvidex.app

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.zenvidex.app.data.MyFireBaseHelper
import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.UserEntity
import com.zenvidex.app.model.UserJsonResponse
import com.alterel.widerpay.myutils.MyHandler
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.listeners.MyCallBackListener
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.google.gson.JsonParseException

import generic.alterel.widerpay.utils.MySharedPreference
import kotlinx.android.synthetic.main.activity_welcome_screen.*

class WelcomeScreen : AppCompatActivity(), FacebookCallback<LoginResult>, OnCompleteListener<AuthResult>, MyCallBackListener {

    // Built at construction so fbLogin can register with it and onActivityResult can forward
    // non-Google results to it.
    private val mCallbackManager = CallbackManager.Factory.create()

    private var pref: MySharedPreference? = null
    private var handler: MyHandler? = null
    private var helper: MyFireBaseHelper? = null

    override fun onErrorOccur(error: String?, callCode: Int) {
        handler?.obtainMessage(1, error)?.sendToTarget()
    }

    override fun onProcessComplete(result: String?, callCode: Int) {
        // indexOf gives -1 when there is no brace, and maxOf clamps that to 0, so the whole text
        // is kept. For "ok{...}" the index is 2 and parsing starts at the brace. A null result
        // leaves json null.
        val index = result?.indexOf("{") ?: 0
        val json = result?.substring(maxOf(index, 0))
        // A reply that holds no JSON user counts as an error, as a failed code does.
        val response = try { Gson().fromJson(json, UserJsonResponse::class.java) } catch (e: JsonParseException) { null }
        // On success the message carries null; otherwise it carries the fixed error text.
        handler?.obtainMessage(1, if (response?.responseCode != "00") "Error occurs" else null)?.sendToTarget()
        if (response?.responseCode == "00") {
            // Here responseDescription holds the user object the server returned, which
            // gotoMainActivity stores.
            gotoMainActivity(response.responseDescription)
        }

    }

    override fun onComplete(task: Task<AuthResult>) {

        if (task.isSuccessful) {
            handler?.sendEmptyMessage(1)
            val user = helper?.getCurrentUser()
            // The display name is split on single spaces. "Ada Lovelace" gives lastname "Ada" and
            // firstname "Lovelace". A one-word name leaves firstname null, and words after the
            // second are dropped.
            val names = user?.displayName?.split(" ")
            val firebaseUser = UserEntity()
            firebaseUser.lastname = names?.get(0)
            firebaseUser.firstname = names?.getOrNull(1)
            firebaseUser.email = user?.email
            firebaseUser.socialId = user?.uid
            // "?type=large" is appended to whatever photo URL Firebase holds for the account.
            firebaseUser.photoUrl = "${user?.photoUrl}?type=large"
            firebaseUser.username = user?.uid
             updateUI(firebaseUser)
        } else {
            handler?.obtainMessage(1, "Could not connect to remote server")?.sendToTarget()
        }
    }

    private fun updateUI(firebaseUser: UserEntity?) {
        // The helper is signed out before the post, so this happens whether or not the server
        // accepts the login.
        helper?.signOut()
        handler?.sendEmptyMessage(0)
        NetworkUtils.postRequest(getString(R.string.address_path),getString(R.string.api_name),"socialLogin",Gson().toJson(firebaseUser),this,100)
    }

    override fun onSuccess(loginResult: LoginResult) {
        // Passing this as the listener routes the Firebase outcome back into onComplete.
        helper?.handleFacebookAccessToken(loginResult.accessToken, this)
        handler?.sendEmptyMessage(0)
    }

    override fun onCancel() {
        handler?.sendEmptyMessage(1)
    }

    override fun onError(error: FacebookException?) {
        handler?.obtainMessage(1, error?.message)?.sendToTarget()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome_screen)
        btnSignIn.setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
        }
        btnSignUp.setOnClickListener {
            startActivity(Intent(this, RegistrationActivity::class.java))
        }
        googleSignIn.setOnClickListener {
            helper?.googleLogin()
        }
        fbSignIn.setOnClickListener {
            helper?.fbLogin(mCallbackManager, this)
        }
        pref = MySharedPreference(this)
        handler = MyHandler(this, false)
        helper = MyFireBaseHelper(this)
        // Runs after pref is assigned. A user saved by an earlier gotoMainActivity skips the
        // welcome buttons entirely.
        pref?.user?.let { gotoMainActivity(Gson().fromJson(it, UserEntity::class.java)) }
    }

    private fun gotoMainActivity(user: UserEntity?) {
        // The token is set only for a non-null user. Repository.updateToken and the preference
        // write still run when user is null.
        user?.let {
            val instance = FirebaseInstanceId.getInstance()
            it.token = instance.token
        }
        Repository.updateToken(this, user)
        pref?.user = Gson().toJson(user)
        startActivity(Intent(this@WelcomeScreen, MainActivity::class.java))
        finish()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If helper is null the comparison is against null and never matches, so the result goes
        // to the Facebook callback manager.
        if (requestCode == helper?.RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        } else {
            mCallbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>?) {

        try {
            // getResult throws ApiException when Google sign-in failed, and the catch turns that
            // into the connection-error message. The name split that follows works as in
            // onComplete.
            val account = completedTask?.getResult(ApiException::class.java)
            val names = account?.displayName?.split(" ")
            val firebaseUser = UserEntity()
            firebaseUser.email = account?.email
            firebaseUser.lastname = names?.get(0)
            firebaseUser.firstname = names?.getOrNull(1)
            firebaseUser.socialId = account?.id
            firebaseUser.photoUrl = "${account?.photoUrl}"
            firebaseUser.username = account?.id
            updateUI(firebaseUser)
        } catch (e: ApiException) {
            handler?.obtainMessage(1, "Could not connect to remote server")?.sendToTarget()
        }
    }

}
