// Stand-in for com.ozcanalasalvar.datepicker (not served by any registry): only the listener type of the view-based picker.
package com.ozcanalasalvar.datepicker.view.datepicker

class DatePicker {
    /** Called with the picked day in ms and its day, 0-based month and year. */
    fun interface DateChangeListener {
        fun onDateChanged(date: Long, day: Int, month: Int, year: Int)
    }
}
