/*
 * Shows one trace record in a RecyclerView row built from an inflated item layout. The companion's
 * from inflates the row binding against the parent, and the adapter then calls bind with each
 * trace, a context and a unit suffix. bind writes the batch label, the expiry date and the weight,
 * then passes the colour, texture and scent results through the TextView extension, which shows or
 * hides each cell and tints it.
 */
package com.tortaro.barcelo.merchandise.entries.historical.view.detail.traceability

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
import com.tortaro.barcelo.persistence.historical.Traza
import java.text.DecimalFormat

class TraceabilityViewHolder private constructor(
    private val binding: TraceabilityMaterialItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * "###.###" keeps at most three decimals and drops trailing zeros, with no grouping, so 12.50
     * prints "12.5", 3.14159 prints "3.142" and 1234.5 prints "1234.5"; the decimal separator
     * follows the default locale.
     */
    private val decimalFormat = DecimalFormat("###.###")

    fun bind(traceability: Traza, context: Context, umSelected: String?) {
        binding.tvBatch.text = context.getString(R.string.label_batch, traceability.line)
        // Cleared first so a recycled row does not keep the previous trace's date when this trace
        // has a null or empty expiry date.
        binding.tvDate.text = ""
        traceability.expire_date?.let {
            if (it.isNotEmpty())
                binding.tvDate.text = Utils.getEuroDate(traceability.expire_date)
        }
        // The unit is appended with no separator, so an amount of 2.5 and a unit of "kg" show
        // "2.5kg".
        binding.tvWeight.text = decimalFormat.format(traceability.amount) + umSelected

        binding.tvColor.setTraceabilityElements(traceability.color, context)
        binding.tvTexture.setTraceabilityElements(traceability.texture, context)
        binding.tvScent.setTraceabilityElements(traceability.smell, context)
    }

    /**
     * A null or empty element hides the view, as a reused row may show an earlier trace's result.
     * An exact "OK" colours it green, and any other value gets the delete colour. Either way the
     * view is then made visible.
     */
    private fun TextView.setTraceabilityElements(element: String?, context: Context) {
        this.visibility = View.GONE
        element?.let {
            if (element.isNotEmpty()) {
                this.setBackgroundColor(
                        ContextCompat.getColor(
                                context,
                                if (element == "OK")
                                    R.color.colorGreen
                                else R.color.colorRegBgCellDelete
                        )
                )
                this.visibility = View.VISIBLE
            }
        }
    }

    companion object {

        /**
         * attachToRoot is false because RecyclerView adds the row view to the parent itself.
         */
        fun from(parent: ViewGroup): TraceabilityViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = TraceabilityMaterialItemBinding.inflate(inflater, parent, false)
            return TraceabilityViewHolder(binding)
        }
    }
}
