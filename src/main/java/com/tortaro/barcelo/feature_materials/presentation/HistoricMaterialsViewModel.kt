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

class HistoricMaterialsViewModel(
    inventoryRegistry: InventoryRegistry
) :
    BaseMaterialsViewModel<MaterialData, InventoryRegistry>(
        inventoryRegistry = inventoryRegistry,
        orderMap = mapOf(
            0 to OrderMaterialGroup(R.drawable.ic_products, R.string.textview_filter_by_group),
            1 to OrderMaterialGroup(R.drawable.ic_description, R.string.textview_filter_by_description),
            2 to OrderMaterialGroup(R.drawable.ic_location, R.string.textview_filter_by_location)
        ),
        dispatcher = Dispatchers.IO,
        context = Util.context,
    ) {

    init {
        // Loads once on creation from the stored historic inventory, not remotely.
        getMaterials(false)
    }

    /**
     * Pictures that fail to decode are skipped, so the result can be shorter than the source list.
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
        isLoading = true
        viewModelScope.launch(dispatcher) {
            // A missing inventory, request or materials list yields an empty list.
            val list = Properties.RegistryProperties
                .currentHistoricInventory?.sendCountRequest?.materials
                ?.map { material ->
                    val id =
                        Properties.RegistryProperties
                            .currentHistoricInventory?.sendCountRequest?.materials!!
                            .indexOf(material) + 1
                    val pictures = setupPictures(material, id)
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
                        registryId = registry.uuid,
                        status = 1,
                        picturesQuantity = material.pictures?.size ?: 0
                    )
                } ?: emptyList()

            registry.ratings = listOf("ALL")
            // Assigned before onSelectedRatings so the "ALL" filter runs over this new list.
            materialList = list
            onSelectedRatings(listOf("ALL"))
            // Cleared without waiting on the filtering job started above.
            isLoading = false
        }
    }

    override fun onSelectedRatings(selectedRatings: List<String>): Job = viewModelScope.launch(dispatcher) {
        super.onSelectedRatings(selectedRatings)
        // Joining makes the returned Job complete only after filtering is done.
        filterMaterialsList().join()
    }

    override fun getMaterialData(material: MaterialData) {
        super.getMaterialData(material)
        // A stored quantity pre-fills the quantity field; null leaves it unchanged.
        material.quantity?.also { onQuantityFieldChange(it) }
    }

    override fun getMaterialDataQuantities(materialData: MaterialData): Job {
        return viewModelScope.launch {
            // Always a single entry with local id 0; a null quantity becomes an empty string.
            currentMaterialQuantities = listOf(
                MaterialDataQuantity(
                    materialDataLocalId = 0,
                    materialId = materialData.id,
                    quantity = materialData.quantity ?: ""
                )
            )
        }
    }

    override fun getMaterialFromQR(code: String, callback: (MaterialData?) -> Unit): Job = viewModelScope.launch {
        // QR lookup always reports no match here.
        callback(null)
    }
}
