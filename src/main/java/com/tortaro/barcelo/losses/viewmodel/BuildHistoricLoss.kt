/*
 * Rebuilds a LossInCurse from a fetched Registry. The Base64 signature is decoded into a bitmap
 * and saved through saveBitmap, and the registry fields fill a new loss. That loss takes the given
 * id, becomes the actual loss, and is keyed in historicLossesMap to its converted materials.
 */
package com.tortaro.barcelo.losses.viewmodel

import android.graphics.BitmapFactory
import android.util.Base64

import com.tortaro.barcelo.losses.model.Registry
import com.tortaro.barcelo.persistence.loss.LossInCurse

fun LossesViewModel.buildHistoricLoss(historicRegistry: Registry, id: Int){
    val sgnBytes = Base64.decode(historicRegistry.signature, Base64.DEFAULT)
    val codeStore = historicRegistry.codeStore
    val codeProvider = historicRegistry.codeProvider
    val codeCenter = historicRegistry.codeCenter
    val notifier = historicRegistry.notifier
    val lossDate = historicRegistry.date
    val comment = historicRegistry.comment
    val sgnBmp = BitmapFactory.decodeByteArray(sgnBytes, 0, sgnBytes.size)
    val sBmpPath = saveBitmap(sgnBmp)
    val date = historicRegistry.date
    // The third argument is fixed at 0, and the registry date fills both date positions.
    val lossHistoric = LossInCurse(
        codeStore, codeProvider, 0, codeCenter, notifier, lossDate, comment, sBmpPath, date)
    lossHistoric.lossInCurseId = id
    setActualLossInCurse(lossHistoric)
    // details must be non-null; if it is null this throws after the actual loss has already been
    // set.
    historicLossesMap[lossHistoric] = setupHistoricMaterials(historicRegistry.details!!.materials)
}
