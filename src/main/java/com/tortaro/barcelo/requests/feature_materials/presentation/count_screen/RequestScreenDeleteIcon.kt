package com.tortaro.barcelo.requests.feature_materials.presentation.count_screen

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.tortaro.barcelo.components.IconWord
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_images.presentation.BaseImagesViewModel
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataType
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData
import com.tortaro.barcelo.util.Util

internal class RequestScreenDeleteIcon(private val isPending: Boolean, private val quantity: MutableState<String>, private val imagesViewModel: BaseImagesViewModel, private val material: MaterialDataType, private val focusRequester: FocusRequester, private val activity: Activity, private val comment: MutableState<String>) {

    @Composable
    operator fun invoke() {
        // Shown only while pending and with a quantity entered. Clearing the quantity below
        // therefore also hides this icon on the next recomposition.
        // The icon is a plain square, so its word sits below it, inside the same click.
        if (isPending && quantity.value.length > 0) Column(
            modifier = Modifier.clickable {
                // Clear the entry and its images, then return to the quantity input
                quantity.value = ""
                comment.value = ""
                // The cast throws ClassCastException for any other MaterialDataType. The
                // material id, as a string, selects which images are removed.
                imagesViewModel.getAndDelImgById((material as RequestMaterialData).id.toString())
                // Focus goes back to the field this focusRequester is attached to before
                // the keyboard is shown, so typing resumes there.
                focusRequester.requestFocus()
                with(Util) { activity.showKeyBoard() }
            },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(painter = painterResource(id = R.drawable.ic_trash), contentDescription = "Delete", modifier = Modifier.size(35.dp), tint = Color.White)
            IconWord(R.string.word_clear)
        }
    }
}
