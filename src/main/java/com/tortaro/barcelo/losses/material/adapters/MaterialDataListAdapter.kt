/*
 * Fills a RecyclerView with loss entries from the view model, filtered by a group type string.
 * With "GROUP_ARTICLES" it mixes group headers and material rows and picks the layout from the
 * entry's class; any other type inflates material rows only. showList fetches the filtered list
 * and hands it to the diff callback above. Taps on rows and headers go to the two listeners given
 * at construction.
 */
package com.tortaro.barcelo.losses.material.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.tortaro.barcelo.losses.R
import com.tortaro.barcelo.losses.material.views.GroupHeaderViewHolder
import com.tortaro.barcelo.losses.material.views.LossMaterialDataViewHolder
import com.tortaro.barcelo.losses.material.views.LossMaterialViewHolder
import com.tortaro.barcelo.losses.model.GroupHeader
import com.tortaro.barcelo.losses.viewmodel.LossesViewModel
import com.tortaro.barcelo.persistence.lossMaterial.LossMaterial
import com.tortaro.barcelo.persistence.lossMaterial.LossMaterialData

class MaterialDataListAdapter(
    private val groupType: String,
    val lossesViewModel: LossesViewModel,
    private val materialListener: (LossMaterial) -> Unit,
    private val groupListener: (GroupHeader) -> Unit
) : ListAdapter<LossMaterialData, LossMaterialDataViewHolder>(DIFF_UTIL) {

    companion object {
        const val TAG = "MaterialDataListAdapter"
        val DIFF_UTIL = LossMaterialDataDiffUtil()
        /**
         * View types are the layout ids themselves, so onCreateViewHolder can inflate viewType
         * directly.
         */
        val ITEM_VIEW_HEADER = R.layout.header_material_group_losses
        val ITEM_VIEW_ITEM = R.layout.row_material_losses
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LossMaterialDataViewHolder {
        return if (groupType == "GROUP_ARTICLES") {
            if (viewType == ITEM_VIEW_HEADER) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(viewType, parent, false)
                GroupHeaderViewHolder(view, groupListener)
            } else if (viewType == ITEM_VIEW_ITEM) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(viewType, parent, false)
                // isHistoric is read when a holder is created, so a recycled holder keeps the
                // value it was created with.
                LossMaterialViewHolder(view, materialListener, this.lossesViewModel.isHistoric)
            } else {
                throw ClassCastException("Unknown type $viewType")
            }
        } else {
            // viewType is ignored here, so a header entry also gets a material row.
            val view = LayoutInflater.from(parent.context)
                .inflate(ITEM_VIEW_ITEM, parent, false)
            LossMaterialViewHolder(view, materialListener, this.lossesViewModel.isHistoric)
        }
    }

    override fun onBindViewHolder(holder: LossMaterialDataViewHolder, position: Int) {
        if (groupType == "GROUP_ARTICLES") {
            when (holder) {
                is LossMaterialViewHolder -> holder.bind(getItem(position) as LossMaterial)
                is GroupHeaderViewHolder -> holder.bind(getItem(position) as GroupHeader)
            }
        } else {
            // A header entry reaching this branch fails the cast to LossMaterial; the exception is
            // logged and the row keeps its previous content.
            try {
                if (holder is LossMaterialViewHolder) {
                    holder.bind(getItem(position) as LossMaterial)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Exception binding view holders: ${e.message}")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Entries that are neither headers nor materials get the material row layout.
        return when (getItem(position)) {
            is GroupHeader -> ITEM_VIEW_HEADER
            is LossMaterial -> ITEM_VIEW_ITEM
            else -> ITEM_VIEW_ITEM
        }
    }

    fun showList() {
        // submitList diffs the new list in the background, and passing the same list instance as
        // last time makes no update.
        submitList(lossesViewModel.getLossMaterialDataFiltered(groupType))
    }
}
