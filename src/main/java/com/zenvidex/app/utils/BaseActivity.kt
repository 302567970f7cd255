/*
 * Base activity whose showDialog pops an alert with title, message and a dismiss-only OK button.
 */
package com.zenvidex.app.utils

import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {

    fun showDialog(title: String?, message: String?) {
        AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton("OK", null).show()
    }
}
