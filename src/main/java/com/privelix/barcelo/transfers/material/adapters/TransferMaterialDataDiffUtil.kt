/*
 * Tells ListAdapter how to diff transfer material rows. Rows match by equality. For matched pairs,
 * only dropped for headers, or quantityCounted and umSelected for materials, decide whether the
 * row is rebound.
 */
package com.privelix.barcelo.transfers.material.adapters

import androidx.recyclerview.widget.DiffUtil

import com.tortaro.barcelo.persistence.transferMaterial.TransferMaterial
import com.tortaro.barcelo.persistence.transferMaterial.TransferMaterialData
import com.privelix.barcelo.transfers.model.GroupHeader

class TransferMaterialDataDiffUtil: DiffUtil.ItemCallback<TransferMaterialData>() {

    /**
     * Identity is plain equals, so areContentsTheSame only runs for pairs that are already equal.
     */
    override fun areItemsTheSame(oldItem: TransferMaterialData, newItem: TransferMaterialData): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: TransferMaterialData, newItem: TransferMaterialData): Boolean = when {
        oldItem is GroupHeader && newItem is GroupHeader -> (oldItem.dropped == newItem.dropped)
        oldItem is TransferMaterial && newItem is TransferMaterial -> oldItem.quantityCounted == newItem.quantityCounted && oldItem.umSelected == newItem.umSelected
        else -> oldItem == newItem
    }
}
