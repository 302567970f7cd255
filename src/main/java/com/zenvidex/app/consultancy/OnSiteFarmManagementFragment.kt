/*
 * Collects an on-site farm management request and posts it to the server as JSON. The request
 * holds user details, an address, budget, size, timing and three spinner choices. onCreate loads
 * the stored user and creates the handler, and onCreateView binds the views and prefills username,
 * email and address from that user. The Continue button runs attemptToSubmit, which checks the
 * required fields and calls NetworkUtils.postRequest with this fragment as listener. The reply
 * arrives in onProcessComplete or onErrorOccur, which clear the farm-specific fields on success or
 * pass an error text to the handler.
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

class OnSiteFarmManagementFragment : Fragment(), MyCallBackListener {

    private var pref: MySharedPreference? = null
    /**
     * Parsed once in onCreate from the preference JSON. If nothing is stored, it stays null and
     * the prefilled fields start empty.
     */
    private var user: UserEntity? = null
    /**
     * Receives message 0 when a request starts, 1 with an error text, and 3 with the success text.
     */
    private var handler: MyHandler? = null
    private var txtUsername: EditText? = null
    private var txtEmail: EditText? = null
    private var farmBudget: EditText? = null
    private var txtHowSoon: EditText? = null
    private var farmSize: EditText? = null
    private var txtAddress: EditText? = null
    private var typeOfFarm: Spinner? = null
    private var farmCategory: Spinner? = null
    private var desiredService: Spinner? = null
    private var btnContinue: Button? = null

    /**
     * Network failures and server rejections share message code 1. callCode is not checked because
     * the only request sent uses code 100.
     */
    override fun onErrorOccur(errorData: String?, callCode: Int) {
        handler?.obtainMessage(1, errorData)?.sendToTarget()
    }

    override fun onProcessComplete(callResult: String?, callCode: Int) {
        // Skip anything the server sends before the JSON body: for a body like
        // `xx{"responseCode":"00"}`, parsing starts at the first brace, and a reply with none gives
        // an empty response.
        val jsonResponse = Repository.deserialize(callResult)
        // Only "00" counts as success. Any other code forwards the server's description as an
        // error message.
        if (jsonResponse.responseCode == "00") {
            clearFields()
        } else {
            handler?.obtainMessage(1, jsonResponse.responseDescription)?.sendToTarget()
        }
    }

    private fun clearFields() {
        // The edits and getString go through runOnUiThread because the reply may arrive on another
        // thread. A detached fragment (null activity) skips both the clearing and the
        // confirmation.
        activity?.runOnUiThread {
            // Budget, timing and farm size are reset. Username, email, address and the three
            // spinner choices stay filled for the next request.
            farmBudget?.setText("")
            txtHowSoon?.setText("")
            farmSize?.setText("")
            val message = getString(R.string.onsite_farm_management)
            handler?.obtainMessage(3, message)?.sendToTarget()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so user and handler are ready before fillUserDetail
        // and the button need them. context!! throws if the fragment is not attached.
        pref = MySharedPreference(context!!)
        val gson = Gson()
        user = gson.fromJson(pref?.user, UserEntity::class.java)
        handler = MyHandler(context!!, false)
    }

    /**
     * Address is prefilled here as well as username and email. This must run after the views are
     * looked up, or the ?. calls skip every setText without any error.
     */
    private fun fillUserDetail() {
        txtEmail?.setText(user?.email)
        txtUsername?.setText(user?.username)
        txtAddress?.setText(user?.address)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_on_site_farm_management, container, false)
        txtUsername = rootView.findViewById(R.id.txtUsername)
        txtEmail = rootView.findViewById(R.id.txtEmail)
        txtHowSoon = rootView.findViewById(R.id.txtHowSoon)
        txtAddress = rootView.findViewById(R.id.txtAddress)
        farmBudget = rootView.findViewById(R.id.farmBudget)
        farmSize = rootView.findViewById(R.id.txtFarmSize)
        typeOfFarm = rootView.findViewById(R.id.typeOfFarm)
        farmCategory = rootView.findViewById(R.id.farmCategory)
        desiredService = rootView.findViewById(R.id.desiredService)
        btnContinue = rootView.findViewById(R.id.btnContinue)

        // Each spinner's text comes from a string array, and the selected entry's wording is sent
        // as is. Editing an array changes the submitted category, type or service.
        farmCategory?.adapter = ArrayAdapter(
            context, R.layout.simple_list_item_1,
            resources.getStringArray(R.array.category_of_farm)
        )
        typeOfFarm?.adapter = ArrayAdapter(
            context, R.layout.simple_list_item_1,
            resources.getStringArray(R.array.type_of_farm)
        )
        desiredService?.adapter = ArrayAdapter(
            context, R.layout.simple_list_item_1,
            resources.getStringArray(R.array.desired_services)
        )
        btnContinue?.setOnClickListener { attemptToSubmit() }
        fillUserDetail()
        return rootView
    }

    /**
     * Reads every field and requires budget, email, farm size and timing to be non-empty. It then
     * fills a Consultation, serialises it with Gson and posts it under the "submitConsultation"
     * action.
     */
    private fun attemptToSubmit() {
        // A null view yields null text, which toString turns into "null". That value is non-empty,
        // so it would pass validation.
        val username = txtUsername?.text.toString()
        val email = txtEmail?.text.toString()
        // selectedItem is null for an empty spinner, and the value then becomes the string "null".
        val category = farmCategory?.selectedItem.toString()
        val type = typeOfFarm?.selectedItem.toString()
        val desiredService = desiredService?.selectedItem.toString()
        val budget = farmBudget?.text.toString()
        val farmSize = farmSize?.text.toString()
        val howsoon = txtHowSoon?.text.toString()
        val address = txtAddress?.text.toString()

        // Address and username are not checked. An empty address is sent as an empty string.
        if (budget.isEmpty() || email.isEmpty() || farmSize.isEmpty() ||
            howsoon.isEmpty()
        ) {
            Toast.makeText(context, getString(R.string.required_field), Toast.LENGTH_SHORT).show()
        } else {
            // The start signal goes out before the request, so the handler always sees message 0
            // before the reply's 1 or 3.
            handler?.sendEmptyMessage(0)
            val consultation = Consultation()
            consultation.username = username
            consultation.email = email
            consultation.nature = consultation.nature
            consultation.address = address
            consultation.howSoon = howsoon
            consultation.category = category
            consultation.type = type
            consultation.desiredService = desiredService
            consultation.budget = budget
            consultation.farmSize = farmSize

            // send to the server

            val json = Gson().toJson(consultation)
            // Uses the same endpoint and action as the off-site form, with this fragment receiving
            // the reply under callCode 100.
            NetworkUtils.postRequest(
                getString(R.string.address_path),
                getString(R.string.api_name), "submitConsultation", json, this, 100
            )

        }
    }
}
