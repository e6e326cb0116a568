/*
 * A single callback that runs when a dialog's accept button is pressed.
 */
package com.tortaro.barcelo.util

import android.content.DialogInterface

interface DialogClickListenerAcceptCallBack {
    fun clickActionButtonAccept(dialog: DialogInterface)
}
