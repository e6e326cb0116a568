/*
 * Shows transfer material images in a RecyclerView, reusing the view holder from the loss image
 * adapter. Tapping an item hides the keyboard, records that image as the view model's current
 * image, then passes the image and its position to the caller's listener, so the listener can rely
 * on the current image already being set.
 */
package com.privelix.barcelo.transfers.registry

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tortaro.barcelo.losses.count.ImageLossAdapter
import com.tortaro.barcelo.losses.utils.Utils
import com.tortaro.barcelo.persistence.lossImage.MaterialImage
import com.privelix.barcelo.transfers.viewmodel.TransfersViewModel

class ImageTransferAdapter(
    val context: Context,
    var pictures: MutableList<MaterialImage>,
    var transfersViewModel: TransfersViewModel,
    val clickListener: (MaterialImage, Int) -> Unit) :
    RecyclerView.Adapter<ImageLossAdapter.MaterialImageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageLossAdapter.MaterialImageViewHolder {
        return ImageLossAdapter.MaterialImageViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ImageLossAdapter.MaterialImageViewHolder, position: Int) {
        val materialImage = pictures[position]
        holder.bind(materialImage)

        // The position given to the listener is the one captured when the item was bound, not
        // re-read at click time.
        holder.itemView.setOnClickListener { view ->
            Utils.showKeyboard(context, view, false)
            transfersViewModel.setActualImage(materialImage)
            clickListener(materialImage, position)
        }
    }

    override fun getItemCount(): Int = pictures.size
}
