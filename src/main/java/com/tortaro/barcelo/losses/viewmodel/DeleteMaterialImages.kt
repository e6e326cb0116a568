/*
 * Delegates image removal for the given material to deleteImagesFromMaterial.
 */
package com.tortaro.barcelo.losses.viewmodel

import com.tortaro.barcelo.persistence.lossMaterial.LossMaterial

fun LossesViewModel.deleteMaterialImages(productioncountedRemove: LossMaterial) {
    deleteImagesFromMaterial(productioncountedRemove)
}
