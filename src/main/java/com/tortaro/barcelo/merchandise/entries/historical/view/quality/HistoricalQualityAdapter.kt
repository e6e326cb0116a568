/*
 * Feeds quality items to a RecyclerView and picks a row kind for each item. Items with a non-empty
 * title become section-title rows, and all other items become option rows. The context given at
 * construction is passed to every bind.
 */
package com.tortaro.barcelo.merchandise.entries.historical.view.quality

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tortaro.barcelo.merchandise.utils.attributes.Attributes
import com.tortaro.barcelo.persistence.register.QualityData

class HistoricalQualityAdapter(
    private var context: Context,
    private val modelList: MutableList<QualityData> = mutableListOf()) : RecyclerView.Adapter<BaseHistoricalQualityViewHolder>() {

    override fun getItemCount(): Int {
        return modelList.size
    }

    override fun onBindViewHolder(holder: BaseHistoricalQualityViewHolder, position: Int) {
        holder.bindView(modelList[position], context)
    }

    /**
     * The enum ordinal is the view type, so onCreateViewHolder must compare against these same
     * ordinals; for example, an item with an empty title yields OPTION.ordinal and gets a
     * HistoricalQualityViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (modelList[position].title.isNotEmpty()) {
            Attributes.QualityData.TITLE.ordinal
        } else {
            Attributes.QualityData.OPTION.ordinal
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseHistoricalQualityViewHolder {
        return if (viewType == Attributes.QualityData.TITLE.ordinal) {
            TitleHistoricalQuantityViewHolder.from(parent)
        } else {
            HistoricalQualityViewHolder.from(parent)
        }

    }
}
