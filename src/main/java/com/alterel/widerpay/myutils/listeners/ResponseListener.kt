/*
 * Yes/no answer; UIKits.promptLogout sends true for Yes.
 */
package com.alterel.widerpay.myutils.listeners

interface ResponseListener {
    fun responseReceived(response: Boolean)
}
