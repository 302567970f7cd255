/*
 * Shows the user's profile read-only, together with an account balance that updates live. onCreate
 * loads the user through Repository and requests fresh details under code 100; the reply is saved
 * to preferences and then shown. The balance comes from a DAO LiveData keyed by the user's email,
 * and Repository.getAccountBalance is also called with that email. The floating button opens
 * ProfileEditFragment, and onResume redraws from the stored user, so edits saved there show on
 * return.
 */
package com.zenvidex.app

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView

import app.dalrotra.com.data.AppDatabase
import app.dalrotra.com.data.DaoHelper

import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.AccountBalanceEntity
import com.zenvidex.app.model.JsonResponse
import com.zenvidex.app.model.UserEntity
import com.alterel.widerpay.myutils.MyHandler
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.listeners.MyCallBackListener
import com.google.gson.Gson

import de.hdodenhof.circleimageview.CircleImageView

import generic.alterel.widerpay.utils.MySharedPreference

class ProfileViewActivity : AppCompatActivity(), MyCallBackListener, Observer<AccountBalanceEntity> {
    private var handler: MyHandler?=null
    private var user: UserEntity? = null
    private var pref: MySharedPreference? = null
    private var db: DaoHelper? = null

    /**
     * Both values are turned into strings and formatted by Repository.getNairaValue, each behind
     * its own string-resource prefix. A null entity leaves the previous text in place.
     */
    override fun onChanged(acct: AccountBalanceEntity?) {
        acct?.let {
            findViewById<TextView>(R.id.txtCreditBalance).text = "${getString(R.string.naira)} ${Repository.getNairaValue("${it.creditBalance}")}"
            findViewById<TextView>(R.id.txtDermishoUIC).text = "${getString(R.string.uic)} ${Repository.getNairaValue("${it.dermishoUIC}")}"
        }
    }

    override fun onErrorOccur(error: String?, callCode: Int) {
        handler?.obtainMessage(1, error)?.sendToTarget()
    }

    override fun onProcessComplete(result: String?, callCode: Int) {
        when (callCode) {
            100->{
                Gson().fromJson(result, UserEntity::class.java)?.let {
                    user = it
                    // The save must come first, because fillProfileDetails replaces user with
                    // Repository.getUser instead of using this object.
                    pref?.user = Gson().toJson(it)
                    fillProfileDetails()
                }
            }

            200->{
                val responseGson: JsonResponse = Repository.deserialize(result)
                handler?.obtainMessage(1, responseGson.responseDescription)?.sendToTarget()

                if (responseGson.responseCode == "00") {
                    pref?.user = Gson().toJson(user)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_view)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        handler = MyHandler(this, false)
        pref = MySharedPreference(this)
        // Must be set before the fetch and the balance lookups below, since both use this user and
        // its email.
        user = Repository.getUser(this)

        fetchProfileDetailFromServer()
        // If getInstance returns null, db stays null and the balance observer below is never
        // registered.
        db = AppDatabase.getInstance(this)?.taskDao()

        // The activity is both the LifecycleOwner and the Observer, so updates arrive only while
        // it is started and stop when it is destroyed.
        db?.fetchAccountBal(user?.email)?.observe(this, this)
        // The balance is requested once per onCreate, for the same email the LiveData is keyed on.
        Repository.getAccountBalance(user?.email, this)

        // Returning from the editor runs onResume, which redraws from the stored user.
        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener { startActivity(Intent(this, ProfileEditFragment::class.java )) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }


    private fun fetchProfileDetailFromServer(){

        // Same getUserDetail request as the edit screen, sent under code 100.
        NetworkUtils.postRequest(this,getString(R.string.address_path),getString(R.string.api_name),
                "getUserDetail",Gson().toJson(user),this,100)
    }

    private fun fillProfileDetails(){
        // user is re-read from Repository on every call, so the screen shows the stored user,
        // which the server's reply replaces.
        user = Repository.getUser(this)
        findViewById<TextView>(R.id.txtLastName).text = user?.lastname
        findViewById<TextView>(R.id.txtFirstName).text = user?.firstname
        findViewById<TextView>(R.id.txtUsername).text = user?.username
        findViewById<TextView>(R.id.txtDob).text = user?.dob
        findViewById<TextView>(R.id.txtOccupation).text = user?.occupation
        findViewById<TextView>(R.id.txtAddress).text = user?.address
        findViewById<TextView>(R.id.investNo).text = user?.investmentno
        findViewById<TextView>(R.id.consultNo).text = user?.consultantno
        findViewById<TextView>(R.id.managedFarmNo).text = user?.managedfarmno
        findViewById<TextView>(R.id.twitterHandle).text = user?.twitter
        findViewById<TextView>(R.id.facebookPage).text = user?.facebook
        findViewById<TextView>(R.id.linkedInHandle).text = user?.linkedin
        findViewById<TextView>(R.id.instagramHandle).text = user?.instagram
        findViewById<TextView>(R.id.txtEmail).text = user?.email
        findViewById<TextView>(R.id.bioData).text = user?.bio
        Repository.loadPix(user?.photoUrl, findViewById<CircleImageView>(R.id.profile_image))
        Repository.loadPix(user?.photoUrl, findViewById<ImageView>(R.id.profile_image_bg))
    }

    /**
     * This also covers the first start, since onResume follows onCreate; it is what first fills
     * the fields before any server reply.
     */
    override fun onResume() {
        super.onResume()
        fillProfileDetails()
    }
}
