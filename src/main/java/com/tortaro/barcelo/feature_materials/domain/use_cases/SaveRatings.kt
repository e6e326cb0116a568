package com.tortaro.barcelo.feature_materials.domain.use_cases

import com.tortaro.barcelo.feature_materials.domain.model.RatingEntity
import com.tortaro.barcelo.feature_materials.domain.repository.RatingEntityRepository
import com.tortaro.barcelo.model.ErrorApp
import javax.inject.Inject

/**
 * Caso de uso encargado de guardar las calificaciones de materiales en el repositorio de calificaciones.
 */
class SaveRatings @Inject constructor(
    private val ratingEntityRepository: RatingEntityRepository){
    /**
     * Guarda las calificaciones proporcionadas en el repositorio de calificaciones.
     *
     * @param countId Identificación del conteo asociado a las calificaciones.
     * @param ratings Lista de calificaciones a guardar.
     * @param callback Función de retorno para manejar el resultado de la operación.
     */
    suspend operator fun invoke(countId: String, ratings: List<String>, callback: (ErrorApp) -> Unit) {
        // Every rating is tied to the same countId; an empty list is still passed on as an empty
        // list.
        val newListRatings = ratings.map {
            RatingEntity(it, countId)
        }
        // The outcome reaches the caller only through callback, which is passed on unchanged.
        return ratingEntityRepository.saveRatings(newListRatings, callback)
    }
}
