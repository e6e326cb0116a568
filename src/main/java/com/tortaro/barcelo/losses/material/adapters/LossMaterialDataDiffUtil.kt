/*
 * Decides for the list diff whether two loss-list entries are the same entry, and whether an
 * entry's row would look different after a change.
 */
package com.tortaro.barcelo.losses.material.adapters

import androidx.recyclerview.widget.DiffUtil

import com.tortaro.barcelo.losses.model.GroupHeader
import com.tortaro.barcelo.persistence.lossMaterial.LossMaterial
import com.tortaro.barcelo.persistence.lossMaterial.LossMaterialData

class LossMaterialDataDiffUtil : DiffUtil.ItemCallback<LossMaterialData>() {

    /**
     * Identity is plain equals, so an entry whose equals changes counts as a removal plus an
     * insertion, and its contents are not compared.
     */
    override fun areItemsTheSame(oldItem: LossMaterialData, newItem: LossMaterialData): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: LossMaterialData, newItem: LossMaterialData): Boolean {
        // A header's content changes only with its dropped flag, and a material's only with count,
        // picture count or selected unit; mixed or other pairs fall back to equals.
        return if (oldItem is GroupHeader && newItem is GroupHeader) {
            (oldItem.dropped == newItem.dropped)
        } else if (oldItem is LossMaterial && newItem is LossMaterial) {
            (oldItem.quantityCounted == newItem.quantityCounted &&
                    oldItem.numPictures == newItem.numPictures &&
                    oldItem.umSelected == newItem.umSelected)
        } else {
            oldItem == newItem
        }
    }
}
