/*
 * Draws up to four 27dp circular status icons (new, hidden, calendar and counted), stacked in one
 * centered Box and nudged into a 2x2 cluster by 17dp gaps. Each icon sits in its own Column, and
 * that column's gaps depend on which other flags are on. An icon therefore only moves off center
 * when the icon it would share a row or column with is also shown. Counted goes top-left, calendar
 * top-right, new bottom-left and hidden bottom-right, and a lone icon stays centered.
 */
package com.tortaro.barcelo.feature_materials.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.tortaro.barcelo.components.EncircledIcon
import com.tortaro.barcelo.components.Gap
import com.tortaro.barcelo.core.R

@Composable
fun MaterialsIcons(
   modifier: Modifier = Modifier,
   showCalendar: Boolean,hasCount: Boolean, isWarning: Boolean, isCritical: Boolean,
    isVisible: Boolean,
    showNew: Boolean,
 ){

    // Children are all centered and drawn in order, so a later icon paints over an earlier one;
    // with 17dp offsets and 27dp icons, neighbours overlap by 10dp.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        //icono inferior izquierda
        if(showNew) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Any top-row icon adds 17dp above, making the column 44dp tall; centered in the
                // Box, that puts the new icon 8.5dp below center.
                if(hasCount || isWarning || isCritical || showCalendar){
                    Gap(height = 17)
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    EncircledIcon(
                        modifier = Modifier,
                        painter = painterResource(R.drawable.new_indicator),
                        backgroundColor = Color.Blue,
                        iconTint = Color.White,
                        size = 27.dp
                    )

                    // The trailing gap pushes the new icon left only when the hidden icon takes
                    // the bottom-right slot.
                    if(!isVisible){
                        Gap(width = 17)
                    }
                }
            }
        }

        //oculto
        if(!isVisible){
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                if(hasCount || isWarning || isCritical || showCalendar){
                    Gap(height = 17)
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {

                    // This leading gap mirrors the new icon's trailing gap, so the two bottom
                    // icons split left and right.
                    if(showNew){
                        Gap(width = 17)
                    }

                    EncircledIcon(
                        modifier = Modifier,
                        painter = painterResource(R.drawable.eye_off),
                        backgroundColor = Color.Yellow,
                        iconTint = Color.Black,
                        size = 27.dp
                    )
                }
            }
        }

        if(showCalendar) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The calendar moves right only when the counted icon claims the top-left.
                    if(hasCount || isWarning || isCritical){
                        Gap(width = 17)
                    }
                    EncircledIcon(
                        painter = painterResource(R.drawable.ic_calendar),
                        backgroundColor = colorResource(R.color.colorFucsia),
                        iconTint = Color.White,
                        size = 27.dp
                    )
                }
                // The trailing gap lifts the calendar into the top row only when a bottom-row
                // icon, hidden or new, is present.
                if(!isVisible || showNew){
                    Gap(height = 17)
                }

            }
        }

        if (hasCount || isWarning || isCritical ) {
            //icono diferencias
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                ) {

                    // Critical wins over warning, and a count with neither flag falls back to
                    // green; for example, isWarning and isCritical both true gives red.
                    val foreground = when {
                        isCritical -> colorResource(R.color.colorRed)
                        isWarning -> colorResource(R.color.colorLightOrange)
                        else -> colorResource(R.color.colorGreen)
                    }
                    EncircledIcon(
                        painter = painterResource(R.drawable.ic_element_counted),
                        backgroundColor = Color.White,
                        iconTint = foreground,
                        size = 27.dp
                    )

                    // This mirrors the calendar's leading gap and pushes the counted icon left.
                    if(showCalendar){
                        Gap(width = 17)
                    }
                }
                if(!isVisible || showNew){
                    Gap(height = 17)
                }

            }
        }
    }
}


@Preview(
    device = Devices.PIXEL_4,
    showBackground = true,
)
@Composable
fun MaterialsIconsPreview() {

        // The positional arguments are showCalendar=true, hasCount=true, isWarning=false,
        // isCritical=false, isVisible=true and showNew=true. That gives a green counted icon
        // top-left, the calendar top-right, and the new icon bottom-centered, since nothing is
        // hidden.
        MaterialsIcons(
            Modifier, true,true,false,false,true,true
        )
}
