/*
 * Feeds warehouses into a RecyclerView. Each row gets a WarehouseViewHolder built with the one
 * shared click listener and is bound to the warehouse at its position. showList swaps the whole
 * data set.
 */
package com.tortaro.barcelo.losses.warehouse.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortaro.barcelo.losses.model.Warehouse
import com.tortaro.barcelo.losses.warehouse.view.WarehouseViewHolder

class WarehousesAdapter(
    val context: Context?,
    private var warehouseList: ArrayList<Warehouse>,
    val listener: WarehouseViewHolder.OnWarehouseClickListener
) : RecyclerView.Adapter<WarehouseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WarehouseViewHolder =
        WarehouseViewHolder.from(parent, listener)

    override fun onBindViewHolder(holder: WarehouseViewHolder, position: Int) {
        holder.bind(warehouseList[position])
    }

    override fun getItemCount(): Int = warehouseList.size

    /**
     * Empties and refills the held list in place, then redraws every row, because
     * notifyDataSetChanged reports no finer change.
     */
    fun showList(list: ArrayList<Warehouse>) {
        warehouseList.clear()
        warehouseList.addAll(list)
        notifyDataSetChanged()
    }


}
