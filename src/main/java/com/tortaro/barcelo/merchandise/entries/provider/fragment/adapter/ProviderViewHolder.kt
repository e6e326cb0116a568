/*
 * Builds and fills one provider row: the star icon, code, tax id, name and an in-progress label,
 * and wires clicks. A favorite tap updates the icon and the model at once and then reports the new
 * state through OnProviderClickListener, while a tap on the row reports the model itself.
 */
package com.tortaro.barcelo.merchandise.entries.provider.fragment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.RowProviderBinding
import com.tortaro.barcelo.model.module.provider.ProviderResponse

class ProviderViewHolder(
    val binding: RowProviderBinding,
    var listener: OnProviderClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: ProviderResponse, context: Context) {
        // Both branches load an icon, so a recycled view never keeps the star from a provider it
        // showed earlier.
        if (model.isFavorite) {
            Glide.with(context).load(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_star_marked
                )
            ).into(binding.ivFavorite)
        } else {
            Glide.with(context).load(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_star_unmarked
                )
            ).into(binding.ivFavorite)
        }
        binding.tvProvider.text = model.code
        binding.tvNif.text = model.cif
        // A null name is shown as empty text.
        binding.tvDescriptionOrder.text = model.name ?: ""


        // Each bind sets a new listener, replacing the one from the view's previous item. The tap
        // flips isFavorite on the model object held by the adapter's list, so the change persists
        // when the row is rebound, and the listener receives the new value, e.g. a marked star
        // tapped gives false.
        binding.ivFavorite.setOnClickListener {
            if (model.isFavorite) {
                Glide.with(context).load(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_star_unmarked
                    )
                ).into(binding.ivFavorite)
                model.isFavorite = false
                listener.onClickFavorite(model, false)
            } else {
                Glide.with(context).load(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_star_marked
                    )
                ).into(binding.ivFavorite)
                model.isFavorite = true
                listener.onClickFavorite(model, true)
            }
        }

        // GONE rather than INVISIBLE removes the label's space from the layout when no order is in
        // progress.
        if (model.isInCurse) {
            binding.tvStatus.visibility = View.VISIBLE
        } else {
            binding.tvStatus.visibility = View.GONE
        }


        binding.clProvider.setOnClickListener {
            listener.onClick(model)
        }

    }

    interface OnProviderClickListener {
        fun onClick(model: ProviderResponse)
        fun onClickFavorite(model: ProviderResponse, isFavorite: Boolean)
    }

    companion object {
        fun from(
            parent: ViewGroup,
            listener: OnProviderClickListener
        ): ProviderViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            val binding = RowProviderBinding.inflate(layoutInflater, parent, false)
            return ProviderViewHolder(binding, listener)
        }
    }

}
