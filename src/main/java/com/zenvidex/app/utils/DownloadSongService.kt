/*
 * getDownloadService puts a URL under R.string.data; onHandleIntent, on the IntentService worker
 * thread, copies that URL's bytes into the app's external files directory, then toasts the
 * outcome.
 */
package com.zenvidex.app.utils

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import com.zenvidex.app.R

import java.io.File
import java.net.URL

/**
 * Downloads one course file (audio or video) into the app's external files, then tells the user.
 */
class DownloadSongService : IntentService("DownloadSongService") {

    override fun onHandleIntent(intent: Intent?) {
        // An intent with no URL extra does no work and shows no toast.
        val url = intent?.getStringExtra(getString(R.string.data)) ?: return
        val message = try {
            // The file is named by the URL's last path segment, or download when it has none; a
            // file of the same name is overwritten.
            val file = File(getExternalFilesDir(null), Uri.parse(url).lastPathSegment ?: "download")
            URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            "Downloaded ${file.name} to ${file.parent}"
        } catch (e: Exception) {
            "Download failed"
        }
        // Toasts need the main looper, so the message is posted there from the worker thread.
        Handler(Looper.getMainLooper()).post { Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show() }
    }

    companion object {
        @JvmStatic
        fun getDownloadService(context: Context, url: String?): Intent =
            Intent(context, DownloadSongService::class.java).putExtra(context.getString(R.string.data), url)
    }
}
