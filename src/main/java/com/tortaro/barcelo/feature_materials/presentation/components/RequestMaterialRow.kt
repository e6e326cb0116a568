/*
 * Renders one tappable list row for a requested material: a bag icon when its quantity is
 * positive, the material name in capitals, the quantity with its unit, and a star when it is a
 * favourite. The row watches the shared view model state for an update event. When the event
 * carries this material's id, the row writes the new values straight into the passed-in material
 * object rather than into a copy, and the view model is then told the event was consumed. All
 * displayed text and icons are read from that same object.
 */
package com.tortaro.barcelo.feature_materials.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataType
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData
import com.tortaro.barcelo.feature_materials.presentation.BaseMaterialsViewModel

import de.palm.composestateevents.EventEffect

import java.math.BigDecimal
import java.util.Locale

/**
 * Generic over the view model's type parameters. Only its state and the consume callback for the
 * material update event are used here.
 */
@Composable
fun <T : MaterialDataType, K> RequestMaterialRow(
    viewModel: BaseMaterialsViewModel<T, K>,
    modifier: Modifier = Modifier,
    material: RequestMaterialData,
    onClickMaterial: () -> Unit,
) {
    // Collection is lifecycle-aware, so state updates stop arriving while the lifecycle is below
    // STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Copies the edited values into this row's material when the update targets it
    EventEffect(state.updateMaterial2, onConsumed = viewModel::onUpdateMaterial2, action = {
        if (it.id == material.id) {
            // Assumes any event whose id matches is a RequestMaterialData. An event of another
            // type with the same id makes this cast throw ClassCastException.
            val updatedMaterial = it as RequestMaterialData
            material.umSelected = updatedMaterial.umSelected
            material.quantity = updatedMaterial.quantity
            material.comment = updatedMaterial.comment
            material.isFav = updatedMaterial.isFav
        }
    })

    // Because clickable comes before the padding, the whole padded row responds to taps.
    Row(
        modifier = modifier
            .clickable { onClickMaterial() }
            .background(color = colorResource(id = R.color.colorWhite))
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With weights 0.5 and 3, this icon column gets one seventh of the row's width and the
        // text column six sevenths.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.5f)
                .padding(start = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            material.quantity?.let {
                if (it.isNotBlank()) {
                    // Expects a plain decimal string. Text such as "1,5" makes BigDecimal throw
                    // NumberFormatException.
                    val quantity = BigDecimal(it)
                    // A quantity of "0.5" shows the bag icon, while "0" or "-2" shows nothing.
                    if (quantity > BigDecimal(0)) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_added_to_bag),
                            contentDescription = "Added to bag",
                            tint = colorResource(id = R.color.colorGreen),
                            modifier = modifier.size(37.dp),
                        )
                    }
                }
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(3f)
                .padding(horizontal = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = material.name.uppercase(Locale.ROOT),
                    color = colorResource(id = R.color.colorText),
                    fontSize = 17.sp,
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The trailing space separates quantity from unit. A null quantity becomes " ",
                // which ifBlank turns into "", so no leading space remains.
                var quantity = (material.quantity ?: "") + " "
                quantity = quantity.ifBlank {
                    ""
                }
                // Unit shown: selected unit, else order unit, else base unit, else plain unit
                var um = material.umSelected?.ifBlank { null } ?: material.umOrder
                um = um.ifBlank {
                    material.umBase ?: ""
                }.ifBlank {
                    material.um ?: ""
                }.uppercase()
                // For example, quantity "2" and unit "KG" give "2 KG", and a null quantity gives
                // just "KG".
                val quantityUm = quantity + um
                Text(
                    text = quantityUm,
                    color = colorResource(id = R.color.colorText).copy(alpha = 0.8f),
                    fontSize = 16.sp,
                )
                // isFav can be changed by the update event above, since it overwrites this flag.
                if (material.isFav) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_favourite_filled),
                        contentDescription = "Favourite",
                        tint = colorResource(id = R.color.colorYellow),
                        modifier = modifier
                            .size(30.dp)
                            .padding(start = 10.dp),
                    )
                }
            }
        }
    }
}
