/*
 * Collects an investment request on a form prefilled from the stored user profile, then posts it
 * as JSON through NetworkUtils. onCreate loads the user and a MyHandler, and onCreateView binds
 * the views, fills the spinners from string arrays and prefills name, email and address. The
 * Continue button runs attemptToSubmit. The reply comes back through the MyCallBackListener
 * methods, which pass the error text or the response description to the handler as message 1.
 * Message 0 is sent just before the request starts.
 */
package com.zenvidex.app.farms

import android.os.Bundle
import android.os.Message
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
import com.zenvidex.app.model.Investment
import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.UserEntity
import com.alterel.widerpay.myutils.MyHandler
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.listeners.MyCallBackListener
import com.google.gson.Gson
import generic.alterel.widerpay.utils.MySharedPreference

/**
 * The fragment registers itself as the callback for its own request, so results arrive in
 * onErrorOccur and onProcessComplete.
 */
class InvestmentFarmingFragment : Fragment(), MyCallBackListener {

    private var handler:MyHandler?=null
    private var pref: MySharedPreference?=null
    private var user:UserEntity?=null
    private var txtUsername: EditText?=null
    private var txtEmail: EditText?=null
    private var spInvestmentPackage: Spinner?=null
    private var txtAddress: EditText?=null
    private var spRepaymentPlan: Spinner?=null
    private var spRenewalStatus: Spinner?=null
    private var spHowMuch: Spinner?=null
    private var txtReferralNo: EditText?=null
    private var btnContinue: Button?=null

    /**
     * callCode is not read, so every failed request from this fragment ends here the same way. The
     * error text goes to the handler as message 1, the same what a completed reply uses.
     */
    override fun onErrorOccur(error: String?, callCode: Int) {
        this.handler?.obtainMessage(1,error)?.sendToTarget()
    }

    override fun onProcessComplete(result: String?, callCode: Int) {
        // Drops anything before the first "{" so Gson is given text that starts at the JSON
        // object; a reply with none gives an empty response.
        val response = Repository.deserialize(result)

        // The description goes to the handler for every reply, whatever its code; only code "00"
        // also runs clearFields.
        this.handler?.obtainMessage(1,response.responseDescription)?.sendToTarget()
        if (response.responseCode == "00")
            clearFields()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context!! throws if the fragment is not attached. onCreate runs before onCreateView, so
        // user is set before fillDetail reads it.
        pref = MySharedPreference(this.context!!)
        val json = pref?.user
        // Gson returns null for a null string, so with no stored user the prefilled fields are
        // left empty rather than failing.
        user = Gson().fromJson(json, UserEntity::class.java)
        this.handler = MyHandler(this.context!!, false )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_investment_farming, container, false)
        txtUsername = view.findViewById(R.id.txtUsername)
        txtEmail = view.findViewById(R.id.txtEmail)
        spInvestmentPackage = view.findViewById(R.id.spInvestmentPackage)
        txtAddress = view.findViewById(R.id.txtAddress)
        spRepaymentPlan = view.findViewById(R.id.spRepaymentPlan)
        spRenewalStatus = view.findViewById(R.id.spRenewalStatus)
        spHowMuch = view.findViewById(R.id.spHowMuch)
        txtReferralNo = view.findViewById(R.id.txtReferralNo)
        btnContinue = view.findViewById(R.id.btnContinue)

        // Spinner choices come from string arrays, so the submitted values are the displayed
        // strings themselves, not their indices.
        spRepaymentPlan?.adapter = ArrayAdapter(context, R.layout.simple_list_item_1, resources.getStringArray(R.array.re_payment_plan))
        spRenewalStatus?.adapter = ArrayAdapter(context, R.layout.simple_list_item_1, resources.getStringArray(R.array.renewal_status))
        spInvestmentPackage?.adapter = ArrayAdapter(context, R.layout.simple_list_item_1, resources.getStringArray(R.array.investment_package))
        spHowMuch?.adapter = ArrayAdapter(context, R.layout.simple_list_item_1, resources.getStringArray(R.array.how_much_investing))

        btnContinue?.setOnClickListener {
            attemptToSubmit()
        }
        // This must run after the views are bound; earlier, the fields would still be null and the
        // safe calls would skip them.
        fillDetail()
        return view
    }

    private fun fillDetail() {
        txtUsername?.setText(user?.username)
        txtEmail?.setText(user?.email)
        txtAddress?.setText(user?.address)
    }

    private fun attemptToSubmit() {
        val username = txtUsername?.text.toString()
        val email = txtEmail?.text.toString()
        val address = txtAddress?.text.toString()
        val investmentPackage = spInvestmentPackage?.selectedItem.toString()
        val repaymentPlan = spRepaymentPlan?.selectedItem.toString()
        val renewalStatus = spRenewalStatus?.selectedItem.toString()
        val howMuch = spHowMuch?.selectedItem.toString()
        val refNo = txtReferralNo?.text.toString()

        // howMuch and refNo are outside this check, so the referral number may be sent empty.
        if(username.isEmpty()||email.isEmpty()||address.isEmpty()||investmentPackage.isEmpty()||
                repaymentPlan.isEmpty()||renewalStatus.isEmpty()){
            Toast.makeText(this.context,getString(R.string.required_field), Toast.LENGTH_SHORT).show()
        }else{
            val model = Investment()
            model.username = username
            model.email = email
            model.address = address
            model.investentPackage = investmentPackage
            model.repaymentPlan = repaymentPlan
            model.renewalStatus = renewalStatus
            model.referralNo = refNo
            model.howmuch = howMuch

            // Message 0 goes to the handler before the request starts, and each reply path later
            // sends message 1, so the two bracket the call.
            handler?.sendEmptyMessage(0)
            // The request body is the Investment serialized by Gson. 100 is the call code handed
            // back to the callbacks, which do not read it.
            NetworkUtils.postRequest(getString(R.string.address_path),
                    getString(R.string.api_name),
                    "investment",Gson().toJson(model),this, 100)
        }
    }

    private fun clearFields() {}
}
