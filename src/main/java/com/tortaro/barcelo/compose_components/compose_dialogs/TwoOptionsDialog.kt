/*
 * Renders a modal dialog driven entirely by a TwoOptionsDialogState: a title bar, the caller's own
 * composable content, a thin divider and a row of two equal-width buttons. The state object
 * supplies the dismiss callback, the title, the body content, the button labels and both click
 * handlers, so this composable holds no state of its own. The left button always shows the
 * secondary text in uppercase, while the right button either uses caller-provided content or falls
 * back to a text label.
 */
package com.tortaro.barcelo.compose_components.compose_dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.tortaro.barcelo.components.AutoSizeText
import com.tortaro.barcelo.components.FontSizeRange
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.util.DialogState

/**
 * Generates an alert dialog according to its state
 * */
@Composable
fun TwoOptionsDialog(
    dialogState: DialogState.TwoOptionsDialogState
) {
    // onDismissRequest is passed straight to the state's onDismiss, so a back press or outside tap
    // only closes the dialog if that callback updates the state that shows it.
    Dialog(
        onDismissRequest = dialogState.onDismiss
    ) {
        // RoundedCornerShape with a Float argument sizes the corners in pixels, not dp, so the
        // rounding looks smaller on dense screens.
        Column(
            Modifier
                .background(
                    colorResource(R.color.colorBackground),
                    RoundedCornerShape(10f)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the top corners are rounded, in the order topStart, topEnd, bottomEnd,
            // bottomStart, so the bar sits flush on the column's rounded top; padding comes after
            // background, so the color fills the padded area.
            DialogTopBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        colorResource(R.color.colorTitleDialog),
                        RoundedCornerShape(10f, 10f, 0f, 0f)
                    )
                    .padding(horizontal = 20.dp, vertical = 15.dp),
                dialogState.dialogTitle
            )
            Spacer(modifier = Modifier.height(20.dp))

            // The content lambda is called inside the Column, so whatever it emits stacks
            // vertically with start alignment.
            dialogState.content()
            Spacer(modifier = Modifier.height(29.dp))
            // Padding comes before background, so the 1dp gray line is drawn inset 20dp from each
            // side instead of spanning the full width.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .padding(20.dp, 0.dp)
                    .background(colorResource(R.color.colorDarkGray))
            )
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Both buttons carry weight(1f), so they split equally whatever width remains
                // after the 10dp spacer; the 20dp start padding sits inside that share.
                DialogButton(
                    onClick = dialogState.onClickSecondary,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(start = 20.dp)
                        .height(50.dp),
                    colorRes = R.color.colorPrimary,
                    content = {
                        AutoSizeText(
                            text = dialogState.secondaryButtonText.uppercase(),
                            style = TextStyle(
                                color = colorResource(R.color.colorWhite),
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center
                            ),
                            fontSizeRange = FontSizeRange(5.sp, 15.sp)
                        )
                    }
                )
                Spacer(modifier = Modifier.width(10.dp))
                // A non-null primaryButtonContent replaces the whole label, so primaryButtonText
                // is then ignored.
                DialogButton(
                    onClick = dialogState.onClickPrimary,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(end = 20.dp)
                        .height(50.dp),
                    colorRes = R.color.colorYellow,
                    content = dialogState.primaryButtonContent
                        ?: {
                            // When primaryButtonText is null the string resource is shown as
                            // written, while a supplied text is uppercased.
                            AutoSizeText(
                                text = dialogState.primaryButtonText?.uppercase()
                                    ?: stringResource(R.string.button_accept_confirmation),
                                style = TextStyle(
                                    color = colorResource(R.color.colorBlack),
                                    fontWeight = FontWeight.SemiBold,
                                    textAlign = TextAlign.Center
                                ),
                                fontSizeRange = FontSizeRange(5.sp, 15.sp)
                            )
                        }
                )
            }
            // Bottom spacing that balances the 20dp gap below the title bar.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
