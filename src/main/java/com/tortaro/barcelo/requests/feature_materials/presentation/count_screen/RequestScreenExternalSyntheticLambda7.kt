package com.tortaro.barcelo.requests.feature_materials.presentation.count_screen

import android.app.Activity
import androidx.compose.runtime.Composer
import com.tortaro.barcelo.feature_calculator.CalculatorViewModel
import com.tortaro.barcelo.feature_images.presentation.BaseImagesViewModel
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataType
import com.tortaro.barcelo.feature_materials.presentation.BaseMaterialsViewModel

// Captures the arguments of RequestScreen so that it can be run again on recomposition.
class RequestScreenExternalSyntheticLambda7(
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
     * Takes the same captured arguments as RequestScreenExternalSyntheticLambda0 but sends them to
     * recomposeRequestScreen. Keep both lists in step with RequestScreen's parameters and in the
     * same order, since star-projected callbacks of equal arity can be swapped without a compile
     * error.
     */
    override fun invoke(composer: Composer, changedFlags: Int): Unit =
        recomposeRequestScreen(
            materialsViewModel, firstCallback, secondCallback, firstBiCallback, firstFlag, material,
            calculatorViewModel, activity, secondBiCallback, valueCallback, imagesViewModel, secondFlag,
            thirdFlag, changed, changed1, defaultMask, composer, changedFlags
        )
}
