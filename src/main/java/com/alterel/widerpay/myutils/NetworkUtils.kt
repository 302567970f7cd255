/*
 * Form and multipart HTTP POSTs. Each public method only describes how to build the body; post
 * starts a new thread that builds the body, sends it, reads the reply and hands success or failure
 * back through the listener together with the caller's callCode, so a listener shared by several
 * requests can tell them apart. Body building, connecting and reading all run on that worker, and
 * the listener is called only from the main looper.
 */
package com.alterel.widerpay.myutils

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.alterel.widerpay.myutils.listeners.MyCallBackListener

import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * HTTP POSTs run on a worker thread; the listener is always answered on the main thread.
 */
object NetworkUtils {

    /**
     * The context plays no part in a plain form request.
     */
    @JvmStatic
    fun postRequest(context: Context?, addressPath: String?, apiName: String?, method: String, body: String?,
                    listener: MyCallBackListener?, callCode: Int) =
        postRequest(addressPath, apiName, method, body, listener, callCode)

    /**
     * Posts to addressPath + apiName a form with one field, named after method, holding body.
     */
    @JvmStatic
    fun postRequest(addressPath: String?, apiName: String?, method: String, body: String?,
                    listener: MyCallBackListener?, callCode: Int) =
        post("$addressPath$apiName", listener, callCode) {
            // Both name and value are URL-encoded, so method "getForum" with body "12 a" is sent
            // as getForum=12+a, and a null body sends an empty value.
            val form = URLEncoder.encode(method, "UTF-8") + "=" + URLEncoder.encode(body ?: "", "UTF-8")
            "application/x-www-form-urlencoded; charset=UTF-8" to form.toByteArray()
        }

    /**
     * Multipart POST of the params as fields and, when imagePath (a content URI string) is given,
     * the image as the file part "image".
     */
    @JvmStatic
    fun postRequestWithImage(context: Context?, url: String?, imagePath: String?, params: HashMap<String, String>?,
                             listener: MyCallBackListener?, callCode: Int) =
        post(url, listener, callCode) {
            // The current time makes the boundary differ between requests; parts are separated by
            // it and CRLF line ends.
            val boundary = "----myutils" + System.currentTimeMillis()
            val out = ByteArrayOutputStream()
            // Each map entry becomes one plain text part.
            params?.forEach { (name, value) ->
                out.write("--$boundary\r\nContent-Disposition: form-data; name=\"$name\"\r\n\r\n$value\r\n".toByteArray())
            }
            if (imagePath != null) {
                val uri = Uri.parse(imagePath)
                val resolver = context!!.contentResolver
                // A provider that reports no type falls back to image/jpeg.
                val type = resolver.getType(uri) ?: "image/jpeg"
                // The file name takes the subtype as its extension: "image/png" gives image.png.
                out.write(("--$boundary\r\nContent-Disposition: form-data; name=\"image\"; " +
                        "filename=\"image.${type.substringAfter('/')}\"\r\nContent-Type: $type\r\n\r\n").toByteArray())
                // A null stream from the resolver throws here; the outer catch turns it into
                // onErrorOccur.
                resolver.openInputStream(uri)!!.use { it.copyTo(out) }
                out.write("\r\n".toByteArray())
            }
            // The closing boundary, with its trailing "--", ends the body, even when there are no
            // parts.
            out.write("--$boundary--\r\n".toByteArray())
            "multipart/form-data; boundary=$boundary" to out.toByteArray()
        }

    private fun post(url: String?, listener: MyCallBackListener?, callCode: Int, request: () -> Pair<String, ByteArray>) {
        Thread {
            try {
                // The body is built on the worker, so content reads stay off the main thread and
                // failures while building reach the same catch.
                val (type, bytes) = request()
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    // Waits up to 30 s to connect and 60 s for each read.
                    connection.connectTimeout = 30000
                    connection.readTimeout = 60000
                    connection.setRequestProperty("Content-Type", type)
                    connection.outputStream.use { it.write(bytes) }
                    // Blocks until the status line arrives.
                    val code = connection.responseCode
                    // Only 2xx statuses read the body as UTF-8 text and count as success.
                    if (code in 200..299) {
                        val text = connection.inputStream.use { String(it.readBytes(), Charsets.UTF_8) }
                        onMain { listener?.onProcessComplete(text, callCode) }
                    } else {
                        // Other statuses report code and reason, such as "404 Not Found", with no
                        // body.
                        val message = "$code ${connection.responseMessage}"
                        onMain { listener?.onErrorOccur(message, callCode) }
                    }
                } finally {
                    // Runs whether or not reading succeeds.
                    connection.disconnect()
                }
            } catch (e: Exception) {
                // Exceptions with no message are reported by their toString.
                val message = e.message ?: e.toString()
                onMain { listener?.onErrorOccur(message, callCode) }
            }
        }.start()
    }

    private fun onMain(block: () -> Unit) {
        // Posting to the main looper is what keeps every listener call on the main thread; a null
        // listener is simply skipped.
        Handler(Looper.getMainLooper()).post { block() }
    }
}
