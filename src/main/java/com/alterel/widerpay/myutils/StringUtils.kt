package com.alterel.widerpay.myutils

import java.util.Random

object StringUtils {

    private val random = Random()
    private var last = 0L

    /**
     * A unique numeric reference: rising milliseconds then four random digits, so refs made later
     * compare larger as numbers.
     */
    @Synchronized
    fun getTransactionRef(): String {
        last = maxOf(last + 1, System.currentTimeMillis())
        return "$last${1000 + random.nextInt(9000)}"
    }
}
