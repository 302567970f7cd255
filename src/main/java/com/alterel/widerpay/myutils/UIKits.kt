/*
 * Dialog and share helpers that need a context or an activity.
 */
package com.alterel.widerpay.myutils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent

import com.alterel.widerpay.myutils.listeners.ResponseListener

class UIKits {
    companion object {

        /**
         * Asks to confirm the sign out; Yes answers true, No answers false.
         */
        fun promptLogout(activity: Activity?, listener: ResponseListener) {
            // A null activity returns at once with no dialog, so the listener is never called.
            AlertDialog.Builder(activity ?: return)
                .setTitle("Sign out")
                .setMessage("Are you sure you want to sign out?")
                .setPositiveButton("Yes") { _, _ -> listener.responseReceived(true) }
                .setNegativeButton("No") { _, _ -> listener.responseReceived(false) }
                .show()
        }

        /**
         * Shares plain text through the system chooser.
         */
        fun shareText(context: Context, text: String) {
            val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            // startActivity needs an Activity context, or a new-task flag that is not set here.
            context.startActivity(Intent.createChooser(intent, null))
        }
    }
}
