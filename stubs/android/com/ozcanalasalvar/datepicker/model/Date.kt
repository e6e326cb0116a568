// Stand-in for com.ozcanalasalvar.datepicker (not served by any registry): the date model the wheel picker starts from.
package com.ozcanalasalvar.datepicker.model

import java.util.Calendar

/** A day given by its time in ms; [month] is 0-based as in [Calendar]. */
data class Date(var date: Long) {
    constructor(year: Int, month: Int, day: Int) : this(
        Calendar.getInstance().apply {
            clear()
            set(year, month, day)
        }.timeInMillis
    )

    private val calendar: Calendar get() = Calendar.getInstance().apply { timeInMillis = date }

    val day: Int get() = calendar.get(Calendar.DAY_OF_MONTH)
    val month: Int get() = calendar.get(Calendar.MONTH)
    val year: Int get() = calendar.get(Calendar.YEAR)
    val maxDay: Int get() = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
}
