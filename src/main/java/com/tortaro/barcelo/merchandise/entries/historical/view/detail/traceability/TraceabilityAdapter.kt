/*
 * Shows a list of Traza rows in a RecyclerView. Each row is bound with the context and the
 * optional unit string, and a tap passes that row and its position to the caller's callback.
 */
package com.tortaro.barcelo.merchandise.entries.historical.view.detail.traceability

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tortaro.barcelo.persistence.historical.Traza

class TraceabilityAdapter(private val modelList:List<Traza>, private val umSelected:String?, private var context: Context, val clickListener:(Traza,Int)->Unit):
    RecyclerView.Adapter<TraceabilityViewHolder>() {

    override fun onBindViewHolder(holder: TraceabilityViewHolder, pos: Int) {
        val taskItem = modelList[pos]
        holder.bind(taskItem,context,umSelected)
        // The position is captured when the row is bound, so the callback gets the index this row
        // had at its last bind.
        holder.itemView.setOnClickListener {
            clickListener.invoke(taskItem, pos)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, pos: Int): TraceabilityViewHolder = TraceabilityViewHolder.from(parent)

    override fun getItemCount() = modelList.size
}
