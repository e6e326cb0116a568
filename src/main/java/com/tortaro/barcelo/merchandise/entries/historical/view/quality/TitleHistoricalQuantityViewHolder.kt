/*
 * Binds section-title rows, which the adapter creates for items with a non-empty title. Only the
 * title text is shown, and the description and value are ignored.
 */
package com.tortaro.barcelo.merchandise.entries.historical.view.quality

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.tortaro.barcelo.merchandise.databinding.LayoutCocTitleBinding
import com.tortaro.barcelo.persistence.register.QualityData

class TitleHistoricalQuantityViewHolder private constructor(private val binding: LayoutCocTitleBinding): BaseHistoricalQualityViewHolder(binding.root) {

    override fun bindView(model: QualityData, context: Context) {
        binding.tvProduct.text = model.title

    }

    companion object {
        fun from(parent: ViewGroup): TitleHistoricalQuantityViewHolder {

            val binding = LayoutCocTitleBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)

            return TitleHistoricalQuantityViewHolder(binding)
        }
    }
}
