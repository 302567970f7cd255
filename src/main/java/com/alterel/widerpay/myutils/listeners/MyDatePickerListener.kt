/*
 * Receives the day picked in a date dialog.
 */
package com.alterel.widerpay.myutils.listeners

interface MyDatePickerListener {
    /**
     * month runs 1-12.
     */
    fun selectedDate(year: Int, month: Int, day: Int)
}
