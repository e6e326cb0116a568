/*
 * Feeds a RecyclerView of material lines and filters them by a text query. The full list stays in
 * allListMaterials while materialFilterList holds what is shown, and binding and the item count
 * both read the shown list. The filter builds a new list in performFiltering, and publishResults
 * swaps it in and redraws every row. isOrder picks the holder layout for all rows.
 */
package com.tortaro.barcelo.merchandise.entries.material.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import com.tortaro.barcelo.interfaces.MaterialSwipeCallBack
import com.tortaro.barcelo.persistence.material.LineMaterial

import java.util.ArrayList

class MaterialAdapter(
    var allListMaterials: List<LineMaterial> = ArrayList(),
    val context: Context,
    val isOrder: Boolean,
    private val materialSwipeCallBack: MaterialSwipeCallBack
) : RecyclerView.Adapter<MaterialViewHolder>(), Filterable {
    /**
     * Starts as the same list as allListMaterials, so everything shows until a filter result
     * replaces it.
     */
    var materialFilterList = allListMaterials

    override fun onBindViewHolder(holder: MaterialViewHolder, position: Int) {
        val material = materialFilterList[position]
        holder.bind(material, materialSwipeCallBack, context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaterialViewHolder {
        // isOrder is fixed for the adapter's lifetime, so one adapter never mixes the two holder
        // kinds.
        return if (isOrder) {
            MaterialOrderViewHolder.from(parent)
        } else {
            MaterialProviderViewHolder.from(parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Each position reports its own view type, so RecyclerView only reuses a holder for the
        // same position.
        return position
    }

    override fun getItemCount(): Int {
        return materialFilterList.count()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(userSearch: CharSequence?): FilterResults? {
                val qString = userSearch.toString()
                val filtered: List<LineMaterial>
                // An empty query restores the full list.
                if (qString.isEmpty()) {
                    filtered = allListMaterials
                } else {
                    val listMaterial = mutableListOf<LineMaterial>()
                    // A line is added at most once, ignoring case, checking text, then provider
                    // code, then material code. Example: query "ab" keeps a line whose
                    // codeMaterial is "XAB1" even if its text lacks "ab".
                    allListMaterials.forEach { material ->
                        if (material.text?.lowercase()
                                ?.contains(qString.lowercase()) == true
                        ) {
                            listMaterial.add(material)
                        } else if (material.codeMatProv?.lowercase()
                                ?.contains(qString.lowercase()) == true
                        ) {
                            listMaterial.add(material)
                        } else if (material.codeMaterial.lowercase()
                                .contains(qString.lowercase()) == true
                        ) {
                            listMaterial.add(material)
                        }
                    }
                    filtered = listMaterial
                }

                val filteredItem = FilterResults()
                filteredItem.values = filtered
                return filteredItem
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(userSearch: CharSequence?, results: FilterResults?) {
                // Runs on the main thread after performFiltering; notifyDataSetChanged is used
                // because the whole shown list may change.
                materialFilterList = results?.values as MutableList<LineMaterial>
                notifyDataSetChanged()
            }
        }
    }
}
