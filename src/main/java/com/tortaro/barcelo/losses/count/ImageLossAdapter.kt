/*
 * Shows a list of loss images, each row loading its picture from a file path on disk with Coil.
 * Rows are bound by position from pictures. Tapping a row stores that image in LossesViewModel as
 * the current image and then passes the image and its position to clickListener. Nothing in the
 * adapter calls notify methods, so after changing pictures the caller must notify the adapter
 * itself.
 */
package com.tortaro.barcelo.losses.count

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.tortaro.barcelo.losses.utils.Utils
import com.tortaro.barcelo.losses.viewmodel.LossesViewModel
import com.tortaro.barcelo.merchandise.databinding.AlbaranPictureItemBinding
import com.tortaro.barcelo.persistence.lossImage.MaterialImage
import java.io.File

class ImageLossAdapter(
    val context: Context?,
    var pictures: MutableList<MaterialImage>,
    var lossesViewModel: LossesViewModel,
    val clickListener: (MaterialImage, Int) -> Unit
) :
    RecyclerView.Adapter<ImageLossAdapter.MaterialImageViewHolder>() {
    /**
     * View holders are only built through the factory in the companion object, because the
     * holder's constructor is private.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MaterialImageViewHolder.from(parent)
    override fun onBindViewHolder(holder: MaterialImageViewHolder, position: Int) {
        val materialImage = pictures[position]
        holder.bind(materialImage)
        holder.itemView.setOnClickListener {
            Utils.showKeyboard(context!!, it, false)
            lossesViewModel.setActualImage(materialImage)
            // The position is captured when the row is bound, so the callback receives the index
            // the row had at its last bind, not a recomputed adapter position.
            clickListener(materialImage, position)
        }
    }

    override fun getItemCount() = pictures.size

    /**
     * View Holder
     */
    class MaterialImageViewHolder private constructor(private val binding: AlbaranPictureItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: MaterialImage) {
            val imageFile = File(model.imgPath)
            // An unreadable or missing file is logged and skipped, and the view is cleared.
            if (!imageFile.canRead()) {
                Log.e("ILA", "Can't read image ${model.imgPath}")
                binding.ivDeliveryNote.load(null as File?)
                return
            }
            if (!imageFile.exists()) {
                Log.e("ILA", "Image (${model.imgPath}) doesn't exist")
                binding.ivDeliveryNote.load(null as File?)
                return
            }
            binding.ivDeliveryNote.load(imageFile)
        }

        companion object {
            /**
             * Inflating with attachToRoot set to false leaves attaching the item view to
             * RecyclerView, which would fail if the view already had a parent.
             */
            fun from(parent: ViewGroup): MaterialImageViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = AlbaranPictureItemBinding.inflate(layoutInflater, parent, false)
                return MaterialImageViewHolder(binding)
            }
        }
    }
}
