/*
 * Holds reusable composable lambdas for the registry screens. Three of them are white 16sp texts
 * that show string resources for new materials found and for the exit inventory info and warning
 * dialogs. The fourth draws a yellow snackbar.
 */
package com.tortaro.barcelo.feature_registry.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortaro.barcelo.core.R

/**
 * Uses wider horizontal padding (30dp) than the two exit dialog texts (20dp).
 */
internal val newMaterialsFoundText: @Composable (()->Unit) = @Composable {
    Text(text = stringResource(id = R.string.text_new_materials_found),modifier = Modifier.padding(horizontal = 30.dp, vertical = 10.dp),color = Color.White, fontSize = 16.sp)
}

internal val exitInventoryInfoText: @Composable (()->Unit) = @Composable {
    Text(text = stringResource(id = R.string.text_info_dialog_exit_inventory),modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),color = Color.White, fontSize = 16.sp)
}

internal val exitInventoryWarningText: @Composable (()->Unit) = @Composable {
    Text(text = stringResource(id = R.string.text_warning_dialog_exit_inventory),modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),color = Color.White, fontSize = 16.sp)
}

/**
 * Takes the SnackbarData supplied by the snackbar host and draws it on the yellow color resource
 * with black content, instead of the default colours.
 */
internal val yellowSnackbar: @Composable ((SnackbarData)->Unit) = @Composable { data ->
    Snackbar(snackbarData = data, containerColor = colorResource(id = R.color.colorYellow), contentColor = Color.Black)
}
