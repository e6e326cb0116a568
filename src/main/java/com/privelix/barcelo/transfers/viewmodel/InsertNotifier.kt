/*
 * Adds a notifier name to the receptor merchandise repository only when looking up that name
 * returns null or a negative id, then reloads all notifiers on the main dispatcher.
 */
package com.privelix.barcelo.transfers.viewmodel

import com.tortaro.barcelo.losses.utils.Utils
import com.tortaro.barcelo.persistence.receptor.ReceptorMerchandise

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.insertNotifierBody(notifier: String, viewModel: TransfersViewModel) {
    ReceptorMerchandise(receptor = notifier).let { notifierObject ->
        viewModel.receptorMerchandiseRepo.getReceptorMerchandiseId(notifierObject.receptor).let { id ->
            if ((id == null) || (id < 0)) {
                viewModel.receptorMerchandiseRepo.insertReceptorMerchandise(notifierObject)
                // The reload is launched in the caller's scope and is not awaited before this
                // function returns.
                launch(Utils.mainDispatcher) {
                    viewModel.getAllNotifiers()
                }
            }
        }
    }
}
