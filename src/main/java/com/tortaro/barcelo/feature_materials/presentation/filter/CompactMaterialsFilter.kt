/*
 * Renders a sort-and-filter panel for a materials list: a black 400dp block at the top of the
 * screen with a tappable overlay filling the space below it. The composable keeps the chosen order
 * and filter as local state, seeded once from the initial arguments. Every change to either value
 * is reported at once through onApplyChanges with both current values, so there is no separate
 * apply step. Tapping Cancel or the overlay only calls onCancel. The file also defines reusable
 * button content of white 17sp text for a close confirmation button.
 */
package com.tortaro.barcelo.feature_materials.presentation.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tortaro.barcelo.components.Gap
import com.tortaro.barcelo.components.IconDropMenu
import com.tortaro.barcelo.core.R

//region ~ compose functions

@Composable
fun CompactMaterialsFilter(
    onApplyChanges: (String, String) -> Unit,
    onCancel: () -> Unit,
    initialOrder: String,
    initialFilter: String,
    filterValues: List<String> = listOf("ALL", "PENDING_COUNT", "COUNTED"),
    filterLabels: List<String> = listOf(
        stringResource(R.string.title_option_all),
        stringArrayResource(R.array.filter_array3)[0],
        stringArrayResource(R.array.filter_array3)[1]
    ),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top
) {
    // remember has no keys, so initialOrder is read only on the first composition, and later
    // changes to it are ignored while this panel stays composed. The value must be one of
    // orderValues, because the dropdown's selectedValue looks up its label by that value's index.
    var orderSelected by remember { mutableStateOf(initialOrder) }
    // Each filter button compares this value with its entry in filterValues to pick its colour. If
    // initialFilter matches no entry, all three buttons start unhighlighted until one is tapped.
    var filterSelected by remember { mutableStateOf(initialFilter) }

    // These labels run parallel to orderValues: the label at index i names the value at index i.
    // Reordering one list without the other shows the wrong label for the current order.
    val orderLabels = listOf(
        stringResource(R.string.filter_order_a_z),
        stringResource(R.string.filter_order_z_a),
        stringResource(R.string.filter_order_code)
    )
    // These strings are what onApplyChanges receives as its first argument. The label lookup below
    // expects orderSelected to be an entry of this list.
    val orderValues = listOf("NAME_A_Z", "NAME_Z_A", "MATERIAL_CODE")

    // The first child has a fixed 400dp height, and the second uses fillMaxSize, so the overlay
    // takes whatever height is left below the panel. The panel's own no-op clickable keeps taps on
    // it from counting as taps outside.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        //region ~ (BOX) filter orders
        Column(
            modifier = Modifier
                .background(Color.Black)
                // swallows clicks so they do not reach the overlay below
                .clickable(
                    remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {}
                )
                .height(400.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //region ~ (Filter screen) title
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .background(colorResource(R.color.colorPrimary)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Kotlin's uppercase() uses the invariant locale, not the device locale. The title
                // stays on one line and is ellipsized if it is too wide for the 50dp bar.
                Text(
                    text = stringResource(R.string.title_filter_page).uppercase(),
                    modifier = Modifier
                        .padding(start = 5.dp),
                    color = Color.White,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.SansSerif,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            //endregion

            //region ~ (COLUMN) content filter
            Column(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .padding(top = 10.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = verticalArrangement,
                horizontalAlignment = Alignment.Start
            ) {
                // The dropdown's change handler stores the new order before calling
                // onApplyChanges, so the callback sees the fresh order together with the current
                // filter. For example, if the event supplies "NAME_Z_A" while the filter is
                // "COUNTED", the callback gets ("NAME_Z_A", "COUNTED"). It fires on every pick,
                // including a pick of the order already selected.
                Text(
                    text = stringResource(R.string.title_sort_list_for),
                    color = Color.White
                )
                //region ~ sort list for
                IconDropMenu(
                    options = orderLabels,
                    values = orderValues,
                    label = "",
                    onClick = {},
                    onValueChangedEvent = { selectedValue ->
                        orderSelected = selectedValue
                        onApplyChanges(
                            orderSelected,
                            filterSelected,
                        )
                    },
                    selectedValue = orderLabels[orderValues.indexOf(orderSelected)]
                )
                //endregion

                //region ~ show materials
                Text(
                    text = stringResource(R.string.title_show_materials),
                    modifier = Modifier
                        .padding(horizontal = 0.dp, vertical = 10.dp),
                    color = Color.White
                )
                //endregion

                //region ~ show materials
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    //region ~ all materials
                    Button(
                        onClick = {
                            filterSelected = filterValues[0]
                            onApplyChanges(orderSelected, filterSelected)
                        },
                        modifier = Modifier
                            .weight(0.8f)
                            .padding(start = 5.dp)
                            .height(130.dp),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (filterSelected == filterValues[0])
                                colorResource(R.color.colorYellow)
                            else colorResource(R.color.colorPrimary)
                        ),
                        contentPadding = PaddingValues(horizontal = 3.dp)
                    ) {
                        // The three buttons have weights 0.8, 1.2 and 1, so they share the row's
                        // width about 27%, 40% and 33%. Each button's click sets filterSelected to
                        // its own entry and then sends both values. The tapped button turns
                        // colorYellow, and the other two stay colorPrimary.
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Only the "all" button has an icon. Its 60dp icon and the text below
                            // it must fit inside the button's fixed 130dp height.
                            Icon(
                                painter = painterResource(R.drawable.ic_item),
                                contentDescription = "All materials icon",
                                modifier = Modifier.size(60.dp)
                            )
                            Gap(5)
                            // The buttons read indices 0 to 2 of filterLabels and filterValues
                            // directly. Any custom lists therefore need at least three entries,
                            // with each label at the same index as its value.
                            Text(text = filterLabels[0], fontSize = 17.sp)
                        }
                    }
                    //endregion

                    //region ~ pending count
                    Button(
                        onClick = {
                            filterSelected = filterValues[1]
                            onApplyChanges(orderSelected, filterSelected)
                        },
                        modifier = Modifier
                            .weight(1.2f)
                            .padding(horizontal = 5.dp)
                            .height(130.dp),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (filterSelected == filterValues[1])
                                colorResource(R.color.colorYellow)
                            else colorResource(R.color.colorPrimary)
                        ),
                        contentPadding = PaddingValues(horizontal = 3.dp)
                    ) {
                        // With the default arguments, this middle button shows the first entry of
                        // filter_array3 and sends "PENDING_COUNT". It has the largest weight, so
                        // it gets the most width for what is likely the longest label.
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // There is no icon here, so the text is centred alone within the 130dp
                            // height.
                            Text(text = filterLabels[1], fontSize = 17.sp)
                        }
                    }
                    //endregion

                    //region ~ counted
                    Button(
                        onClick = {
                            filterSelected = filterValues[2]
                            onApplyChanges(orderSelected, filterSelected)
                        },
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 5.dp)
                            .height(130.dp),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (filterSelected == filterValues[2])
                                colorResource(R.color.colorYellow)
                            else colorResource(R.color.colorPrimary)
                        ),
                        contentPadding = PaddingValues(horizontal = 3.dp)
                    ) {
                        // With the default arguments, this third button shows the second entry of
                        // filter_array3 and sends "COUNTED".
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Like the middle button, this one holds only its label at 17sp.
                            Text(text = filterLabels[2], fontSize = 17.sp)
                        }
                    }
                    //endregion


                }
            }
            //endregion

            //region ~ (BUTTON) cancel filter
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Cancel does not undo anything. Every order or filter change has already been
                // sent through onApplyChanges, so those values stay applied and this click only
                // calls onCancel. The overlay below the panel makes the same call.
                Button(
                    onClick = { onCancel() },
                    modifier = Modifier
                        .width(250.dp)
                        .padding(horizontal = 15.dp)
                        .padding(top = 15.dp),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(R.color.colorYellow)
                    )
                ) {
                    // The label comes from the platform's android.R.string.cancel, so its text and
                    // translation follow the system resources, not the app's own strings.
                    Text(text = stringResource(android.R.string.cancel))
                }
            }
            //endregion
        }
        //endregion

        //region ~ (COLUMN) shader = Translucent
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onCancel() }
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {}
        //endregion
    }
}
//endregion

/**
 * Contenido del botón de confirmación de cierre: texto blanco de 17sp.
 */
internal val closeConfirmationButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.button_close_confirmation),
        color = Color.White,
        fontSize = 17.sp
    )
}
