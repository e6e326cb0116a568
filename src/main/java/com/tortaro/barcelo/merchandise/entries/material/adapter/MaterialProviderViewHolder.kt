/*
 * Binds one material line to a list row showing its title, code, received quantity and status
 * icons, and passes row clicks on to a MaterialSwipeCallBack. Instances come from from(), which
 * inflates the row layout. bind() then colors the text by the line's origin and clears the three
 * icon slots. It chooses icons from the status, incidence and traceability flags under the
 * UserProperties switches, and picks provider or own naming from
 * UserProperties.filterMaterialShow. Holders are reused, so bind() sets each color and visibility
 * it may change on every call.
 */
package com.tortaro.barcelo.merchandise.entries.material.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.interfaces.MaterialSwipeCallBack
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.RowMaterialProviderItemBinding
import com.tortaro.barcelo.persistence.material.LineMaterial
import java.text.DecimalFormat

class MaterialProviderViewHolder private constructor(private val binding: RowMaterialProviderItemBinding) :
    MaterialViewHolder(binding.root) {

    /**
     * The layout's own text colors are captured once here, so rows recycled after being painted
     * red can be restored.
     */
    private val defaultTitleColors = binding.tvTitleMaterial.textColors
    private val defaultCodeColors = binding.tvCodeMaterial.textColors

    companion object {
        fun from(parent: ViewGroup): MaterialProviderViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val binding: RowMaterialProviderItemBinding = RowMaterialProviderItemBinding.inflate(layoutInflater, parent, false)
            return MaterialProviderViewHolder(binding)
        }
    }

    override fun bind(
        material: LineMaterial,
        materialSwipeCallBack: MaterialSwipeCallBack,
        context: Context,
    ) {

        // Lines not taken from the order are shown in red. The else branch is needed because a
        // recycled row may still carry red text.
        if (!material.isLineOriginFromOrder) {
            binding.tvTitleMaterial.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
            binding.tvCodeMaterial.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
        } else {
            binding.tvTitleMaterial.setTextColor(defaultTitleColors)
            binding.tvCodeMaterial.setTextColor(defaultCodeColors)
        }

        val traceabilityDelivery = material.traceabilityDelivery
        // This only ever switches the flag on, and it changes the model object itself. A line with
        // no traceability entries keeps whatever value it already had.
        if (traceabilityDelivery != null) {
            if (traceabilityDelivery.traceability.size > 0) {
                material.isTraceabilityActive = true
            }
        }

        // All icons start hidden so that each branch below only has to show what applies.
        hideButtons()

        // A null status is treated as an empty string, so it counts as not received.
        val statusStore = settingImageForStatus(material.status ?: "")

        if (UserProperties.isIncidents) {
            if (material.isHasIncidence && statusStore) {
                binding.ivIncidence.visibility = View.VISIBLE
                binding.ivIncidence.setImageResource(R.drawable.ic_incidence)
            } else {
                binding.ivIncidence.visibility = View.INVISIBLE
            }
        }

        // For a received line with traceability, the icon goes into the incidence slot when there
        // is no incidence. When there is also an incidence, it goes into ivTraceability beside the
        // incidence icon.
        if (UserProperties.isTraceability) {

            if (material.isTraceabilityActive && !material.isHasIncidence && statusStore) {
                binding.ivIncidence.visibility = View.VISIBLE
                binding.ivIncidence.setImageResource(R.drawable.ic_traceability)
                binding.ivTraceability.visibility = View.INVISIBLE
            } else if (material.isTraceabilityActive && statusStore) {
                binding.ivTraceability.visibility = View.VISIBLE
                binding.ivTraceability.setImageResource(R.drawable.ic_traceability)
            } else {
                binding.ivTraceability.visibility = View.INVISIBLE
            }
        }

        // A line that is not received has no received icon, so that slot is reused for one flag
        // icon. Incidence wins, because the traceability branch needs no incidence. With both
        // flags set, only the incidence icon shows.
        if(!statusStore){
            if (UserProperties.isIncidents) {
                if (material.isHasIncidence) {
                    binding.ivStatusReceived.visibility = View.VISIBLE
                    binding.ivStatusReceived.setImageResource(R.drawable.ic_incidence)
                    binding.ivIncidence.visibility = View.INVISIBLE
                } else {
                    binding.ivStatusReceived.visibility = View.INVISIBLE
                    binding.ivIncidence.visibility = View.INVISIBLE
                }
            }

            if (UserProperties.isTraceability) {

                if (material.isTraceabilityActive && !material.isHasIncidence) {
                    binding.ivStatusReceived.visibility = View.VISIBLE
                    binding.ivStatusReceived.setImageResource(R.drawable.ic_traceability)
                    binding.ivIncidence.visibility = View.INVISIBLE
                    binding.ivTraceability.visibility = View.INVISIBLE
                } else {
                    binding.ivTraceability.visibility = View.INVISIBLE
                }
            }
        }

       // Provider naming is used only when a provider code is present and non-empty. The title
       // prefers the provider name and falls back to text.
       if (UserProperties.filterMaterialShow == "PROVIDER" && material.codeMatProv != null && material.codeMatProv!!.isNotEmpty()) {
            if (material.nameMatProv != null) {
                if (material.nameMatProv?.isNotEmpty()!!) {
                    binding.tvTitleMaterial.text = material.nameMatProv
                } else {
                    binding.tvTitleMaterial.text = material.text
                }
            } else {
                binding.tvTitleMaterial.text = material.text
            }
            binding.tvCodeMaterial.text = material.codeMatProv
            // A provider code equal to "0" is hidden. INVISIBLE keeps its space in the layout.
            if (material.codeMatProv == "0") {
                binding.tvCodeMaterial.visibility = View.INVISIBLE
            } else {
                binding.tvCodeMaterial.visibility = View.VISIBLE
            }
        } else {

            // Own naming prefers text and falls back to nameMatProv, which may itself be null.
            // Visibility is set back to VISIBLE because a recycled row may have hidden the code.
            if (material.text != null) {
                if (material.text?.isNotEmpty()!!) {
                    binding.tvTitleMaterial.text = material.text
                } else {
                    binding.tvTitleMaterial.text = material.nameMatProv
                }
            } else {
                binding.tvTitleMaterial.text = material.nameMatProv
            }
            binding.tvCodeMaterial.text = material.codeMaterial
            binding.tvCodeMaterial.visibility = View.VISIBLE
        }

        // This pattern prints up to three fraction digits and drops trailing zeros: 2.5 gives
        // "2.5", 3.0 gives "3" and 1.23456 gives "1.235".
        val df = DecimalFormat("###.###")

       binding.tvValueDelivered.text = df.format(material.quantityReceived) + " " + material.umSelected


        binding.clItem.setOnClickListener {
            // adapterPosition is -1 while the holder has no valid adapter position. The guard
            // keeps that value from reaching the callback.
            if (adapterPosition != -1) {
                materialSwipeCallBack.positionItemSelected(adapterPosition)
            }
        }
    }

    private fun hideButtons() {
        binding.ivStatusReceived.visibility = View.INVISIBLE
        binding.ivIncidence.visibility = View.INVISIBLE
        binding.ivTraceability.visibility = View.INVISIBLE
    }

    /**
     * Returns true only for the exact status "RECEIVED", and shows or hides the received icon to
     * match.
     */
    private fun settingImageForStatus(s: String): Boolean {
        var statusStore: Boolean
        if (s == "RECEIVED") {
            statusStore = true
            binding.ivStatusReceived.visibility = View.VISIBLE
            binding.ivStatusReceived.setImageResource(R.drawable.ic_material_received)
        } else {
            statusStore = false
            binding.ivStatusReceived.visibility = View.INVISIBLE
        }
        return statusStore
    }
}
