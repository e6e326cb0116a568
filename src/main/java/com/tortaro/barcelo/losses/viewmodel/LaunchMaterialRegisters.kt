/*
 * Starts one coroutine per material in this_async, each building that material's register. It
 * returns without waiting, so completion depends on the scope, and sem caps concurrent builds.
 */
package com.tortaro.barcelo.losses.viewmodel

import com.tortaro.barcelo.losses.model.Details
import com.tortaro.barcelo.persistence.lossMaterial.LossMaterial

import java.util.concurrent.Semaphore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun LossesViewModel.launchMaterialRegisters(this_async: CoroutineScope, materialList: List<LossMaterial>, sem: Semaphore, details: Details, semaphorePictures: Semaphore){
    for (material in materialList) {
        this_async.launch {buildMaterialRegister(this,sem,material, details, semaphorePictures) }
    }
}
