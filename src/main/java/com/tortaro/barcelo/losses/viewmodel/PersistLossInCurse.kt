/*
 * Inserts the loss through the repository and stores the returned row id on it, narrowed to Int.
 * It then sets the loss as the view model's actual loss.
 */
package com.tortaro.barcelo.losses.viewmodel

import com.tortaro.barcelo.persistence.loss.LossInCurse

suspend fun LossInCurse.persistLossInCurse(viewModel: LossesViewModel){
    this.lossInCurseId =
        viewModel.lossInCurseRepo.insertLossInCurse(this).toInt()
    viewModel._actualLossInCurse = this
}
