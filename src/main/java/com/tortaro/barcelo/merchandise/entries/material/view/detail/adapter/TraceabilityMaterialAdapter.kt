/*
 * Feeds a list of Traceability records to a RecyclerView, one row per record in list order. Each
 * bind passes the record, the context and the selected unit to the row, and a tap on a row calls
 * clickListener with that record and its index.
 */
package com.tortaro.barcelo.merchandise.entries.material.view.detail.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortaro.barcelo.model.module.Traceability

class TraceabilityMaterialAdapter(
    private val modelList: List<Traceability>,
    private val umSelected: String?,
    private var context: Context,
    val clickListener: (traceability: Traceability, position: Int) -> Unit
) : RecyclerView.Adapter<TraceabilityMaterialViewHolder>() {
    override fun onBindViewHolder(holder: TraceabilityMaterialViewHolder, position: Int) {
        val traceability = modelList[position]
        holder.bind(traceability, context, umSelected)
        // Replaced on every bind, so a recycled row reports the record it now shows.
        holder.itemView.setOnClickListener {
            clickListener(traceability, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TraceabilityMaterialViewHolder {
        return TraceabilityMaterialViewHolder.from(parent)
    }

    override fun getItemCount(): Int {
        return modelList.size
    }

}
