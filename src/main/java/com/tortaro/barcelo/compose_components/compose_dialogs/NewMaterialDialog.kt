/*
 * Builds a dialog card with a colored title bar, caller-supplied body, an inset divider and a row
 * of two equal-width buttons. The primary button's content is kept in remembered Compose state.
 * Tapping the primary button swaps that content for a spinner before calling the caller's
 * callback. The secondary button calls its callback directly and shows its label in upper case.
 */
package com.tortaro.barcelo.compose_components.compose_dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tortaro.barcelo.core.R
import java.util.Locale

/**
 * The default primary content is a DialogPrimaryButtonContent with the accept string, so callers
 * only pass primaryButtonContent for a custom label or layout.
 */
@Composable
fun NewMaterialDialog(
    dialogTitle: String,
    content: @Composable () -> Unit,
    primaryButtonContent: @Composable () -> Unit = {
        DialogPrimaryButtonContent(
            text = stringResource(R.string.dialog_btn_accept1)
        )
    },
    secondaryButtonText: String,
    onClickPrimary: () -> Unit,
    onClickSecondary: () -> Unit
) {
    // The remember has no key, so the initial primaryButtonContent is captured on first
    // composition. Lambdas passed on later recompositions are ignored while this dialog stays in
    // composition.
    var primaryButtonContentState by remember {
        mutableStateOf<@Composable () -> Unit>(primaryButtonContent)
    }
    // RoundedCornerShape(10f) takes the corner size in pixels, not dp, so the rounding follows
    // screen density.
    Column(
        modifier = Modifier
            .background(
                color = colorResource(id = R.color.colorBackground),
                shape = RoundedCornerShape(10f)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the top corners are rounded, with the same 10f radius as the card, so the title bar
        // fits the card's upper edge.
        DialogTopBar(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = colorResource(id = R.color.colorTitleDialog),
                    shape = RoundedCornerShape(
                        topStart = 10f,
                        topEnd = 10f,
                        bottomEnd = 0f,
                        bottomStart = 0f
                    )
                )
                .padding(vertical = 15.dp, horizontal = 20.dp),
            dialogTitle = dialogTitle
        )
        Spacer(modifier = Modifier.height(20.dp))
        content()
        Spacer(modifier = Modifier.height(29.dp))
        // The padding comes before background, so the grey 1dp line is painted only inside the
        // padding. It stops 20dp short of each side instead of spanning the full width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .padding(horizontal = 20.dp)
                .background(color = colorResource(id = R.color.colorDarkGray))
        )
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Locale.ROOT keeps the upper-casing the same on every device language, so
            // locale-specific case rules cannot change the label.
            DialogButton(
                content = {
                    Text(
                        text = secondaryButtonText.uppercase(Locale.ROOT),
                        color = colorResource(id = R.color.colorWhite),
                        fontWeight = FontWeight.SemiBold
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(start = 20.dp)
                    .height(50.dp),
                onClick = onClickSecondary,
                colorRes = R.color.colorPrimary
            )
            // The two weight(1f) buttons split whatever width is left after this spacer and their
            // own 20dp outer paddings.
            Spacer(modifier = Modifier.width(10.dp)) /**
             * Con el modifier con el peso en 1 y el padding al final de 20.dp se hace que ocupe
             * el resto del ejeX de la pantalla dejando en 1:1 el peso que cada botón de esta fila ocuparán, dejando 10dp de marging entre sí y 20 dp con respecto al fin de la pantalla.
             */
            Button(
                onClick = {
                    // Swap the button content for a progress indicator before running the action
                    primaryButtonContentState = {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = colorResource(id = R.color.colorWhite)
                        )
                    }
                    onClickPrimary()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(end = 20.dp)
                    .height(50.dp),
                shape = RoundedCornerShape(10f),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(id = R.color.colorYellow)
                ),
                border = BorderStroke(1.dp, colorResource(id = R.color.colorYellow))
            ) {
                // Reading the state here means the click's assignment recomposes only this content
                // slot. After the first click the spinner stays, because nothing in this
                // composable assigns the state again.
                primaryButtonContentState()
            }
        }
        // This bottom space gives the button row the same 20dp gap from the card edge that the
        // body has below the title bar.
        Spacer(modifier = Modifier.height(20.dp))
    }
}
