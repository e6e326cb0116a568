/*
 * Shows a three-column wheel date picker, keeps day, month and year as Compose state, and
 * publishes the chosen date. Each Wheel is a snapping LazyColumn whose content padding places the
 * selected row in the centre. When scrolling stops, the wheel reports its first visible index back
 * through onSelected. That updates the parent state, which recomputes the day count and reruns the
 * effect that writes a Calendar to the view model and calls onDateChanged.
 */
package com.tortaro.barcelo.feature_date_picker.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ozcanalasalvar.datepicker.model.Date
import com.ozcanalasalvar.datepicker.utils.DateUtils
import com.tortaro.barcelo.feature_date_picker.DatePickerViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * Day / month / year wheels (years from [yearsRange]) starting at [startDate]; [offset] rows are
 * visible above and below the selected one. Every change (and the start date) is written into
 * [datePickerViewModel].datePicked and reported to [onDateChanged] as (day, 0-based month, year,
 * time in ms).
 */
@Composable
fun WheelDatePicker(
    offset: Int = 1,
    yearsRange: IntRange = IntRange(2000, 2100),
    startDate: Date = Date(DateUtils.getCurrentTime()),
    textSize: Int = 17,
    selectorEffectEnabled: Boolean = true,
    onDateChanged: (day: Int, month: Int, year: Int, date: Long) -> Unit = { _, _, _, _ -> },
    datePickerViewModel: DatePickerViewModel,
) {
    // Years are listed once per yearsRange and index the year wheel.
    val years = remember(yearsRange) { yearsRange.toList() }
    // Clamped into the range so indexOf below never returns -1, e.g. start year 1995 with
    // 2000..2100 becomes 2000. Being remembered without a key, later startDate changes are
    // ignored.
    var year by remember { mutableIntStateOf(startDate.year.coerceIn(yearsRange.first, yearsRange.last)) }
    var month by remember { mutableIntStateOf(startDate.month) }
    var day by remember { mutableIntStateOf(startDate.day) }
    // Recomputed on every recomposition, so switching to February shortens the day wheel
    // immediately.
    val maxDay = DateUtils.getMonthDayCount(year, month)
    // Months come from the default locale. Empty entries are dropped because DateFormatSymbols can
    // append a blank thirteenth month, which leaves twelve names indexed 0 to 11.
    val monthNames = remember { DateFormatSymbols.getInstance().months.filter { it.isNotEmpty() } }

    // Runs on first composition as well, so the start date is published before any scroll.
    LaunchedEffect(day, month, year, maxDay) {
        // The day state is not lowered by a month change, so it is clamped here, e.g. day 31 with
        // February 2023 (maxDay 28) is published as 28.
        val pickedDay = day.coerceAtMost(maxDay)
        val calendar = Calendar.getInstance().apply {
            // clear() zeroes the time fields, so timeInMillis is local midnight of the picked date
            // rather than the current time of day.
            clear()
            set(year, month, pickedDay)
        }
        // The view model is updated before the callback, so a callback that reads datePicked sees
        // the new date.
        datePickerViewModel.datePicked.value = calendar
        onDateChanged(pickedDay, month, year, calendar.timeInMillis)
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The day wheel shows "1" to maxDay, and its index is one less than the day, so index 0 is
        // day 1.
        Wheel(
            modifier = Modifier.weight(1f),
            items = (1..maxDay).map { it.toString() },
            selectedIndex = day.coerceAtMost(maxDay) - 1,
            offset = offset,
            textSize = textSize,
            selectorEffectEnabled = selectorEffectEnabled,
            onSelected = { day = it + 1 }
        )
        // Month indices are used directly as the 0-based month passed to Calendar.set.
        Wheel(
            modifier = Modifier.weight(2f),
            items = monthNames,
            selectedIndex = month,
            offset = offset,
            textSize = textSize,
            selectorEffectEnabled = selectorEffectEnabled,
            onSelected = { month = it }
        )
        // Maps wheel positions back to actual years through the remembered list.
        Wheel(
            modifier = Modifier.weight(1.5f),
            items = years.map { it.toString() },
            selectedIndex = years.indexOf(year),
            offset = offset,
            textSize = textSize,
            selectorEffectEnabled = selectorEffectEnabled,
            onSelected = { year = years[it] }
        )
    }
}

/** One wheel: a snapping list whose centre row is the selected one. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Wheel(
    modifier: Modifier,
    items: List<String>,
    selectedIndex: Int,
    offset: Int,
    textSize: Int,
    selectorEffectEnabled: Boolean,
    onSelected: (Int) -> Unit,
) {
    // Row height scales with text size: 17 gives 40.8 dp, so with offset 1 the wheel is three
    // rows, 122.4 dp, tall.
    val rowHeight = (textSize * 2.4f).dp
    // Used only when the state is first created, so later selectedIndex changes do not scroll the
    // list. It is floored at 0 in case the index is -1.
    val state = rememberLazyListState(initialFirstVisibleItemIndex = selectedIndex.coerceAtLeast(0))
    // With the vertical padding of offset rows, the first visible item is the one sitting in the
    // centre band.
    val centred by remember { derivedStateOf { state.firstVisibleItemIndex } }

    // Keyed on items.size so a shrinking list (31 to 28 days) restarts collection. The collector
    // then clamps the index to the new last item.
    LaunchedEffect(state, items.size) {
        // Reports only once scrolling stops, and also right after start or restart, when the pair
        // is first seen. For example, stopping at index 40 of a 28-item list reports 27.
        snapshotFlow { state.isScrollInProgress to state.firstVisibleItemIndex }
            .distinctUntilChanged()
            .collect { (scrolling, index) ->
                if (!scrolling && items.isNotEmpty()) onSelected(index.coerceIn(0, items.lastIndex))
            }
    }

    // The height fits the selected row plus offset rows above and below it.
    Box(
        modifier = modifier.height(rowHeight * (2 * offset + 1)),
        contentAlignment = Alignment.Center
    ) {
        // Drawn first so the translucent selector band sits behind the list text.
        if (selectorEffectEnabled) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(rowHeight)
                    .background(Color.White.copy(alpha = 0.1f))
            )
        }
        // The padding of rowHeight × offset at the top and bottom lets the first and last items
        // snap into the centre band.
        LazyColumn(
            state = state,
            flingBehavior = rememberSnapFlingBehavior(lazyListState = state),
            contentPadding = PaddingValues(vertical = rowHeight * offset),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            itemsIndexed(items) { index, text ->
                Box(modifier = Modifier.height(rowHeight), contentAlignment = Alignment.Center) {
                    // Only the centred row is white. The others stay grey, including while the
                    // list scrolls.
                    Text(
                        text = text,
                        fontSize = textSize.sp,
                        color = if (index == centred) Color.White else Color.Gray
                    )
                }
            }
        }
    }
}
