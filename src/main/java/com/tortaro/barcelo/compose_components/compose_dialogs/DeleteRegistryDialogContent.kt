/*
 * Shows the body of a delete-confirmation dialog for one RegistryItem: a prompt from a string
 * resource, then the item's details in two side-by-side columns. The left column holds codeCenter,
 * codeStore and codeProvider. The right column holds nameCenter, nameStore and nameProvider in the
 * same order, so each code sits next to its name. Every text is white at 16sp. The function keeps
 * no state and only reads the item it is given.
 */
package com.tortaro.barcelo.compose_components.compose_dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tortaro.barcelo.components.Gap
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_pending.domain.model.RegistryItem

@Composable
fun DeleteRegistryDialogContent(registryItem:RegistryItem){

    // The outer column spans the full width with a 30dp inset on the left and right, and stacks
    // the prompt above the details from the top-left.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.content_dialog_confirmation_delete_pending_inventory),
            color = Color.White,
            fontSize = 16.sp
        )
        Gap(height = 20)
        // The two columns are laid out separately, so a code and its name line up only while every
        // Text takes one line. If a long name wraps, every name below it moves down relative to
        // its code.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Keep the center, store, provider order matching the name column below. Swapping
                // one side alone would pair a code with the wrong name.
                Text(
                    text = registryItem.codeCenter,
                    color = Color.White,
                    fontSize = 16.sp
                )
                Text(
                    text = registryItem.codeStore,
                    color = Color.White,
                    fontSize = 16.sp
                )
                Text(
                    text = registryItem.codeProvider,
                    color = Color.White,
                    fontSize = 16.sp
                )
            }
            Gap(width = 10)
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = registryItem.nameCenter,
                    color = Color.White,
                    fontSize = 16.sp
                )
                Text(
                    text = registryItem.nameStore,
                    color = Color.White,
                    fontSize = 16.sp
                )
                Text(
                    text = registryItem.nameProvider,
                    color = Color.White,
                    fontSize = 16.sp
                )
            }
        }
    }
}
