/*
 * Shows a search dialog over any material type: the search row sends query edits to the view
 * model, and the view model's state drives what the dialog body shows. The state flow is collected
 * once, and every emission recomposes the body. Both the accept button and a dismiss request call
 * onClickAccept, so the caller decides what closing means. While the state reports loading, a
 * LoadingView is drawn next to the dialog.
 */
package com.tortaro.barcelo.requests.feature_materials.presentation.categories_components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.tortaro.barcelo.compose_components.LoadingView
import com.tortaro.barcelo.compose_components.compose_dialogs.DialogButton
import com.tortaro.barcelo.compose_components.compose_dialogs.DialogTopBar
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataType
import com.tortaro.barcelo.feature_materials.presentation.BaseMaterialsViewModel
import com.tortaro.barcelo.feature_materials.presentation.components.RequestMaterialList

@Composable
fun <T : MaterialDataType, K> SearchMaterialsDialog(
    viewModel: BaseMaterialsViewModel<T, K>,
    onClickAccept: () -> Unit,
    materialComponent: @Composable (T) -> Unit,
) {
    // Collecting with the lifecycle stops collection while the host is below the started state.
    // Reads of state.value below then make the composable recompose on each new state.
    val state = viewModel.state.collectAsStateWithLifecycle()
    // A back press or a tap outside the dialog calls the same callback as the Aceptar button, so
    // both ways of closing behave alike.
    Dialog(
        onDismissRequest = onClickAccept
    ) {
        // The outer column has a white background with 10 dp rounded corners. The top bar below
        // rounds only its top corners so its shape fits inside this one.
        Column(
            modifier = Modifier.background(
                colorResource(id = com.tortaro.barcelo.core.R.color.colorWhite),
                RoundedCornerShape(10.dp)
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            DialogTopBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        colorResource(id = com.tortaro.barcelo.core.R.color.colorTitleDialog),
                        RoundedCornerShape(
                            topStart = 10.dp,
                            topEnd = 10.dp,
                            bottomStart = 0.dp,
                            bottomEnd = 0.dp
                        )
                    )
                    .padding(
                        horizontal = 20.dp,
                        vertical = 15.dp
                    ),
                dialogTitle = "Search"
            )
            Spacer(Modifier.height(10.dp))
            // The height is capped at 300 dp however many results there are, which keeps the
            // accept button at a fixed distance below.
            Column(
                modifier = Modifier
                    .heightIn(
                        min = 0.dp,
                        max = 300.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                // The query is passed as a state holder, not a plain string, and its value is read
                // again just below. Each edit goes to onSearchQueryChange, and the row reports
                // errors through the view model's snackbar event.
                RequestsSearchViewRow(
                    queryState = state.value.query,
                    filter = viewModel::onSearchQueryChange,
                    onShowError = viewModel::triggerShowSnackBarEvent
                )
                // Results are only listed once the query has at least two characters
                if(state.value.query.value.length >= 2){
                    // The list comes from the view model's materialListFiltered, and
                    // materialComponent is passed through to draw the items.
                    RequestMaterialList(
                        materialComponent = materialComponent,
                        materials = viewModel.state.value.materialListFiltered
                    )
                }else{
                    // For example, an empty query or a one-letter query such as "a" shows this
                    // prompt instead of the list.
                    Text(
                        text = "Introduce una búsqueda para ver los resultados",
                        modifier = Modifier.padding(10.dp)
                    )
                }
            }
            Spacer(Modifier.height(40.dp))
            DialogButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .height(50.dp),
                onClick = onClickAccept,
                colorRes = com.tortaro.barcelo.core.R.color.colorYellow,
                content = {
                    Text(
                        text = "Aceptar",
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            )
            Spacer(Modifier.height(20.dp))
        }
    }
    // The loading view sits outside the Dialog call, so it is composed alongside the dialog only
    // while isLoading is true.
    if(state.value.isLoading){
        LoadingView()
    }
}
