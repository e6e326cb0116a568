/*
 * Returns a material to uncounted: quantity and picture count become zero, status becomes
 * NOT_COUNTED, and the repository stores it.
 */
package com.tortaro.barcelo.losses.viewmodel

import com.tortaro.barcelo.persistence.lossMaterial.LossMaterial

suspend fun LossesViewModel.resetCountedMaterial(productioncounted: LossMaterial){
    productioncounted.quantityCounted = "0"
    productioncounted.numPictures = 0
    productioncounted.status = "NOT_COUNTED"
    lossMaterialRepository.insertLossMaterial(productioncounted)
}
