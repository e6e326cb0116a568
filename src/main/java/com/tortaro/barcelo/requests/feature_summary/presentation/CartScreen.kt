/*
 * Shows the cart of requested materials for a registry view model and lets the user send it by
 * swipe. CartScreen collects the view model state, keeps only the RequestMaterialData entries and
 * sums their prices per currency. It then shows whichever dialog the state's dialogState selects,
 * and a one-shot event navigates home. The body lists each material through MaterialRow, which
 * works out its own unit price and line total with the same view model pricing call. A floating
 * row at the bottom end holds the currency-total button and the send swipe.
 */
package com.tortaro.barcelo.requests.feature_summary.presentation

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tortaro.barcelo.requests.R
import com.tortaro.barcelo.components.Gap
import com.tortaro.barcelo.components.SendSwipe
import com.tortaro.barcelo.compose_components.LoadingView
import com.tortaro.barcelo.compose_components.compose_dialogs.InfoDialog
import com.tortaro.barcelo.compose_components.compose_dialogs.InfoDialogWithContent
import com.tortaro.barcelo.compose_components.compose_dialogs.TwoOptionsDialog
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData
import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry
import com.tortaro.barcelo.feature_registry.presentation.RegistryViewModel
import com.tortaro.barcelo.requests.feature_registry.presentation.RequestRegistrySendSummaryDialogState
import com.tortaro.barcelo.requests.feature_registry.presentation.components.RequestRegistrySendSummaryDialogContent
import com.tortaro.barcelo.util.DialogState
import com.tortaro.barcelo.util.Util
import de.palm.composestateevents.EventEffect
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * T and K are only passed through to the view model type; nothing here depends on them.
 */
@Composable
fun <T, K> CartScreen(
    viewModel: RegistryViewModel<T, K>,
    goHome: () -> Unit
) {
    val state = viewModel.state.collectAsStateWithLifecycle()

    // requestedMaterials is typed by the view model's generics, so it is cast to List<*> and
    // filtered; any entry that is not a RequestMaterialData is dropped and never counted or shown.
    val materials = (state.value.requestedMaterials as List<*>).filterIsInstance<RequestMaterialData>()
    // Not remembered, so the map is rebuilt from the current materials on every recomposition; the
    // onClick lambda and TotalPriceContent read the map built in the same pass.
    val currencies = HashMap<String, BigDecimal>()
    // remember has no keys, so the theme is read once; a later change to UserProperties.theme
    // takes effect only after this screen leaves composition and returns.
    val backgroundColor = remember {
        mutableIntStateOf(if (UserProperties.theme) R.color.colorBackground else R.color.colorWhite)
    }
    val fontColor = remember {
        mutableIntStateOf(if (UserProperties.theme) R.color.colorWhite else R.color.colorText)
    }

    // This is a separate if, not part of the chain below, so this dialog is checked on its own.
    if (state.value.dialogState is DialogState.InfoDialogStateWithContent) {
        InfoDialogWithContent(
            dialogState = state.value.dialogState as DialogState.InfoDialogStateWithContent
        )
    }

    // Accumulate the total price per currency
    materials.forEach { material ->
        val curr = currencies[material.currency] ?: BigDecimal(0)
        // umSelected!! throws if a material has no selected unit.
        val currentUnitPrice = viewModel.getCurrentUnitPrice(
            currentUnit = material.umSelected!!,
            orderUnit = material.umOrder,
            unitPrice = material.unitPrice,
            baseQuantity = material.quantityBase
        )
        // For example, with EUR already at 1.00, a unit price of 2.50 and a quantity of 3 give
        // 2.50 × 3 + 1.00 = 8.50. quantity!! throws on a null quantity.
        val sum = BigDecimal(currentUnitPrice).multiply(
            BigDecimal(material.quantity!!)
        ).add(curr)
        // Rounding is applied to each running sum, not once at the end. HALF_EVEN sends 0.125 to
        // 0.12 and 0.135 to 0.14.
        currencies[material.currency] = sum.setScale(2, RoundingMode.HALF_EVEN)
    }

    // The total button is enabled only when two or more currencies are present; with one currency
    // it is disabled, though it still shows the total.
    val totalButtonEnabled = currencies.size > 1

    // The send-summary dialog gets its body injected here. The registry is read from
    // viewModel.state.value when the content composes, and the cast throws if it is not a
    // RequestRegistry.
    if (state.value.dialogState is RequestRegistrySendSummaryDialogState) {
        TwoOptionsDialog(
            dialogState = (state.value.dialogState as RequestRegistrySendSummaryDialogState)
                .copyWithSendRequest(
                    content = {
                        RequestRegistrySendSummaryDialogContent(
                            registry = viewModel.state.value.registry as RequestRegistry,
                            materialsCounted = materials.size
                        )
                    }
                )
        )
    } else if (state.value.dialogState is DialogState.TextDialogState) {
        // The cast is kept in a local so the content lambda can read dialogState.text.
        val dialogState = state.value.dialogState as DialogState.TextDialogState
        TwoOptionsDialog(
            dialogState = dialogState.copyWithText(
                content = {
                    Text(
                        text = dialogState.text,
                        modifier = Modifier
                            .padding(horizontal = 20.dp),
                        color = Color.White,
                        fontSize = 16.sp
                    )
                }
            )
        )
    } else if (state.value.dialogState is DialogState.InfoDialogState) {
        InfoDialog(dialogState = state.value.dialogState as DialogState.InfoDialogState)
    }

    // When forceHomeNavigation is triggered, goHome runs and the view model is told the event was
    // consumed, so it does not fire again on recomposition.
    EventEffect(
        event = state.value.forceHomeNavigation,
        onConsumed = viewModel::onForceHomeNavigationConsumed,
        action = { goHome() }
    )

    // The floating row fills the screen and is aligned to the bottom end, so the bordered
    // button-and-swipe row sits in that corner.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        floatingActionButton = {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Bottom
            ) {
                Row(
                    modifier = Modifier
                        .border(1.dp, color = colorResource(R.color.colorYellow), shape = RoundedCornerShape(15.dp)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Opens a dialog listing every currency total; accepting it resets the dialog
                    // state through the view model.
                    Button(
                        onClick = {
                            viewModel.setDialogState(
                                DialogState.InfoDialogStateWithContent(
                                    dialogTitle = Util.context.getString(R.string.total_price),
                                    content = {
                                        TotalPriceDialogContent(totalCurrencies = currencies)
                                    },
                                    onClickAccept = {
                                        viewModel.resetDialog()
                                    }
                                )
                            )
                        },
                        enabled = totalButtonEnabled,
                        modifier = Modifier
                            .height(48.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.Transparent,
                            contentColor = colorResource(fontColor.intValue),
                            disabledContainerColor = Color.Transparent,
                            disabledContentColor = colorResource(fontColor.intValue)
                        )
                    ) {
                        // The disabled colours above match the enabled ones, so the total looks
                        // the same whether the button can be pressed or not.
                        TotalPriceContent(totalCurrencies = currencies)
                    }
                    // A swipe first vibrates the phone, then hands the send action to the view
                    // model's primary-button handler.
                    SendSwipe(
                        onSwipe = {
                            with(Util) { View(Util.context).vibratePhone() }
                            viewModel.onClickPrimaryButton()
                        },
                        content = {
                            SendSwipeContent()
                        }
                    )
                }
            }
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier.background(colorResource(backgroundColor.intValue)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The header shows the count of materials that passed the filter, not the raw
                // requested list.
                Text(
                    text = "${materials.size} ${stringResource(R.string.items)}",
                    modifier = Modifier.padding(
                        start = 5.dp,
                        top = 10.dp,
                        end = innerPadding.calculateRightPadding(LayoutDirection.Rtl),
                        bottom = 0.dp
                    ),
                    color = colorResource(fontColor.intValue),
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // The empty-cart message is drawn above the list, which is still composed and stays
            // empty.
            Gap(15)

            if (materials.isEmpty()) {
                Text(
                    text = stringResource(R.string.emptyCart),
                    modifier = Modifier.padding(20.dp),
                    color = colorResource(fontColor.intValue),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // The 80dp bottom padding leaves space at the bottom of the list where the floating
            // row sits.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 80.dp)
            ) {
                // Keys must be unique, because LazyColumn rejects duplicate keys. Keying by id
                // also keeps each row's expanded state with its material when the list changes.
                items(materials, key = { it.id }) {
                    MaterialRow(viewModel, material = it, color = fontColor.intValue)
                }
            }
        }

        // Drawn after the Column in the same content, so the loading view overlays the list.
        if (state.value.isLoading) {
            LoadingView()
        }
    }
}

/**
 * One cart line: an icon, the name and unit price, and on tap an expanded block with quantity and
 * line total, plus the quantity on the right.
 */
@Composable
fun <T, K> MaterialRow(
    viewModel: RegistryViewModel<T, K>,
    modifier: Modifier = Modifier,
    material: RequestMaterialData,
    color: Int
) {
    // Each row keeps its own expanded flag; it resets when the row leaves composition, for example
    // when it scrolls out of the LazyColumn.
    var visibleTotal by remember { mutableStateOf(false) }

    Row(
        modifier = Modifier.clickable {
            // Any tap on the row toggles between collapsed and expanded.
            visibleTotal = !visibleTotal
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The weights .5, 2 and 1 split the row width 1/7, 4/7 and 2/7 across the icon, text and
        // quantity columns.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(.5f)
                .padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_item),
                contentDescription = "Bag Icon",
                modifier = Modifier.size(30.dp),
                tint = colorResource(color)
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(2f)
                .padding(start = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = material.name,
                color = colorResource(color),
                fontSize = 17.sp
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The arrow points up while expanded and down while collapsed.
                Icon(
                    painter = painterResource(if (visibleTotal) R.drawable.ic_up else R.drawable.ic_down),
                    contentDescription = "Down Icon",
                    modifier = Modifier.size(25.dp),
                    tint = colorResource(color).copy(alpha = .6f)
                )
                // The unit price is shown as returned by the view model, with no scale set, unlike
                // the rounded totals.
                Text(
                    text = "${viewModel.getCurrentUnitPrice(
                        currentUnit = material.umSelected!!,
                        orderUnit = material.umOrder,
                        unitPrice = material.unitPrice,
                        baseQuantity = material.quantityBase
                    )} ${material.currency}",
                    color = colorResource(color).copy(alpha = .6f)
                )
            }
            // The label and value Texts are stacked in the Column, so each pair shows on two
            // lines.
            if (visibleTotal) {
                Text(
                    text = "${stringResource(R.string.quantity_requested)}: ",
                    color = colorResource(color).copy(alpha = .6f)
                )
                Text(
                    text = "${material.quantity} ${material.umSelected}",
                    color = colorResource(color).copy(alpha = .6f)
                )
                Text(
                    text = "${stringResource(R.string.total_price)}: ",
                    color = colorResource(color).copy(alpha = .6f)
                )
                // This uses the same product as the cart sum, without the addition. For example,
                // 2.50 × 3 shows 7.50; the cart sum can differ because it rounds after each
                // addition.
                Text(
                    text = "${
                        BigDecimal(
                            viewModel.getCurrentUnitPrice(
                                currentUnit = material.umSelected!!,
                                orderUnit = material.umOrder,
                                unitPrice = material.unitPrice,
                                baseQuantity = material.quantityBase
                            )
                        )
                            .multiply(
                                BigDecimal(material.quantity!!)
                            ).setScale(2, RoundingMode.HALF_EVEN)
                    } ${material.currency}",
                    color = colorResource(color).copy(alpha = .6f)
                )
            }
        }

        // Only this column uses the caller's modifier; the other columns start from a fresh
        // Modifier.
        Column(
            modifier = modifier
                .fillMaxSize()
                .weight(1f)
                .padding(start = 20.dp, end = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // For a null quantity this shows just "x".
            Text(text = "x${material.quantity ?: ""}", color = colorResource(color), fontSize = 20.sp)
        }
    }
}
