// Stand-in for com.ozcanalasalvar.datepicker (not served by any registry): date helpers of the wheel picker.
package com.ozcanalasalvar.datepicker.utils

import java.util.Calendar

object DateUtils {
    /** Now, in ms. */
    @JvmStatic
    fun getCurrentTime(): Long = System.currentTimeMillis()

    /** Number of days of [month] (0-based) in [year]. */
    @JvmStatic
    fun getMonthDayCount(year: Int, month: Int): Int = Calendar.getInstance().apply {
        clear()
        set(year, month, 1)
    }.getActualMaximum(Calendar.DAY_OF_MONTH)
}
