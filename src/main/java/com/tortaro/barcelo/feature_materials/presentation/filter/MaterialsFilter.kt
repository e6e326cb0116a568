/*
 * Shows a full-screen sort-and-filter picker that keeps a local draft of the chosen order and
 * filter, seeded from the initial arguments. The dropdown and radio group change only that draft.
 * Apply passes both draft values to onApplyChanges as (order, filter), and Cancel calls onCancel
 * without them.
 */
package com.tortaro.barcelo.feature_materials.presentation.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tortaro.barcelo.components.Gap
import com.tortaro.barcelo.components.IconDropMenu
import com.tortaro.barcelo.components.PrimaryButton
import com.tortaro.barcelo.components.RadioGroup
import com.tortaro.barcelo.core.R

/**
 * filterValues and filterLabels are paired by index, so both lists must be the same length and in
 * the same order; the default labels read indices 0 to 7 of filter_array2, so that array needs at
 * least eight entries.
 */
@Composable
fun MaterialsFilter(
    toolBar: @Composable () -> Unit,
    onApplyChanges: (String, String) -> Unit,
    onCancel: () -> Unit,
    initialOrder: String,
    initialFilter: String,
    filterValues: List<String> = listOf(
        "ALL",
        "PENDING_COUNT",
        "QUANTITY_ZERO",
        "COUNTED",
        "COUNTED_MULTIPLE",
        "INVISIBLE",
        "WITH_EXPIRATION_DATE",
        "WITH_PICTURES",
        "NEW_MATERIAL"
    ),
    filterLabels: List<String> = listOf(
        stringResource(id = R.string.title_option_all),
        stringArrayResource(id = R.array.filter_array2)[0],
        stringArrayResource(id = R.array.filter_array2)[1],
        stringArrayResource(id = R.array.filter_array2)[2],
        stringArrayResource(id = R.array.filter_array2)[3],
        stringArrayResource(id = R.array.filter_array2)[4],
        stringArrayResource(id = R.array.filter_array2)[5],
        stringArrayResource(id = R.array.filter_array2)[6],
        stringArrayResource(id = R.array.filter_array2)[7]
    )
) {
    // remember has no keys, so the draft survives recomposition, but later changes to initialOrder
    // or initialFilter are ignored while this stays in composition.
    val orderSelected = remember { mutableStateOf(initialOrder) }
    val filterSelected = remember { mutableStateOf(initialFilter) }

    // orderLabels and orderValues are parallel lists: the label at index i names the value at
    // index i.
    val orderLabels = listOf(
        stringResource(id = R.string.filter_order_a_z),
        stringResource(id = R.string.filter_order_z_a),
        stringResource(id = R.string.filter_order_code)
    )

    val orderValues = listOf(
        "NAME_A_Z",
        "NAME_Z_A",
        "MATERIAL_CODE",
    )

    Column(
        modifier =
        Modifier
            .fillMaxSize()
            .background(color = Color.Black),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        toolBar()
        Column(
            modifier =
            Modifier
                .padding(horizontal = 10.dp)
                .padding(top = 10.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.title_sort_list_for), color = Color.White
            )
            // The shown label is found through the value's position, for example "MATERIAL_CODE"
            // is index 2 and maps to filter_order_code; this needs initialOrder and every value
            // set by the dropdown to appear in orderValues.
            IconDropMenu(
                selectedValue = orderLabels[orderValues.indexOf(orderSelected.value)],
                options = orderLabels,
                values = orderValues,
                onClick = {},
                onValueChangedEvent = {
                    orderSelected.value = it
                },
                label = ""
            )
            Text(
                text = stringResource(id = R.string.title_show_materials),
                modifier = Modifier.padding(vertical = 10.dp),
                color = Color.White
            )
            // RadioGroup receives the value strings rather than labels, so filterSelected holds
            // the same code strings that are later passed to onApplyChanges.
            RadioGroup(selected = filterSelected.value,
                options = filterValues,
                labels = filterLabels,
                onSelect = { filterSelected.value = it })
        }
        // weight(1f) makes this row take the height left in the outer Column, and Alignment.Bottom
        // pins the buttons to the bottom of the screen.
        Row(
            modifier =
            Modifier
                .padding(horizontal = 15.dp)
                .padding(bottom = 15.dp)
                .weight(1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Bottom,
        ) {
            // With weights 0.5, 1 and 1, the width left after the 10-unit gap is split into 20%
            // spacer and 40% for each button.
            Spacer(modifier = Modifier.weight(0.5f))
            // Cancel drops the draft, because the selections exist only in this composable's
            // remembered state.
            PrimaryButton(
                modifier = Modifier.weight(1f),
                text = stringResource(id = R.string.cancel).uppercase(),
                textSize = 15.sp,
                height = 45.dp,
                contentColor = Color.White,
                containerColor = colorResource(id = R.color.colorPrimary),
                onClick = onCancel,
            )
            Gap(width = 10)
            // The lambda reads both states at click time, so Apply sends the latest draft and not
            // the initial values.
            PrimaryButton(
                modifier = Modifier.weight(1f),
                text = stringResource(id = R.string.apply).uppercase(),
                textSize = 15.sp,
                height = 45.dp,
                contentColor = Color.Black,
                containerColor = colorResource(id = R.color.colorYellow),
                onClick = { onApplyChanges(orderSelected.value, filterSelected.value) },
            )
        }
    }
}
