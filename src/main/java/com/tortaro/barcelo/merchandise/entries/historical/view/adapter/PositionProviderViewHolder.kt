/*
 * Binds one Linea into a provider-style row. It first clears the three icon slots, then sets the
 * status icon from the received and not-received flags. Incidence and traceability icons are then
 * layered on, depending on the UserProperties switches and on whether the status slot is already
 * taken. It also picks the title and code text from the material-filter setting, formats the
 * delivered amount and routes row clicks to the callback. The order matters: hideButtons runs
 * first, and the Boolean returned by settingImageForStatus decides every later icon branch.
 */
package com.tortaro.barcelo.merchandise.entries.historical.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.RowMaterialProviderItemBinding
import com.tortaro.barcelo.persistence.historical.Linea
import java.text.DecimalFormat

class PositionProviderViewHolder private constructor(
    private val binding: RowMaterialProviderItemBinding
) : PositionViewHolder(binding.root) {

    override fun bind(
        material: Linea,
        context: Context,
        callBack: (retrieveLinea: Linea) -> Unit
    ) {
        hideButtons()
        // True means ivStatusReceived already shows a received or not-received icon, so any
        // incidence or trace icon must go into the side slots ivIncidence and ivTraceability.
        val isImgStatus = settingImageForStatus(material.received, material.not_received)
        // caso incidente y trazabilidad

        if (UserProperties.isIncidents) {
            // When the status slot is free, this shows nothing in ivIncidence; the incidence icon
            // goes into the status slot in the block further down.
            if (material.incidents != null && material.incidents!!
                    .isNotEmpty() && isImgStatus
            ) {

                binding.ivIncidence.visibility = View.VISIBLE
                binding.ivIncidence.setImageResource(R.drawable.ic_incidence)

            } else {
                binding.ivIncidence.visibility = View.INVISIBLE
            }
        }
        if (UserProperties.isTraceability) {
            // With traces, no incidents and a taken status slot, the trace icon moves into the
            // free ivIncidence slot and ivTraceability stays empty. If incidents exist, even with
            // the incidents switch off, the trace icon falls to ivTraceability.
            if (material.traces != null && material.traces!!
                    .isNotEmpty() && material.incidents.isNullOrEmpty() && isImgStatus
            ) {

                binding.ivIncidence.visibility = View.VISIBLE
                binding.ivIncidence.setImageResource(R.drawable.ic_traceability)
                binding.ivTraceability.visibility = View.INVISIBLE

            } else {
                // Also reached when the status slot is free; the lower block can then overwrite
                // these ivTraceability settings.
                if (material.traces != null && material.traces!!
                        .isNotEmpty() && isImgStatus
                ) {
                    binding.ivTraceability.visibility = View.VISIBLE
                    binding.ivTraceability.setImageResource(R.drawable.ic_traceability)
                } else {
                    binding.ivTraceability.visibility = View.INVISIBLE
                }
            }
        }
        // caso incidente
        if (isImgStatus.not()) {

            // Status slot is empty here, so the incidence icon takes it instead of ivIncidence.
            if (UserProperties.isIncidents) {

                if (material.incidents != null && material.incidents!!.isNotEmpty()) {

                    binding.ivStatusReceived.visibility = View.VISIBLE
                    binding.ivStatusReceived.setImageResource(R.drawable.ic_incidence)

                    binding.ivIncidence.visibility = View.INVISIBLE

                } else {
                    binding.ivStatusReceived.visibility = View.INVISIBLE
                    binding.ivIncidence.visibility = View.INVISIBLE
                }
            }
            //case trazabilidad
            if (UserProperties.isTraceability) {

                // With traces and no incidents, the trace icon takes the status slot. With both, the
                // status slot keeps the incidence icon and the trace icon goes to ivTraceability.
                if (material.traces != null && material.traces!!.isNotEmpty() && material.incidents
                        .isNullOrEmpty()
                ) {
                    binding.ivStatusReceived.visibility = View.VISIBLE

                    binding.ivStatusReceived.setImageResource(R.drawable.ic_traceability)

                    binding.ivIncidence.visibility = View.INVISIBLE
                    binding.ivTraceability.visibility = View.INVISIBLE
                } else {

                    if (material.traces != null && material.traces!!.isNotEmpty()) {
                        binding.ivTraceability.visibility = View.VISIBLE
                        binding.ivTraceability.setImageResource(R.drawable.ic_traceability)
                    } else
                        binding.ivTraceability.visibility = View.INVISIBLE
                }
            }
        }

        // UI
        val codeMatProv = material.codeMatProv
        // Provider mode needs both the "PROVIDER" setting and a non-empty provider code. The title
        // prefers nombre_matprov and falls back to text when that is null or empty.
        if (UserProperties.filterMaterialShow == "PROVIDER" && codeMatProv != null && codeMatProv.isNotEmpty()) {
            val nombreToShow = material.nombre_matprov
            if (nombreToShow != null && nombreToShow.isNotEmpty()) {
                binding.tvTitleMaterial.text = material.nombre_matprov
            } else {

                binding.tvTitleMaterial.text = material.text
            }
            binding.tvCodeMaterial.text = material.codeMatProv

            // A provider code of "0" is still assigned but hidden.
            if (material.codeMatProv == "0")
                binding.tvCodeMaterial.visibility = View.INVISIBLE
            else
                binding.tvCodeMaterial.visibility = View.VISIBLE
        } else {

            // Otherwise the title prefers text, falling back to nombre_matprov as is, and the
            // internal codeMaterial is always shown.
            if (material.text != null && material.text!!.isNotEmpty()) {

                binding.tvTitleMaterial.text = material.text
            } else {
                binding.tvTitleMaterial.text = material.nombre_matprov
            }
            binding.tvCodeMaterial.text = material.codeMaterial
            binding.tvCodeMaterial.visibility = View.VISIBLE
        }

        // Without a grouping mark this prints up to three decimals and drops trailing zeros, using
        // the default locale's symbols: 2.0 gives "2", 12.5 gives "12.5" and 3.14159 gives
        // "3.142".
        val df = DecimalFormat("###.###")
        // For zero or negative amounts this text is cleared.
        if (material.amount > 0.0)
            binding.tvValueDelivered.text = df.format(material.amount) + " " + material.unit
        else
            binding.tvValueDelivered.text = ""

        // Reassigned on every bind, so a recycled row reports the Linea it currently shows.
        binding.clItem.setOnClickListener {
            callBack(material)
        }
    }

    /**
     * Rows are recycled and later branches set only some slots, so all three start hidden to clear
     * icons left from a previous Linea.
     */
    private fun hideButtons() {

        binding.ivStatusReceived.visibility = View.INVISIBLE
        binding.ivIncidence.visibility = View.INVISIBLE
        binding.ivTraceability.visibility = View.INVISIBLE
    }

    /**
     * A flag counts only when it equals "X". If both flags are "X", received wins. Returns true
     * exactly when an icon was placed in ivStatusReceived.
     */
    private fun settingImageForStatus(received: String, notReceived: String): Boolean {
        var returnBoolean = false
        if (received.isNotEmpty() && received == "X") {
            binding.ivStatusReceived.visibility = View.VISIBLE
            binding.ivStatusReceived.setImageResource(R.drawable.ic_material_received)
            returnBoolean = true
        } else {
            if (notReceived.isNotEmpty() && notReceived == "X") {
                binding.ivStatusReceived.visibility = View.VISIBLE
                binding.ivStatusReceived.setImageResource(R.drawable.ic_material_not_received)
                returnBoolean = true
            } else {
                binding.ivStatusReceived.visibility = View.INVISIBLE
                returnBoolean = false
            }
        }
        return returnBoolean
    }

    companion object {
        fun from(parent: ViewGroup): PositionProviderViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because the RecyclerView adds the row view itself.
            val binding = RowMaterialProviderItemBinding.inflate(inflater, parent, false)
            return PositionProviderViewHolder(binding)
        }
    }
}
