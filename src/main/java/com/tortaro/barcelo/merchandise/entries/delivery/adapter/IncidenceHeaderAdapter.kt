/*
 * Shows incidence headers as rows with a title and an optional comment, and passes taps back with
 * the header and its position. The list given to the constructor is read directly for both the
 * item count and binding.
 */
package com.tortaro.barcelo.merchandise.entries.delivery.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tortaro.barcelo.merchandise.databinding.IncidenceMaterialItemBinding
import com.tortaro.barcelo.persistence.incidences.header.IncidencesHeader

class IncidenceHeaderAdapter(
    val allIncidencesHeaderList: List<IncidencesHeader>,
    val clickListener: (incidenceHeader: IncidencesHeader, position: Int) -> Unit
) : RecyclerView.Adapter<IncidenceHeaderAdapter.IncidencesHeaderViewHolder>() {

    private var incidencesHeaderList: List<IncidencesHeader> = allIncidencesHeaderList

    override fun onBindViewHolder(holder: IncidencesHeaderViewHolder, position: Int) {
        val currentItem = allIncidencesHeaderList[position]
        holder.bind(currentItem)

        // Set on each bind, so the captured position is the one the row had at bind time.
        holder.itemView.setOnClickListener {
            clickListener(currentItem, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): IncidencesHeaderViewHolder =
        IncidencesHeaderViewHolder.from(parent)


    override fun getItemCount(): Int = allIncidencesHeaderList.size

    class IncidencesHeaderViewHolder private constructor(
        private val binding: IncidenceMaterialItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(incidencesHeader: IncidencesHeader) {
            // Lowercases the text and capitalizes only its first character, so "DAMAGED BOX"
            // becomes "Damaged box". An empty description stays empty.
            binding.tvTitle.text = incidencesHeader.description.lowercase().replaceFirstChar { it.uppercase() }

            // Visibility is set in both branches because holders are reused. An empty comment
            // hides the line instead of leaving a blank gap.
            if (incidencesHeader.comment.isEmpty()) {
                binding.tvDescription.visibility = View.GONE
            } else {
                binding.tvDescription.visibility = View.VISIBLE
                binding.tvDescription.text = incidencesHeader.comment.lowercase().replaceFirstChar { it.uppercase() }
            }
        }

        companion object {
            /**
             * Inflates the row unattached so that RecyclerView can attach it.
             */
            fun from(parent: ViewGroup) =
                IncidencesHeaderViewHolder(
                    IncidenceMaterialItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
        }
    }
}
