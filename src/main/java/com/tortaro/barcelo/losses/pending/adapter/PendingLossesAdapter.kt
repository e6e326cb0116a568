/*
 * Feeds a RecyclerView with pending losses, pairing each LossInCurse with the Warehouse and
 * StockType it refers to before passing all three to PendingLossViewHolder. Both lookups scan
 * warehousesList and stocksList on every bind. When nothing matches, a Warehouse or StockType is
 * built from the loss's own codes, with an empty first argument and false as the flag. The row
 * count and each row's data come straight from pendingLosses.
 */
package com.tortaro.barcelo.losses.pending.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.losses.model.Warehouse
import com.tortaro.barcelo.losses.pending.view.PendingLossViewHolder
import com.tortaro.barcelo.persistence.loss.LossInCurse

class PendingLossesAdapter(
    var pendingLosses: List<LossInCurse> = mutableListOf(),
    var warehousesList: List<Warehouse>,
    var stocksList: List<StockType>,
    val listener: PendingLossViewHolder.OnPendingLossClickListener
) : RecyclerView.Adapter<PendingLossViewHolder>() {

    companion object {
        const val TAG = "PendingLossesAdapter"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingLossViewHolder {
        return PendingLossViewHolder.from(parent, listener)
    }

    override fun onBindViewHolder(holder: PendingLossViewHolder, position: Int) {
        val pendingLoss = pendingLosses[position]
        // Placeholder entries are used when no matching warehouse or stock type is known
        val warehouse = warehousesList.firstOrNull { it.code == pendingLoss.codeStore } ?: Warehouse(
            "", pendingLoss.codeStore, false
        )
        // A stock type matches only when center, store and provider code all equal the loss's
        // codeCenter, codeStore and stockCode; the same provider code under another store is not a
        // match.
        val stockType = stocksList.firstOrNull {
            it.codeCenter == pendingLoss.codeCenter && it.codeStore == pendingLoss.codeStore && it.provCode == pendingLoss.stockCode
        } ?: StockType(
            "",
            pendingLoss.stockCode,
            pendingLoss.codeStore,
            pendingLoss.codeCenter,
            false
        )
        holder.bind(pendingLoss, warehouse, stockType)
    }

    override fun getItemCount(): Int {
        // Reads pendingLosses directly, so the count follows whatever list is currently assigned.
        return pendingLosses.size
    }
}
