/*
 * Handles the accept button of a transfer registry dialog. It closes the dialog and opens details
 * only when no materials were loaded and the shared message is exactly the no-material-counted
 * text. It always hides the progress bar.
 */
package com.privelix.barcelo.transfers.registry

import android.content.DialogInterface

import com.tortaro.barcelo.losses.R
import com.tortaro.barcelo.persistence.transferMaterial.TransferMaterial
import com.tortaro.barcelo.util.DialogClickListenerAcceptCallBack

import kotlin.jvm.internal.Ref

class TransferRegistryAcceptCallback(
    private val materialsList: ArrayList<TransferMaterial>,
    private val message: Ref.ObjectRef<String>,
    private val fragment: TransferRegistryFragment
    ) : DialogClickListenerAcceptCallBack {
    override fun clickActionButtonAccept(dialog: DialogInterface) {
        dialog.dismiss()
        if ((materialsList.isEmpty() && message.element == fragment.getString(R.string.no_material_counted)))
            fragment.clickDetails()
        fragment.transfersViewModel.setVisibleProgressBar(false)
    }
}
