/*
 * Fills one traceability row. The lot goes into a formatted label, the expiration date is
 * converted by Utils.getEuroDate, and the quantity is parsed and shown with the selected unit.
 * Color, texture and smell each drive a coloured indicator. The private constructor means rows are
 * built only through from, which inflates the item layout.
 */
package com.tortaro.barcelo.merchandise.entries.material.view.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.TraceabilityMaterialItemBinding
import com.tortaro.barcelo.merchandise.utils.Utils
import com.tortaro.barcelo.model.module.Traceability
import java.text.DecimalFormat

class TraceabilityMaterialViewHolder private constructor(
    private val binding: TraceabilityMaterialItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The pattern has no grouping and at most three fraction digits, and the decimal symbol
     * follows the default locale.
     */
    private val decimalFormat: DecimalFormat = DecimalFormat("###.###")

    fun bind(traceability: Traceability, context: Context, umSelected: String?) {

        // Lote
        binding.tvBatch.text = context.getString(R.string.label_batch, traceability.lot)

        // Date
        if (!traceability.expiration.isNullOrEmpty()) {
            binding.tvDate.text = Utils.getEuroDate(traceability.expiration)
        } else {
            binding.tvDate.text = ""
        }

        // Weight
        traceability.quantity?.let {  weight ->
            try {
                // A comma is accepted as the decimal separator. For example, "1,23456" becomes
                // 1.23456f and, with unit "kg", shows as "1.235kg" where the locale uses a dot.
                val floatWeight = weight.replace(",",".").toFloat()
                binding.tvWeight.text = decimalFormat.format(floatWeight) + (umSelected ?: "")
            } catch(e: NumberFormatException) {}
        }

        // Color
        setTraceabilityElements(binding.tvColor, traceability.color, context)

        // Texture
        setTraceabilityElements(binding.tvTexture, traceability.texture, context)

        // Scent
        setTraceabilityElements(binding.tvScent, traceability.smell, context)
    }

    private fun setTraceabilityElements(textView: TextView, element: String?, context: Context) {
        if (!element.isNullOrEmpty()) {
            // Only the exact, case-sensitive value "OK" turns green, and any other non-empty value
            // gets the delete-cell colour. A null or empty value changes neither the colour nor
            // the visibility.
            if (element == "OK") {
                // Ok
                textView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGreen))
            } else {
                // NO ok
                textView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorRegBgCellDelete))
            }
            textView.visibility = View.VISIBLE
        }
    }

    companion object {
        fun from(parent: ViewGroup): TraceabilityMaterialViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = TraceabilityMaterialItemBinding.inflate(layoutInflater, parent, false)
            return TraceabilityMaterialViewHolder(binding)
        }
    }

}
