/*
 * Serves a fixed in-memory image list read-only. Loading filters the list by the current object
 * id, and each save or delete launches an empty job so callers still get a Job back.
 */
package com.tortaro.barcelo.feature_images.presentation

import androidx.lifecycle.viewModelScope
import com.tortaro.barcelo.feature_images.domain.model.Image
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HistoricImagesViewModel(objectId: String, private val images: List<Image>) :
    BaseImagesViewModel(objectId) {

    override fun getImages(): Job =
        viewModelScope.launch(Dispatchers.IO) {
            // Matching images are renumbered sequentially starting at 1
            var id = 1
            setImages(
                images.filter { it.id == objectId.toInt() }
                    .map {
                        it.copy(id = id++)
                    }
            )
        }

    override fun deleteImage(image: Image) = viewModelScope.launch {}

    override fun saveImage(path: String, takenFromApp: Boolean) = viewModelScope.launch {}

    override fun deleteMaterialImages() = viewModelScope.launch {}

    override fun getAndDelImgById(newObjectId: String) = viewModelScope.launch { }

}
