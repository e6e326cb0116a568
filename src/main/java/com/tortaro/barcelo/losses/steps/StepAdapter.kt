/*
 * Feeds a list of step labels to a RecyclerView, giving every row the same fixed height. It tells
 * each row whether it is alone, first, last or in between, so the holder knows which connector
 * lines to show.
 */
package com.tortaro.barcelo.losses.steps

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class StepAdapter(
    private val stepList: List<String>,
    private val itemHeight: Int
) : RecyclerView.Adapter<StepHolder>()  {

    enum class StateStep {
        ONE_ELEMENT,
        FIRST_ELEMENT,
        LAST_ELEMENT,
        MIDDLE_ELEMENT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepHolder {
        return StepHolder.from(parent)
    }

    override fun onBindViewHolder(holder: StepHolder, position: Int) {
        // The single-item check comes first because position 0 would also be the last index; with
        // 3 steps, positions 0, 1 and 2 map to FIRST, MIDDLE and LAST.
        val state = if (itemCount == 1) StateStep.ONE_ELEMENT else
            when (position) {
                0 -> StateStep.FIRST_ELEMENT
                (itemCount - 1) -> StateStep.LAST_ELEMENT
                else -> StateStep.MIDDLE_ELEMENT
            }
        holder.bind(stepList[position], state, itemHeight)
    }

    override fun getItemCount() = stepList.size
}
