/*
 * Base holder for quality-check rows: subclasses bind one QualityData row and share the click
 * listener the adapter passes in.
 */
package com.tortaro.barcelo.merchandise.entries.coc.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.tortaro.barcelo.persistence.register.QualityData

abstract class BaseQualityViewHolder(
    itemView: View,
    var listener: OnItemClickListener
) :
    RecyclerView.ViewHolder(itemView) {

    abstract fun bindView(model: QualityData, context: Context)

    fun interface OnItemClickListener {
        // Gets the row's new value, which is empty when an answer is cleared, plus the row's
        // adapter position.
        fun onClick(quality: String, position: Int)
    }

}
