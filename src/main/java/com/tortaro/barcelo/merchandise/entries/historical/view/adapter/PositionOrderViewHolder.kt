/*
 * Renders one Linea of a historical order into a list row: a status icon, incidence and
 * traceability icons, a title and code, and the expected and delivered quantities. bind first
 * hides all three icons, then settingImageForStatus fills the status slot and reports whether a
 * received or not-received state was shown. The later blocks use that result to decide which view
 * each incidence or trace icon goes to, gated by the UserProperties flags. Holders are created
 * only through from.
 */
package com.tortaro.barcelo.merchandise.entries.historical.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.PositionItemBinding
import com.tortaro.barcelo.persistence.historical.Linea
import java.text.DecimalFormat

/**
 * Three icon slots are shared: ivStatusReceived, ivIncidence and ivTraceability. Each icon lands
 * in a different slot depending on which other icons are present.
 */
class PositionOrderViewHolder private constructor(private val binding: PositionItemBinding) :
    PositionViewHolder(binding.root) {
    /**
     * Rows are recycled, so every view written here is set on each path, or reset first by
     * hideButtons. Otherwise a previous row's icons or texts would stay visible.
     */
    override fun bind(
        material: Linea,
        context: Context,
        callBack: (sortItem: Linea) -> Unit
    ) {
        hideButtons()
        // Returns true only when received or not_received equals "X". A return-only mark still
        // shows an icon but returns false.
        val showImageStatusReceived = settingImageForStatus(
            material.received,
            material.not_received,
            material.amount,
            material.base_amount,
            material.markedReturn
        )

        // When a status is shown, any incidence icon goes to ivIncidence next to it.
        if (UserProperties.isIncidents) {
            if (material.incidents != null && material.incidents!!.isNotEmpty() && showImageStatusReceived) {
                binding.ivIncidence.apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.ic_incidence)
                }
            } else binding.ivIncidence.visibility = View.INVISIBLE
        }

        if (UserProperties.isTraceability) {
            // If there are traces but no incidences, the trace icon takes the ivIncidence slot. If
            // incidences also exist, the trace icon goes to ivTraceability so both appear.
            if (material.traces != null && material.traces!!.isNotEmpty() && material.incidents.isNullOrEmpty() && showImageStatusReceived) {
                binding.ivIncidence.apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.ic_traceability)
                }
                binding.ivTraceability.visibility = View.INVISIBLE

            } else if (material.traces != null && material.traces!!.isNotEmpty() && showImageStatusReceived) {
                binding.ivTraceability.apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.ic_traceability)
                }
            } else {
                binding.ivTraceability.visibility = View.INVISIBLE
            }

        }

        // With no received or not-received state, the status slot is free, so an incidence or
        // trace icon may move into it. Example with both flags on, empty flags, no return mark,
        // and both incidences and traces: the incidence takes the status slot, and the trace goes
        // to ivTraceability.
        if (!showImageStatusReceived) {
            if (UserProperties.isIncidents) {
                if (material.incidents != null && material.incidents!!.isNotEmpty()) {
                    binding.ivStatusReceived.apply {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.ic_incidence)
                    }
                    binding.ivIncidence.visibility = View.INVISIBLE
                } else {
                    // When the row is marked for return, the return icon set by
                    // settingImageForStatus is kept in the status slot.
                    if (!material.markedReturn) {
                        binding.ivStatusReceived.visibility = View.INVISIBLE
                        binding.ivIncidence.visibility = View.INVISIBLE
                    }
                }
            }

            if (UserProperties.isTraceability) {
                // With traces, no incidences and no return mark, the trace icon takes the status
                // slot. Otherwise the status slot keeps its incidence or return icon and the trace
                // icon goes to ivTraceability.
                if (material.traces != null && material.traces!!.isNotEmpty() && material.incidents.isNullOrEmpty() && !material.markedReturn) {
                    binding.ivStatusReceived.apply {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.ic_traceability)
                    }
                    binding.ivIncidence.visibility = View.INVISIBLE
                    binding.ivTraceability.visibility = View.INVISIBLE
                } else if (material.traces != null && material.traces!!.isNotEmpty()) {
                    binding.ivTraceability.apply {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.ic_traceability)
                    }
                } else {
                    binding.ivTraceability.visibility = View.INVISIBLE
                }

            }

        }

        // In provider mode with a provider code, the provider name is shown, falling back to text,
        // along with the provider code. A code of "0" is hidden.
        if (UserProperties.filterMaterialShow == "PROVIDER" && material.codeMatProv != null && material.codeMatProv!!.isNotEmpty()) {
            if (material.nombre_matprov != null && material.nombre_matprov!!.isNotEmpty()) {
                binding.tvTitleMaterial.text = material.nombre_matprov
            } else {
                binding.tvTitleMaterial.text = material.text
            }
            binding.tvCodeMaterial.text = material.codeMatProv
            if (material.codeMatProv == "0") {
                binding.tvCodeMaterial.visibility = View.INVISIBLE
            } else {
                // Set back to visible on every other path because a recycled row may have hidden
                // it.
                binding.tvCodeMaterial.visibility = View.VISIBLE
            }
        } else {
            // Default mode shows text, falling back to the provider name, and the internal
            // material code.
            if (material.text != null && material.text!!.isNotEmpty()) {
                binding.tvTitleMaterial.text = material.text
            } else {
                binding.tvTitleMaterial.text = material.nombre_matprov
            }
            binding.tvCodeMaterial.text = material.codeMaterial
            binding.tvCodeMaterial.visibility = View.VISIBLE
        }

        // Shows up to three decimals, with no trailing zeros and no grouping. For example 12.5
        // gives "12.5", 3.0 gives "3" and 1.23456 gives "1.235". The decimal separator follows the
        // default locale.
        val mDecimalF = DecimalFormat("###.###")
        // Material que se espera recibir
        material.base_amount?.let {
            // base_amount is shown as the raw string, not formatted. A null clears the text so a
            // recycled row shows nothing.
            binding.tvValueToReceive.text = "${material.base_amount} ${material.base_um}"
        } ?: run {
            binding.tvValueToReceive.text = ""
        }
        // Material que se ha entregado
        binding.tvValueDelivered.text = "${mDecimalF.format(material.amount)} ${material.unit}"
        // Re-set on each bind so the callback receives this row's current material.
        binding.clItem.setOnClickListener {
            callBack(material)
        }

    }

    /**
     * INVISIBLE rather than GONE keeps each icon's space, so the row layout does not shift.
     */
    private fun hideButtons() {
        binding.ivStatusReceived.visibility = View.INVISIBLE
        binding.ivIncidence.visibility = View.INVISIBLE
        binding.ivTraceability.visibility = View.INVISIBLE
    }

    /**
     * Priority is received, then not_received, then return mark only. With received "X" and no
     * return mark, amount is compared with base_amount as a float, where null counts as 0. Amount
     * 5 against "4" shows the more-received icon, 3 shows less, and 4 shows received.
     */
    private fun settingImageForStatus(
        received: String,
        not_received: String,
        amount: Float,
        base_amount: String?,
        markReturn: Boolean
    ): Boolean {
        var show = false
        if (received.isNotEmpty() && received == "X") {
            show = true
            binding.ivStatusReceived.visibility = View.VISIBLE
            if (markReturn) {
                binding.ivStatusReceived.setImageResource(R.drawable.ic_product_return_green)
            } else {
                if (amount > (base_amount?.toFloat() ?: 0.0f)) {
                    binding.ivStatusReceived.setImageResource(R.drawable.ic_material_received_more)
                } else {
                    if (amount < (base_amount?.toFloat() ?: 0.0f)) {
                        binding.ivStatusReceived.setImageResource(R.drawable.ic_material_received_less)
                    } else {
                        binding.ivStatusReceived.setImageResource(R.drawable.ic_material_received)
                    }
                }
            }
        } else {
            if (not_received.isNotEmpty() && not_received == "X") {
                show = true
                binding.ivStatusReceived.visibility = View.VISIBLE
                if (markReturn) {
                    binding.ivStatusReceived.setImageResource(R.drawable.ic_product_return_red)
                } else {
                    binding.ivStatusReceived.setImageResource(R.drawable.ic_material_not_received)
                }
            } else {
                // A return mark alone shows the plain return icon but leaves show false, so the
                // caller still treats the status slot as free.
                if (markReturn) {
                    binding.ivStatusReceived.visibility = View.VISIBLE
                    binding.ivStatusReceived.setImageResource(R.drawable.ic_product_return)
                } else {
                    binding.ivStatusReceived.visibility = View.INVISIBLE
                }
            }
        }
        return show
    }

    companion object {
        /**
         * attachToParent is false because RecyclerView attaches the item view itself. The private
         * constructor makes this the only way to build a holder.
         */
        fun from(parent: ViewGroup): PositionOrderViewHolder {
            val binding = PositionItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PositionOrderViewHolder(binding)
        }
    }

}
