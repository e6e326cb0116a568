/*
 * Lists historical orders in a RecyclerView and narrows them with a text filter. The adapter keeps
 * the full list and, separately, the filtered list that the rows are drawn from. Rows appear only
 * after the filter has published results. Each row is bound through HistoricalViewHolder, and a
 * tap reports the order and its position to the caller's listener.
 */
package com.tortaro.barcelo.merchandise.entries.historical.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.RowHistoricalItemBinding
import com.tortaro.barcelo.model.module.order.HistoricalOrder
import com.tortaro.barcelo.util.Util

class HistoricalAdapter(var context: Context, var allListHistoricalOrders: List<HistoricalOrder>,
        val clickListener: (historicalOrder: HistoricalOrder,pos: Int) -> Unit
) : RecyclerView.Adapter<HistoricalAdapter.HistoricalViewHolder>(), Filterable {

    /**
     * Starts empty, so getItemCount is zero until the filter first publishes; filtering with empty
     * text fills it with every order.
     */
    var pendingHistoricalFilterList : List<HistoricalOrder> = arrayListOf()

    override fun onBindViewHolder(holder: HistoricalViewHolder, position: Int) {
        try {
            // An out-of-range position is swallowed by the catch below and the row is left
            // unbound.
            val pendingOrder = pendingHistoricalFilterList[position]
            holder.bind(pendingOrder,context)
            holder.itemView.setOnClickListener {
                // The position is the one at bind time and is not refreshed if the list changes
                // later.
                clickListener(pendingOrder,position)
            }
        } catch (e: IndexOutOfBoundsException) {

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoricalViewHolder =
        HistoricalViewHolder.from(parent)

    override fun getItemCount(): Int = pendingHistoricalFilterList.size

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filter = constraint.toString()
                // Case-insensitive match on supplier, document, reference or supplier name
                val filteredList = if (filter.isEmpty())
                    // Empty text keeps every order.
                    allListHistoricalOrders
                else
                    allListHistoricalOrders.filter {
                        // For example, the text "ab" matches a documento of "XAB12", because both
                        // sides are lowercased before contains.
                        return@filter it.proveedor.lowercase().contains(filter.lowercase()) ||
                                it.documento.lowercase().contains(filter.lowercase())
                                || it.referencia.lowercase().contains(filter.lowercase())
                                || it.nombre_proveedor.lowercase().contains(filter.lowercase())
                    }

                val filterResult = FilterResults()
                filterResult.values = filteredList
                return filterResult
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Filter runs performFiltering on a worker thread and delivers the result here on
                // the main thread, where the list is swapped and every row is redrawn.
                pendingHistoricalFilterList = results?.values as MutableList<HistoricalOrder>
                notifyDataSetChanged()
            }

        }
    }

    class HistoricalViewHolder private constructor(val binding: RowHistoricalItemBinding): RecyclerView.ViewHolder(binding.root){

        fun bind(order: HistoricalOrder,context: Context){

            // A null or blank document number shows the uppercased placeholder label.
            if(!order.documento.isNullOrBlank()) binding.tvOrder.text = order.documento
            else binding.tvOrder.text = context.getString(R.string.label_without_order).uppercase()

            // The supplier code and supplier name are joined with " - ".
            binding.tvDescriptionOrder.text = order.proveedor +" - "+ order.nombre_proveedor

            binding.tvDescriptionProvider.text = order.referencia
            // A null date is passed as an empty string, and the date row is shown only when the
            // formatted result is not blank.
            if (!Util.getDateShort(order.fec_albaran ?: "").isBlank()) {
                binding.gpDate.visibility = View.VISIBLE
                binding.tvDateOrder.text = Util.getDateShort(order.fec_albaran ?: "")
            } else {
                binding.gpDate.visibility = View.GONE
            }

            // The import date follows the same rule as the delivery note date above.
            if (!Util.getDateShort(order.fec_importacion ?: "").isBlank()) {
                binding.gpDateImportation.visibility = View.VISIBLE
                binding.tvDateOrderImportation.text = Util.getDateShort(order.fec_importacion ?: "")
            } else {
                binding.gpDateImportation.visibility = View.GONE
            }
        }

        companion object {
            fun from(parent: ViewGroup): HistoricalViewHolder {
                // attachToRoot is false because the RecyclerView adds the row view itself.
                val binding = RowHistoricalItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return HistoricalViewHolder(binding)
            }
        }
    }
}
