/*
 * Shows a read-only list of materials from the historic inventory held in Properties. On creation,
 * getMaterials turns each counted material into MaterialData, decodes its base64 pictures into
 * saved image files and publishes them to Properties.ImagesProperties. It then stores the list and
 * selects the "ALL" rating, which filters the list by the search query and sorts it. Detail
 * navigation walks the current list, while every count-changing override does nothing or launches
 * an empty job.
 */
package com.tortaro.barcelo.feature_materials.presentation

import androidx.lifecycle.viewModelScope

import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_images.domain.model.Image
import com.tortaro.barcelo.feature_materials.domain.model.CountMaterialData
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataQuantity
import com.tortaro.barcelo.feature_materials.domain.model.OrderMaterialGroup
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import com.tortaro.barcelo.util.Properties
import com.tortaro.barcelo.util.Util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Three ordering choices, keyed 0 to 2, sort by group, description and location, each with an icon
 * and a label.
 */
class HistoricMaterialsViewModel(
    inventoryRegistry: InventoryRegistry
) :
    BaseMaterialsViewModel<MaterialData, InventoryRegistry>(
        registry = inventoryRegistry,
        orderMaterialGroupMap = mapOf(
            0 to OrderMaterialGroup(R.drawable.ic_products, R.string.textview_filter_by_group),
            1 to OrderMaterialGroup(R.drawable.ic_description, R.string.textview_filter_by_description),
            2 to OrderMaterialGroup(R.drawable.ic_location, R.string.textview_filter_by_location)
        ),
        dispatcher = Dispatchers.IO,
        context = Util.context,
    ) {

    init {
        getMaterials(false)
    }

    /**
     * Pictures whose base64 fails to decode are skipped, and a null picture list gives an empty
     * result. Each decoded bitmap is saved and wrapped as an Image bound to materialId.
     */
    private suspend fun setupPictures(countMaterialData: CountMaterialData, materialId: Int): List<Image> {
        val pictures = ArrayList<Image>()
        countMaterialData.pictures?.forEach { picture ->
            Util.base64ToBitmap(picture.binary.toString())?.let { bitmap ->
                val uri = Util.saveBitmap(bitmap, true)
                pictures.add(Image(materialId, uri, true))
            }
        }
        return pictures
    }

    override fun getMaterials(remote: Boolean) {
        setIsLoading(true)
        viewModelScope.launch(dispatcher) {
            // Every decoded picture goes to the historic images view model through Properties.
            val allPictures = ArrayList<Image>()
            val list = Properties.RegistryProperties
                .currentHistoricInventory?.sendCountRequest?.materials
                ?.map { material ->
                    val id =
                        Properties.RegistryProperties
                            .currentHistoricInventory?.sendCountRequest?.materials!!
                            .indexOf(material) + 1
                    val pictures = setupPictures(material, id)
                    allPictures.addAll(pictures)
                    // picturesTaken counts every picture in the request, including any that failed
                    // to decode above.
                    MaterialData(
                        id,
                        material.code,
                        material.name,
                        material.unit,
                        material.groupCode,
                        material.groupName,
                        "x",
                        "",
                        null,
                        material.location,
                        "",
                        "",
                        material.expiration,
                        material.quantity,
                        countId = registry.uuid,
                        timesCounted = 1,
                        picturesTaken = material.pictures?.size ?: 0
                    )
                } ?: emptyList()

            Properties.ImagesProperties.currentHistoricImages = allPictures
            // The rating is fixed to ALL and then reapplied, so the filtered list is rebuilt from
            // the new materials.
            registry.ratings = listOf("ALL")
            setMaterialList(list)
            onSelectedRatings(listOf("ALL"))
            setIsLoading(false)
        }
    }

    /**
     * Joining the filter makes the returned Job finish only after the filtered list is set.
     */
    override fun onSelectedRatings(selectedRatings: List<String>): Job = viewModelScope.launch(dispatcher) {
        super.onSelectedRatings(selectedRatings)
        filterMaterialsList().join()
    }

    override fun getMaterialData(material: MaterialData) {
        super.getMaterialData(material)
        // A null recorded quantity leaves the quantity field unchanged.
        material.quantity?.also { onQuantityFieldChange(it) }
    }

    override fun getMaterialDataQuantities(materialData: MaterialData): Job {
        return viewModelScope.launch {
            // A single quantity entry with id 0 mirrors the recorded quantity, or an empty string
            // when there is none.
            setCurrentMaterialQuantities(listOf(
                MaterialDataQuantity(
                    id = 0,
                    materialId = materialData.id,
                    quantity = materialData.quantity ?: ""
                )
            ))
        }
    }

    override fun getMaterialFromQR(code: String, callback: (MaterialData?) -> Unit): Job = viewModelScope.launch {
        // QR lookup always answers null, so a code scan finds no material here.
        callback(null)
    }

    // Read-only counterparts of the inventories view model: the historic list is only searched
    // and ordered, and nothing is saved.
    override fun filterMaterialsList(): Job = viewModelScope.launch(dispatcher) {
        val query = mState.value.query.value
        setMaterialListFiltered(
            mState.value.materialList.filter {
                // Matches the name or code without regard to case. An empty query matches every
                // material.
                it.name.contains(query, true) || it.code.contains(query, true)
            }.sortedWith(getCurrentComparator())
        )
    }

    override fun getLocationLessMaterial(material: MaterialData): MaterialData = material

    override fun onQuantityFieldChange(newValue: String) {
        setQuantityField(newValue)
    }

    override fun getSideMaterial(material: MaterialData, side: Int): MaterialData {
        val list = getCurrentMaterialList()
        val idx = list.indexOfFirst { it.id == material.id }
        // side is an offset such as -1 or 1, and the same material comes back when it is missing
        // or its neighbour is out of range. Without takeIf, a missing material (idx -1) with side
        // 1 would return the first item.
        return list.getOrNull(idx + side)?.takeIf { idx != -1 } ?: material
    }

    override fun getIsFirstAndIsLast(material: MaterialData): Pair<Boolean, Boolean> =
        getCurrentMaterialList().indexOf(material).let {
            // A material that is not in the list gives (false, false).
            Pair(it == 0, it == getCurrentMaterialList().size - 1)
        }

    override fun validateExit(goingBack: Boolean, forceExit: Boolean): Boolean = true

    /**
     * These empty jobs satisfy the Job return type while changing nothing.
     */
    override fun updateMaterialCount(materialData: MaterialData, newQuantity: String): Job =
        viewModelScope.launch { }

    override fun onPicturesTakenChange(materialData: MaterialData, pictureCount: Int): Job =
        viewModelScope.launch { }

    override fun onExitCountScreen(material: MaterialData) {}

    override fun onClickBack() {}
}
