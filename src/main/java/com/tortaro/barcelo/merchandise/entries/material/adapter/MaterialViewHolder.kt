/*
 * Defines the common base for material rows, so an adapter can bind any row type through one
 * bind(material, callback, context) call.
 */
package com.tortaro.barcelo.merchandise.entries.material.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tortaro.barcelo.interfaces.MaterialSwipeCallBack
import com.tortaro.barcelo.persistence.material.LineMaterial

abstract class MaterialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(
        material: LineMaterial,
        materialSwipeCallBack: MaterialSwipeCallBack,
        context: Context,
    )
}
