package com.tortaro.barcelo.feature_materials.domain.use_cases

import com.tortaro.barcelo.feature_base.di.LocalMaterialsRepository
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository
import javax.inject.Inject

/**
 * Caso de uso encargado de guardar los datos del material en la base de datos local.
 */
class SaveMaterialData @Inject constructor(
    @LocalMaterialsRepository private val materialsLocalRepository: MaterialsRepository
)  {

    /**
     * Guarda los datos proporcionados del material en la base de datos local.
     * Si la operación tiene éxito, asigna al material la ID devuelta por la base de datos.
     *
     * @param materialData Objeto de datos del material a guardar.
     * @return Respuesta personalizada con el código de error de la operación.
     */
    suspend operator fun invoke(materialData: MaterialData): CustomResponse<Unit> {
        try {
            val databaseResult = materialsLocalRepository.updateCountMaterials(materialData)
            // The id is only replaced when errorCode is 0, so a failed save leaves it unchanged.
            if (databaseResult.errorCode == 0) {
                // A null body also leaves the current id in place.
                databaseResult.body?.let { materialData.id = (it as Number).toInt() }
            }
            return CustomResponse(Unit, databaseResult.errorCode)
        } catch (e: Exception) {
            // Any exception in this block is reported as error code -1 instead of propagating.
            return CustomResponse(Unit, -1)
        }
    }
}
