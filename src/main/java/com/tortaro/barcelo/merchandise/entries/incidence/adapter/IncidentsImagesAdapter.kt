/*
 * Shows incidence photos in a RecyclerView, one cell per IncidenceImageInfo in a mutable list the
 * caller supplies and shares. Each bind resets the cell to a placeholder and then loads the image
 * file through Coil if the file can be read. Taps report both the item and its position through
 * the clickListener lambda. Callers read the list through getAllIncidentsScanned and shrink it
 * with removePending.
 */
package com.tortaro.barcelo.merchandise.entries.incidence.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.dispose
import coil.request.ImageRequest
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.AlbaranPictureItemBinding
import com.tortaro.barcelo.persistence.incidenceImageinfo.IncidenceImageInfo

import java.io.File

import timber.log.Timber

/**
 * The list is not copied, so the caller and the adapter work on the same MutableList.
 */
class IncidentsImagesAdapter(
    private val allPicturesScanned: MutableList<IncidenceImageInfo>,
    private val context: Context?,
    val clickListener: (incidence: IncidenceImageInfo, position: Int) -> Unit
) :
    RecyclerView.Adapter<IncidentsImagesAdapter.IncidentsImagesViewHolder>() {


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): IncidentsImagesAdapter.IncidentsImagesViewHolder =
        IncidentsImagesAdapter.IncidentsImagesViewHolder.from(parent)

    override fun onBindViewHolder(holder: IncidentsImagesAdapter.IncidentsImagesViewHolder, position: Int) {
        val item = allPicturesScanned[position]
        holder.bind(item, context)
        // The lambda captures the item and the position at bind time; it does not read the
        // holder's current position when the tap happens.
        holder.itemView.setOnClickListener { clickListener(item,position) }
    }

    override fun getItemCount(): Int = allPicturesScanned.size

    /**
     * Returns the backing list itself, so any change a caller makes to it changes what the adapter
     * shows.
     */
    fun getAllIncidentsScanned(): MutableList<IncidenceImageInfo> = allPicturesScanned


    /**
     * Removes only from the backing list. The caller must notify the adapter, for example with
     * notifyItemRemoved(row), or the RecyclerView will not update. An out-of-range row throws
     * IndexOutOfBoundsException.
     */
    fun removePending(row:Int) {
        allPicturesScanned.removeAt(row)
    }

    class IncidentsImagesViewHolder private constructor(private val binding: AlbaranPictureItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: IncidenceImageInfo, context: Context?) {
            // A recycled row drops the previous image, and any load still running for it, and
            // shows the layout's placeholder until this row's file loads.
            binding.ivDeliveryNote.dispose()
            binding.ivDeliveryNote.setImageResource(R.drawable.image_placeholder)
            val f =File(model.imgPath)
            // If the file cannot be read or is missing, the cell keeps the placeholder and only a
            // verbose log line is written.
            if (f.canRead()) {
                if (f.exists()) {
                    // Coil, as the delivery-note strip loads the same cell: Glide's first load
                    // left a photo just added blank for seconds. Fades the image in over 250 ms.
                    context?.let {
                        Coil.imageLoader(it).enqueue(
                            ImageRequest.Builder(it).data(f).crossfade(250).target(binding.ivDeliveryNote).build()
                        )
                    }
                }else{
                    Timber.v("file no exist")
                }
            }else{
                Timber.v("file can't read")
            }
        }

        companion object {
            fun from(parent: ViewGroup): IncidentsImagesViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                // attachToParent is false because the RecyclerView attaches the item view itself.
                val binding = AlbaranPictureItemBinding.inflate(inflater, parent, false)
                return IncidentsImagesViewHolder(binding)
            }
        }
    }
}
