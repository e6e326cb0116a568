/*
 * Shows a section heading row in the quality list and fills only the title text from the model.
 */
package com.tortaro.barcelo.merchandise.entries.coc.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.tortaro.barcelo.merchandise.databinding.LayoutCocTitleBinding
import com.tortaro.barcelo.persistence.register.QualityData

class TitleQuantityViewHolder private constructor(
    private val binding: LayoutCocTitleBinding,
    listener: BaseQualityViewHolder.OnItemClickListener
) : BaseQualityViewHolder(binding.root, listener) {

    /**
     * Sets no click handlers, so the shared listener passed to this holder is never called from a
     * heading row.
     */
    override fun bindView(model: QualityData, context: Context) {
        binding.tvProduct.text = model.title
    }

    companion object {
        fun from(parent: ViewGroup, listener: OnItemClickListener):
                TitleQuantityViewHolder {
            // Inflated unattached, because RecyclerView adds the view to the parent later.
            val binding = LayoutCocTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TitleQuantityViewHolder(binding, listener)
        }
    }
}
