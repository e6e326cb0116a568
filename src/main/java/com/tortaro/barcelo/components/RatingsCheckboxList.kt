/*
 * Renders a checkbox list of ratings with an optional leading "all" row, so the user picks either
 * that row or any set of the other ratings. Two pieces of remembered state drive the checkboxes: a
 * flag for the "all" row and a set of checked rating names for the rest. Both click handlers
 * update that state and also write the checked flag on the Rating objects passed in, which is how
 * the selection reaches the caller. Ticking "all" clears the other picks, and ticking any other
 * rating unticks "all".
 */
package com.tortaro.barcelo.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.res.stringResource
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_materials.domain.model.Rating

@Composable
fun RatingsCheckboxList(
    modifier: Modifier = Modifier,
    ratings: List<Rating>,
    hideAllOption: Boolean = false
) {
    // Ticked state of the "all" row; it starts unticked on first composition.
    var allChecked by remember { mutableStateOf(false) }
    // Names of the checked non-"all" ratings; each row's checkbox reads its ticked state from
    // membership in this set, not from Rating.checked.
    var otherCheckedItems by remember { mutableStateOf(setOf<String>()) }

    if (hideAllOption) {
        // With the "all" row hidden, every rating name goes into the set on each recomposition, so
        // every row shows as ticked.
        otherCheckedItems = ratings.map { it.name }.toSet()
    }

    val onAllCheckedChange: (Boolean) -> Unit = remember {
        { checked: Boolean ->
            allChecked = checked
            // The "all" entry is found by the literal name "ALL"; if there is none, only the local
            // flag changes.
            ratings.firstOrNull { it.name == "ALL" }?.checked = checked
            if (checked) {
                // Ticking "all" leaves checked true only on the "ALL" entry, e.g. ratings A, B,
                // ALL end as false, false, true; unticking leaves the others as they were.
                ratings.forEach { it.checked = it.name == "ALL" }
                otherCheckedItems = emptySet()
            }
        }
    }

    val onOtherRatingCheckChange: (Rating, Boolean) -> Unit = remember {
        { item: Rating, checked: Boolean ->
            if (!hideAllOption) {
                item.checked = checked
                if (checked) {
                    allChecked = false
                    ratings.firstOrNull { it.name == "ALL" }?.checked = false
                    // Adding a name also unticks "all", both in local state and on the "ALL"
                    // entry, keeping the two modes exclusive.
                    otherCheckedItems = otherCheckedItems + item.name
                } else {
                    // Names act as identity, so two ratings sharing a name would tick and untick
                    // together.
                    otherCheckedItems =
                        otherCheckedItems.filterNot { it == item.name }.toSet()
                }
            }
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
    ) {
        if (!hideAllOption) {
            Column {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onAllCheckedChange(!allChecked) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(
                        checked = allChecked,
                        onCheckedChange = onAllCheckedChange,
                        colors = CheckboxDefaults.colors(
                            checkedColor = colorResource(id = R.color.colorYellow),
                            checkmarkColor = Color.White
                        )
                    )
                    Text(
                        text = stringResource(R.string.title_option_all).uppercase(),
                        color = Color.White
                    )
                }
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.colorGray)
                )
            }
        }

        LazyColumn {
            // The "ALL" entry is left out here because the dedicated row above stands for it.
            val filteredList = ratings.filter { it.name != "ALL" }

            // Rating names are the item keys, so they must be unique within the list, since
            // LazyColumn rejects duplicate keys.
            items(filteredList, key = { it.name }) { item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // A click anywhere on the row toggles against current set membership,
                            // matching what the checkbox shows.
                            onOtherRatingCheckChange(item, !otherCheckedItems.contains(item.name))
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(
                        checked = otherCheckedItems.contains(item.name),
                        onCheckedChange = { checked ->
                            onOtherRatingCheckChange(item, checked)
                        },
                        colors = CheckboxDefaults.colors(
                            checkedColor = colorResource(id = R.color.colorYellow),
                            checkmarkColor = Color.White
                        )
                    )
                    val ratingText = when {
                        // A rating with an empty name is shown with the localized "unclassified"
                        // label instead of a blank label.
                        item.name.isEmpty() -> stringResource(R.string.unclassified_rating).uppercase()
                        else -> item.name.uppercase()
                    }
                    Text(
                        text = ratingText,
                        color = Color.White
                    )
                }
            }
        }
    }
}
