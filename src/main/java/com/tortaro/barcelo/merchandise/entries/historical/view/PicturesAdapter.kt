/*
 * Shows attachments as images in a RecyclerView. Each attachment's content is Base64-decoded into
 * a bitmap and loaded with Glide into the row's image view. Tapping a row passes the attachment
 * and its position to the listener given at construction.
 */
package com.tortaro.barcelo.merchandise.entries.historical.view

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortaro.barcelo.merchandise.databinding.AlbaranPictureItemBinding

class PicturesAdapter(
    private val attachments: ArrayList<com.tortaro.barcelo.persistence.historical.Adjunto>,
    private val context: Context,
    private val clickListener: (adjunto: com.tortaro.barcelo.persistence.historical.Adjunto, idx: Int) -> Unit

) : RecyclerView.Adapter<PicturesAdapter.PictureViewHolder>() {

    /**
     * The click listener is replaced on every bind and captures the position at that moment, so it
     * reports the index the row had when it was last bound.
     */
    override fun onBindViewHolder(holder: PictureViewHolder, position: Int) {
        val item = attachments[position]
        holder.bind(item, context)
        holder.itemView.setOnClickListener {
            clickListener(item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureViewHolder {
        return PictureViewHolder.from(parent)
    }

    override fun getItemCount(): Int {
        return attachments.size
    }

    /**
     * The private constructor leaves from as the only way to create a holder.
     */
    class PictureViewHolder private constructor(private val binding: AlbaranPictureItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun from(parent: ViewGroup): PictureViewHolder {
                // attachToParent is false because RecyclerView adds the item view to the parent
                // itself.
                val binding = AlbaranPictureItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return PictureViewHolder(binding)
            }
        }

        fun bind(scan: com.tortaro.barcelo.persistence.historical.Adjunto, context: Context) {
            // Content that is not valid Base64 makes decode throw IllegalArgumentException. Bytes
            // that are not an image make decodeByteArray return null.
            val decodedBytes = Base64.decode(scan.content, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
            Glide.with(context).load(bitmap).into(binding.ivDeliveryNote)
        }

    }


}
