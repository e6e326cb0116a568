/*
 * Draws one tappable row for a registry item. A wide left column stacks the store, center and
 * optional provider lines, then the date. A narrow right column stacks status icons. The row takes
 * the height of its tallest child, so the right column's fillMaxHeight and weighted sub-rows share
 * out the height of the left column's text. Information and DateInformation are the text helpers
 * the row calls. The caller passes only the item and a click callback.
 */
package com.tortaro.barcelo.feature_pending.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tortaro.barcelo.components.Gap
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_pending.domain.model.RegistryItem

@Composable
fun RegistryItemRow(
    registryItem: RegistryItem,
    onClickRegistryItem: () -> Unit
) {
    // IntrinsicSize.Max gives the row a fixed height for fillMaxHeight in the right column to
    // resolve against. clickable comes before both padding calls, so the white background and the
    // tap area cover the padded edges as well.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .background(colorResource(id = R.color.colorWhite))
            .clickable {
                onClickRegistryItem()
            }
            .padding(start = 20.dp, end = 10.dp)
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1F) gives this column all the width the icon column leaves. Long names then wrap
        // here instead of pushing the icons out of the row.
        Column(
            modifier = Modifier
                .weight(1F),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The store line is the most prominent: a 24sp code and an uppercased bold 20sp name.
            Information(
                code = registryItem.codeStore,
                name = registryItem.nameStore.uppercase(),
                codeSize = 24.sp,
                fontWeightCode = FontWeight.Normal,
                fontWeightName = FontWeight.Bold,
                nameSize = 20.sp
            )

            Information(
                code = registryItem.codeCenter,
                name = registryItem.nameCenter,
                codeSize = 20.sp,
                fontWeightCode = FontWeight.Normal,
                fontWeightName = FontWeight.Normal,
                nameSize = 14.sp
            )

            // The provider line appears only when codeProvider has a non-whitespace character. A
            // blank code hides the line even if nameProvider has text.
            if (registryItem.codeProvider.isNotBlank()) {
                Information(
                    code = registryItem.codeProvider,
                    name = registryItem.nameProvider,
                    codeSize = 20.sp,
                    fontWeightCode = FontWeight.Normal,
                    fontWeightName = FontWeight.Normal,
                    nameSize = 14.sp
                )
            }

            Gap(3)
            DateInformation(date = registryItem.date)
        }

        Column(
            modifier = Modifier
                .fillMaxHeight()
                .widthIn(min = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {

            // This uses the same non-blank test as the provider line, so the slogan image and the
            // provider line always appear together. Each present sub-row has weight 1F, so they
            // split the height evenly. With provider and error both present, each of the three
            // rows gets a third; with neither, the status icon's row takes the full height and
            // centres its icon.
            if (registryItem.codeProvider.isNotBlank()) {
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(weight = 1F),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_slogan),
                        contentDescription = null,
                        modifier = Modifier.size(25.dp)
                    )
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(weight = 1F),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // isLocal selects the local_registry icon; every other item shows electric_bolt.
                if (registryItem.isLocal) {
                    Icon(
                        painter = painterResource(id = R.drawable.local_registry),
                        contentDescription = null,
                        modifier = Modifier.size(25.dp)
                    )
                } else {
                    Icon(
                        painter = painterResource(id = R.drawable.electric_bolt),
                        contentDescription = null,
                        modifier = Modifier.size(25.dp)
                    )
                }
            }

            // Any non-zero errorEntry shows the warning, including negative values. The image is
            // pinned to the bottom of its share of the height.
            if (registryItem.errorEntry != 0) {
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(weight = 1F),
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_warning),
                        contentDescription = null,
                        modifier = Modifier.size(25.dp)
                    )
                }
            }
        }
    }
}

/**
 * Builds a single Text in which the code carries its own span size and weight. The name takes the
 * Text's nameSize and fontWeightName. Null code or name become empty strings, but the three-space
 * separator is always appended. For example, code "12" with name null shows "12   ".
 */
@Composable
fun Information(
    code: String?,
    name: String?,
    codeSize: TextUnit,
    fontWeightCode: FontWeight,
    fontWeightName: FontWeight,
    nameSize: TextUnit
) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.Start
    ) {
        val annotatedText = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = colorResource(id = R.color.colorText),
                    fontSize = codeSize,
                    fontWeight = fontWeightCode
                )
            ) {
                append(code ?: "")
            }
            append("   ")
            append(name ?: "")
        }
        Text(
            text = annotatedText,
            color = colorResource(id = R.color.colorText),
            fontSize = nameSize,
            fontWeight = fontWeightName
        )
    }
}

/**
 * Shows the date string exactly as given, with no parsing or formatting. A null date renders empty
 * text, but the bottom padding still takes its space.
 */
@Composable
fun DateInformation(date: String?) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = date ?: "",
            modifier = Modifier
                .padding(bottom = 3.dp),
            color = colorResource(id = R.color.colorText),
            fontSize = 16.sp
        )
    }
}
