/*
 * Bundles the requests-side material use cases into one value so they can be injected and passed
 * around together.
 */
package com.tortaro.barcelo.requests.feature_materials.domain.use_cases

data class RequestsUseCases(
    val getLocalMaterials: GetRequestsLocalMaterials,
    val getMaterials: GetMaterialsUseCase,
    val updateRequestsMaterialQuantity: UpdateRequestsMaterialQuantity,
    val saveMaterialData: SaveMaterialData,
    val getFavMaterials: GetFavMaterials,
    val getMaterialsByGroup: GetMaterialsByGroup,
    val setAndGetPosition: SetAndGetPosition
)
