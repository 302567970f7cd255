/*
 * Sends a hire request built from the stored user's email and the checked radio option, posted as
 * a "hireRequest" call. onCreate parses the user from shared preferences, and each Continue tap
 * builds and posts a request. Around the request, MyHandler gets message 0 before sending, and
 * either message 1 or message 3 afterwards. On code "00" a dialog shows the server's description,
 * and its button pops the top back-stack entry.
 */
package com.zenvidex.app.academy

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup

import com.zenvidex.app.R
import com.zenvidex.app.model.HireRequestEntity
import com.zenvidex.app.model.JsonResponse
import com.zenvidex.app.model.UserEntity
import com.alterel.widerpay.myutils.MyHandler
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.listeners.MyCallBackListener
import com.google.gson.Gson

import generic.alterel.widerpay.utils.MySharedPreference

class HireRequestFragment : Fragment(), MyCallBackListener {
    private var handler: MyHandler? = null
    private var pref: MySharedPreference? = null
    /**
     * Parsed once in onCreate. Gson returns null when no user JSON is stored, which leaves the
     * email empty.
     */
    private var user: UserEntity? = null
    private var rdGHire: RadioGroup? = null
    private var btnContinue: Button? = null
    override fun onErrorOccur(error: String?, callCode: Int) {
        // The error text rides as the obj of message 1.
        handler?.obtainMessage(1, error)?.sendToTarget()
    }

    override fun onProcessComplete(result: String?, callCode: Int) {
        // Gson yields null for a null or empty result, which skips straight to the fallback
        // message.
        val response = Gson().fromJson(result, JsonResponse::class.java)
        if (response != null) {
            response.responseCode?.let {
                when {
                    it == "00" -> {
                        successful(response.responseDescription)
                        handler?.sendEmptyMessage(1)
                        // Returning here keeps the success path from also sending message 3.
                        return
                    }
                    else -> {}
                }
            }
        }
        // Reached for a null response, a null code or any code other than "00". It carries
        // callCode as arg1 and the description as obj.
        handler?.obtainMessage(3, callCode, 0, response?.responseDescription)?.sendToTarget()
    }

    private fun successful(responseDescription: String?) {
        // This builds the dialog on the UI thread, whichever thread delivers the callback.
        activity?.runOnUiThread {
            AlertDialog.Builder(context!!)
                    .setTitle("Message")
                    .setMessage(responseDescription)
                    .setPositiveButton("Okay") { dialog, _ ->
                        dialog.dismiss()
                        activity?.supportFragmentManager?.popBackStackImmediate()

                    }.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context!! requires the fragment to be attached when onCreate runs.
        handler = MyHandler(context!!, false)
        pref = MySharedPreference(context!!)
        user = Gson().fromJson(pref?.user, UserEntity::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_hire_request, container, false)
        rdGHire = view.findViewById(R.id.rdGHire)
        btnContinue = view.findViewById(R.id.btnContinue)
        // Each tap posts a new request.
        btnContinue?.setOnClickListener {
            attemptSubmit()
        }
        return view
    }

    private fun attemptSubmit() {
        val hEntity = HireRequestEntity()
        hEntity.email = user?.email
        // This may be null when no option is checked, and the request is still sent.
        hEntity.hireType = selectedHireType()
        handler?.sendEmptyMessage(0)

        // Unlike the list fragments, this call passes no activity.
        NetworkUtils.postRequest(getString(R.string.address_path), getString(R.string.api_name)
                , "hireRequest", Gson().toJson(hEntity), this, 100)
    }

    // Text of the checked radio button, or null when none of the known options is checked
    private fun selectedHireType(): String? = when (rdGHire?.checkedRadioButtonId) {
        // Each branch reads the label from the fragment's root view. If that view is gone, ?.text
        // is null and toString() gives the text "null".
        R.id.rdCommunity -> {
            view?.findViewById<RadioButton>(R.id.rdCommunity)?.text.toString()
        }
        R.id.rdPartner -> {
            view?.findViewById<RadioButton>(R.id.rdPartner)?.text.toString()
        }
        R.id.rdPrivate -> {
            view?.findViewById<RadioButton>(R.id.rdPrivate)?.text.toString()
        }
        R.id.rdGuest -> {
            view?.findViewById<RadioButton>(R.id.rdGuest)?.text.toString()
        }
        else -> {
            null
        }

    }
}
