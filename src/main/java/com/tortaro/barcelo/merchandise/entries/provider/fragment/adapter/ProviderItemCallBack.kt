/*
 * Decides for the list adapter whether two provider rows match and whether a matched row must be
 * redrawn.
 */
package com.tortaro.barcelo.merchandise.entries.provider.fragment.adapter

import androidx.recyclerview.widget.DiffUtil

import com.tortaro.barcelo.model.module.provider.ProviderResponse

class ProviderItemCallBack : DiffUtil.ItemCallback<ProviderResponse>() {

    override fun areItemsTheSame(oldItem: ProviderResponse, newItem: ProviderResponse): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ProviderResponse, newItem: ProviderResponse): Boolean {
        // Only these five fields count, so a change in any other field of ProviderResponse does
        // not rebind the row.
        return (oldItem.code == newItem.code && oldItem.name == newItem.name
                && oldItem.cif == newItem.cif && oldItem.isInCurse == newItem.isInCurse
                && oldItem.isFavorite == newItem.isFavorite)
    }
}
