/*
 * Sends a password-reset request for the entered email and reports the outcome as MyHandler
 * message codes. attemptSubmit sends code 0, then posts the request with this activity as
 * listener. The callbacks send code 3 for a successful response and code 1 for errors or any other
 * response, carrying the text to show.
 */
package com.zenvidex.app

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem

import com.zenvidex.app.data.Repository
import com.alterel.widerpay.myutils.MyHandler
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.listeners.MyCallBackListener

import kotlinx.android.synthetic.main.activity_forgot_password.*

class ForgotPassword : AppCompatActivity(),MyCallBackListener {

    override fun onErrorOccur(error: String?, callCode: Int) {
        handler?.obtainMessage(1,error)?.sendToTarget()

    }

    override fun onProcessComplete(result: String?, callCode: Int) {
        val resp = Repository.deserialize(result)

        // A responseCode of "00" yields 3 with the description, and any other code yields 1.
        handler?.obtainMessage(if(resp.responseCode=="00") 3 else 1,resp.responseDescription)?.sendToTarget()

    }

    private var handler:MyHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        btnContinue.setOnClickListener { attemptSubmit() }
        handler = MyHandler(this,false)
    }

    private fun attemptSubmit() {
        val email = txtEmail.text.toString()
        // Only an empty field is rejected, and the email is sent without trimming.
        if (email.isEmpty()) return txtEmail.run { this.error = getString(R.string.required_field) }

        handler?.sendEmptyMessage(0)

        NetworkUtils.postRequest(this,getString(R.string.address_path),getString(R.string.api_name),"forgotPassword",email,this,100)

    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean = run {finish();super.onOptionsItemSelected(item)}
}
