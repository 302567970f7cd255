/*
 * An activity with no UI that forwards a system pick result to its caller.
 */
package com.alterel.widerpay.myutils.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.alterel.widerpay.myutils.R

/**
 * Opens the system image picker and returns RESULT_OK with the picked image's URI string under the
 * key getString(R.string.data).
 */
class ImagePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The picker is launched only on first creation, so a recreated activity waits for the
        // pending result instead of opening a second picker.
        if (savedInstanceState == null) {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick or missing data sets no result, so the caller gets RESULT_CANCELED.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && uri != null) {
            setResult(RESULT_OK, Intent().putExtra(getString(R.string.data), uri.toString()))
        }
        // Finishes in every case.
        finish()
    }

    companion object {
        private const val PICK_IMAGE = 1
    }
}
