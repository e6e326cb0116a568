/*
 * Converts date strings between fixed patterns through one helper, formatDate, which parses with
 * an input pattern and re-formats with an output pattern; the three public functions only pick the
 * pattern pair. A null input or an unparseable string yields TRACEABILITY_EMPTY, so callers get an
 * empty string rather than null in those cases.
 */
package com.tortaro.barcelo.merchandise.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import timber.log.Timber

class Utils {

    companion object {
        const val FORMAT_DATE_WS = "yyyy-MM-dd"
        private const val FORMAT_DATE_TRACE = "dd/MM/yyyy"
        const val FORMAT_DATE = "dd-MM-yyyy"

        const val TRACEABILITY_EMPTY = ""
        const val TRACEABILITY_OK = "OK"
        const val TRACEABILITY_KO = "NO OK"
        private const val FORMAT_DATE_DELIVERY = "yyyyMMdd"

        private fun formatDate(date: String?, inputDateFormat: String, outputDateFormat: String): String? {

            if (date != null) {

                try {
                    // A new SimpleDateFormat is built on each call, with the default locale and
                    // lenient parsing, so no formatter instance is shared between calls.
                    val dateFormat = SimpleDateFormat(inputDateFormat)
                    val newDateFormat = SimpleDateFormat(outputDateFormat)

                    val formattedDate = dateFormat.parse(date)
                    return if (formattedDate != null) {
                        newDateFormat.format(formattedDate)
                    } else {
                        null
                    }
                } catch (e: ParseException) {
                    // Only ParseException is caught; it is logged with the input and both
                    // patterns, then control falls through to the empty result below.
                    val error = "Error formateando fecha [date=$date | inputDateFormat=$inputDateFormat | outputDateFormat=$outputDateFormat]"
                    Timber.e(error)

                }
            }
            return TRACEABILITY_EMPTY
        }

        /**
         * Cast a date format [FORMAT_DATE_WS] to [FORMAT_DATE].
         *
         * @return String date on [FORMAT_DATE] format.
         */
        fun getDate(date: String?): String? {
            return formatDate(date, FORMAT_DATE_WS, FORMAT_DATE)
        }

        /**
         * Cast a date format [FORMAT_DATE_WS] to [FORMAT_DATE_TRACE].
         *
         * @return String date on [FORMAT_DATE_TRACE] format.
         */
        fun getEuroDate(date: String?): String? {
            return formatDate(date, FORMAT_DATE_WS, FORMAT_DATE_TRACE)
        }

        /**
         * Cast a date format [FORMAT_DATE_DELIVERY] to [FORMAT_DATE_WS].
         *
         * @return String date on [FORMAT_DATE_WS] format.
         */
        fun getTraceabilityDate(date: String?): String? {
            // Turns an eight-digit year-month-day string into the FORMAT_DATE_WS form, with dashes
            // between year, month and day.
            return formatDate(date, FORMAT_DATE_DELIVERY, FORMAT_DATE_WS)
        }
    }

}
