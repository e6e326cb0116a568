/*
 * Draws a 50dp top bar in the primary color with three parts: a menu button that rotates at the
 * start, an optional cart icon beside the uppercased one-line title, and a trailing row of actions
 * built from menuItems. For each MenuEnum entry, four parallel when expressions choose the
 * callback, the icon, the tint and a label string. The back entry becomes a plain IconButton, and
 * every other entry becomes a clickable column with the icon above its word. Only the menu
 * rotation angle is kept across recompositions. The sync spin, the sync tint and the active
 * highlighting all come from the caller's parameters.
 */
package com.tortaro.barcelo.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_base.util.SafeSingleAction

/**
 * Every action callback except back and menu defaults to a no-op, so tapping an item whose
 * callback was not passed does nothing. By default menuItems shows only the back arrow, and a null
 * cartIcon hides the cart icon.
 */
@Composable
fun BStoresToolbar(
    modifier: Modifier = Modifier,
    title: String,
    onClickBack: () -> Unit,
    onClickMenu: () -> Unit,
    onClickFilter: () -> Unit = {},
    onClickIncidence: () -> Unit = {},
    onClickTraceability: () -> Unit = {},
    onClickComment: () -> Unit = {},
    onClickSend: () -> Unit = {},
    onClickEmail: () -> Unit = {},
    onClickSync: () -> Unit = {},
    onClickRatings: () -> Unit = {},
    menuItems: List<MenuEnum> = listOf(MenuEnum.BACK),
    syncTint: Color = Color.White,
    syncRotationState: Boolean = false,
    @DrawableRes cartIcon: Int? = null
) {
    // The angle is remembered, so it survives recomposition. Each menu tap adds 180, giving 0,
    // 180, 360 and so on, so the button flips on every tap and looks upright again on every second
    // tap.
    var menuRotation by remember { mutableStateOf(0f) }
    val singleAction = SafeSingleAction()

    // Back clicks go through SafeSingleAction to avoid repeated triggers
    val onClickBackSafe: () -> Unit = { singleAction.safeSingleAction(onClickBack) }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(color = colorResource(id = R.color.colorPrimary)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Because visible is always true, the content is always shown. The wrapper's role here is
        // to apply the rotate modifier with menuRotation degrees around the button.
        AnimatedVisibility(
            visible = true,
            modifier = Modifier
                .rotate(menuRotation)
                .fillMaxHeight()
        ) {
            // onClickMenu runs first. The state change to menuRotation then triggers a
            // recomposition that redraws the button at the new angle.
            IconButton(
                onClick = {
                    onClickMenu()
                    menuRotation += 180f
                },
                content = ComposableSingletons_BStoresToolbarKt.`lambda-1`
            )
        }

        // weight(1f) lets this group take only the width left after the menu button and the action
        // row are measured. A long title is therefore cut with an ellipsis and does not push the
        // actions off the bar.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // When cartIcon is null, no icon is drawn and the title starts at the group's left
            // edge after its 5dp padding.
            if (cartIcon != null) {
                val painter = painterResource(id = cartIcon)
                Icon(
                    painter = painter,
                    contentDescription = "Cart Icon",
                    modifier = Modifier.size(24.dp),
                    tint = Color.White
                )
            }

            // Kotlin's uppercase() does not depend on the locale, so "tienda" always becomes
            // "TIENDA", whatever the device language.
            Text(
                text = title.uppercase(),
                modifier = Modifier.padding(start = 5.dp),
                color = Color.White,
                fontSize = 19.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.SansSerif,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        Row(
            modifier = Modifier
                .fillMaxHeight()
                .padding(end = 10.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Items are laid out in list order from left to right, so listOf(FILTER, SYNC, BACK)
            // puts the back arrow at the far right. A duplicate entry is drawn twice. Each when
            // below has no else, so adding a MenuEnum entry stops compilation until all four
            // blocks handle it.
            menuItems.forEach { item ->
                val onClick = when (item) {
                    MenuEnum.BACK -> onClickBackSafe
                    // FILTER and FILTER_ACTIVE share the same callback, icon and word; the tint is
                    // the only difference between them. The same is true of INCIDENCE and
                    // INCIDENCE_ACTIVE.
                    MenuEnum.FILTER, MenuEnum.FILTER_ACTIVE -> onClickFilter
                    MenuEnum.INCIDENCE, MenuEnum.INCIDENCE_ACTIVE -> onClickIncidence
                    MenuEnum.TRACEABILITY -> onClickTraceability
                    MenuEnum.COMMENT -> onClickComment
                    MenuEnum.SEND -> onClickSend
                    MenuEnum.EMAIL -> onClickEmail
                    MenuEnum.SYNC -> onClickSync
                    MenuEnum.RATINGS -> onClickRatings
                }

                val painter: Painter = when (item) {
                    MenuEnum.BACK -> rememberVectorPainter(Icons.AutoMirrored.Filled.ArrowBack)
                    MenuEnum.FILTER, MenuEnum.FILTER_ACTIVE -> painterResource(id = R.drawable.ic_filter)
                    MenuEnum.INCIDENCE, MenuEnum.INCIDENCE_ACTIVE -> painterResource(id = R.drawable.ic_incidences)
                    MenuEnum.TRACEABILITY -> painterResource(id = R.drawable.ic_bin)
                    MenuEnum.COMMENT -> painterResource(id = R.drawable.ic_comment)
                    MenuEnum.SEND -> painterResource(id = R.drawable.ic_send)
                    MenuEnum.EMAIL -> painterResource(id = R.drawable.ic_menu_email)
                    MenuEnum.SYNC -> painterResource(id = R.drawable.sync_circle)
                    MenuEnum.RATINGS -> painterResource(id = R.drawable.ic_ratings)
                }

                // The cases are checked in order. The two active variants get yellow, SYNC takes
                // the caller's syncTint, and everything else, the back arrow included, is white.
                val tint = when {
                    item == MenuEnum.FILTER_ACTIVE || item == MenuEnum.INCIDENCE_ACTIVE -> {
                        colorResource(id = R.color.colorYellow)
                    }
                    item == MenuEnum.SYNC -> syncTint
                    else -> Color.White
                }

                // The drawables are plain squares, so each item but the back arrow shows its word
                // under the icon, inside the clickable column (a 40dp IconButton can't hold it).
                val word = when (item) {
                    MenuEnum.BACK -> null
                    MenuEnum.FILTER, MenuEnum.FILTER_ACTIVE -> R.string.word_filter
                    MenuEnum.INCIDENCE, MenuEnum.INCIDENCE_ACTIVE -> R.string.title_incidence_view
                    // TRACEABILITY is the bin that deletes the edited incidence or traceability entry
                    MenuEnum.TRACEABILITY -> R.string.delete
                    MenuEnum.COMMENT -> R.string.label_comment
                    MenuEnum.SEND -> R.string.button_send_summary_order
                    MenuEnum.EMAIL -> R.string.word_email
                    MenuEnum.SYNC -> R.string.word_sync
                    MenuEnum.RATINGS -> R.string.word_ratings
                }

                // word is null only for BACK, so the back arrow is the only item drawn inside an
                // IconButton, and it receives the wrapped onClickBackSafe. For the other items,
                // the touch area is the whole column, with the icon, the label and 4dp of padding
                // on each side.
                if (word == null) IconButton(onClick = onClick) {
                    Icon(painter = painter, contentDescription = null, modifier = Modifier.size(30.dp), tint = tint)
                } else Column(
                    modifier = Modifier.clickable(onClick = onClick).padding(horizontal = 4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Only SYNC can show the progress wrapper, and only while syncRotationState is
                    // true. The Box keeps the slot at exactly 30dp, the same size as the plain
                    // icon, so the label underneath does not move when the state toggles.
                    if (item == MenuEnum.SYNC && syncRotationState) Box(Modifier.size(30.dp)) {
                        CustomProgressIndicator {
                            Icon(
                                painter = painter,
                                contentDescription = null,
                                modifier = Modifier.size(30.dp),
                                tint = tint
                            )
                        }
                    } else {
                        // This branch covers every item with a word, and also SYNC while
                        // syncRotationState is false.
                        Icon(
                            painter = painter,
                            contentDescription = null,
                            modifier = Modifier.size(30.dp),
                            tint = tint
                        )
                    }
                    // The Column stacks its children, so the label always sits below the icon and
                    // shares the column's click handler.
                    IconWord(word)
                }
            }
        }
    }
}
