/*
 * Renders the settings form for center, language, timeout, selection days, default filter order
 * and theme, all driven by ConfigurationViewModel state. The state is collected with lifecycle
 * awareness. Each control reads its field from state.formFields by a string key and sends edits
 * back through viewModel.onChangeField with the same key, so every key used here must already be
 * in the map. A lifecycle observer reloads the configuration on each resume, and a failed center
 * load becomes an info dialog that is drawn whenever dialogState is an InfoDialogState. Form
 * values are saved only from the bottom button, while the theme switch applies at once.
 */
package com.tortaro.barcelo.feature_configuration.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.tortaro.barcelo.R
import com.tortaro.barcelo.components.AutocompleteTextField
import com.tortaro.barcelo.components.BStoresComposeStyles
import com.tortaro.barcelo.components.BStoresToolbar
import com.tortaro.barcelo.components.Gap
import com.tortaro.barcelo.components.IconDropMenu
import com.tortaro.barcelo.components.LabeledSlider
import com.tortaro.barcelo.components.LanguageSelector
import com.tortaro.barcelo.components.PrimaryButton
import com.tortaro.barcelo.components.Toolbar
import com.tortaro.barcelo.compose_components.LoadingView
import com.tortaro.barcelo.compose_components.compose_dialogs.InfoDialog
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.util.DialogState
import com.tortaro.barcelo.util.Util

import de.palm.composestateevents.EventEffect

import kotlin.math.roundToInt

/**
 * The modifier parameter is applied to the scrolling middle column, not to the root Box. When
 * simpleToolbar is true, the plain Toolbar is shown and neither goHome nor onBackPressed is wired
 * to it.
 */
@Composable
fun ConfigurationScreen (
    modifier: Modifier = Modifier,
    viewModel: ConfigurationViewModel,
    goHome: () -> Unit,
    simpleToolbar: Boolean = false,
    onBackPressed: () -> Unit = {}
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Both theme values are read from UserProperties.theme only when this composable first enters
    // composition, where true means dark. After that, only the switch below changes them.
    var themeIcon by remember {
        mutableIntStateOf(
            if(UserProperties.theme)
                R.drawable.ic_dark_mode
            else
                R.drawable.ic_light_mode
        )
    }
    var darkMode by remember { mutableStateOf(UserProperties.theme) }

    // Reload the configuration every time the screen resumes
    DisposableEffect(lifecycleOwner) {
        // An observer added while the lifecycle is already resumed still receives ON_RESUME, so
        // the configuration loads on first display as well as on every return to the screen.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME)
                viewModel.getConfigurations()
        }

        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose, and re-running when lifecycleOwner changes, keeps a
        // single observer attached and avoids repeated reloads.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // The block runs once per triggered event, and onConsumed then marks it handled so that later
    // recompositions do not show the dialog again.
    EventEffect(
        event = state.onGetCentersFail,
        onConsumed = viewModel::setOnGetCentersFailConsumed
    ) {
        viewModel.showErrorDialog(
            message = state.configurationError.message.orEmpty().ifBlank {
                Util.mapErrorHttpWithCode(Util.context, state.configurationError.code)
            }.toString()
        )
    }

    // Copying the delegated state into a local val is what allows the smart cast to
    // InfoDialogState.
    val dialogState = state.dialogState
    if (dialogState is DialogState.InfoDialogState)
        InfoDialog(dialogState)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.colorBackgroundDark)),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (simpleToolbar) {
                Toolbar(title = stringResource(R.string.nav_option_setting))
            } else {
                BStoresToolbar(
                    title = stringResource(R.string.nav_option_setting),
                    onClickMenu = goHome,
                    onClickBack = onBackPressed
                )
            }
            // weight(1f) gives this column all the height the toolbar and save button leave free,
            // so the fields scroll while the button stays at the bottom.
            Column(
                modifier = modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Every center must have a non-null name and the CENTER_NAME field must exist, or
                // the !! throws during composition.
                AutocompleteTextField(
                    modifier = Modifier.fillMaxWidth(),
                    options = state.centers.map { it.name!! },
                    fieldState = state.formFields["CENTER_NAME"]!!,
                    onValueChange = { viewModel.onChangeField("CENTER_NAME", it) },
                    placeholder = stringResource(id = R.string.edittext_hotel),
                    label = stringResource(id = R.string.textview_hotel)
                )

                Spacer(modifier = Modifier.height(20.dp))

                // The three locale codes and three flag icons are matched by position, so both
                // lists must keep the same order and length.
                LanguageSelector(
                    modifier = Modifier.fillMaxWidth(),
                    locales = listOf("EN", "ES", "FR"),
                    iconList = listOf(R.mipmap.english, R.mipmap.spanish, R.mipmap.franc),
                    label = stringResource(R.string.textview_language),
                    fieldState = state.formFields["LANGUAGE"]!!,
                    onClickMenuItem = { viewModel.onChangeField("LANGUAGE", it) },
                    labelColor = Color.White
                )

                Spacer(modifier = Modifier.height(20.dp))

                // The slider reports a float that is rounded before being stored as text. For
                // example, 45.6 becomes "46", so the field holds whole minutes between 30 and 300.
                LabeledSlider(
                    fieldState = state.formFields["TIMEOUT"]!!,
                    label = stringResource(R.string.textview_minutes),
                    onValueChange = {
                        viewModel.onChangeField("TIMEOUT", it.roundToInt().toString())
                    },
                    min = 30,
                    max = 300
                )

                Spacer(modifier = Modifier.height(10.dp))

                // This slider uses the same rounding, so selection days are stored as whole
                // numbers between 15 and 120.
                LabeledSlider(
                    fieldState = state.formFields["SELECTION_DAYS"]!!,
                    label = stringResource(R.string.label_selection_days),
                    onValueChange = { viewModel.onChangeField("SELECTION_DAYS",
                        it.roundToInt().toString()) },
                    min = 15,
                    max = 120,
                )

                Spacer(modifier = Modifier.height(20.dp))

                Text(
                    text = stringResource(R.string.label_select_filter_order),
                    color = Color.White,
                    fontSize = 15.sp
                )

                Spacer(modifier = Modifier.height(5.dp))

                // The stored DEFAULT_ORDER value is a code: it is turned into its display string
                // for selectedValue, and the picked string is turned back into a code before it is
                // stored. A missing field gives an empty code.
                IconDropMenu(
                    options = listOf(
                        stringResource(R.string.textview_filter_by_group),
                        stringResource(R.string.textview_filter_by_description),
                        stringResource(R.string.textview_filter_by_location)
                    ),
                    icons = listOf(
                        R.drawable.ic_products,
                        R.drawable.ic_description,
                        R.drawable.ic_location
                    ),
                    label = "",
                    onClick = { },
                    onValueChangedEvent = { viewModel.onChangeField("DEFAULT_ORDER",
                        Util.getFilterCodeFromString(it)) },
                    selectedValue = Util.getFilterStringFromCode(state.formFields["DEFAULT_ORDER"]?.value.orEmpty())
                )

                Spacer(modifier = Modifier.height(10.dp))

                // Tapping the label row shows the theme warning through the same dialog path that
                // is used for errors.
                Row(
                    modifier = Modifier
                        .padding(vertical = 10.dp)
                        .clickable {
                            viewModel.showErrorDialog(Util.context.getString(R.string.theme_warning))
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = stringResource(R.string.theme),
                        color = Color.White,
                        fontSize = 15.sp
                    )

                    Gap(width = 6)

                    Icon(
                        modifier = Modifier.size(15.dp),
                        painter = painterResource(id = R.drawable.ic_question),
                        contentDescription = "Question icon",
                        tint = colorResource(id = R.color.white)
                    )
                }

                // The theme is applied immediately through Util.changeTheme rather than through
                // onSaveConfiguration. darkMode and themeIcon are updated together so the thumb
                // icon matches the checked state.
                Switch(
                    modifier = Modifier
                        .padding(top = 5.dp, end = 12.dp, bottom = 3.dp)
                        .scale(1.2f),
                    checked = darkMode,
                    onCheckedChange = {
                        Util.changeTheme(it)
                        darkMode = it
                        themeIcon = if (it) R.drawable.ic_dark_mode else R.drawable.ic_light_mode
                    },
                    colors = BStoresComposeStyles.switchColorsDark,
                    thumbContent = {
                        Icon(
                            modifier = if (!darkMode) Modifier.size(20.dp) else Modifier,
                            painter = painterResource(id = themeIcon),
                            contentDescription = "Dark/Light Mode"
                        )
                    },
                )
            }
            Column(
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    text = stringResource(R.string.button_save_changes),
                    onClick = { viewModel.onSaveConfiguration() }
                )
            }
        }
        // LoadingView is the last child of the Box, so it is drawn over the centered form for as
        // long as isLoading is true.
        if (state.isLoading) LoadingView()
    }
}
