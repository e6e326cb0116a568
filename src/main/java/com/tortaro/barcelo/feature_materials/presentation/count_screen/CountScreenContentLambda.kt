/*
 * Wraps a call to countScreenContent in an object that can be invoked with a Composer and an Int.
 * It captures the view models, flags, callbacks, title resource and change value once, at
 * construction. On each invoke it passes all sixteen captured values, followed by the two call
 * arguments, to countScreenContent.
 */
package com.tortaro.barcelo.feature_materials.presentation.count_screen

import com.tortaro.barcelo.feature_QRKeyboard.QRKeyboardViewModel
import com.tortaro.barcelo.feature_calculator.CalculatorViewModel
import com.tortaro.barcelo.feature_date_picker.DatePickerViewModel
import com.tortaro.barcelo.feature_images.presentation.BaseImagesViewModel
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataType
import com.tortaro.barcelo.feature_materials.presentation.BaseMaterialsViewModel

/**
 * The constructor fixes every value, and all are read-only, so each invoke forwards the same
 * captured state. Only the Composer and Int given to that call differ between calls.
 */
class CountScreenContentLambda(
    val baseMaterialsViewModel: BaseMaterialsViewModel,
    val content: kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit>,
    val dataType: MaterialDataType,
    val isEditable: kotlin.Boolean,
    val showDialog: kotlin.Boolean,
    val onDismiss: kotlin.jvm.functions.Function1<kotlin.Any?, kotlin.Unit>,
    val baseImagesViewModel: BaseImagesViewModel,
    val isLoading: kotlin.Boolean,
    val datePickerViewModel: DatePickerViewModel,
    val calculatorViewModel: CalculatorViewModel,
    val onValueChanged: kotlin.jvm.functions.Function1<kotlin.Any?, kotlin.Unit>,
    val qrKeyboardViewModel: QRKeyboardViewModel,
    val onClickScan: kotlin.jvm.functions.Function0<kotlin.Unit>,
    val onClickBack: kotlin.jvm.functions.Function0<kotlin.Unit>,
    val titleRes: kotlin.Int,
    val changed: kotlin.Int
) : kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit> {
    /**
     * p1 and p2 are not used here apart from being passed on. They always go last in the argument
     * list, after the captured values.
     */
    override fun invoke(p1: androidx.compose.runtime.Composer, p2: kotlin.Int) {
        // The arguments are positional and must keep countScreenContent's parameter order.
        // titleRes, changed and p2 are all Int, so swapping any two of them would still compile
        // but pass wrong values.
        countScreenContent(
            baseMaterialsViewModel,
            content,
            dataType,
            isEditable,
            showDialog,
            onDismiss,
            baseImagesViewModel,
            isLoading,
            datePickerViewModel,
            calculatorViewModel,
            onValueChanged,
            qrKeyboardViewModel,
            onClickScan,
            onClickBack,
            titleRes,
            changed,
            p1,
            p2
        )
    }
}
