/*
 * Builds one MaterialRegister per LossMaterial. While holding a permit of sem, it fetches the
 * material's images, converts them via launchPictureLoads and appends the register to
 * details.materials, with null group and name fields turned into empty strings.
 */
package com.tortaro.barcelo.losses.viewmodel

import com.tortaro.barcelo.losses.model.Details
import com.tortaro.barcelo.losses.model.MaterialRegister
import com.tortaro.barcelo.losses.model.Picture
import com.tortaro.barcelo.losses.model.Pictures
import com.tortaro.barcelo.persistence.lossMaterial.LossMaterial

import java.util.concurrent.Semaphore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun LossesViewModel.buildMaterialRegister(this_async : CoroutineScope, sem : Semaphore, material: LossMaterial, details : Details, semaphorePictures: Semaphore) {
    sem.acquire()
    try {
    val pictures = ArrayList<Picture>(material.numPictures)
    val pict = getLossImagesFromMaterial(material.lossMaterialId).await()
    val pictures_async = this_async.async {
        launchPictureLoads(this, pict, semaphorePictures, pictures)
    }
    // An async block finishes only after the coroutines launched inside it, so this waits for
    // every picture before the register is built.
    pictures_async.await()
    details.materials.add(
        MaterialRegister(
            material.codeGrp ?: "",
            material.nameGrp ?: "",
            material.code,
            material.name ?: "",
            material.quantityCounted,
            material.umSelected,
            Pictures(pictures)
        )
    )
    } finally {
        sem.release()
    }
}
