/*
 * Declares view model calls for loading incidence typifications and for storing or removing
 * temporary incidence image paths. The load's result arrives through listTypificationSuccess or
 * listTypificationFail, as an IncidenceResponse or an ErrorApp.
 */
package com.tortaro.barcelo.merchandise.entries.incidence.viewmodel

import com.tortaro.barcelo.merchandise.entries.incidence.model.ImageToDelete
import com.tortaro.barcelo.merchandise.entries.incidence.model.IncidenceResponse
import com.tortaro.barcelo.model.ErrorApp
import com.tortaro.barcelo.persistence.incidenceimagepath_temp.IncidenceImageTemp

interface IncidenceViewModel {

    fun getTypificationsList()

    fun insertImageTemp(incidenceImageTemp: IncidenceImageTemp)

    fun deleteImagePathTemp(imageToDelete: ImageToDelete)

    fun deleteAllImageTemp()

    fun listTypificationSuccess(response: IncidenceResponse)

    fun listTypificationFail(errorApp: ErrorApp)

}
