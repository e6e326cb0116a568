/*
 * Starts one coroutine per image in this_async, each adding a converted Picture to the shared
 * list. A null image list starts none, and semaphorePictures caps concurrent conversions.
 */
package com.tortaro.barcelo.losses.viewmodel

import com.tortaro.barcelo.losses.model.Picture
import com.tortaro.barcelo.persistence.lossImage.MaterialImage

import java.util.concurrent.Semaphore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun LossesViewModel.launchPictureLoads(this_async: CoroutineScope, pict: List<MaterialImage>?, semaphorePictures: Semaphore, pictures: ArrayList<Picture>) {
    pict?.forEach {
        this_async.launch {addPictureToList(semaphorePictures,it, pictures )  }
    }
}
