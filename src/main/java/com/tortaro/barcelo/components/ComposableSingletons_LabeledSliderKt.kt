/*
 * Holds two shared composable lambdas shaped to fit a Material 3 slider's thumb and track slots.
 * Each takes the SliderState. Both use the yellow colour resources, so the thumb and the filled
 * part of the track match.
 */
package com.tortaro.barcelo.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.tortaro.barcelo.core.R

internal object ComposableSingletons_LabeledSliderKt {
  internal val `lambda-1`: @Composable (SliderState) -> Unit =
      (@Composable { sliderState: SliderState ->
      	val source = MutableInteractionSource()
    // Draws a 30 by 30 dp yellow thumb. It uses its own interaction source, so it does not share
    // press or drag state with the slider it is placed in.
    SliderDefaults.Thumb(
      interactionSource = source,
      colors = SliderDefaults.colors(
        thumbColor = colorResource(id = R.color.colorYellow)
      ),
      thumbSize = DpSize(30.dp, 30.dp),
    )})

  /**
   * The scale modifier halves the drawn height of the track but leaves its layout size unchanged.
   * With no stop indicator and a zero thumb gap, the yellow active part runs straight into the
   * thumb, and the inactive part uses the lighter yellow.
   */
  internal val `lambda-2`: @Composable (SliderState) -> Unit =
      (@Composable { sliderState: SliderState ->
    SliderDefaults.Track(
      modifier = Modifier.scale(1f, 0.5f),
      sliderState = sliderState,
      colors = SliderDefaults.colors(
        activeTrackColor = colorResource(id = R.color.colorYellow),
        inactiveTrackColor = colorResource(id =
            R.color.colorYellowInactive)
      ),
      drawStopIndicator = null,
      thumbTrackGapSize = 0.dp,
    )})
}
