/*
 * Common base for the position row holders, letting the adapter bind any Linea row through one
 * bind call.
 */
package com.tortaro.barcelo.merchandise.entries.historical.view.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tortaro.barcelo.persistence.historical.Linea

abstract class PositionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(material: Linea, context: Context, callBack: (retrieveLinea: Linea) -> Unit)
}
