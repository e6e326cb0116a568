/*
 * Lists scanned delivery-note pictures. Each row loads its file with Coil, and taps are reported
 * with the scan and its position. Rows are removed through removePending, which changes only the
 * backing list.
 */
package com.tortaro.barcelo.merchandise.entries.delivery.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.dispose
import coil.request.ImageRequest

import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.AlbaranPictureItemBinding
import com.tortaro.barcelo.persistence.documentscan.DocumentScan

import java.io.File

internal class DeliveryPicturesAdapter(
    private val allPicturesScanned: MutableList<DocumentScan>,
    val clickListener: (documentScan: DocumentScan, position: Int) -> Unit
)
    : RecyclerView.Adapter<DeliveryPicturesAdapter.DocumentScanViewHolder>() {

    override fun onBindViewHolder(holder: DocumentScanViewHolder, position: Int) {
        val currentItem = allPicturesScanned[position]
        holder.bind(currentItem)

        // The listener is set again on every bind, so a reused holder reports the item and
        // position it was last bound to.
        holder.itemView.setOnClickListener {
            clickListener(currentItem, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentScanViewHolder =
        DocumentScanViewHolder.from(parent)


    override fun getItemCount(): Int = allPicturesScanned.size

    fun removePending(row: Int) {
        // A row at or past the end is ignored: with 3 items, row 3 does nothing, while row 2
        // removes the last item.
        if (row < allPicturesScanned.size)
            allPicturesScanned.removeAt(row)
    }

    class DocumentScanViewHolder private constructor(
        private val binding: AlbaranPictureItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Files that are unreadable or absent are skipped, and the image view shows the layout's
         * placeholder.
         */
        fun bind(documentScan: DocumentScan) {
            // Cancels any load still running for this view, so a late result from the previous
            // item cannot replace this item's picture.
            binding.ivDeliveryNote.dispose()
            binding.ivDeliveryNote.setImageResource(R.drawable.image_placeholder)
            val file = File(documentScan.path)
            if (file.canRead() && file.exists()) {
                // Scans with isRotate set are turned 90 degrees unless the path contains
                // "smart_scanner". Every other case resets to 0, because the view may be reused
                // from a rotated row.
                binding.ivDeliveryNote.rotation =
                    if (!documentScan.path.contains("smart_scanner") && documentScan.isRotate) 90F else 0F
                val ivDeliveryNote = binding.ivDeliveryNote
                Coil.imageLoader(ivDeliveryNote.context).enqueue(
                    ImageRequest.Builder(ivDeliveryNote.context)
                        .data(File(documentScan.path))
                        .target(ivDeliveryNote)
                        .build()
                )
            }
        }

        companion object {
            fun from(parent: ViewGroup) =
                DocumentScanViewHolder(
                    AlbaranPictureItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
        }
    }
}
