/*
 * Common base type that both the header and material holders extend.
 */
package com.privelix.barcelo.transfers.material.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class TransferMaterialDataViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview){
}
