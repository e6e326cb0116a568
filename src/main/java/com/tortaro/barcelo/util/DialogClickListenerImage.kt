/*
 * Callbacks for an image dialog's cancel and continue buttons, with continue carrying the chosen
 * ImageOption.
 */
package com.tortaro.barcelo.util

import android.content.DialogInterface

interface DialogClickListenerImage {
    fun clickCancelButton(dialog: DialogInterface)
    fun clickContinueButton(dialog: DialogInterface, option: ImageOption)
}
