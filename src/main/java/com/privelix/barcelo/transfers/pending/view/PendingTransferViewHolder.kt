/*
 * Fills one row of the pending-transfers list from a transfer, its supplier and solicitant
 * warehouses and a stock type, and forwards taps on that row to a listener. The companion's from
 * inflates the row layout and wraps it in a holder; bind must run before any tap, since it sets
 * transferInCurse and installs the click handler.
 */
package com.privelix.barcelo.transfers.pending.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.losses.databinding.RowPendingLossBinding
import com.tortaro.barcelo.losses.model.Warehouse
import com.tortaro.barcelo.persistence.transfer.TransferInCurse

class PendingTransferViewHolder(val binding: RowPendingLossBinding, private val listener: OnPendingTransferClickListener) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Set on every bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var transferInCurse : TransferInCurse
    fun bind(model: TransferInCurse, solicitant: Warehouse, supplier: Warehouse, stockType: StockType) {
        transferInCurse = model
        binding.tvWarehouse1Code.text = model.codeSupplierStore
        binding.tvWarehouse1Name.text = supplier.name
        // Visibility is set on every bind because holders are reused, so a row never keeps the
        // state left by an earlier item.
        binding.tvWarehouse2Code.visibility = View.VISIBLE
        binding.tvWarehouse2Code.text = model.codeSolicitantStore
        binding.tvWarehouse2Name.visibility = View.VISIBLE
        binding.tvWarehouse2Name.text = solicitant.name

        // Provider views are shown only for slogan stock types; the else branch hides them again
        // for recycled rows.
        if(stockType.isSlogan) {
            binding.ivSlogan.visibility = View.VISIBLE
            binding.tvProviderCode.visibility = View.VISIBLE
            binding.tvProviderName.visibility = View.VISIBLE
            binding.tvProviderCode.text = stockType.provCode
            binding.tvProviderName.text = stockType.provName
        } else {
            binding.ivSlogan.visibility = View.GONE
            binding.tvProviderCode.visibility = View.GONE
            binding.tvProviderName.visibility = View.GONE
        }

        // The center comes from UserProperties rather than the model, so every row shows the same
        // center.
        binding.tvCenterCode.text = UserProperties.codeCenter
        binding.tvCenterName.text = UserProperties.center

        binding.tvDate.text = model.creationDate

        // The lambda captures this bind's arguments, so a reused holder reports the item it
        // currently shows.
        binding.clPendingItem.setOnClickListener {
            listener.onClick(model, solicitant, supplier, stockType)
        }
    }

    interface OnPendingTransferClickListener {
        fun onClick(model: TransferInCurse, solicitant: Warehouse, supplier: Warehouse, stockType: StockType)
    }

    companion object {
        fun from(parent: ViewGroup, listener: OnPendingTransferClickListener): PendingTransferViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = RowPendingLossBinding.inflate(layoutInflater, parent, false)
            return PendingTransferViewHolder(binding, listener)
        }
    }
}
