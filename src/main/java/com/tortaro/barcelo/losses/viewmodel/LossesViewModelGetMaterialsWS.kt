package com.tortaro.barcelo.losses.viewmodel

import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.losses.model.material.MaterialRequest
import com.tortaro.barcelo.losses.service.LossesDataSource
import com.tortaro.barcelo.service.BasicAuthClient

/**
 * Función que sirve para obtener los materiales asociados a un stockType y listarlos
 * Primero se invoca al WS y luego se transforman los materiales WS a Materiales de pérdida.
 *
 * @param stockType - Es el tipo de inventario del cual se quiere obtener los materiales
 * @param whCode - Es el almacén asociado al stockType
 */
fun LossesViewModel.getMaterialsWS(
    stockType: StockType,
    whCode: String
) {
    // A new client and service are created on every call.
    val lossesClient = BasicAuthClient<LossesDataSource>(true)
    val lossesService = lossesClient.create(LossesDataSource::class.java)

    // provCode is sent only for slogan stock types; others send an empty string.
    // LossesViewModelGetMaterialsWSCallback handles the response.
    lossesService.getMaterials(
        MaterialRequest(
            userName = UserProperties.user.uppercase(),
            language = UserProperties.locale,
            centerCode = UserProperties.codeCenter,
            store = whCode,
            provider = if (stockType.isSlogan) stockType.provCode else ""
        )
    ).enqueue(LossesViewModelGetMaterialsWSCallback(this))
}
