/*
 * Collects a name, email, contact and feedback text, posts them as JSON to the feedBackForm
 * action, and reports the outcome through a MyHandler built in onCreate. Submission sends message
 * 0 to the handler before the request goes out, and the reply is parsed as a JsonResponse. Only
 * responseCode "00" counts as success; it shows a dialog whose button pops this fragment off the
 * back stack. Other replies and transport errors go to the handler instead.
 */
package com.zenvidex.app.academy

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import com.zenvidex.app.R
import com.zenvidex.app.model.FeedBackEntity
import com.zenvidex.app.model.JsonResponse
import com.alterel.widerpay.myutils.MyHandler
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.listeners.MyCallBackListener
import com.google.gson.Gson

class SurveyFeedBackFragment : Fragment(), MyCallBackListener {


    private var handler: MyHandler? = null
    private var txtContact: EditText? = null
    private var txtEmail: EditText? = null
    private var btnContinue: Button? = null
    private var txtFullName: EditText? = null
    private var txtFeedBack: EditText? = null


    override fun onErrorOccur(error: String?, callCode: Int) {
        handler?.obtainMessage(1, error)?.sendToTarget()
    }

    override fun onProcessComplete(result: String?, callCode: Int) {
        // A null result makes Gson return null, which skips the success branch.
        val response = Gson().fromJson(result, JsonResponse::class.java)
        if (response != null) {
            if (response.responseCode != null && response.responseCode == "00") {
                successful(response.responseDescription)
                // Success and onErrorOccur both send what 1. The other path below uses 3 and
                // carries the call code as arg1 and the description, possibly null, as obj.
                handler?.sendEmptyMessage(1)
                return
            }
        }
        handler?.obtainMessage(3, callCode, 0, response?.responseDescription)?.sendToTarget()
    }

    private fun successful(responseDescription: String?) {
        // runOnUiThread lets the dialog be built on the UI thread whichever thread delivers the
        // callback; with a null activity no dialog appears.
        activity?.runOnUiThread {
            AlertDialog.Builder(context!!).setTitle("Message")
                    .setMessage(responseDescription).setPositiveButton("Okay") { dialog, which ->
                        dialog.dismiss()
                        activity?.supportFragmentManager?.popBackStackImmediate()
                    }.show()

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler = MyHandler(context!!, false)


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_survey_feed_back, container, false)
        txtFullName = view?.findViewById(R.id.txtFullname)
        txtEmail = view?.findViewById(R.id.txtEmail)
        txtContact = view?.findViewById(R.id.txtContact)
        txtFeedBack = view?.findViewById(R.id.txtFeedBack)
        btnContinue = view?.findViewById(R.id.btnContinue)
        btnContinue?.setOnClickListener { attemptSubmit() }
        return view
    }

    private fun attemptSubmit() {
        val feedBackEntity = FeedBackEntity()
        // If a field was not found, text is null and toString yields the text null rather than an
        // empty string.
        feedBackEntity.contact = txtContact?.text.toString()
        feedBackEntity.email = txtEmail?.text.toString()
        feedBackEntity.feedback = txtFeedBack?.text.toString()
        feedBackEntity.fullname = txtFullName?.text.toString()
        handler?.sendEmptyMessage(0)
        // Unlike the portal fetch, this call passes no activity. The reply comes back to
        // onProcessComplete with call code 100.
        NetworkUtils.postRequest(getString(R.string.address_path), getString(R.string.api_name),
                "feedBackForm", Gson().toJson(feedBackEntity), this,
                100)
    }


}
