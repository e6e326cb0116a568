/*
 * Shows providers in a RecyclerView, diffing each submitted list with ProviderItemCallBack and
 * building rows through ProviderViewHolder.
 */
package com.tortaro.barcelo.merchandise.entries.provider.fragment.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.tortaro.barcelo.model.module.provider.ProviderResponse

class ProviderListAdapter(
    val context: Context,
    val listener: ProviderViewHolder.OnProviderClickListener
) : ListAdapter<ProviderResponse, ProviderViewHolder>(
    ITEM_CALLBACK
) {

    companion object {
        /**
         * A single shared callback instance is enough because the callback holds no state.
         */
        val ITEM_CALLBACK = ProviderItemCallBack()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProviderViewHolder {
        return ProviderViewHolder.from(parent, listener)

    }

    override fun onBindViewHolder(holder: ProviderViewHolder, position: Int) {
        // The same listener and context are passed to every row, so all click events arrive at one
        // handler.
        holder.bind(getItem(position), context)
    }

}
