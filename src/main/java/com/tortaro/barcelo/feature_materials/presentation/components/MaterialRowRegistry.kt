/*
 * Renders one clickable row of a materials list in Compose: status icons on the left, the
 * uppercased name in the middle, and a right-aligned column with the code, the quantity and the
 * unit. The icon flags are derived from the material's fields inside the row. Clicks reach the
 * caller's callback only through a SafeSingleAction wrapper.
 */
package com.tortaro.barcelo.feature_materials.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tortaro.barcelo.components.Gap
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_base.util.SafeSingleAction
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData

import java.math.BigDecimal

/**
 * Composable function that displays a row in a list of materials
 * @param material Representing the material
 * @param onClickMaterial Function that contains the action when clicking on the material
 */
@Composable
fun MaterialRowRegistry(
    material: MaterialData,
    onClickMaterial: () -> Unit
) {
    val safeClick = SafeSingleAction()
    Row(
        modifier = Modifier
            .clickable {
                // The callback runs only inside safeSingleAction's block, so whatever gating that
                // helper applies decides when onClickMaterial fires.
                safeClick.safeSingleAction {
                    onClickMaterial()
                }
            }
            .fillMaxWidth()
            .background(colorResource(id = R.color.colorLightGray))
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val haveExpiration = !material.expiration.isNullOrBlank()
        // The two count flags never overlap: timesCounted 1 sets only hasCount, 3 sets only
        // isWarning, and 0 or a negative value sets neither.
        val haveOneCount = material.timesCounted == 1
        val haveCounts = material.timesCounted > 1
        var quantityZero = false
        try {
            // compareTo ignores scale, so "0.00" counts as zero, which BigDecimal.equals would
            // not. A null quantity throws NullPointerException and "" or "abc" throws
            // NumberFormatException, so in those cases the flag stays false.
            quantityZero = BigDecimal(material.quantity).compareTo(BigDecimal.ZERO) == 0
        } catch (_: Exception) {
            // An unparsable quantity is not treated as zero
        }
        // The weights 0.5, 2 and 1.5 split the width left over after the fixed gap in a 1:4:3
        // ratio among the icons, the name and the code column. The visibility flag is true for any
        // non-blank visible string.
        MaterialsIcons(
            modifier = Modifier.weight(0.5f),
            showCalendar = haveExpiration,
            hasCount = haveOneCount,
            isWarning = haveCounts,
            isCritical = quantityZero,
            isVisible = material.visible.isNotBlank(),
            showNew = material.isNew
        )
        Gap(width = 14)
        Text(
            text = material.name.uppercase(),
            modifier = Modifier
                .weight(2f),
            color = colorResource(id = R.color.colorText),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
        )
        Column(
            modifier = Modifier
                .weight(1.5f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = material.code,
                color = colorResource(id = R.color.colorText),
                fontSize = 17.sp
            )
            Row(
                verticalAlignment = Alignment.Top
            ) {
                // A null or blank quantity is shown as "0", but the critical flag stays false for
                // it because parsing failed above.
                if (!material.quantity.isNullOrBlank()) {
                    Text(
                        text = material.quantity!!,
                        modifier = Modifier
                            .padding(end = 4.dp),
                        color = colorResource(id = R.color.colorText),
                        fontSize = 14.sp
                    )
                } else {
                    Text(
                        text = "0",
                        modifier = Modifier
                            .padding(end = 4.dp),
                        color = colorResource(id = R.color.colorText),
                        fontSize = 14.sp
                    )
                }
                // The unit is uppercased to match the name, and it sits right after the quantity
                // with a 4 dp gap between them.
                Text(
                    text = material.unit.uppercase(),
                    color = colorResource(id = R.color.colorText),
                    fontSize = 14.sp
                )
            }
        }
    }
}
