/*
 * Holds the image list for one object id and exposes it read-only, while subclasses supply
 * loading, saving and deleting as coroutine jobs. Subclasses publish results through setImages,
 * which also fires a one-shot images-changed event carrying the new count. The UI must call
 * onImagesChangedEventConsumed after handling that event. Changing the object id reloads the
 * images at once.
 */
package com.tortaro.barcelo.feature_images.presentation

import androidx.lifecycle.ViewModel
import com.tortaro.barcelo.feature_images.domain.model.Image
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

abstract class BaseImagesViewModel(
    internal var objectId: String,
) : ViewModel() {
    internal val mState: MutableStateFlow<ImagesState> = MutableStateFlow(ImagesState())
    val state = mState.asStateFlow()

    fun setObjectId(newObjectId: String) {
        objectId = newObjectId
        getImages()
    }

    abstract fun getImages(): Job

    abstract fun saveImage(
        path: String,
        takenFromApp: Boolean,
    ): Job

    abstract fun deleteImage(image: Image): Job

    abstract fun deleteMaterialImages(): Job

    abstract fun getAndDelImgById(newObjectId: String): Job

    fun triggerImagesChangedEvent(imagesCount: Int) {
        mState.update {
            it.copy(
                imagesChangedEvent = triggered(imagesCount)
            )
        }
    }

    fun onImagesChangedEventConsumed() {
        mState.update {
            it.copy(
                imagesChangedEvent = consumed()
            )
        }
    }

    /**
     * The event goes out in its own update before the list is stored, so a collector can briefly
     * see the new count with the old images.
     */
    internal fun setImages(body: List<Image>) {
        triggerImagesChangedEvent(body.size)
        mState.update {
            it.copy(
                images = body
            )
        }
    }
}
