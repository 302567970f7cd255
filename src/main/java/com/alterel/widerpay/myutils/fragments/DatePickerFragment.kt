/*
 * Date dialog fragment that starts at today's date and reports the chosen day through a listener.
 */
package com.alterel.widerpay.myutils.fragments

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.widget.DatePicker

import com.alterel.widerpay.myutils.listeners.MyDatePickerListener

import java.util.Calendar

class DatePickerFragment : DialogFragment(),
    DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // the dialog counts months from 0
        listener?.selectedDate(year, month + 1, dayOfMonth)
    }

    companion object {

        /**
         * Held in the companion, so all instances share it, and each NewInstance call replaces the
         * listener set before.
         */
        private var listener: MyDatePickerListener? = null

        /**
         * Build the fragment only through this method, since a plain constructor call leaves the
         * previous listener in place.
         */
        fun NewInstance(listener: MyDatePickerListener): DatePickerFragment {
            DatePickerFragment.listener = listener
            return DatePickerFragment()
        }
    }

    /**
     * Calendar months are also counted from 0, so they pass to the dialog unchanged.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = with(Calendar.getInstance()) {
        DatePickerDialog(requireActivity(), this@DatePickerFragment, get(Calendar.YEAR), get(Calendar.MONTH),
            get(Calendar.DAY_OF_MONTH))
    }
}
