/*
 * Callbacks for a dialog's positive and negative buttons; the positive callback can carry a value.
 */
package com.tortaro.barcelo.util

import android.content.DialogInterface

interface DialogClickListener {
    fun clickPositiveButton(dialog: DialogInterface, obj: Any? = null)
    fun clickNegativeButton(dialog: DialogInterface)
}
