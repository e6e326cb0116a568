/*
 * Shows one warehouse as a single line of text. Instances come only from from, which inflates the
 * item layout.
 */
package com.tortaro.barcelo.merchandise.entries.material.view.detail.dialog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortaro.barcelo.merchandise.databinding.LayoutWarehouseMaterialItemBinding
import com.tortaro.barcelo.persistence.entry.WarehouseModel

class WarehouseMaterialViewHolder private constructor(
    private val binding: LayoutWarehouseMaterialItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: WarehouseModel) {
        // Shows the name followed by the code in parentheses. For example, name "Central" and code
        // "W01" give "Central (W01)".
        binding.tvWarehouseName.text = "${model.name} (${model.code})"
    }

    companion object {
        fun from(parent: ViewGroup): WarehouseMaterialViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToParent is false because RecyclerView adds the row itself. The parent is
            // still passed so that the layout's size parameters apply.
            val binding = LayoutWarehouseMaterialItemBinding.inflate(layoutInflater, parent, false)
            return WarehouseMaterialViewHolder(binding)
        }
    }

}
