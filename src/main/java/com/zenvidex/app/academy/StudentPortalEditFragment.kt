/*
 * Shows a student's profile in editable fields and sends the edited profile as an "updateProfile"
 * call with code 200. onCreate takes the UserEntity from the fragment arguments. onCreateView
 * binds the views, fills them through fillProfileDetails, and wires Continue to attemptSubmit.
 * attemptSubmit writes the field values back into that same user object before posting it.
 * onProcessComplete then reports the server's description and, on "00", saves the edited user to
 * shared preferences as studentPortal. The full-name field packs lastname and firstname into one
 * string, which attemptSubmit splits again.
 */
package com.zenvidex.app.academy

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.Toast
import com.zenvidex.app.R
import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.UserEntity
import com.alterel.widerpay.myutils.MyHandler
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.listeners.MyCallBackListener
import com.google.gson.Gson
import generic.alterel.widerpay.utils.MySharedPreference

class StudentPortalEditFragment : Fragment(),MyCallBackListener {
    private var handler: MyHandler? = null
    private var pref: MySharedPreference? = null
    private var profile_image: ImageView? = null
    private var user: UserEntity? = null
    private var txtApplicationNo:EditText? = null
    private var txtUsername:EditText? = null
    private var txtAddress:EditText? = null
    private var txtEmail:EditText? = null
    private var txtOccupation:EditText? = null
    private var txtNationality:EditText? = null
    private var txtOrganizationName:EditText? = null
    private var txtDob:EditText? = null
    private var twitterHandle:EditText? = null
    private var facebookPage:EditText? = null
    private var linkedInHandle:EditText? = null
    private var instagramHandle:EditText? = null
    private var spMembershipStatus:Spinner? = null
    private var txtFullname:EditText? = null
    private var btnContinue:Button? = null
    private var txtBio:EditText? = null

    override fun onErrorOccur(error: String?, callCode: Int) {
        handler?.obtainMessage(1,error)?.sendToTarget()
    }

    /**
     * Only replies tagged 200, the code attemptSubmit uses, are acted on. Each one shows its
     * description through handler message 1, whatever its response code.
     */
    override fun onProcessComplete(result: String?, callCode: Int) {
        val res =  Repository.deserialize(result)
        if (callCode == 200){
            handler?.obtainMessage(1,res.responseDescription)?.sendToTarget()
            if (res.responseCode == "00"){
               // This saves the user that attemptSubmit has already changed. If the reply is not
               // "00", the fragment's copy keeps the edits, but the stored copy is not updated.
               pref?.studentPortal = Gson().toJson(user)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler = MyHandler(context!!, false)
        pref = MySharedPreference(context!!)
        // The cast is to a nullable type, so a missing argument leaves user null and every field
        // shows empty or "null" text.
        user = arguments?.getSerializable(getString(R.string.data))as UserEntity?
    }
    private fun  fillProfileDetails(){
        spMembershipStatus?.let {
            // The spinner position is the index of the user's status within the same
            // membership_status array that backs the adapter. indexOf gives -1 when the status is
            // not in that array.
            it.setSelection(resources.getStringArray(R.array.membership_status).indexOf(user?.membershipStatus))
        }
        // Written as "lastname firstname" so that the split in attemptSubmit reads the first word
        // back as lastname.
        txtFullname?.setText("${user?.lastname} ${user?.firstname}")
        txtUsername?.setText(user?.username)
        txtDob?.setText(user?.dob)
        txtOccupation?.setText(user?.occupation)
        txtAddress?.setText(user?.address)
        twitterHandle?.setText(user?.twitter)
        facebookPage?.setText(user?.facebook)
        linkedInHandle?.setText(user?.linkedin)
        instagramHandle?.setText(user?.instagram)
        txtEmail?.setText(user?.email)
        txtBio?.setText(user?.bio)
        txtApplicationNo?.setText(user?.applicationId)
        txtOrganizationName?.setText(user?.orgname)
        txtNationality?.setText(user?.nationality)
        // Repository.loadPix gets the photo URL and the ImageView to fill.
        Repository.loadPix(user?.photoUrl,profile_image)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v =inflater.inflate(R.layout.fragment_student_portal, container, false)
        profile_image = v.findViewById(R.id.profile_image)
        txtFullname = v.findViewById(R.id.txtFullname)
        txtUsername = v.findViewById(R.id.txtUsername)
        txtBio = v.findViewById(R.id.txtBio)
        txtOccupation = v.findViewById(R.id.txtOccupation)
        txtAddress = v.findViewById(R.id.txtAddress)
        txtApplicationNo = v.findViewById(R.id.txtApplicationNo)
        txtDob = v.findViewById(R.id.txtDob)
        twitterHandle = v.findViewById(R.id.twitterHandle)
        facebookPage = v.findViewById(R.id.facebookPage)
        linkedInHandle = v.findViewById(R.id.linkedInHandle)
        instagramHandle = v.findViewById(R.id.instagramHandle)
        txtNationality= v.findViewById(R.id.txtNationality)
        txtOrganizationName= v.findViewById(R.id.txtOrganizationName)
        txtEmail = v.findViewById(R.id.txtEmail)
        btnContinue =v.findViewById(R.id.btnContinue)
        spMembershipStatus= v.findViewById(R.id.spMembershipStatus)
        (spMembershipStatus)?.adapter= ArrayAdapter(context, R.layout.simple_list_item_1,resources.getStringArray(
            R.array.membership_status))
        btnContinue?.setOnClickListener {
            attemptSubmit()
        }
        (spMembershipStatus)?.isEnabled = false
        fillProfileDetails()
        return v
    }
    private fun  attemptSubmit(){
        try {
            // The call uses plain .let, not ?.let, so a null user also gives a null applicationId.
            // That shows the toast and stops the submission.
            user?.applicationId.let {
                if (it.isNullOrEmpty()){
                    Toast.makeText(context,"You need to register as a student first", Toast.LENGTH_SHORT).show()
                    return
                }
            }
            var lname = ""
            var fname = ""
            // Splits on single spaces, as the field is filled: "lastname firstname". The first word
            // becomes lastname, the second firstname, and any further words are dropped. For
            // example, "Lovelace Ada King" gives lname "Lovelace" and fname "Ada", and a single
            // word leaves fname "".
            val names = txtFullname?.text?.toString()?.split(" ")
            names?.let {
                if (it.size > 1)  fname = it[1]
                lname = it[0]
            }
            // The fields are written straight into the user object, before the server replies.
            user?.firstname       =   fname
            user?.lastname         =   lname
            user?.username         =   txtUsername?.text.toString()
            user?.dob              =   txtDob?.text.toString()
            user?.occupation       =   txtOccupation?.text.toString()
            user?.address          =   txtAddress?.text.toString()
            user?.twitter          =   twitterHandle?.text.toString()
            user?.facebook         =   facebookPage?.text.toString()
            user?.linkedin         =   linkedInHandle?.text.toString()
            user?.instagram        =   instagramHandle?.text.toString()
            user?.email            =   txtEmail?.text.toString()
            user?.bio              =   txtBio?.text.toString()
            user?.membershipStatus = spMembershipStatus?.selectedItem.toString()
            user?.orgname =    txtOrganizationName?.text.toString()
            user?.nationality =    txtNationality?.text.toString()
            // Handler message 0 is sent before the request. The call code 200 is the one
            // onProcessComplete checks for.
            handler?.sendEmptyMessage(0)
            NetworkUtils.postRequest(activity,getString(R.string.address_path),getString(R.string.api_name),"updateProfile",Gson().toJson(user),this,200)
        }catch (e:Exception){
        }
    }
}
