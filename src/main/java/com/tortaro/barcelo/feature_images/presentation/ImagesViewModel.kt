/*
 * Keeps one object's image list in sync with the image use cases. Each action launches a coroutine
 * on the injected dispatcher in viewModelScope and returns its Job. errorCode 0 counts as success
 * and updates the list through setImages; any other code posts an error snackbar event into
 * mState. Successful saves and deletes also adjust the shared
 * Properties.ImagesProperties.imageCount.
 */
package com.tortaro.barcelo.feature_images.presentation

import androidx.lifecycle.viewModelScope
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_images.domain.model.Image
import com.tortaro.barcelo.feature_images.domain.use_cases.ImagesUseCases
import com.tortaro.barcelo.util.Properties
import com.tortaro.barcelo.util.Util
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import de.palm.composestateevents.triggered
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * objectType is supplied through ImagesViewModelFactory.create when the view model is made, while
 * the use cases and dispatcher are injected.
 */
class ImagesViewModel @AssistedInject constructor(
    private val imagesUseCases: ImagesUseCases,
    @Assisted private val objectType: String,
    private val dispatcher: CoroutineDispatcher
) : BaseImagesViewModel("") {

    override fun getImages(): Job {
        return viewModelScope.launch(dispatcher) {
            val response = imagesUseCases.getImages(objectId, objectType)
            if (response.errorCode == 0) {
                // A null body counts as no images, so the list is cleared rather than left stale.
                setImages(response.body.orEmpty())
            } else {
                mState.update {
                    it.copy(
                        showSnackbarEvent = triggered(
                            Util.context.getString(R.string.error_get_images)
                        )
                    )
                }

            }
        }
    }

    override fun deleteImage(image: Image): Job {
        return viewModelScope.launch(dispatcher) {
            val response = imagesUseCases.deleteImage(image)
            if (response.errorCode == 0) {
                Properties.ImagesProperties.imageCount--
                // Drop the deleted image from the displayed list
                setImages(
                    state.value.images.filter { img -> img.id != image.id }
                )
            } else {
                mState.update {
                    it.copy(
                        showSnackbarEvent = triggered(
                            Util.context.getString(R.string.error_delete_image)
                        )
                    )
                }
            }
        }
    }

    override fun saveImage(path: String, takenFromApp: Boolean): Job {
        return viewModelScope.launch(dispatcher) {
            val response = imagesUseCases.saveImage(objectId, objectType, path, takenFromApp)
            if (response.errorCode == 0) {
                Properties.ImagesProperties.imageCount++
                getImages()
            } else {
                mState.update {
                    it.copy(
                        showSnackbarEvent = triggered(
                            Util.context.getString(R.string.error_get_images)
                        )
                    )
                }
            }
        }
    }

    override fun deleteMaterialImages(): Job {
        return viewModelScope.launch(dispatcher) {
            // Walks the current list and starts one deleteImage job per image. Each job filters
            // the state as it stands when it finishes, so successful deletions add up and failed
            // ones leave their image listed.
            state.value.images.forEach {
                deleteImage(it)
            }
        }
    }

    /**
     * Deletes by newObjectId, not objectId, and a failure posts no snackbar.
     */
    override fun getAndDelImgById(newObjectId: String): Job {
        return viewModelScope.launch(dispatcher) {
            // The count is zeroed and the list cleared only when the deletion succeeds.
            val response = imagesUseCases.deleteImages(newObjectId, objectType)
            if (response.errorCode == 0) {
                Properties.ImagesProperties.imageCount = 0
                setImages(emptyList())
            }
        }
    }
}
