/*
 * Dialog accept callback that passes the accept press to the delivery fragment, which then
 * requests the material details.
 */
package com.tortaro.barcelo.merchandise.entries.delivery.view

import android.content.DialogInterface
import com.tortaro.barcelo.util.DialogClickListenerAcceptCallBack

internal class DetailMaterialListener(
    private val fragment: DeliveryFragment,
) : DialogClickListenerAcceptCallBack {
    override fun clickActionButtonAccept(dialog: DialogInterface) {
        fragment.getDetailMaterial()
    }
}
