/*
 * Shows the signed-in user's farm profile in eight text fields and refreshes it from the server.
 * onCreate loads the user and the DAO, which must be ready before onViewCreated uses them.
 * onCreateView binds the fields and the swipe layout. onViewCreated observes the profile stored
 * under the user's email, then posts "fetchFarmProfile" with that email. A successful reply is
 * saved through Repository, and the fields only change when onChanged runs.
 */
package com.zenvidex.app.farms

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import app.dalrotra.com.data.AppDatabase
import app.dalrotra.com.data.DaoHelper

import com.zenvidex.app.R
import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.FarmProfileEntity
import com.zenvidex.app.model.UserEntity
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.listeners.MyCallBackListener

class FarmProfileFragment : Fragment(),
    MyCallBackListener,
    Observer<FarmProfileEntity> {
    private var txtFiscalYear:EditText?=null
    private var txtGeneralManager:EditText?=null
    private var txtNoOfTeam:EditText?=null
    private var txtNoOfFarm:EditText?=null
    private var txtFarmSize:EditText?=null
    private var txtDemographic:EditText?=null
    private var txtNoOfInvest:EditText?=null
    private var txtClient:EditText?=null
    /**
     * Its email is the key for both the local query and the server request. A null user passes
     * null to both.
     */
    private var user: UserEntity?=null
    private var swipeRefresh:SwipeRefreshLayout?=null
    /**
     * May be null, since getInstance is read with a safe call. In that case no profile is
     * observed.
     */
    private var db: DaoHelper?=null

    /**
     * With no stored profile, profile is null and every field is given null.
     */
    override fun onChanged(profile: FarmProfileEntity?) {
        fillFarmProfile(profile)
    }

    /**
     * Every field uses safe calls, so a null profile or unbound field is skipped without a crash.
     * Setting null text shows an empty field, which clears earlier values.
     */
    private fun fillFarmProfile(profile: FarmProfileEntity?) {
        txtFiscalYear?.setText(profile?.fiscalyear)
        txtGeneralManager?.setText(profile?.generalManager)
        txtNoOfTeam?.setText(profile?.noOfTeam)
        txtNoOfFarm?.setText(profile?.noOfFarm)
        txtFarmSize?.setText(profile?.farmSize)
        txtDemographic?.setText(profile?.demographic)
        txtNoOfInvest?.setText(profile?.noOfInvest)
        txtClient?.setText(profile?.client)
    }

    /**
     * Only the spinner stops; whatever profile is already shown stays on screen.
     */
    override fun onErrorOccur(error: String, callCode: Int) {
        swipeRefresh?.isRefreshing = false
    }

    /**
     * The spinner stops before parsing, so it stops even when deserializing throws. Every
     * exception is caught and dropped.
     */
    override fun onProcessComplete(result: String, callCode: Int) {
        try {
            swipeRefresh?.isRefreshing = false
            val serviceResponse = Repository.deserialize(result)
            // The fields are not set here. They update through onChanged once the stored profile
            // changes.
            if (Repository.isSuccessful(serviceResponse)) {
                val farmProfileEntity = serviceResponse.farmProfileEntity
                Repository.saveFarmProfile(db, farmProfileEntity)
            }
        }catch (e: Exception){}
    }

    /**
     * This runs before onCreateView and onViewCreated, so user and db are set before the
     * observation and the request read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        user = Repository.getUser(requireContext())
        db = AppDatabase.getInstance(context)?.taskDao()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view= inflater.inflate(R.layout.fragment_farm_profile, container, false)

        txtFiscalYear = view.findViewById(R.id.txtFiscalYear)
        txtGeneralManager = view.findViewById(R.id.txtGeneralManager)
        txtNoOfTeam = view.findViewById(R.id.txtNoOfTeam)
        txtNoOfFarm = view.findViewById(R.id.txtNoOfFarm)
        txtFarmSize = view.findViewById(R.id.txtFarmSize)
        txtDemographic = view.findViewById(R.id.txtDemographic)
        txtNoOfInvest = view.findViewById(R.id.txtNoOfInvest)
        txtClient = view.findViewById(R.id.txtClient)
        // Both callbacks and the refresh listener reach this through a safe call.
        swipeRefresh = view.findViewById(R.id.swipeRefresh)

        return  view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pulling to refresh runs the same request again.
        swipeRefresh?.setOnRefreshListener(
            object: SwipeRefreshLayout.OnRefreshListener{
                override fun onRefresh() {
                    downloadFarmProfile()
                }
            }
        )
        // Observing starts before the download, so a stored profile can show at once.
        val data = db?.fetchFarmProfile(user?.email)
        data?.observe(this, this)
        downloadFarmProfile()
    }

    /**
     * The user's email is the request payload. Call code 100 is passed back but neither callback
     * checks it.
     */
    private fun downloadFarmProfile() {
        swipeRefresh?.isRefreshing = true
        NetworkUtils.postRequest(
            activity ,getString(R.string.address_path),
            getString(R.string.api_name), "fetchFarmProfile",
            user?.email, this@FarmProfileFragment, 100
        )
    }

}
