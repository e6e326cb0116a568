/*
 * Turns day, month and year into epoch milliseconds at local midnight.
 */
package com.tortaro.barcelo.model.data.date

import java.util.Calendar

class DateData(day: Int?, month: Int?, year: Int?) {

    private var milliseconds : Long;
    init {

        val calendario = Calendar.getInstance()

        // Null arguments throw here; month is zero-based, so 0 means January.
        calendario.set(year!!, month!!, day!!, 0, 0, 0)
        calendario.set(Calendar.MILLISECOND, 0)

        milliseconds = calendario.timeInMillis

    }

}
