package com.tortaro.barcelo.requests.feature_materials.presentation.count_screen

import android.app.Activity
import androidx.compose.runtime.Composer
import com.tortaro.barcelo.feature_calculator.CalculatorViewModel
import com.tortaro.barcelo.feature_images.presentation.BaseImagesViewModel
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataType
import com.tortaro.barcelo.feature_materials.presentation.BaseMaterialsViewModel

// Captures the arguments of RequestScreen so that it can be run again on recomposition.
class RequestScreenExternalSyntheticLambda0(
    val materialsViewModel: BaseMaterialsViewModel,
    val firstCallback: Function0<*>,
    val secondCallback: Function0<*>,
    val firstBiCallback: Function2<*, *, *>,
    val firstFlag: Boolean,
    val material: MaterialDataType,
    val calculatorViewModel: CalculatorViewModel,
    val activity: Activity,
    val secondBiCallback: Function2<*, *, *>,
    val valueCallback: Function1<*, *>,
    val imagesViewModel: BaseImagesViewModel,
    val secondFlag: Boolean,
    val thirdFlag: Boolean,
    val changed: Int,
    val changed1: Int,
    val defaultMask: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Forwards each captured argument, then the caller's composer and changedFlags, to
     * recomposeRequestScreenOnReturn. The order must match that function's parameters: the
     * callbacks are star-projected, so swapping two of equal arity still compiles. The values
     * changed, changed1 and defaultMask are the ones fixed at capture.
     */
    override fun invoke(composer: Composer, changedFlags: Int): Unit =
        recomposeRequestScreenOnReturn(
            materialsViewModel, firstCallback, secondCallback, firstBiCallback, firstFlag, material,
            calculatorViewModel, activity, secondBiCallback, valueCallback, imagesViewModel, secondFlag,
            thirdFlag, changed, changed1, defaultMask, composer, changedFlags
        )
}
