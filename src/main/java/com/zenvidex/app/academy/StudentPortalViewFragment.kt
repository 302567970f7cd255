/*
 * Shows the signed-in student's portal profile. A copy cached in shared preferences appears as
 * soon as the view is built, and a request keyed by the student's email then fetches fresh details
 * and replaces it. onCreate must run before onCreateView, because it loads the cached user and the
 * preference object that the fetch and fill steps read. Each parsed server reply is stored in the
 * user field, written back to the cache, and pushed into the text views and photo. The floating
 * button hands the current user to the edit screen.
 */
package com.zenvidex.app.academy

import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zenvidex.app.R
import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.UserEntity
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.listeners.MyCallBackListener
import com.google.gson.Gson

import generic.alterel.widerpay.utils.MySharedPreference

class StudentPortalViewFragment : Fragment(), MyCallBackListener, View.OnClickListener {

    private var txtFullname: TextView? = null
    private var txtBio: TextView? = null
    private var txtOccupation: TextView? = null
    private var pref: MySharedPreference? = null
    private var user: UserEntity? = null
    private var facebookPage: TextView? = null
    private var txtAddress: TextView? = null
    private var profile_image: ImageView? = null
    private var txtDob: TextView? = null
    private var twitterHandle: TextView? = null
    private var txtApplicationNo: TextView? = null
    private var spMembershipStatus: TextView? = null
    private var linkedInHandle: TextView? = null
    private var txtNationality: TextView? = null
    private var instagramHandle: TextView? = null
    private var txtOrganizationName: TextView? = null
    private var txtEmail: TextView? = null
    private var fab: FloatingActionButton? = null
    private var txtUsername: TextView? = null


    override fun onClick(v: View?) {
        // Hands over whichever user is held at tap time: the cached one, or the server copy once a
        // reply has been parsed.
        Repository.swapFragment(StudentPortalEditFragment(), fragmentManager!!, context!!, user!!, true)
    }

    override fun onProcessComplete(result: String?, callCode: Int) {
        try {
            // Strip anything the server sends before the JSON body
            val response = result?.substring(result.indexOf("{"))
            // If the reply has no brace, indexOf returns -1 and substring throws. That exception
            // and any parse failure land in the empty catch, so the screen keeps showing the
            // cached profile.
            val user = Gson().fromJson(response, UserEntity::class.java)
            if (user != null) {
                this.user = user
                fillProfileDetails(user)
            }
        } catch (ex: Exception) {
        }
    }


    override fun onErrorOccur(error: String?, callCode: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pref = MySharedPreference(context!!)
        // When the stored value is null, Gson returns null, so user stays null until a server
        // reply is parsed.
        user = Gson().fromJson(pref?.studentPortal, UserEntity::class.java)

    }

    private fun fetchProfileDetailFromServer() {
        var email: String? = null
        // Prefers the email of the cached portal profile and otherwise reads it from the logged-in
        // user JSON kept in pref.user.
        if (user != null && user?.email != null) {
            email = user?.email
        } else {
            email = pref?.user
            val loggedInUser = Gson().fromJson(email, UserEntity::class.java)
            email = loggedInUser.email
        }
        // The reply comes back to onProcessComplete with call code 100, which that method does not
        // check.
        NetworkUtils.postRequest(activity, getString(R.string.address_path), getString(R.string.api_name), "getStudentPortalDetail", email, this, 100)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_student_portal_view, container, false)
        profile_image = view?.findViewById(R.id.profile_image)
        txtFullname = view?.findViewById(R.id.txtFullname)
        txtBio = view?.findViewById(R.id.txtBio)
        txtOccupation = view?.findViewById(R.id.txtOccupation)
        txtAddress = view?.findViewById(R.id.txtAddress)
        txtApplicationNo = view?.findViewById(R.id.txtApplicationNo)
        txtDob = view?.findViewById(R.id.txtDob)
        twitterHandle = view?.findViewById(R.id.twitterHandle)
        facebookPage = view?.findViewById(R.id.facebookPage)
        linkedInHandle = view?.findViewById(R.id.linkedInHandle)
        instagramHandle = view?.findViewById(R.id.instagramHandle)
        txtEmail = view?.findViewById(R.id.txtEmail)
        spMembershipStatus = view?.findViewById(R.id.spMembershipStatus)
        txtNationality = view?.findViewById(R.id.txtNationality)
        txtUsername = view?.findViewById(R.id.txtUsername)
        txtOrganizationName = view?.findViewById(R.id.txtOrganizationName)
        fab = view?.findViewById(R.id.fab)
        // Views are bound first so the null checks in fillProfileDetails pass. Filling before
        // fetching shows the cached profile straight away, and the server copy overwrites it
        // later.
        fillProfileDetails(user)
        fetchProfileDetailFromServer()
        if (fab != null)
            fab?.setOnClickListener(this)

        return view
    }

    private fun fillProfileDetails(user: UserEntity?) {
        // Writes the profile to the cache before filling, so the next onCreate starts from the
        // latest copy. Gson turns a null user into the text null.
        pref?.studentPortal = Gson().toJson(user)
        if (spMembershipStatus != null) spMembershipStatus?.text = this.user?.membershipStatus
        // Last name comes first: lastname "Okoro" and firstname "Ben" give "Okoro Ben". A null
        // part is appended as the text null.
        if (txtFullname != null) txtFullname?.text = StringBuilder().append(this.user?.lastname).append(" ").append(this.user?.firstname).toString()
        if (txtDob != null) txtDob?.text = this.user?.dob
        if (txtOccupation != null) txtOccupation?.text = this.user?.occupation
        if (txtAddress != null) txtAddress?.text = this.user?.address
        if (twitterHandle != null) twitterHandle?.text = this.user?.twitter
        if (facebookPage != null) facebookPage?.text = this.user?.facebook
        if (linkedInHandle != null) linkedInHandle?.text = this.user?.linkedin
        if (instagramHandle != null) instagramHandle?.text = this.user?.instagram
        if (txtEmail != null) txtEmail?.text = this.user?.email
        if (txtBio != null) txtBio?.text = this.user?.bio
        // These four read the parameter while the rest read the field. Every caller here passes
        // this.user or sets it just before, so both hold the same profile.
        if (txtApplicationNo != null) txtApplicationNo?.text = user?.applicationId
        if (txtNationality != null) txtNationality?.text = user?.nationality
        if (txtOrganizationName != null) txtOrganizationName?.text = user?.orgname
        if (txtUsername != null) txtUsername?.text = user?.username
        Repository.loadPix(this.user?.photoUrl, profile_image)

    }


}
