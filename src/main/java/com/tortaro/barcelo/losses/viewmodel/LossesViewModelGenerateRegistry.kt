package com.tortaro.barcelo.losses.viewmodel

import com.tortaro.barcelo.losses.model.Details
import com.tortaro.barcelo.losses.model.Registry
import com.tortaro.barcelo.persistence.lossMaterial.LossMaterial
import java.util.concurrent.Semaphore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Runs launchMaterialRegisters to completion and attaches the filled details to the registry before
 * returning it.
 */
suspend fun LossesViewModel.generateRegistry(
    coroutineScope: CoroutineScope,
    registry: Registry,
    list: MutableList<LossMaterial>
): Registry {

    val details = Details(arrayListOf())

    // Two fair semaphores with four permits each, handed to launchMaterialRegisters along with the
    // shared details.
    val semaphoreList = Semaphore(4, true)
    val semaphoreNumber = Semaphore(4, true)

    val job = coroutineScope.async {
        launchMaterialRegisters(
            this,
            list,
            semaphoreList,
            details,
            semaphoreNumber
        )
    }
    // Waits for the task, so details is complete before it is assigned to the registry.
    job.await()

    registry.details = details
    return registry
}
