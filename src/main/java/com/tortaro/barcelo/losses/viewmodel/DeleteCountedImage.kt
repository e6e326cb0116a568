/*
 * Deletes one image of a counted material by passing the material's lossMaterialId and the image
 * to deleteLossImage.
 */
package com.tortaro.barcelo.losses.viewmodel

import com.tortaro.barcelo.persistence.lossImage.MaterialImage
import com.tortaro.barcelo.persistence.lossMaterial.LossMaterial

fun LossesViewModel.deleteCountedImage(productioncounted: LossMaterial, pic: MaterialImage) {
    deleteLossImage(productioncounted.lossMaterialId,pic)
}
