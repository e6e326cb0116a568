/*
 * Shows transfer material rows in a RecyclerView, with group header rows only when groupType is
 * "GROUP_ARTICLES". showList takes the list filtered by groupType from TransfersViewModel and
 * submits it, and ListAdapter diffs it against the current list with TransferMaterialDataDiffUtil.
 * getItemViewType picks a layout id for each item, onCreateViewHolder inflates the matching holder
 * with its click listener, and onBindViewHolder binds the item to it.
 */
package com.privelix.barcelo.transfers.material.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.tortaro.barcelo.losses.R
import com.tortaro.barcelo.persistence.transferMaterial.TransferMaterial
import com.tortaro.barcelo.persistence.transferMaterial.TransferMaterialData
import com.privelix.barcelo.transfers.material.views.GroupHeaderViewHolder
import com.privelix.barcelo.transfers.material.views.TransferMaterialDataViewHolder
import com.privelix.barcelo.transfers.material.views.TransferMaterialViewHolder
import com.privelix.barcelo.transfers.model.GroupHeader
import com.privelix.barcelo.transfers.viewmodel.TransfersViewModel

class MaterialDataListAdapter(
    private val groupType: String,
    val transfersViewModel: TransfersViewModel,
    private val materialListener: ((TransferMaterial) -> Unit),
    private val groupListener: ((GroupHeader) -> Unit),
) : ListAdapter<TransferMaterialData, TransferMaterialDataViewHolder>(DIFF_UTIL) {

    companion object {
        const val TAG = "MaterialDataListAdapter"
        /**
         * The callback has no fields, so this one shared instance serves every adapter.
         */
        val DIFF_UTIL = TransferMaterialDataDiffUtil()
        /**
         * Layout resource ids double as view type numbers, so getItemViewType and
         * onCreateViewHolder must use these same constants.
         */
        val ITEM_VIEW_HEADER = R.layout.header_material_group_losses
        val ITEM_VIEW_ITEM = R.layout.row_material_losses
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TransferMaterialDataViewHolder = when (groupType) {
        "GROUP_ARTICLES" -> when (viewType) {
            ITEM_VIEW_HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(ITEM_VIEW_HEADER, parent, false)
                GroupHeaderViewHolder(view, groupListener)
            }
            ITEM_VIEW_ITEM -> {
                val view = LayoutInflater.from(parent.context).inflate(ITEM_VIEW_ITEM, parent, false)
                TransferMaterialViewHolder(view, materialListener)
            }
            else -> throw ClassCastException("Unknown type $viewType")
        }
        else -> {
            val view = LayoutInflater.from(parent.context).inflate(ITEM_VIEW_ITEM, parent, false)
            TransferMaterialViewHolder(view, materialListener)
        }
    }

    override fun onBindViewHolder(holder: TransferMaterialDataViewHolder, position: Int) {
        when (groupType) {
            "GROUP_ARTICLES" -> when (holder) {
                is TransferMaterialViewHolder -> holder.bind(getItem(position) as TransferMaterial)
                is GroupHeaderViewHolder -> holder.bind(getItem(position) as GroupHeader)
            }
            else -> {
                // In this branch a header item reaches the item holder, so the cast to
                // TransferMaterial throws, and the exception is logged rather than thrown.
                try {
                    when (holder) {
                        is TransferMaterialViewHolder -> holder.bind(getItem(position) as TransferMaterial)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Exception binding view holders: ${e.message}")
                }
            }
        }

    }

    /**
     * Any item that is neither a header nor a material gets the item layout.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is GroupHeader -> ITEM_VIEW_HEADER
        is TransferMaterial -> ITEM_VIEW_ITEM
        else -> ITEM_VIEW_ITEM
    }

    /**
     * submitList computes the diff on a background thread and applies it later, so the new rows
     * may not be shown yet when this returns.
     */
    fun showList() {
        submitList(transfersViewModel.getTransferMaterialDataFiltered(groupType))
    }
}
