/*
 * Holds one step row. The companion inflates its binding without attaching it to the parent, and
 * bind sets the label, forces the row height and shows or hides the top and bottom connector lines
 * from the position state that StepAdapter computes, so the lines join only between neighbouring
 * rows.
 */
package com.tortaro.barcelo.losses.steps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortaro.barcelo.losses.databinding.RowStepBinding

class StepHolder(
    val binding: RowStepBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun from(parent: ViewGroup): StepHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToParent is false because the RecyclerView adds the row to itself.
            val binding = RowStepBinding.inflate(layoutInflater, parent, false)
            return StepHolder(binding)
        }
    }

    fun bind(
        step: String,
        state: StepAdapter.StateStep,
        height: Int
    ){
        binding.textviewStepRow.text = step
        binding.linearlayoutContentRowStep.layoutParams.let { layoutParams ->
            layoutParams.height = height
            // The params are assigned back so the view requests a new layout; changing the height
            // on the object alone would not relayout the row.
            binding.linearlayoutContentRowStep.layoutParams = layoutParams
        }
        // INVISIBLE rather than GONE keeps each line's space, so the labels stay aligned across
        // first, middle and last rows.
        when (state) {
            StepAdapter.StateStep.ONE_ELEMENT -> {
                binding.topLineStepRow.visibility = View.INVISIBLE
                binding.bottomLineStepRow.visibility = View.INVISIBLE
            }
            StepAdapter.StateStep.FIRST_ELEMENT -> {
                binding.topLineStepRow.visibility = View.INVISIBLE
                binding.bottomLineStepRow.visibility = View.VISIBLE
            }
            StepAdapter.StateStep.LAST_ELEMENT -> {
                binding.topLineStepRow.visibility = View.VISIBLE
                binding.bottomLineStepRow.visibility = View.INVISIBLE
            }
            StepAdapter.StateStep.MIDDLE_ELEMENT -> {
                binding.topLineStepRow.visibility = View.VISIBLE
                binding.bottomLineStepRow.visibility = View.VISIBLE
            }
        }
    }
}
