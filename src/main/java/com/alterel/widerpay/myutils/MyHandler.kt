package com.alterel.widerpay.myutils

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.Toast

/**
 * Progress and message display on the main thread. Message 0 shows a progress dialog; 1 dismisses
 * it and toasts obj when it is text; 3 dismisses it and shows obj in a message dialog. The flag
 * makes the progress dialog cancelable.
 */
class MyHandler(private val context: Context?, private val cancelable: Boolean) : Handler(Looper.getMainLooper()) {

    private var progress: ProgressDialog? = null

    override fun handleMessage(msg: Message) {
        val ctx = context ?: return
        when (msg.what) {
            0 -> if (progress?.isShowing != true) {
                progress = ProgressDialog.show(ctx, null, "Please wait...", true, cancelable)
            }
            1 -> {
                dismissProgress()
                (msg.obj as? String)?.let { Toast.makeText(ctx, it, Toast.LENGTH_LONG).show() }
            }
            3 -> {
                dismissProgress()
                AlertDialog.Builder(ctx)
                    .setMessage(msg.obj?.toString())
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        }
    }

    private fun dismissProgress() {
        progress?.dismiss()
        progress = null
    }
}
