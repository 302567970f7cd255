/*
 * Shows a dashboard of buttons, and each one opens a screen on top of this one in the activity's
 * container. Every click goes through onClick, which maps the button id to a fragment. The
 * application form and the student portal are gated on whether the stored user has an
 * applicationId. The user is parsed from shared-preference JSON in onCreate and parsed again on
 * those two clicks, so a change saved in the meantime is picked up.
 */
package com.zenvidex.app.academy

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import com.zenvidex.app.R
import com.zenvidex.app.model.UserEntity
import com.google.gson.Gson

import generic.alterel.widerpay.utils.MySharedPreference

class DerAcadDashboardFragment : Fragment(), View.OnClickListener {


    private var btnStudentPortal: Button? = null
    private var btnAgricBusiness: Button? = null
    private var btnApplicationForm: Button? = null
    private var btnDigital: Button? = null
    private var btnQuestion: Button? = null
    private var btnArchieves: Button? = null
    private var pref: MySharedPreference? = null
    private var user: UserEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pref = MySharedPreference(context!!)
        // This copy is replaced by a fresh read in loadStudentPortal and loadApplicationForm
        // before it is checked.
        user = Gson().fromJson(pref?.user, UserEntity::class.java)

    }

    /**
     * A null view or an id not listed here does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnApplicationForm -> loadApplicationForm()
            R.id.btnStudentPortal -> loadStudentPortal()
            R.id.btnAgricBusiness -> swapFragment(AgricBusinessTrainingFragment())
            R.id.btnDigital -> swapFragment(DigitalMarketingFragment())
            R.id.btnQuestion -> swapFragment(QuestionAndInterractionFragment())
            R.id.btnArchieves -> swapFragment(CourseFragment())
            R.id.btnHire -> swapFragment(HireRequestFragment())
            R.id.btnSurvey -> swapFragment(SurveyFeedBackFragment())
            R.id.btnRequestProposal -> swapFragment(RequestForProposalFragment())
        }
    }

    private fun loadStudentPortal() {
        user = Gson().fromJson(pref?.user, UserEntity::class.java)
        // This is the reverse of the application form gate: the portal opens only after an
        // applicationId exists, and a null applicationId shows the toast instead.
        if (user?.applicationId == null) {
            Toast.makeText(context, "You need to apply first", Toast.LENGTH_SHORT).show()
        } else {
            swapFragment(StudentPortalViewFragment())

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Every button registers this fragment as its listener, so every click reaches onClick.
        // btnHire, btnSurvey and btnRequestProposal are declared further down the class.
        val v = inflater.inflate(R.layout.fragment_deracad_layout, container, false)
        btnDigital = v.findViewById(R.id.btnDigital)
        btnApplicationForm = v.findViewById(R.id.btnApplicationForm)
        btnStudentPortal = v.findViewById(R.id.btnStudentPortal)
        btnAgricBusiness = v.findViewById(R.id.btnAgricBusiness)
        btnArchieves = v.findViewById(R.id.btnArchieves)
        btnQuestion = v.findViewById(R.id.btnQuestion)
        btnHire = v.findViewById(R.id.btnHire)
        btnSurvey = v.findViewById(R.id.btnSurvey)
        btnRequestProposal = v.findViewById(R.id.btnRequestProposal)
        btnApplicationForm?.setOnClickListener(this)
        btnStudentPortal?.setOnClickListener(this)
        btnAgricBusiness?.setOnClickListener(this)
        btnDigital?.setOnClickListener(this)
        btnQuestion?.setOnClickListener(this)
        btnArchieves?.setOnClickListener(this)
        btnRequestProposal?.setOnClickListener(this)
        btnSurvey?.setOnClickListener(this)
        btnHire?.setOnClickListener(this)
        return v
    }

    private fun loadApplicationForm() {
        user = Gson().fromJson(pref?.user, UserEntity::class.java)
        // The form opens only while applicationId is null, so a user who has already applied gets
        // the toast instead.
        if (user?.applicationId == null) {
            swapFragment(ApplicationForm())
        } else {
            Toast.makeText(context, "Already Registered!", Toast.LENGTH_SHORT).show()
        }
    }

    private var btnHire: Button? = null
    private var btnSurvey: Button? = null
    private var btnRequestProposal: Button? = null

    private fun swapFragment(fragment: Fragment) {

        // The transaction uses add, not replace, so the dashboard's view stays underneath the new
        // screen. addToBackStack lets Back remove that screen and return here, and every click
        // adds a fresh instance, so repeated clicks stack screens on top of each other.
        activity?.supportFragmentManager
                ?.beginTransaction()
                ?.add(R.id.container, fragment)
                ?.addToBackStack(null)
                ?.commit()
    }

}
