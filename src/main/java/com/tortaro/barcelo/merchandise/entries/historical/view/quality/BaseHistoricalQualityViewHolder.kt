/*
 * Common base for the historical quality rows, so the adapter can bind any row with one call.
 */
package com.tortaro.barcelo.merchandise.entries.historical.view.quality

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.tortaro.barcelo.persistence.register.QualityData

abstract class BaseHistoricalQualityViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    abstract fun bindView(model: QualityData, context: Context)
}
