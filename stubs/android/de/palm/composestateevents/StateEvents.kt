// Stand-in for compose-state-events (de.palm.composestateevents, not served by any registry): one-shot UI events kept in state, consumed by EventEffect.
package de.palm.composestateevents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.LaunchedEffect

/** An event without content: [triggered] until the UI reports it [consumed]. */
@Immutable
sealed interface StateEvent {
    @Immutable
    data object Triggered : StateEvent

    @Immutable
    data object Consumed : StateEvent
}

val triggered: StateEvent = StateEvent.Triggered
val consumed: StateEvent = StateEvent.Consumed

/** An event carrying [StateEventWithContentTriggered.content]. */
@Immutable
sealed interface StateEventWithContent<T>

@Immutable
class StateEventWithContentTriggered<T>(val content: T) : StateEventWithContent<T> {
    override fun toString(): String = "triggered($content)"
}

@Immutable
class StateEventWithContentConsumed<T> : StateEventWithContent<T> {
    override fun toString(): String = "consumed"
}

fun <T> triggered(content: T): StateEventWithContent<T> = StateEventWithContentTriggered(content)

fun <T> consumed(): StateEventWithContent<T> = StateEventWithContentConsumed()

/** Runs [action] once when [event] becomes triggered, then calls [onConsumed]. */
@Composable
fun EventEffect(event: StateEvent, onConsumed: () -> Unit, action: suspend () -> Unit) {
    LaunchedEffect(key1 = event, key2 = onConsumed) {
        if (event is StateEvent.Triggered) {
            action()
            onConsumed()
        }
    }
}

/** Runs [action] with the content once when [event] becomes triggered, then calls [onConsumed]. */
@Composable
fun <T> EventEffect(event: StateEventWithContent<T>, onConsumed: () -> Unit, action: suspend (T) -> Unit) {
    LaunchedEffect(key1 = event, key2 = onConsumed) {
        if (event is StateEventWithContentTriggered<T>) {
            action(event.content)
            onConsumed()
        }
    }
}

/** As [EventEffect]; [onConsumed] is called before [action] so that navigating away cannot repeat it. */
@Composable
fun NavigationEventEffect(event: StateEvent, onConsumed: () -> Unit, action: () -> Unit) {
    LaunchedEffect(key1 = event, key2 = onConsumed) {
        if (event is StateEvent.Triggered) {
            onConsumed()
            action()
        }
    }
}

/** As [EventEffect] with content; [onConsumed] is called before [action]. */
@Composable
fun <T> NavigationEventEffect(event: StateEventWithContent<T>, onConsumed: () -> Unit, action: (T) -> Unit) {
    LaunchedEffect(key1 = event, key2 = onConsumed) {
        if (event is StateEventWithContentTriggered<T>) {
            onConsumed()
            action(event.content)
        }
    }
}
