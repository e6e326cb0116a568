/*
 * Binds one StockType to a row. The first row with an empty provCode shows the own-stock label,
 * and every other row shows the slogan icon with the provider name and code. Each row click
 * reports its bound stock to the listener. Holders are created through from().
 */
package com.tortaro.barcelo.losses.inventory.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.losses.databinding.RowStockLossesBinding

class StockViewHolder(val binding: RowStockLossesBinding, val listener: OnStockClickListener): RecyclerView.ViewHolder(binding.root) {

    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface OnStockClickListener {
        fun onStockClick(model: StockType)
    }

    fun bind(inventory: StockType, position: Int) {
        // Matches the repository's ordering, where an empty provCode sorts to index 0.
        if (position == 0 && inventory.provCode.isEmpty()) {
            // INVISIBLE keeps the icon's space, while GONE collapses the provider block.
            binding.ivSlogan.visibility = View.INVISIBLE
            binding.clProviderInfo.visibility = View.GONE
            binding.tvOwnStock.visibility = View.VISIBLE
        } else {
            // Both branches set all three visibilities because recycled holders keep the state
            // from their last bind.
            binding.ivSlogan.visibility = View.VISIBLE
            binding.clProviderInfo.visibility = View.VISIBLE
            binding.tvOwnStock.visibility = View.GONE
            binding.tvProviderName.text = inventory.provName
            binding.tvProviderCode.text = inventory.provCode
        }
        // Reassigned on every bind so a recycled row reports its current stock.
        binding.clRowStock.setOnClickListener {
            listener.onStockClick(inventory)
        }
    }

    companion object {
        fun from(
            parent: ViewGroup,
            listener: OnStockClickListener
        ): StockViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches the row itself.
            val binding = RowStockLossesBinding.inflate(layoutInflater, parent, false)
            return StockViewHolder(binding, listener)
        }
    }

}
