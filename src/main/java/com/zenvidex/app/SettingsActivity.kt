/*
 * Wires five clickable views to one onClick and a notification switch to MySharedPreference. The
 * switch starts from the stored showNotification value and writes every change straight back.
 * Logout calls UIKits.promptLogout with this activity as the ResponseListener. A true answer in
 * responseReceived then sets the stored user to null and ends the process.
 */
package com.zenvidex.app

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.View

import com.alterel.widerpay.myutils.UIKits
import com.alterel.widerpay.myutils.listeners.ResponseListener

import generic.alterel.widerpay.utils.MySharedPreference
import kotlinx.android.synthetic.main.activity_settings.*

class SettingsActivity : AppCompatActivity(), ResponseListener, View.OnClickListener {

    private var pref: MySharedPreference? = null

    // Dispatches on the clicked view's id. An id outside these five, or a null view, matches no
    // branch and does nothing.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.logout -> {
                UIKits.promptLogout(this, this)
            }
            R.id.share -> {
                UIKits.shareText(this, getString(R.string.share_note))
            }
            R.id.terms -> {
                val intent = Intent(this, TermsPrivacyActivity::class.java)
                startActivity(intent)
            }
            R.id.txtAfflliation -> startActivity(Intent(this, AffliationActivity::class.java))
            R.id.bankUpdate -> {
                val intent = Intent(this, BankAccountActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun responseReceived(response: Boolean) {
        if (response) {
            // The stored user is set to null first, so WelcomeScreen's onCreate finds no saved
            // user on the next launch and shows its sign-in buttons.
            pref?.user = null
            // System.exit(0) ends the whole process, not only this activity.
            System.exit(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        pref = MySharedPreference(this)
        notification.isChecked = pref?.showNotification ?: false
        notification.setOnCheckedChangeListener { button, isChecked -> pref?.showNotification = isChecked }
        logout.setOnClickListener(this)
        share.setOnClickListener(this)
        terms.setOnClickListener(this)
        txtAfflliation.setOnClickListener(this)
        bankUpdate.setOnClickListener(this)
    }

    // Every menu item closes the screen.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }

}
