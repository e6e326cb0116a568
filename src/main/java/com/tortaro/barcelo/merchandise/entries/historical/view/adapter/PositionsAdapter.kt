/*
 * Shows Linea rows in a RecyclerView with text filtering. allLines holds the full set and
 * filterLines the displayed set; both start as the same list object. The filter builds a new
 * subset from allLines, publishResults swaps it into filterLines and refreshes. Binding and the
 * item count read only filterLines. isOrder fixes one holder type for every row.
 */
package com.tortaro.barcelo.merchandise.entries.historical.view.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.tortaro.barcelo.persistence.historical.Linea
import java.util.Locale

class PositionsAdapter(
    private val allLines: MutableList<Linea>,
    private val context: Context,
    private val isOrder: Boolean,
    val clickListener: (retrieveLinea: Linea) -> Unit
) : RecyclerView.Adapter<PositionViewHolder>(), Filterable {

    var filterLines: MutableList<Linea> = allLines

    override fun onBindViewHolder(holder: PositionViewHolder, position: Int) {
        holder.bind(filterLines[position], context, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PositionViewHolder {
        // The holder class depends only on isOrder, never on viewType.
        return if (isOrder) PositionOrderViewHolder.from(parent)
        else PositionProviderViewHolder.from(parent)
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return filterLines.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {

                val charString = constraint.toString()
                val newLines: MutableList<Linea>
                if (charString.isEmpty()) {
                    // An empty query gives back the allLines object itself, restoring the
                    // unfiltered view.
                    newLines = allLines

                } else {
                    val filteredOrders: MutableList<Linea> = mutableListOf<Linea>()
                    allLines.forEach {

                        // A line is kept when the lowercased query occurs in any of codeMaterial,
                        // codeMatProv, nombre_matprov or text; null fields count as no match. For
                        // example, "ab" keeps a line whose codeMatProv is "XAB1". Source order is
                        // preserved.
                        if (!it.codeMaterial.lowercase(Locale.ROOT)
                                .contains(charString.lowercase(Locale.ROOT))
                            &&
                            it.codeMatProv?.lowercase(Locale.ROOT)
                                ?.contains(charString.lowercase(Locale.ROOT)) != true &&
                            it.nombre_matprov?.lowercase(Locale.ROOT)
                                ?.contains(charString.lowercase(Locale.ROOT)) != true &&
                            it.text?.lowercase(Locale.ROOT)?.contains(charString.lowercase(Locale.ROOT)) != true
                        ) {

                            return@forEach
                        }
                        filteredOrders.add(it)
                    }
                    newLines = filteredOrders
                }
                val filterResults = FilterResults()
                filterResults.values = newLines
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Filter runs performFiltering on a worker thread and publishResults on the main
                // thread, so the list is swapped and redrawn on the UI thread.
                filterLines = results?.values as MutableList<Linea>
                notifyDataSetChanged()
            }
        }
    }
}
