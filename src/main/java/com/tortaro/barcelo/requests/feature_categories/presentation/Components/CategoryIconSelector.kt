/*
 * Renders a tappable, round category tile whose icon is chosen from an article-group code.
 * CategoryIconSelector maps the code to a drawable and hands everything else unchanged to
 * CategoryIcon. CategoryIcon draws the icon and label, reads the shared view-model state and tints
 * the icon yellow when this tile's categoryId is the selected category. Taps are not handled here;
 * they go straight to the caller's onClick, which is expected to change the selection the state
 * reflects.
 */
package com.tortaro.barcelo.requests.feature_categories.presentation.Components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataType
import com.tortaro.barcelo.feature_materials.presentation.BaseMaterialsViewModel
import com.tortaro.barcelo.requests.R

/**
 * Each branch calls CategoryIcon with the same viewModel, name, categoryId and onClick, so the
 * only effect of articleGroup is which drawable appears.
 */
@Composable
fun <T : MaterialDataType, K> CategoryIconSelector(
    viewModel: BaseMaterialsViewModel<T, K>,
    articleGroup: String,
    name: String,
    categoryId: String,
    onClick: () -> Unit
) {

    // Matching is on exact strings, so codes must carry the leading zero. For example, "03" picks
    // ic_freshs, while "3" or " 03" matches no branch and falls to the question-mark icon.
    when (articleGroup) {
        "01" -> {
            CategoryIcon(
                viewModel = viewModel, R.drawable.ic_groceries, name, categoryId, onClick = onClick
            )
        }
        "02" -> {
            CategoryIcon(
                viewModel = viewModel,
                R.drawable.ic_frozens,
                name,
                categoryId,
                onClick = onClick
            )
        }
        "03" -> {
            CategoryIcon(
                viewModel = viewModel, R.drawable.ic_freshs, name, categoryId, onClick = onClick
            )
        }
        "04" -> {
            CategoryIcon(
                viewModel = viewModel, R.drawable.ic_drinks, name, categoryId, onClick = onClick
            )
        }
        "05" -> {
            CategoryIcon(
                viewModel = viewModel, R.drawable.ic_cleaning, name, categoryId, onClick = onClick
            )
        }
        "06" -> {
            // Group "06" reuses the app's logo drawable as its icon.
            CategoryIcon(
                viewModel = viewModel,
                R.drawable.logo_barcelo,
                name,
                categoryId,
                onClick = onClick
            )
        }
        "07" -> {
            CategoryIcon(
                viewModel = viewModel,
                R.drawable.ic_stationery,
                name,
                categoryId,
                onClick = onClick
            )
        }
        "08" -> {
            CategoryIcon(
                viewModel = viewModel, R.drawable.ic_spa, name, categoryId, onClick = onClick
            )
        }
        "09" -> {
            CategoryIcon(
                viewModel = viewModel, R.drawable.ic_repairs, name, categoryId, onClick = onClick
            )
        }
        "10" -> {
            CategoryIcon(
                viewModel = viewModel,
                R.drawable.ic_gardening,
                name,
                categoryId,
                onClick = onClick
            )
        }
        "11" -> {
            CategoryIcon(
                viewModel = viewModel,
                R.drawable.ic_supplies,
                name,
                categoryId,
                onClick = onClick
            )
        }
        "12" -> {
            CategoryIcon(
                viewModel = viewModel,
                R.drawable.ic_animation,
                name,
                categoryId,
                onClick = onClick
            )
        }
        "13" -> {
            CategoryIcon(
                viewModel = viewModel,
                R.drawable.ic_equipment,
                name,
                categoryId,
                onClick = onClick
            )
        }
        "14" -> {
            CategoryIcon(
                viewModel = viewModel, R.drawable.ic_shops, name, categoryId, onClick = onClick
            )
        }
        "15" -> {
            CategoryIcon(
                viewModel = viewModel,
                R.drawable.ic_packaging,
                name,
                categoryId,
                onClick = onClick
            )
        }
        "16" -> {
            CategoryIcon(
                viewModel = viewModel,
                R.drawable.ic_external_service,
                name,
                categoryId,
                onClick = onClick
            )
        }
        "17" -> {
            CategoryIcon(
                viewModel = viewModel, R.drawable.ic_advances, name, categoryId, onClick = onClick
            )
        }
        "18" -> {
            CategoryIcon(
                viewModel = viewModel,
                R.drawable.ic_prevention,
                name,
                categoryId,
                onClick = onClick
            )
        }
        else -> {
            // Any code outside "01" to "18" ends here, which keeps the grid renderable when
            // unknown group codes arrive.
            CategoryIcon(
                viewModel = viewModel, R.drawable.ic_question, name, categoryId, onClick = onClick
            )
        }
    }
}

/**
 * Selection is not passed in. Each tile works it out from viewModel.state, so a change to
 * categorySelected recomposes every tile that reads that state.
 */
@Composable
fun <T : MaterialDataType, K> CategoryIcon(
    viewModel: BaseMaterialsViewModel<T, K>,
    icon: Int = R.drawable.ic_launcher_foreground,
    name: String,
    categoryId: String,
    onClick: () -> Unit
) {
    // Collection is lifecycle-aware: updates are gathered only while the lifecycle is active, and
    // the last value is kept otherwise. The `by` delegate means each read of state goes through
    // the current snapshot value.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The tile is a fixed 100dp square, and the 4dp horizontal padding leaves 92dp of content
    // width. Two tiles placed side by side therefore have 8dp between their contents.
    Column(
        modifier = Modifier
            .size(100.dp)
            .padding(horizontal = 4.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The modifier chain gives the 70dp button a white circular fill with a 1dp black ring.
        // The ring is drawn whether or not the tile is selected; only the icon tint changes.
        IconButton(
            onClick = { onClick() }, modifier = Modifier
                .background(color = Color.White, shape = CircleShape)
                .border(1.dp, Color.Black, CircleShape)
                .size(70.dp),
        ) {
            // The comparison uses categoryId, not articleGroup. If categoryId is "A" and
            // state.categorySelected is "A", the icon turns colorYellow. Another tile with the
            // same group but categoryId "B" stays black.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = "Article Group Icon",
                modifier = Modifier.size(40.dp),
                tint = if (categoryId == state.categorySelected) colorResource(id = R.color.colorYellow)
                else Color.Black
            )
        }
        // The label is plain black 11sp text with no line limit, so a long name wraps inside the
        // 92dp content width.
        Text(
            text = name, color = Color.Black,
            fontSize = 11.sp
        )
    }
}
