/*
 * Shows the release notes held by AboutViewModel as a black, scrolling list beneath a toolbar
 * passed in by the caller. The screen collects the view model's state and builds one lazy list.
 * Its first item is a logo. Each version then adds, in order, a header, one row per change and a
 * spacer. The screen only reads state and never changes it.
 */
package com.tortaro.barcelo.about.feature_about.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun AboutScreen(
    viewModel: AboutViewModel,
    toolbar: @Composable () -> Unit
) {
    // Collecting the StateFlow makes the screen recompose whenever the view model publishes a new
    // AboutState; until then it shows the default state's notes.
    val state by viewModel.state.collectAsState()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        toolbar()
        LazyColumn(
            Modifier
                .fillMaxSize()
                .background(Color.Black),
            contentPadding = PaddingValues(16.dp),
        ) {
            item {
                Column {
                    Image(
                        modifier = Modifier.width(200.dp),
                        painter = painterResource(id = com.tortaro.barcelo.about.R.drawable.zen_bstores_logo),
                        contentDescription = "zen logo",
                    )

                    Spacer(modifier = Modifier.height(15.dp))
                }
            }

            // Each version adds its change count plus two items, so versions with 3 and 0 changes
            // give 5 and 2 items, 8 in all with the logo.
            val versions = state.releaseNotes.allVersions
            versions.forEach { version ->
                item {
                    Text(
                        text = version.versionName, color = Color.White,
                        fontSize = 17.sp // Adjust the header font size as needed
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                }

                // Adds one row per change string, each passed to ChangeListItem with horizontal
                // padding; a version with no changes gets no rows here.
                items(version.changes) {
                    ChangeListItem(Modifier.padding(horizontal = 10.dp), it)
                }

                item {
                    Spacer(modifier = Modifier.height(15.dp))
                }
            }
        }
    }
}
