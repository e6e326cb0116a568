/*
 * Shows a labelled signature pad and reports the drawn signature to the caller through onSigned.
 * When the pad initializes outside preview mode, its adapter is stored and loaded with any given
 * bitmap. Save passes the adapter's transparent bitmap to onSigned inside a SafeSingleAction, and
 * clear passes null. Neither does anything until the adapter is set.
 */
package com.tortaro.barcelo.components

import android.graphics.Bitmap
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.tortaro.barcelo.components.compose_signature_library.SignaturePadAdapter
import com.tortaro.barcelo.components.compose_signature_library.SignaturePadView
import com.tortaro.barcelo.feature_base.util.SafeSingleAction

@Composable
fun SignatureField(
    modifier: Modifier = Modifier,
    bitmap: Bitmap? = null,
    onSigned: (Bitmap?) -> Unit,
    showPreview: Boolean = false,
    label: String,
    labelColors: Color = BStoresComposeStyles.formTextFieldLabelColors,
) {
    // Set once the signature pad reports it is ready; remembered, so the buttons still reach the
    // pad after a recomposition.
    var signatureAdapter: SignaturePadAdapter? by remember { mutableStateOf(null) }

    // Remembered so that every recomposition reuses one guard instance for the save callback.
    val savingSafeSingleAction = remember { SafeSingleAction() }

    Text(
        text = label,
        modifier = Modifier.fillMaxWidth(),
        color = labelColors,
        style = BStoresComposeStyles.formTextFieldLabelStyle
    )

    Gap(10)

    SignaturePadView(
        modifier = modifier,
        enabled = !showPreview,
        onInitialized = {
            if (!showPreview) {
                // In preview mode this never runs, so the adapter stays null and the save and
                // clear callbacks do nothing.
                signatureAdapter = it

                if (bitmap != null) {
                    signatureAdapter?.setSignatureBitmap(bitmap)
                }
            }
        },
        onSaveClicked = {
            signatureAdapter?.let {
                savingSafeSingleAction.safeSingleAction {
                    onSigned(it.transparentSignatureBitmap)
                }
            }
        },
        onClearClicked = {
            if ( signatureAdapter != null ) {
                // Clearing reports null to the caller rather than an empty bitmap.
                onSigned(null)
            }
        }
    )
}
