/*
 * Encodes a bitmap as lossless PNG bytes held in memory.
 */
package com.alterel.widerpay.myutils

import android.graphics.Bitmap

import java.io.ByteArrayOutputStream

object ImageUtils {

    fun convertBitmapToByteArray(bitmap: Bitmap): ByteArray =
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
}
