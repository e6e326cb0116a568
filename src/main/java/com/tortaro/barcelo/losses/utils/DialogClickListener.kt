/*
 * Receives dialog button clicks; a positive click may carry a value, null by default.
 */
package com.tortaro.barcelo.losses.utils

import android.content.DialogInterface

interface DialogClickListener {
    fun clickNegativeButton(
        thisDialog: DialogInterface
    )
    fun clickPositiveButton(
        thisDialog: DialogInterface,
        value: Any? = null
    )
}
