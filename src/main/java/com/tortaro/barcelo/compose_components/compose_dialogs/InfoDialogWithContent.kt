/*
 * Uses the same frame as the plain info dialog, but the body between the title strip and the
 * accept button is whatever the state's content lambda emits instead of fixed text. Dismissal and
 * the button both call onClickAccept, so the caller hides the dialog there. The title strip's 10px
 * top corners match the column's 10px rounding.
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.util.DialogState

@Composable
fun InfoDialogWithContent(dialogState: DialogState.InfoDialogStateWithContent) {

    // A back press or outside tap runs the accept handler, so both ways out share one path.
    Dialog(onDismissRequest = dialogState.onClickAccept) {

        Column(
            modifier = Modifier.background(
                colorResource(id = R.color.colorBackground),
                RoundedCornerShape(10f)
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            DialogTopBar(
                dialogTitle = dialogState.dialogTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        colorResource(id = R.color.colorTitleDialog),
                        RoundedCornerShape(10f, 10f, 0f, 0f)
                    )
                    .padding(horizontal = 20.dp, vertical = 15.dp)
            )

            Spacer(Modifier.height(20.dp))

            // Content is emitted straight into this Column with no padding added. It stacks
            // between the 20dp and 40dp spacers and has to supply its own horizontal inset to line
            // up with the 20dp used by the title and button.
            dialogState.content()

            Spacer(Modifier.height(40.dp))

            // The button spans the full width minus 20dp on each side and is fixed at 50dp tall.
            DialogButton(
                infoDialogWithContentAcceptText,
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
