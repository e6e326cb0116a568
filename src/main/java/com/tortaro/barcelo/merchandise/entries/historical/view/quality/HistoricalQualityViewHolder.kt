/*
 * Binds one option row: it shows the item's description, and the item's value decides which of two
 * radio buttons is visible. Because the constructor is private, from is the only way to build the
 * holder.
 */
package com.tortaro.barcelo.merchandise.entries.historical.view.quality

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tortaro.barcelo.merchandise.databinding.LayoutHistoricalQualityBinding
import com.tortaro.barcelo.merchandise.utils.check
import com.tortaro.barcelo.persistence.register.QualityData

class HistoricalQualityViewHolder private constructor(private val binding: LayoutHistoricalQualityBinding):
    BaseHistoricalQualityViewHolder(itemView = binding.root) {

    override fun bindView(model: QualityData, context: Context) {
        binding.tvTitle.text = model.description

        // An empty value hides both buttons with INVISIBLE, which keeps the row's size. "OK" shows
        // only rbUp and "NO OK" shows only rbDown, with GONE removing the other button from the
        // layout. Any other value matches no branch, so visibility is left as it was.
        when (model.value) {

            "" -> {
                binding.rbDown.visibility = View.INVISIBLE
                binding.rbUp.visibility = View.INVISIBLE
            }

            "OK" -> {
                binding.rbDown.visibility = View.GONE
                binding.rbUp.visibility = View.VISIBLE
                binding.rbUp.check(true)
            }

            "NO OK" -> {
                binding.rbUp.visibility = View.GONE
                binding.rbDown.visibility = View.VISIBLE
                binding.rbDown.check(false)
            }
        }
    }

    companion object {
        fun from(parent: ViewGroup): HistoricalQualityViewHolder {
            val viewHolder = LayoutHistoricalQualityBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)

            return HistoricalQualityViewHolder(viewHolder)
        }
    }
}
