/*
 * Binds one pending loss row and reports clicks on it. bind shows the loss's store code with the
 * warehouse name and hides the second warehouse fields. It shows the slogan icon and provider code
 * and name only when the stock type's isSlogan is true. The center shown comes from
 * UserProperties, and a row click hands the loss, warehouse and stock type back through
 * OnPendingLossClickListener. Instances are made through from(), which inflates the row layout.
 */
package com.tortaro.barcelo.losses.pending.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.losses.databinding.RowPendingLossBinding
import com.tortaro.barcelo.losses.model.Warehouse
import com.tortaro.barcelo.persistence.loss.LossInCurse

class PendingLossViewHolder(
    val binding: RowPendingLossBinding,
    val listener: OnPendingLossClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set on every bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lossInCurse: LossInCurse

    fun bind(model: LossInCurse, warehouse: Warehouse, stockType: StockType) {
        lossInCurse = model
        binding.apply {
            tvWarehouse1Code.text = model.codeStore
            tvWarehouse1Name.text = warehouse.name

            // This row layout always hides the second warehouse.
            tvWarehouse2Code.visibility = View.GONE
            tvWarehouse2Name.visibility = View.GONE

            // Both branches set visibility explicitly, because a recycled holder would otherwise
            // keep the previous row's state.
            if (stockType.isSlogan) {
                ivSlogan.visibility = View.VISIBLE
                tvProviderCode.visibility = View.VISIBLE
                tvProviderName.visibility = View.VISIBLE

                tvProviderCode.text = stockType.provCode
                tvProviderName.text = stockType.provName
            } else {
                ivSlogan.visibility = View.GONE
                tvProviderCode.visibility = View.GONE
                tvProviderName.visibility = View.GONE
            }

            // Center code and name come from UserProperties, not from the loss, so every row shows
            // the same center.
            tvCenterCode.text = UserProperties.codeCenter
            tvCenterName.text = UserProperties.center
            tvDate.text = model.creationDate

            // The listener is set again on each bind, so a recycled row reports the item it
            // currently shows.
            clPendingItem.setOnClickListener {
                listener.onClick(model, warehouse, stockType)
            }
        }
    }

    companion object {
        fun from(
            parent: ViewGroup,
            listener: OnPendingLossClickListener
        ): PendingLossViewHolder {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            val binding = RowPendingLossBinding.inflate(
                LayoutInflater.from(parent.context), parent,
                false
            )
            return PendingLossViewHolder(binding, listener)
        }
    }

    interface OnPendingLossClickListener {
        fun onClick(model: LossInCurse, warehouse: Warehouse, stockType: StockType)
    }
}
