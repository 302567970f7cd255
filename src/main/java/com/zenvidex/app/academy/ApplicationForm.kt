/*
 * Collects an academy application in a form prefilled from the user stored in shared preferences,
 * then posts it as JSON to the server. Submission requires first name, last name, username, phone,
 * nationality and the agreement box. Choosing the first training purpose hides the student-id
 * field. On a "00" reply, the stored user gets the form's application id and the first membership
 * status. A dialog then shows the server's text, and closing it pops the back stack. Progress and
 * failures are reported by sending numbered messages to the handler.
 */
package com.zenvidex.app.academy

import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.zenvidex.app.R
import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.UserEntity
import com.alterel.widerpay.myutils.MyHandler
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.StringUtils
import com.alterel.widerpay.myutils.fragments.DatePickerFragment
import com.alterel.widerpay.myutils.listeners.MyCallBackListener
import com.alterel.widerpay.myutils.listeners.MyDatePickerListener
import com.google.gson.Gson

import generic.alterel.widerpay.utils.MySharedPreference

class ApplicationForm : Fragment(), View.OnClickListener, MyCallBackListener, AdapterView.OnItemSelectedListener, MyDatePickerListener {
    var pref: MySharedPreference? = null
    var user: UserEntity? = null
    /**
     * Holds the last submitted form; successful() copies its applicationId, which attemptSubmit
     * sets before the request is sent.
     */
    var applicationForm: UserEntity? = null
    private var handler: MyHandler? = null
    private var txtFirstName: EditText? = null
    private var txtLastName: EditText? = null
    private var txtUsername: EditText? = null
    private var txtNationality: EditText? = null
    private var txtDob: EditText? = null
    private var txtPhone: EditText? = null
    private var txtOrganizationName: EditText? = null
    private var spTrainingPurpose: Spinner? = null
    private var txtStudId: EditText? = null
    private var tvStudId: TextView? = null
    private var txtOccupation: EditText? = null
    private var btnContinue: Button? = null
    private var chAgree: CheckBox? = null

    /**
     * Written as year/month/day without padding, e.g. year=1990, month=4, day=9 gives "1990/4/9".
     */
    override fun selectedDate(year: Int, month: Int, day: Int) {
        txtDob?.setText("$year/$month/$day")
    }

    /**
     * Position 0 hides both student-id views and any other position shows them. Text already typed
     * stays in the field and is still sent while hidden.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        txtStudId?.visibility = if (position == 0) View.GONE else View.VISIBLE
        tvStudId?.visibility = if (position == 0) View.GONE else View.VISIBLE

    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    /**
     * The error text goes to the handler as the object of message 1.
     */
    override fun onErrorOccur(error: String?, callCode: Int) {
        handler?.obtainMessage(1, error)?.sendToTarget()
    }

    override fun onProcessComplete(result: String?, callCode: Int) {
        // The JSON payload starts at the first '{'; anything before it is dropped, and a reply
        // with none gives an empty response, which sends message 3 with a null description.
        val response = Repository.deserialize(result)
        if (response != null) {
            if (response.responseCode == "00") {
                successful(response.responseDescription)
                // The dialog is posted to the UI thread before this message is sent.
                handler?.sendEmptyMessage(1)
                return
            }
        }

        // Reached for a null response or any code other than "00". The call code goes in arg1 and
        // the server description as the object.
        handler?.obtainMessage(3, callCode, 0, response?.responseDescription)?.sendToTarget()
    }


    /**
     * If the fragment is detached, activity is null and nothing runs, so neither the stored user
     * nor the screen changes.
     */
    private fun successful(responseDescription: String?) {
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                user?.applicationId = applicationForm?.applicationId
                // Uses the same first membership_status entry that the submitted form carried.
                user?.membershipStatus = resources.getStringArray(R.array.membership_status)[0]
                // Overwrites the stored user JSON, so the next onCreate reads the new application
                // id and status.
                pref?.user = Gson().toJson(user)

                AlertDialog.Builder(context!!)
                        .setTitle("Message")
                        .setMessage(responseDescription)
                        .setPositiveButton("Okay", DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                            activity?.supportFragmentManager?.popBackStackImmediate()
                        })
                        .show()
            }
        })
    }

    override fun onClick(v: View?) {
        attemptSubmit()
    }

    private fun attemptSubmit() {
        // toString on a null chain yields the text "null", so these values are never null even if
        // a view is missing.
        val firstname = txtFirstName?.text.toString()
        val lastname = txtLastName?.text.toString()
        val username = txtUsername?.text.toString()
        val dob = txtDob?.text.toString()
        val phone = txtPhone?.text.toString()
        val occupation = txtOccupation?.text.toString()
        val org = txtOrganizationName?.text.toString()
        val studid = txtStudId?.text.toString()
        val purpose = spTrainingPurpose?.selectedItem.toString()
        // This one uses `?.toString()`, so a missing view gives null, which the check below
        // rejects.
        val nationality = txtNationality?.text?.toString()

        // Date of birth, occupation, organization and student id are optional; blank ones are sent
        // as empty strings.
        if (!firstname.isNullOrEmpty() && !lastname.isNullOrEmpty() && !username.isNullOrEmpty() && !phone.isNullOrEmpty() && !nationality.isNullOrEmpty()) {
            // Comparing with false means a missing checkbox does not block submission. Agreement
            // is checked only after the required fields pass.
            if (chAgree?.isChecked == false) {
                Toast.makeText(context, "You need to agree with the term and condition", Toast.LENGTH_LONG).show()
                return
            }
            applicationForm = UserEntity()
            applicationForm!!.dob = dob
            applicationForm!!.firstname = firstname
            applicationForm!!.lastname = lastname
            applicationForm!!.nationality = nationality
            applicationForm!!.occupation = occupation
            applicationForm!!.orgname = org
            applicationForm!!.phone = phone
            applicationForm!!.username = username
            applicationForm!!.purpose = purpose
            applicationForm!!.studId = studid
            // A new reference is made on every attempt, so a resubmission carries a different
            // application id.
            applicationForm!!.applicationId = StringUtils.getTransactionRef()
            applicationForm!!.membershipStatus = resources.getStringArray(R.array.membership_status)[0]
            // The email comes from the stored user rather than the form, and is null when no user
            // is stored.
            applicationForm!!.email = user?.email

            handler?.sendEmptyMessage(0)
            NetworkUtils.postRequest(getString(R.string.address_path), getString(R.string.api_name), "deracadApplicationForm", Gson().toJson(applicationForm), this, 100)
            return
        }
        // One toast covers any missing required field without saying which one.
        Toast.makeText(context, getString(R.string.required_field), Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler = MyHandler(context!!, false)
        pref = MySharedPreference(context!!)
        val gson = Gson()
        // Gson returns null for a null string, so with no stored user the form starts blank and
        // submissions carry no email.
        user = gson.fromJson(pref?.user, UserEntity::class.java)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_applicaion_form, container, false)

        txtFirstName = view.findViewById<EditText>(R.id.txtFirstName)
        txtLastName = view.findViewById<EditText>(R.id.txtLastName)
        txtUsername = view.findViewById<EditText>(R.id.txtUsername)
        txtDob = view.findViewById<EditText>(R.id.txtDob)
        txtNationality = view.findViewById<EditText>(R.id.txtNationality)
        txtPhone = view.findViewById<EditText>(R.id.txtPhone)
        txtOrganizationName = view.findViewById<EditText>(R.id.txtOrganizationName)
        spTrainingPurpose = view.findViewById<Spinner>(R.id.spTrainingPurpose)
        tvStudId = view.findViewById<TextView>(R.id.tvStudId)
        txtStudId = view.findViewById<EditText>(R.id.txtStudId)
        txtOccupation = view.findViewById<EditText>(R.id.txtOccupation)
        btnContinue = view.findViewById<Button>(R.id.btnContinue)
        chAgree = view.findViewById<CheckBox>(R.id.chAgree)

        btnContinue?.setOnClickListener(this)
        spTrainingPurpose?.onItemSelectedListener = this
        // The listener is set before the adapter, so the initial selection of position 0 hides the
        // student-id views.
        spTrainingPurpose?.adapter = ArrayAdapter(context, R.layout.simple_list_item_1, resources.getStringArray(R.array.training_purpose))
        txtDob?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The picker reports back through selectedDate, which overwrites this field.
                DatePickerFragment.NewInstance(this@ApplicationForm).show(fragmentManager, null)
            }
        })

        populateUserData()
        return view
    }

    private fun populateUserData() {
        txtFirstName?.setText(user?.firstname)
        txtLastName?.setText(user?.lastname)
        txtUsername?.setText(user?.username)
        txtDob?.setText(user?.dob)
        txtOccupation?.setText(user?.occupation)
        // The stored user's phoneno fills the field, while the form sends it as phone.
        txtPhone?.setText(user?.phoneno)
        if (spTrainingPurpose != null) {
            val array = resources.getStringArray(R.array.training_purpose)
            // A stored purpose that is null or not in the array gives indexOf -1.
            val position = array.indexOf(user?.purpose)
            spTrainingPurpose?.setSelection(position)
        }

    }
}
