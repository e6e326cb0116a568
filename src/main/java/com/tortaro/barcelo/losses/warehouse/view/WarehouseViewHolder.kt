/*
 * Binds one warehouse row. from inflates the row layout against the parent without attaching it.
 * bind fills in the code and name, sets the star to match favorite and wires up the clicks. A tap
 * on the favourite area flips the model's flag and its star before telling the listener, while a
 * tap elsewhere on the row only hands the model on.
 */
package com.tortaro.barcelo.losses.warehouse.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortaro.barcelo.losses.R
import com.tortaro.barcelo.losses.databinding.RowWarehouseLossesBinding
import com.tortaro.barcelo.losses.model.Warehouse

class WarehouseViewHolder(
    val binding: RowWarehouseLossesBinding,
    var listener: OnWarehouseClickListener
) : RecyclerView.ViewHolder(binding.root) {

    val view: View = itemView

    interface OnWarehouseClickListener {
        fun onClickFavorite(model: Warehouse)
        fun onClick(model: Warehouse)
    }


    companion object {
        fun from(
            parent: ViewGroup,
            listener: OnWarehouseClickListener
        ) = WarehouseViewHolder(
            RowWarehouseLossesBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), listener
        )
    }

    fun bind(model: Warehouse) {
        binding.tvWarehouseCode.text = model.code
        binding.tvWarehouseName.text = model.name
        // Set again on each bind so the click acts on the model now shown, not on a warehouse this
        // recycled holder showed earlier.
        binding.llFav.setOnClickListener {
            model.favorite = !model.favorite
            if (model.favorite) {

                binding.ivFavorite
                    .setBackgroundResource(R.drawable.ic_star_marked)

            } else {
                binding.ivFavorite
                    .setBackgroundResource(R.drawable.ic_star_unmarked)
            }
            listener.onClickFavorite(model)
        }
        // The star is set here too, because a recycled row may still show the previous warehouse's
        // star.
        if (model.favorite) {
            binding.ivFavorite
                .setBackgroundResource(R.drawable.ic_star_marked)
        } else {
            binding.ivFavorite
                .setBackgroundResource(R.drawable.ic_star_unmarked)
        }

        binding.clRowWarehouse.setOnClickListener {
            listener.onClick(model)
        }

    }

}
