/*
 * Accept callback that goes back two destinations by popping the back stack twice, and shows a
 * short error Snackbar if navigation throws.
 */
package com.tortaro.barcelo.merchandise.entries.delivery.view

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.util.DialogClickListenerAcceptCallBack

internal class PopBackStackListener(
    private val fragment: DeliveryFragment,
) : DialogClickListenerAcceptCallBack {
    override fun clickActionButtonAccept(dialog: DialogInterface) {
        try {
            fragment.findNavController().popBackStack()
            // This pop runs only if the first one did not throw. If nothing is left to pop,
            // popBackStack returns false instead of throwing.
            fragment.findNavController().popBackStack()
        } catch (e: Exception) {
            Snackbar.make(
                fragment.binding.root,
                fragment.requireContext().getString(
                    R.string.error_navigation,
                ),
                Snackbar.LENGTH_SHORT,
            ).show()
        }
    }
}
