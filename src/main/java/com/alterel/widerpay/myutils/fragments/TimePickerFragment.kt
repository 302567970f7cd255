/*
 * Shows a 12-hour time dialog preset to the current time and passes the chosen time to a listener
 * as hour, minute and an am/pm string. The listener is held in the companion object, so the one
 * given to the latest getInstance call receives results from every instance.
 */
package com.alterel.widerpay.myutils.fragments

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.widget.TimePicker

import com.alterel.widerpay.myutils.listeners.MyTimePickerListener

import java.util.Calendar

class TimePickerFragment : DialogFragment(),
    TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        var hour = hourOfDay
        // This is worked out before the hour is changed: 15 gives "pm" and then hour 3, while 0
        // gives "am" and then 12.
        val amPm = if (hour >= 12) "pm" else "am"
        // Hours past 12 shift, 13 becoming 1, and midnight's 0 reads 12; 12 passes unchanged.
        if (hour < 0 || 12 < hour) {
            hour -= 12
        } else if (hour == 0) {
            hour = 12
        }
        listener?.onSelectedTime(hour, minute, amPm)
    }

    companion object {

        private var listener: MyTimePickerListener? = null

        fun getInstance(listener: MyTimePickerListener): TimePickerFragment {
            TimePickerFragment.listener = listener
            return TimePickerFragment()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = with(Calendar.getInstance()) {
        val hour = get(Calendar.HOUR_OF_DAY)
        val minute = get(Calendar.MINUTE)
        // 12-hour view
        TimePickerDialog(activity, this@TimePickerFragment, hour, minute, false)
    }
}
