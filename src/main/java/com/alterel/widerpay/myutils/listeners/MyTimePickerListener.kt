/*
 * Receives a picked time: hour, minute and an am/pm text.
 */
package com.alterel.widerpay.myutils.listeners

interface MyTimePickerListener {
    fun onSelectedTime(hour: Int, minute: Int, amPm: String)
}
