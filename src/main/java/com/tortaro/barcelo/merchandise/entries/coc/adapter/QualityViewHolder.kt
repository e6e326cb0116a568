/*
 * Binds one yes/no quality-check row. The title comes from the model, and two buttons show its
 * value. Each tap toggles that value between "OK", "NO OK" and empty. The model is changed in
 * place before the listener is told, so the adapter's list and the callback hold the same value.
 */
package com.tortaro.barcelo.merchandise.entries.coc.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.tortaro.barcelo.merchandise.databinding.LayoutCocBinding
import com.tortaro.barcelo.merchandise.utils.check
import com.tortaro.barcelo.merchandise.utils.uncheck
import com.tortaro.barcelo.persistence.register.QualityData

class QualityViewHolder private constructor(
    private val binding: LayoutCocBinding,
    listener: BaseQualityViewHolder.OnItemClickListener
) : BaseQualityViewHolder(binding.root, listener) {

    override fun bindView(model: QualityData, context: Context) {
        binding.tvTitle.text = model.description

        // Sets both buttons from the row's value, so a reused holder shows this row's answer.
        when (model.value) {
            "OK" -> {
                binding.rbUp.check(true)
                binding.rbDown.uncheck()
            }
            "NO OK" -> {
                binding.rbDown.check(false)
                binding.rbUp.uncheck()
            }
            else -> {
                binding.rbDown.uncheck()
                binding.rbUp.uncheck()
            }
        }

        // Tapping the selected button clears both buttons and empties the value. Tapping an
        // unselected one selects it, clears the other and sets its value, so a value of "NO OK"
        // becomes "OK" after a tap on the up button.
        binding.rbUp.setOnClickListener {
            if (!binding.rbUp.isSelected) {
                binding.rbUp.check(true)
                binding.rbDown.uncheck()
                model.value = "OK"
            } else {
                binding.rbUp.uncheck()
                binding.rbDown.uncheck()
                model.value = ""
            }

            // Called after every tap, even when the value became empty, with the holder's current
            // adapter position.
            listener.onClick(model.value, adapterPosition)

        }
        binding.rbDown.setOnClickListener {
            if (!binding.rbDown.isSelected) {
                binding.rbDown.check(false)
                binding.rbUp.uncheck()
                model.value = "NO OK"
            } else {
                binding.rbDown.uncheck()
                binding.rbUp.uncheck()
                model.value = ""
            }
            listener.onClick(model.value, adapterPosition)
        }
    }

    companion object {
        /**
         * Inflates the row without attaching it, because RecyclerView attaches holders itself.
         */
        fun from(parent: ViewGroup, listener: OnItemClickListener): QualityViewHolder {
            val binding = LayoutCocBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return QualityViewHolder(binding, listener)
        }
    }
}
