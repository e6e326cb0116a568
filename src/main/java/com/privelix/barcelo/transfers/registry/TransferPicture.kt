package com.privelix.barcelo.transfers.registry

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.privelix.barcelo.transfers.viewmodel.TransfersViewModel

/**
 * For the losses camera screen (TakePictureFragment), which the transfers graph opens with the
 * argument objectType "TRANSFER": the photo is then stored as an image ("TRANSFER") of the current
 * transfer in the activity-scoped TransfersViewModel and true is returned. Opened from anywhere
 * else, nothing is stored and false is returned.
 */
fun Fragment.saveTransferPicture(picturePath: String): Boolean {
    if (arguments?.getString("objectType") != "TRANSFER") return false
    val transfersViewModel = ViewModelProvider(requireActivity())[TransfersViewModel::class.java]
    transfersViewModel.insertImage(
        transfersViewModel.actualTransferInCurse.transferInCurseId, picturePath, true
    )
    return true
}
