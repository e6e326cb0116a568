/*
 * Renders a list of emails from a view model's state, in one of two modes chosen by isSendEmail: a
 * selection mode where each row has a checkbox, or a browse mode where swiping a row to the right
 * asks for confirmation before deleting it. The view model state drives the list, a one-shot
 * snackbar event and a loading overlay. The list is reloaded through getAllEmails on every
 * lifecycle resume. Deletion goes through two pieces of local state: a swipe stores the email in
 * emailToDelete and opens a confirmation dialog, and only the dialog's accept button calls
 * deleteEmail.
 */
package com.tortaro.barcelo.feature_emails.presentation.email_list

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Scaffold
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.rememberDismissState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.tortaro.barcelo.compose_components.LoadingView
import com.tortaro.barcelo.compose_components.compose_dialogs.TwoOptionsDialog
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_emails.domain.model.Email
import com.tortaro.barcelo.feature_emails.presentation.BaseEmailViewModel
import com.tortaro.barcelo.feature_emails.presentation.email_list.components.EmailItem
import com.tortaro.barcelo.util.DialogState
import com.tortaro.barcelo.util.Util

import de.palm.composestateevents.EventEffect

import kotlinx.coroutines.launch

/**
 * Builds the screen from viewModel.state. onClickAddEmail is wired to the floating add button, and
 * toolBar is drawn above the list. With isSendEmail true, a banner is shown and rows toggle
 * selection through onEmailCheckChange. With it false, rows can be swiped to delete.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun EmailListScreen(
    viewModel: BaseEmailViewModel,
    onClickAddEmail: () -> Unit,
    toolBar: @Composable () -> Unit,
    isSendEmail: Boolean = false,
) {
    // Collecting with the lifecycle stops updates while the screen is below STARTED, so the list,
    // snackbar and loading flag only refresh while it is visible.
    val state by viewModel.state.collectAsStateWithLifecycle()

    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()

    // Holds DialogState.None when no dialog is shown. A confirmed swipe sets it, and either dialog
    // button sets it back to None, which removes the dialog on the next recomposition.
    var dialogState by remember {
        mutableStateOf<DialogState>(DialogState.None)
    }

    // Remembers which row was swiped so the dialog's accept button knows what to delete. It is
    // overwritten by each new swipe and is never cleared back to null.
    var emailToDelete by remember {
        mutableStateOf<Email?>(null)
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner, so the observer is re-registered if the owner changes. onDispose
    // removes it so an old observer cannot keep triggering reloads after the screen leaves
    // composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Al regresar a esta pantalla, recargamos los emails
                viewModel.getAllEmails()
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Shows the snackbar message once, then onConsumed lets the view model clear the event so a
    // recomposition does not show it again. showSnackbar suspends, which is why it runs in the
    // remembered coroutine scope.
    EventEffect(
        event = state.showSnackbarEvent,
        onConsumed = viewModel::onShowSnackbarEventConsumed,
        action = { snackBarMessageEvent ->
            coroutineScope.launch {
                scaffoldState.snackbarHostState.showSnackbar(snackBarMessageEvent)
            }
        }
    )

    // dialogState is a delegated var and cannot be smart-cast, which is why the explicit cast
    // follows the type check.
    if (dialogState is DialogState.TwoOptionsDialogState) {
        TwoOptionsDialog((dialogState as DialogState.TwoOptionsDialogState))
    }

    // Acts as the root container so the loading view, drawn last, sits centered on top of the
    // whole Scaffold.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        Scaffold(
            scaffoldState = scaffoldState,
            floatingActionButton = {
                FloatingActionButton(
                    onClick = onClickAddEmail,
                    shape = CircleShape,
                    containerColor = colorResource(id = R.color.colorYellow),
                    contentColor = Color.Black,
                    content = {
                        Icon(
                            imageVector = Icons.Filled.Add,
                            contentDescription = stringResource(id = R.string.content_description_btn_add_email)
                        )
                    }
                )
            }
        ) {

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                toolBar()

                // The black banner appears only in selection mode, between the toolbar and the
                // list.
                if (isSendEmail) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.Black)
                            .padding(vertical = 15.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            text = stringResource(id = R.string.textview_info_send_email).uppercase(),
                            modifier = Modifier.padding(start = 20.dp),
                            color = Color.White,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }

                // Read on every recomposition, so the list always mirrors the latest emails from
                // state.
                val emails = state.emails.toList()

                LazyColumn() {

                    // Keying by email id keeps each row's remembered dismiss state attached to the
                    // same email when rows are removed or reordered. LazyColumn throws if two
                    // emails share an id.
                    items(
                        items = emails,
                        key = { it.id }
                    ) { email ->

                        val dismissState = rememberDismissState(
                            confirmStateChange = {
                                if (it == DismissValue.DismissedToEnd) {
                                    // Only a completed left-to-right dismissal opens the dialog.
                                    // The confirmation handlers are captured here, but the row
                                    // itself is not removed yet.
                                    emailToDelete = email
                                    dialogState = DialogState.TwoOptionsDialogState(
                                        dialogTitle = Util.context.getString(R.string.title_dialog_confirmation),
                                        content = {
                                            Text(text = Util.context.getString(R.string.content_description_delete_email))
                                        },
                                        primaryButtonText = Util.context.getString(R.string.button_accept_confirmation),
                                        secondaryButtonText = Util.context.getString(R.string.cancel),
                                        onClickPrimary = {
                                            emailToDelete?.let {
                                                // Deletes the stored email rather than the row in
                                                // whose lambda this closure was created. Each swipe
                                                // overwrites emailToDelete, so the last swiped email
                                                // is the one deleted.
                                                viewModel.deleteEmail(email = it)
                                            }
                                            dialogState = DialogState.None
                                        },
                                        onClickSecondary = {
                                            dialogState = DialogState.None
                                        }
                                    )
                                    // Returning true lets the row settle into the dismissed state,
                                    // which the reset below immediately undoes.
                                    true
                                } else {
                                    // Rejecting every other value (for example DismissedToStart)
                                    // keeps the row where it is.
                                    false
                                }
                            }
                        )

                        // After a dismissal the row is slid back at once, so it stays visible
                        // while the dialog is open and after a cancel. It only disappears when the
                        // view model's list no longer contains it. LaunchedEffect(Unit) runs reset
                        // once per entry into this branch.
                        if (dismissState.currentValue != DismissValue.Default) {
                            LaunchedEffect(Unit) {
                                dismissState.reset()
                            }
                        }

                        // Mostramos los emails
                        if (isSendEmail) {
                            // In selection mode there is no swipe at all. The checkbox reports
                            // each change to the view model together with the row's email.
                            EmailItem(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(Color.White),
                                email = email,
                                onCheckedEmailChange = {
                                    viewModel.onEmailCheckChange(
                                        email = email,
                                        checked = it
                                    )
                                },
                                showCheckbox = true
                            )
                        } else {
                            // Only left-to-right swipes are allowed. The 0.34 threshold means
                            // dragging past about a third of the row's width commits the
                            // dismissal, for example about 102dp on a 300dp-wide row. The
                            // background returns early and draws nothing while no swipe direction
                            // exists.
                            SwipeToDismiss(
                                state = dismissState,
                                modifier = Modifier.animateItemPlacement(),
                                directions = setOf(DismissDirection.StartToEnd),
                                dismissThresholds = { FractionalThreshold(.34f)},
                                background = {
                                    val direction =
                                        dismissState.dismissDirection ?: return@SwipeToDismiss

                                    val backgroundColor by animateColorAsState(
                                        targetValue = when (dismissState.dismissDirection) {
                                            // Red appears only while dragging left to right. The
                                            // other branches keep the when exhaustive and fall
                                            // back to transparent.
                                            DismissDirection.StartToEnd -> colorResource(id = R.color.colorRedDelete)
                                            DismissDirection.EndToStart -> Color.Transparent
                                            null -> Color.Transparent
                                        },
                                        label = "colorAnimation"
                                    )
                                    val scale by animateFloatAsState(
                                        targetValue = if (dismissState.targetValue == DismissValue.Default) 0.75f else 1f,
                                        label = "scaleAnimation"
                                    )

                                    Box(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .background(backgroundColor)
                                            .padding(horizontal = 20.dp),
                                        contentAlignment = Alignment.CenterStart
                                    ) {
                                        // EndToStart is unreachable with the directions above but
                                        // is still needed for an exhaustive when.
                                        when (direction) {
                                            DismissDirection.EndToStart -> Unit
                                            DismissDirection.StartToEnd -> {
                                                // The label scales between 0.75 and 1 depending on
                                                // whether the swipe has passed the threshold, which
                                                // signals that releasing will open the delete
                                                // dialog.
                                                Text(
                                                    text = stringResource(id = R.string.delete).uppercase(),
                                                    modifier = Modifier
                                                        .scale(scale)
                                                        .padding(start = 10.dp),
                                                    color = Color.White,
                                                    fontSize = 20.sp
                                                )
                                            }
                                        }
                                    }
                                },
                                dismissContent = {
                                    // Mostramos los emails
                                    EmailItem(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .background(Color.White),
                                        email = email,
                                        onCheckedEmailChange = {
                                            viewModel.onEmailCheckChange(
                                                email = email,
                                                checked = it
                                            )
                                        },
                                        showCheckbox = false
                                    )
                                }
                            )
                        }

                        // A 1dp black divider follows every row in both modes, including the last
                        // one.
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(Color.Black)
                        )
                    }
                }
            }
        }

        // While loading, the overlay covers the list but does not hide it, because the Scaffold is
        // still composed underneath.
        if (state.isLoading) {
            LoadingView()
        }
    }
}
