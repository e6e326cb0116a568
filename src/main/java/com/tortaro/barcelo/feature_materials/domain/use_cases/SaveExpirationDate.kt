package com.tortaro.barcelo.feature_materials.domain.use_cases

import com.tortaro.barcelo.feature_base.di.LocalMaterialsRepository
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository
import com.tortaro.barcelo.model.ErrorApp
import java.text.SimpleDateFormat
import javax.inject.Inject

/**
 * Caso de uso encargado de guardar en la base de datos local la fecha de caducidad de un material.
 */
class SaveExpirationDate @Inject constructor(
    @LocalMaterialsRepository private val materialsLocalRepository: MaterialsRepository) {

    /**
     * Guarda la fecha de caducidad proporcionada en la base de datos local para el material dado.
     *
     * @param materialData Objeto de datos del material al que se desea actualizar la fecha de caducidad.
     * @param newExpirationDate Nueva fecha de caducidad en formato de cadena ("dd/MM/yyyy").
     * @param callback Función de retorno para manejar el resultado de la operación.
     */
    suspend operator fun invoke(materialData: MaterialData, newExpirationDate: String, callback: (ErrorApp) -> Unit) {

        if(newExpirationDate.isNotEmpty()){
            // The parser is strict, so out-of-range fields fail instead of rolling over:
            // "31/02/2024" is rejected.
            val date = SimpleDateFormat("dd/MM/yyyy")
            date.isLenient = false

            try {
                val validDate = date.parse(newExpirationDate) ?: throw Exception()
                // Formatting the parsed date again normalises the stored text, e.g. "1/2/2024" is
                // saved as "01/02/2024".
                val newformattedDate = date.format(validDate)

                // The in-memory material takes the new date before the write, so it keeps it even
                // if the database reports an error.
                materialData.expiration = newformattedDate
                val errorDatabase = materialsLocalRepository.updateExpirationDate(materialData.id, materialData.expiration ?: "")
                callback.invoke(ErrorApp("", errorDatabase.errorCode))
            } catch (e: Exception) {
                // Any failure, whether parsing or the database write, is reported as error code
                // -1.
                callback.invoke(ErrorApp("", -1))
            }
            return
        }

        //new date is empty
        materialData.expiration = newExpirationDate
        // An empty date skips validation and clears the stored expiration.
        val errorDatabase = materialsLocalRepository.updateExpirationDate(materialData.id, newExpirationDate)
        return callback.invoke(ErrorApp("", errorDatabase.errorCode))
    }
}
