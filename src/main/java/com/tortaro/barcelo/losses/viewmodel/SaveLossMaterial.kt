/*
 * Stores the given material unchanged through the repository's insertLossMaterial, as
 * resetCountedMaterial also does.
 */
package com.tortaro.barcelo.losses.viewmodel

import com.tortaro.barcelo.persistence.lossMaterial.LossMaterial

suspend fun LossesViewModel.saveLossMaterial(productioncounted: LossMaterial){

    lossMaterialRepository.insertLossMaterial(productioncounted)
}
