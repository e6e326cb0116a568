package com.tortaro.barcelo.feature_materials.presentation.count_screen

import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner

import com.tortaro.barcelo.feature_QRKeyboard.QRKeyboardViewModel
import com.tortaro.barcelo.feature_QRKeyboard.QRState
import com.tortaro.barcelo.feature_images.presentation.BaseImagesViewModel
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataType
import com.tortaro.barcelo.feature_materials.presentation.BaseMaterialsViewModel

import kotlin.jvm.internal.Ref

/**
 * Effect body for a DisposableEffect. It holds the screen's inputs so they reach countScreenEffect
 * together with the effect scope.
 */
class CountScreenDisposableEffect(
    val lifecycleOwner: LifecycleOwner,
    val switchIsChecked: Ref.BooleanRef,
    val enabled: Boolean,
    val qrKeyboardViewModel: QRKeyboardViewModel,
    val baseImagesViewModel: BaseImagesViewModel,
    val dataType: MaterialDataType,
    val baseMaterialsViewModel: BaseMaterialsViewModel,
    val qrState: State<QRState>
) : kotlin.jvm.functions.Function1<androidx.compose.runtime.DisposableEffectScope, kotlin.Any?> {
    override fun invoke(p1: androidx.compose.runtime.DisposableEffectScope): kotlin.Any? {
        // Arguments are positional, so this order must match countScreenEffect's parameters.
        // switchIsChecked and qrState are holders, so changes made after construction are still
        // seen.
        return countScreenEffect(
            lifecycleOwner,
            switchIsChecked,
            enabled,
            qrKeyboardViewModel,
            baseImagesViewModel,
            dataType,
            baseMaterialsViewModel,
            qrState,
            p1
        )
    }
}
