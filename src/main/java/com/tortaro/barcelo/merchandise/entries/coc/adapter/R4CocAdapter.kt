/*
 * Feeds a list of QualityData rows to a RecyclerView. Rows with a non-empty title get a heading
 * holder, and the rest get an answer holder. getItemViewType and onCreateViewHolder must agree on
 * the enum ordinals for each row to get the right holder.
 */
package com.tortaro.barcelo.merchandise.entries.coc.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tortaro.barcelo.merchandise.Utils
import com.tortaro.barcelo.merchandise.utils.attributes.Attributes
import com.tortaro.barcelo.persistence.register.QualityData

class R4CocAdapter(
    private var context: Context,
    private val modelList: MutableList<QualityData> = mutableListOf(),
    private val listener: BaseQualityViewHolder.OnItemClickListener
) :
    RecyclerView.Adapter<BaseQualityViewHolder>() {

    override fun onBindViewHolder(holder: BaseQualityViewHolder, position: Int) {
        holder.bindView(modelList[position], context)
    }

    /**
     * Any view type other than the TITLE ordinal gets an answer holder, so OPTION needs no branch
     * of its own.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseQualityViewHolder {
        return when (viewType) {
            Attributes.QualityData.TITLE.ordinal -> {
                TitleQuantityViewHolder.from(parent, listener)
            }
            else -> {
                QualityViewHolder.from(parent, listener)
            }
        }
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (modelList[position].title.isNotEmpty()) {
            Attributes.QualityData.TITLE.ordinal
        } else {
            Attributes.QualityData.OPTION.ordinal
        }
    }

    /**
     * Replaces the list's contents in place, since modelList is the same object that binding
     * reads, and then redraws every row.
     */
    fun reload() {
        modelList.clear()
        modelList.addAll(Utils.getQualityData(context))
        notifyDataSetChanged()
    }
}
