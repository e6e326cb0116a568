/*
 * Draws one tappable, full-width category entry. The left three quarters stack the name, the id
 * and an optional item count. The right quarter holds a forward arrow. A tap anywhere in the row
 * calls the caller's action, and no state is kept between calls.
 */
package com.tortaro.barcelo.requests.feature_materials.presentation.categories_components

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tortaro.barcelo.components.Gap
import com.tortaro.barcelo.requests.R

/**
 * Represents a category row in a list, such as a list of categories
 * - h :
 *  |... Category name
 *  |... Category id
 *  |... Category item count
 *  |.. [->]
 * _
 */
@Composable
fun CategoryRow(
    categoryName: String,
    categoryId: String,
    itemCount: String? = null,
    action: () -> Unit
) {

    // This holds a color resource id rather than a color, and each use resolves it with
    // colorResource; the id and count lines reuse it at 50% alpha.
    val black = R.color.black

    // Gap is emitted before the Row rather than inside it, so the space it takes is not part of
    // the clickable area.
    Gap(15)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The clickable modifier covers the whole row, so tapping the text or the arrow
                // icon both trigger action.
                action()
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {

        // The weights 3f and 1f split the row's width in the ratio 3 to 1, and weight overrides
        // fillMaxWidth here. For a 400dp row, this column gets 300dp and the arrow column gets
        // 100dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(3f)
                .padding(start = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = categoryName,
                    color = colorResource(id = black),
                    fontSize = 24.sp
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = categoryId,
                    color = colorResource(id = black).copy(alpha = 0.5f),
                    fontSize = 17.sp
                )
            }
            // A null count omits this line entirely. Otherwise the count and the localized items
            // label are joined by one space.
            itemCount?.let {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "$itemCount ${stringResource(id = R.string.items)}",
                        color = colorResource(id = black).copy(alpha = 0.5f),
                        fontSize = 17.sp
                    )
                }
            }
        }

        // The 15dp padding applies inside the weighted quarter, and the 30dp icon is aligned to
        // its end edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(15.dp),
            horizontalAlignment = Alignment.End,
            verticalArrangement = Arrangement.Top,
        ) {
            val icon = R.drawable.ic_slide_right
            // This text is the icon's content description for accessibility services and is a
            // fixed literal rather than a string resource.
            val desc = "Continue arrow"
            Icon(
                painter = painterResource(id = icon),
                contentDescription = desc,
                modifier = Modifier.size(30.dp),
                tint = colorResource(id = black)
            )
        }

    }
}
