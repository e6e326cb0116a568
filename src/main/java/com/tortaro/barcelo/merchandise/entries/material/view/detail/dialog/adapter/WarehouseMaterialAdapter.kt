/*
 * Binds warehouses to a RecyclerView, one WarehouseMaterialViewHolder row per entry, and reports a
 * row tap to clickListener with the entry and its index.
 */
package com.tortaro.barcelo.merchandise.entries.material.view.detail.dialog.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortaro.barcelo.persistence.entry.WarehouseModel

class WarehouseMaterialAdapter(
    private val modelList: List<WarehouseModel>,
    val clickListener: (warehouseModel: WarehouseModel, position: Int) -> Unit
) : RecyclerView.Adapter<WarehouseMaterialViewHolder>() {

    override fun onBindViewHolder(holder: WarehouseMaterialViewHolder, position: Int) {
        val model = modelList[position]
        holder.bind(model)
        // Reassigned on every bind, so a recycled row reports the warehouse it currently shows.
        holder.itemView.setOnClickListener{
            clickListener(model, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WarehouseMaterialViewHolder {
        return WarehouseMaterialViewHolder.from(parent)
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

}
