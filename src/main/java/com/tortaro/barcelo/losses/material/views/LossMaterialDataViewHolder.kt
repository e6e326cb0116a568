/*
 * Common base so one adapter can hold header and material rows.
 */
package com.tortaro.barcelo.losses.material.views

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class LossMaterialDataViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview){
}
