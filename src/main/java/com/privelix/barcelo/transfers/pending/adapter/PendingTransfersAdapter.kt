package com.privelix.barcelo.transfers.pending.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.losses.model.Warehouse
import com.tortaro.barcelo.persistence.transfer.TransferInCurse
import com.privelix.barcelo.transfers.pending.view.PendingTransferViewHolder

/**
 * Shows pending transfers, resolving each one's store codes and stock id against the lookup lists.
 * Replacing a list property does not redraw rows by itself; RecyclerView needs a notify call.
 */
class PendingTransfersAdapter(
    var pendingTransfers: List<TransferInCurse>,
    var warehousesList: List<Warehouse>,
    var stocksList: List<StockType>,
    val listener: PendingTransferViewHolder.OnPendingTransferClickListener
) : RecyclerView.Adapter<PendingTransferViewHolder>() {

    companion object {
        const val TAG = "PendingTransfersAdapter"
    }
    /**
     * Called when RecyclerView needs a new [ViewHolder] of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * [.onBindViewHolder]. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary [View.findViewById] calls.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     * @see .getItemViewType
     * @see .onBindViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingTransferViewHolder {
        return PendingTransferViewHolder.from(parent, listener)
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the [ViewHolder.itemView] to reflect the item at the given
     * position.
     * <p>
     * Note that unlike [android.widget.ListView], RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the `position` parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use [ViewHolder.getBindingAdapterPosition] which
     * will have the updated adapter position.
     *
     * Override [.onBindViewHolder] instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: PendingTransferViewHolder, position: Int) {
        val pendingTransfer = pendingTransfers[position]
        // First warehouse with a matching code wins. With no match, a placeholder built from the
        // transfer's own code keeps the row bindable.
        val warehouseSolicitant = warehousesList.firstOrNull { it.code == pendingTransfer.codeSolicitantStore } ?: Warehouse("", pendingTransfer.codeSolicitantStore, false)
        // Same lookup for the supplier store, so an unknown supplier code still binds with its
        // code shown.
        val warehouseSupplier = warehousesList.firstOrNull { it.code == pendingTransfer.codeSupplierStore } ?: Warehouse("", pendingTransfer.codeSupplierStore, false)
        // Stock is matched by id, not code. The fallback is built from the transfer's own fields,
        // so a missing stock type never stops the row from binding.
        val stock = stocksList.firstOrNull { it?.stockTypeId == pendingTransfer.stockId } ?: StockType("", pendingTransfer.stockCode, pendingTransfer.codeSupplierStore, pendingTransfer.codeCenter, false)
        // The resolved objects go to the holder and on to the click listener, so the listener gets
        // the same values as the row.
        holder.bind(pendingTransfer, warehouseSolicitant, warehouseSupplier, stock)
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        // An empty transfer list gives zero rows and onBindViewHolder is never called.
        return pendingTransfers.size
    }

}
