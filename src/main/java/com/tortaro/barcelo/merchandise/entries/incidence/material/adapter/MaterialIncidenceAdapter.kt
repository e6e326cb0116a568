/*
 * Shows a fixed list of material incidences in a RecyclerView. onCreateViewHolder builds each row
 * through the holder's from factory. onBindViewHolder fills the row's two text fields and attaches
 * a click handler that reports the item and its position. The list is given at construction and
 * never replaced here, and getItemCount reads its size directly.
 */
package com.tortaro.barcelo.merchandise.entries.incidence.material.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortaro.barcelo.merchandise.databinding.IncidenceMaterialItemBinding
import com.tortaro.barcelo.persistence.incidences.material.IncidencesMaterial

class MaterialIncidenceAdapter(private val incidenceList: List<IncidencesMaterial>, val clickListener:(IncidencesMaterial,Int) -> Unit):
    RecyclerView.Adapter<MaterialIncidenceAdapter.IncidenceMaterialViewHolder>() {
    override fun onBindViewHolder(holder: IncidenceMaterialViewHolder, position: Int) {
        val incidenceMaterial = incidenceList[position]
        holder.bind(incidenceMaterial)
        // The lambda captures this item and the position it was bound at, and both are passed to
        // the callback on tap.
        holder.itemView.setOnClickListener { this.clickListener(incidenceMaterial,position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncidenceMaterialViewHolder {
        return IncidenceMaterialViewHolder.from(parent)
    }

    override fun getItemCount() = incidenceList.size

    /**
     * The constructor is private, so holders come only from from. That factory inflates with
     * attachToRoot false, as RecyclerView requires for item views.
     */
    class IncidenceMaterialViewHolder private constructor(private val binding : IncidenceMaterialItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(incidencesMaterial: IncidencesMaterial) {
                // Lowercases the whole text, then uppercases only its first character. For
                // example, "BROKEN BOX" becomes "Broken box", and an empty string stays empty.
                binding.tvTitle.text = incidencesMaterial.description.lowercase().replaceFirstChar { it.uppercase() }
                binding.tvDescription.text = incidencesMaterial.comment.lowercase().replaceFirstChar { it.uppercase() }
            }

            companion object {
                fun from(parent: ViewGroup) : IncidenceMaterialViewHolder {
                    val layoutInflater = LayoutInflater.from(parent.context)
                    val binding = IncidenceMaterialItemBinding.inflate(layoutInflater, parent, false)
                    return IncidenceMaterialViewHolder(binding)
                }
            }
    }

}
