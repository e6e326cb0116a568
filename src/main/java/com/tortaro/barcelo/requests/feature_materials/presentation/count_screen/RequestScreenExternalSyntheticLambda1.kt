/*
 * Holds the values that the request screen's DisposableEffect captured, and when the effect runs,
 * passes all of them plus the effect scope to observeRequestScreenLifecycle, returning its cleanup
 * result. The four MutableState fields are passed in the order they are declared, so that order
 * must match the parameters of that function.
 */
package com.tortaro.barcelo.requests.feature_materials.presentation.count_screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.LifecycleOwner
import com.tortaro.barcelo.feature_images.presentation.BaseImagesViewModel
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataType
import com.tortaro.barcelo.feature_materials.presentation.BaseMaterialsViewModel

// Body of the screen's DisposableEffect, bound to its captured values.
class RequestScreenExternalSyntheticLambda1(
    val lifecycleOwner: LifecycleOwner,
    val imagesViewModel: BaseImagesViewModel,
    val material: MaterialDataType,
    val focusRequester: FocusRequester,
    val materialsViewModel: BaseMaterialsViewModel<*, *>,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val thirdState: MutableState<*>,
    val fourthState: MutableState<*>
) : Function1<DisposableEffectScope, DisposableEffectResult> {

    /**
     * Compose calls this when the effect starts, and calls dispose on the returned result when the
     * effect leaves or restarts.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
        observeRequestScreenLifecycle(
            lifecycleOwner, imagesViewModel, material, focusRequester, materialsViewModel,
            firstState, secondState, thirdState, fourthState, scope
        )
}
