/*
 * Shows a choice of proposal types and posts the selected type, together with the stored user's
 * email, as a "proposalRequest" call with code 100. onCreate loads the user from shared
 * preferences, and onCreateView wires the Continue button to attemptSubmit. attemptSubmit builds
 * the request, sends handler message 0, and hands the JSON to NetworkUtils with this fragment as
 * the listener. The reply returns through onProcessComplete or onErrorOccur, which report through
 * the handler and, on success, a dialog.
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
import com.zenvidex.app.model.JsonResponse
import com.zenvidex.app.model.ProposalRequestEntity
import com.zenvidex.app.model.UserEntity
import com.alterel.widerpay.myutils.MyHandler
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.listeners.MyCallBackListener
import com.google.gson.Gson
import generic.alterel.widerpay.utils.MySharedPreference

class RequestForProposalFragment : Fragment(),MyCallBackListener {
    private var handler: MyHandler? = null
    private var pref: MySharedPreference? = null
    private var user: UserEntity? = null
    private var btnContinue:Button? = null
    private var  rdGProposal:RadioGroup? = null
    /**
     * A network failure is passed to the handler as message 1, carrying the error text.
     */
    override fun onErrorOccur(error: String?, callCode: Int) {
        handler?.obtainMessage(1,error)?.sendToTarget()
    }

    override fun onProcessComplete(result: String?, callCode: Int) {
        // The result is checked with res?., so a null parse result falls through to the failure
        // branch.
        var res =  Gson().fromJson<JsonResponse>(result, JsonResponse::class.java)
        if (res!=null && res.responseCode!=null && res.responseCode == "00"){
            successful(res.responseDescription)
            handler?.sendEmptyMessage(1)
        }else{
            // Any reply other than "00" goes to the handler as message 3, with the call code as
            // arg1 and the server's description.
            handler?.obtainMessage(3,callCode,0,res?.responseDescription)?.sendToTarget()
        }
    }
    private fun successful(responseDescription: String?) {
        // The dialog is posted to the UI thread. Pressing Okay dismisses it and pops the back
        // stack immediately.
        activity?.runOnUiThread {
            AlertDialog.Builder(context!!).setTitle("Message")
                .setMessage(responseDescription)
                .setPositiveButton("Okay") { dialog, which ->
                    dialog.dismiss()
                    activity?.supportFragmentManager?.popBackStackImmediate()
                }
                .show()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler = MyHandler(context!!, false)
        pref = MySharedPreference(context!!)
        // If no user JSON is stored, user stays null, and the request is sent with a null email.
        user =  Gson().fromJson<UserEntity>(pref?.user,UserEntity::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v= inflater.inflate(R.layout.fragment_request_for_proposal, container, false)
        rdGProposal = v.findViewById(R.id.rdGProposal)
        btnContinue = v.findViewById(R.id.btnContinue)
        btnContinue?.setOnClickListener{
            attemptSubmit()
        }
        return v
    }
    private fun  attemptSubmit(){
        val  data = ProposalRequestEntity()
        data.email = user?.email
        data.proposalType = getSelectedProposal()
        handler?.sendEmptyMessage(0)
        // Call code 100 is passed back to the listener methods, and onProcessComplete forwards it
        // in message 3.
        NetworkUtils.postRequest(getString(R.string.address_path),getString(R.string.api_name),"proposalRequest",Gson().toJson(data),this,100)
    }

    private fun  getSelectedProposal():String?{
        // When no button is checked, the id is -1, which matches none of the four ids, so the
        // result is null.
        val id = rdGProposal?.checkedRadioButtonId
        id?.let {
           return when(it) {
                R.id.rdAgronomyP,
                R.id.rdDigitalMP,
                R.id.rdAnimalP,
                R.id.rdManagP -> {
                    // The button is looked up in the fragment's view, so this needs onCreateView
                    // to have run.
                    val radioButton: RadioButton? = view?.findViewById(it)
                    radioButton?.text.toString()
                }
                else -> null
            }
        }
        return null
    }
}
