/*
 * Signs a user in: the login button reads the two text fields, rejects empty input with a toast,
 * and otherwise posts the credentials as a JSON UserEntity to the verifyUser call with code 100.
 * The reply comes back through the MyCallBackListener methods. A reply that parses as a user is
 * stored in preferences and opens MainActivity. Parse failures and network errors both go to the
 * handler as message 1. The sign-up and forgot-password buttons only open their screens.
 */
package com.zenvidex.app

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Toast
import com.zenvidex.app.model.UserEntity
import com.alterel.widerpay.myutils.MyHandler
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.listeners.MyCallBackListener
import com.google.gson.Gson
import generic.alterel.widerpay.utils.MySharedPreference
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : AppCompatActivity(), MyCallBackListener {

    override fun onErrorOccur(error: String, callCode: Int) {
        handler?.obtainMessage(1, error)?.sendToTarget()
    }

    override fun onProcessComplete(result: String, callCode: Int) {
        try {
            // parsed only to make sure the result is a user
            Gson().fromJson(result, UserEntity::class.java)
            // The raw JSON, not the parsed object, is stored under both user and studentPortal;
            // MainActivity later rebuilds the UserEntity from pref.user.
            pref?.user = result
            pref?.studentPortal = result
            startActivity(Intent(this, MainActivity::class.java))
            // finish removes this screen from the back stack, so Back from MainActivity does not
            // return to login.
            finish()
        } catch (e: Exception) {
            // On a parse failure the server text itself, not the exception, goes to the handler as
            // message 1, the same path onErrorOccur takes.
            handler?.obtainMessage(1, result)?.sendToTarget()
        }
    }

    private var pref: MySharedPreference? = null
    private var handler: MyHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        handler = MyHandler(this, false)
        pref = MySharedPreference(this)

        btnLogin.setOnClickListener{
            attemptLogin()
        }
        btnSignUp.setOnClickListener {
            startActivity(Intent(this, RegistrationActivity::class.java))
        }
        forgotPassword.setOnClickListener {
            startActivity(Intent(this, ForgotPassword::class.java))
        }
    }

    private fun attemptLogin(){
        val userName = txtUsername.text.toString()
        val pass = txtPassword.text.toString()
        // Both fields must be non-empty, with no trimming, so input made only of spaces passes
        // this check.
        if(userName.isNotEmpty() && pass.isNotEmpty()){
            // Message 0 is sent before the request, and message 1 follows on either failure path.
            handler?.sendEmptyMessage(0)
            val connParams = UserEntity()
            connParams.username = userName
            connParams.password = pass

            NetworkUtils.postRequest(
                getString(R.string.address_path), getString(R.string.api_name), "verifyUser",
                Gson().toJson(connParams), this, 100
            )

        }else{
            Toast.makeText(this, getString(R.string.required_field),
                Toast.LENGTH_SHORT).show()
        }
    }

}
