/*
 * Shows a modal message dialog made of a DialogTopBar title, white body text and a single accept
 * button, all read from an InfoDialogState. onClickAccept is the only callback and handles both
 * the button and dismissal. The dialog stays on screen while it is composed, so the caller has to
 * stop composing it from inside that callback. The sections are stacked top to bottom with fixed
 * spacers between them.
 */
package com.tortaro.barcelo.compose_components.compose_dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.util.DialogState

@Composable
fun InfoDialog(dialogState: DialogState.InfoDialogState) {

    // A back press or an outside tap calls the same handler as the accept button, so there is no
    // separate cancel path.
    Dialog(
        onDismissRequest = dialogState.onClickAccept
    ) {

        // The Float overload of RoundedCornerShape takes pixels, so these corners are 10px rather
        // than 10dp and look smaller on denser screens.
        Column(
            modifier = Modifier.background(colorResource(id = R.color.colorBackground), RoundedCornerShape(10f)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Only the two top corners are rounded, to the same 10px as the column. The title
            // colour therefore fills the upper corners and meets the body with a straight lower
            // edge.
            DialogTopBar(
                dialogTitle = dialogState.dialogTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.colorTitleDialog), RoundedCornerShape(10f, 10f, 0f, 0f))
                    .padding(horizontal = 20.dp, vertical = 15.dp)
            )

            Spacer(Modifier.height(20.dp))

            // The 10dp vertical padding adds to the neighbouring spacers, leaving 30dp above the
            // text and 50dp below it.
            Text(
                text = dialogState.text,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                color = Color.White,
                fontSize = 16.sp
            )

            Spacer(Modifier.height(40.dp))

            DialogButton(
                infoDialogAcceptText,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .height(50.dp),
                dialogState.onClickAccept,
                R.color.colorYellow
            )


            Spacer(Modifier.height(20.dp))

        }

    }

}
