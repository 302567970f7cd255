/*
 * Collects a consultation request (username, email, problem text and two spinner choices) and
 * posts it to the server as JSON. onCreate loads the stored user and creates the handler.
 * onCreateView binds the views and prefills them from that user. The Continue button runs
 * attemptToSubmit, which validates the input and calls NetworkUtils.postRequest with this fragment
 * as the listener. The reply comes back through onProcessComplete or onErrorOccur, which either
 * clear the problem field or pass a message to the shared handler.
 */
package com.zenvidex.app.consultancy

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast

import com.zenvidex.app.R
import com.zenvidex.app.model.Consultation
import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.UserEntity
import com.alterel.widerpay.myutils.MyHandler
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.listeners.MyCallBackListener
import com.google.gson.Gson

import generic.alterel.widerpay.utils.MySharedPreference

class OffSiteFarmConsultFragment : Fragment(), MyCallBackListener {

    private var pref: MySharedPreference? = null
    /**
     * Read once in onCreate from the JSON kept in preferences. If nothing is stored, Gson gives
     * null and the username and email fields start empty.
     */
    private var user: UserEntity? = null
    /**
     * Created in onCreate with the fragment's context. The request's progress and outcome are
     * signalled through it with message codes 0 (started), 1 (error text) and 3 (success text).
     */
    private var handler: MyHandler? = null
    private var txtUsername: EditText? = null
    private var txtEmail: EditText? = null
    private var txtProblem: EditText? = null
    private var natureOfConsultation: Spinner? = null
    private var severityOfProblem: Spinner? = null
    private var btnContinue: Button? = null

    /**
     * Transport failures and server rejections both arrive as message 1 with a text. callCode is
     * ignored because this fragment sends only one kind of request (code 100).
     */
    override fun onErrorOccur(errorData: String?, callCode: Int) {
        handler?.obtainMessage(1, errorData)?.sendToTarget()
    }

    override fun onProcessComplete(callResult: String?, callCode: Int) {
        // Skip anything the server sends before the JSON body: for a body like
        // `xx{"responseCode":"00"}`, parsing starts at the first brace, and a reply with none gives
        // an empty response.
        val jsonResponse = Repository.deserialize(callResult)
        // "00" is the only code treated as success. Any other value sends its description to the
        // handler as an error message.
        if (jsonResponse.responseCode == "00") {
            clearFields()
        } else {
            handler?.obtainMessage(1, jsonResponse.responseDescription)?.sendToTarget()
        }
    }

    private fun clearFields() {
        // The reply can come from any thread, so the view edit and getString run through
        // runOnUiThread. If the fragment is detached (activity is null), nothing is cleared and no
        // confirmation is sent.
        activity?.runOnUiThread {
            // Only the problem text is reset. Username, email and both spinner selections are
            // kept, so another request can be sent straight away.
            txtProblem?.setText("")
            val message = getString(R.string.offsite_farm_consult)
            handler?.obtainMessage(3, message)?.sendToTarget()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context!! throws if this runs while detached. onCreate runs before onCreateView, so user
        // and handler exist by the time fillUserDetail and the button use them.
        pref = MySharedPreference(context!!)
        val gson = Gson()
        user = gson.fromJson(pref?.user, UserEntity::class.java)
        handler = MyHandler(context!!, false)
    }

    /**
     * Must run after the views are looked up in onCreateView. If it ran earlier, the ?. calls
     * would skip every setText without any error.
     */
    private fun fillUserDetail() {
        txtEmail?.setText(user?.email)
        txtUsername?.setText(user?.username)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_off_site_farm_consult, container, false)
        txtUsername = rootView.findViewById(R.id.txtUsername)
        txtEmail = rootView.findViewById(R.id.txtEmail)
        txtProblem = rootView.findViewById(R.id.txtProblem)
        natureOfConsultation = rootView.findViewById(R.id.natureOfConsultation)
        severityOfProblem = rootView.findViewById(R.id.severityOfProblem)
        btnContinue = rootView.findViewById(R.id.btnContinue)

        // The spinner entries come from string arrays, and the selected entry's text is what gets
        // submitted. Rewording an array therefore changes the values the server receives.
        severityOfProblem?.adapter = ArrayAdapter(
            context, R.layout.simple_list_item_1,
            resources.getStringArray(R.array.severity_of_problem)
        )
        natureOfConsultation?.adapter = ArrayAdapter(
            context, R.layout.simple_list_item_1,
            resources.getStringArray(R.array.nature_of_consultation)
        )
        btnContinue?.setOnClickListener { attemptToSubmit() }
        fillUserDetail()
        return rootView
    }

    private fun attemptToSubmit() {
        // If a view is missing, text is null and Kotlin's toString turns it into the literal
        // "null". That value would pass the emptiness check below.
        val username = txtUsername?.text.toString()
        val email = txtEmail?.text.toString()
        val problem = txtProblem?.text.toString()
        // selectedItem is null for an empty spinner, so nature would be sent as the string "null".
        val nature = natureOfConsultation?.selectedItem.toString()
        val severityOfProblem = severityOfProblem?.selectedItem.toString()

        if (problem.isEmpty() || email.isEmpty()) {
            Toast.makeText(context, getString(R.string.required_field), Toast.LENGTH_SHORT).show()
        } else {
            // Message 0 goes out before the request starts. The reply's message 1 or 3 always
            // follows it.
            handler?.sendEmptyMessage(0)
            val consultation = Consultation()
            consultation.username = username
            consultation.email = email
            consultation.problem = problem
            consultation.nature = nature
            consultation.severityOfProblem = severityOfProblem

            // send to the server

            val json = Gson().toJson(consultation)
            // Passing this routes the reply to onProcessComplete or onErrorOccur, and 100 is the
            // callCode they receive back.
            NetworkUtils.postRequest(
                getString(R.string.address_path),
                getString(R.string.api_name), "submitConsultation", json, this, 100
            )

        }
    }
}
