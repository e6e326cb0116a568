/*
 * Shows a list of StockType rows in a RecyclerView, binding each position through StockViewHolder
 * and passing one shared click listener to every holder.
 */
package com.tortaro.barcelo.losses.inventory.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType

class StocksAdapter(
    val context: Context?,
    private var stocksList: List<StockType>,
    val listener: StockViewHolder.OnStockClickListener,
) : RecyclerView.Adapter<StockViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockViewHolder {
        return StockViewHolder.from(parent, listener)
    }

    override fun onBindViewHolder(holder: StockViewHolder, position: Int) {
        holder.bind(stocksList[position], position)
    }

    override fun getItemCount(): Int = stocksList.size


    /**
     * Swaps in the new list reference and redraws every row with no diffing.
     */
    fun showList(list: List<StockType>) {
        stocksList = list
        notifyDataSetChanged()


    }
}
