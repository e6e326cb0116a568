/*
 * Handles the resume prompt's buttons. The negative button only closes the dialog. The positive
 * button closes it, resets the toolbar back action when the context supports that, and arranges to
 * leave the registry flow through navigation.
 */
package com.privelix.barcelo.transfers.registry

import android.content.DialogInterface

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController

import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.util.DialogClickListener
import com.privelix.barcelo.transfers.R

class TransferRegistryResumeListener(private val fragment: TransferRegistryFragment) : DialogClickListener {

    override fun clickPositiveButton(dialog: DialogInterface, obj: Any?) {
        dialog.dismiss()
        // Leave the registry flow once the fragment is resumed again
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME)
                // The inclusive pop removes the init transfers destination as well as everything
                // above it.
                fragment.findNavController()
                    .popBackStack(R.id.nav_init_transfers_fragment, true)
        }

        // Because addObserver replays events up to the current state, a fragment that is already
        // resumed pops at once, and otherwise it waits for ON_RESUME.
        fragment.lifecycle.addObserver(observer)
        (fragment.requireContext() as? ToolbarCallBack)?.resetBackFunction()
    }

    override fun clickNegativeButton(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
