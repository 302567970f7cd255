/*
 * Collects registration details from seven text fields, checks that none is empty and that the two
 * passwords match, then serializes a UserEntity with Gson and posts it as "registerUser" with call
 * code 100. The activity is its own MyCallBackListener, so the reply arrives in onProcessComplete
 * or onErrorOccur. Those methods pass the text on to the MyHandler built in onCreate. Only a reply
 * whose responseCode is "00" clears the form and replaces this screen with LoginActivity.
 */
package com.zenvidex.app

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.widget.Toast

import com.zenvidex.app.model.JsonResponse
import com.zenvidex.app.model.UserEntity
import com.alterel.widerpay.myutils.MyHandler
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.listeners.MyCallBackListener
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_registration.*

class RegistrationActivity : AppCompatActivity(), MyCallBackListener {

    // Created in onCreate, and every use goes through ?. so a callback that arrives before then
    // sends nothing.
    private var handler: MyHandler? = null


    override fun onErrorOccur(error: String?, callCode: Int) {
        handler?.obtainMessage(1, error)?.sendToTarget()
    }

    // Forwards the parsed responseDescription as message 1 whatever the code is. On "00" the form
    // is cleared, LoginActivity starts and finish() takes this screen off the back stack.
    override fun onProcessComplete(result: String?, callCode: Int) {
        val response = Gson().fromJson(result, JsonResponse::class.java)
        handler?.obtainMessage(1, response.responseDescription)?.sendToTarget()
        if (response.responseCode == "00") {
            clearFields()
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    private fun clearFields(){
        // runOnUiThread lets this run from the network callback while the view edits still happen
        // on the main thread.
        runOnUiThread {
    txtPassword.setText("")
    firstName.setText("")
    lastName.setText("")
    txtEmail.setText("")
    txtPhone.setText("")
    txtRePassword.setText("")
    txtUsername.setText("")
    }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        handler = MyHandler(this, false)
        btnContinue.setOnClickListener {
            attemptRegistration()
        }
    }

    // Any menu item, the up arrow included, closes the screen.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }

    private fun attemptRegistration() {
        val fname = firstName.text.toString()
        val lName = lastName.text.toString()
        val email = txtEmail.text.toString()
        val phone = txtPhone.text.toString()
        val pasword = txtPassword.text.toString()
        val rePasword = txtRePassword.text.toString()
        val username = txtUsername.text.toString()
        // Kotlin's or does not short-circuit, so every field is tested. If any one is empty, the
        // required-field toast shows and nothing is posted.
        if (fname.isEmpty() or (lName.isEmpty()) or (email.isEmpty()) or (phone.isEmpty())
            or (pasword.isEmpty()) or (rePasword.isEmpty()) or (username.isEmpty())) {
            Toast.makeText(this, getString(R.string.required_field), Toast.LENGTH_SHORT).show()
        } else {
            if (pasword != rePasword) Toast.makeText(this, getString(R.string.mismatch), Toast.LENGTH_SHORT).show() else {
                // Message 0 goes out before the request starts, and the reply later sends message
                // 1.
                handler?.sendEmptyMessage(0)
                val user = UserEntity()
                user.firstname = fname
                user.lastname = lName
                user.email = email
                user.phoneno = phone
                user.password =pasword
                user.username =username
                NetworkUtils.postRequest(getString(R.string.address_path),getString(R.string.api_name),"registerUser",
                    Gson().toJson(user),
                    this, 100)

            }
        }
    }
}
