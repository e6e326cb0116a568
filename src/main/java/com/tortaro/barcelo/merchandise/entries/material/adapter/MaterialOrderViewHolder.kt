/*
 * Binds one material line of an order into a row: red text for lines not originating from the
 * order, a status icon, and incidence and traceability markers gated by the flags in
 * UserProperties. bind first clears all three icons through hideButtons, then
 * settingImageForStatus sets the status icon and reports whether one was assigned. That result
 * decides whether incidence and traceability get their own icons or take over the status slot.
 * Title and code come from provider or material fields depending on filterMaterialShow, and a tap
 * reports the row's adapter position through the callback.
 */
package com.tortaro.barcelo.merchandise.entries.material.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.interfaces.MaterialSwipeCallBack
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.RowMaterialOrderItemBinding
import com.tortaro.barcelo.persistence.material.LineMaterial

import java.text.DecimalFormat

class MaterialOrderViewHolder private constructor(private val binding: RowMaterialOrderItemBinding) : MaterialViewHolder(binding.root) {
    /**
     * Captured from the freshly inflated layout so a reused row can return to its original colours
     * after being tinted red.
     */
    private val defaultTitleColors = binding.tvTitleMaterial.textColors
    private val defaultCodeColors = binding.tvCodeMaterial.textColors
    private val defaultValueColors = binding.tvValueToReceive.textColors
    override fun bind(material: LineMaterial, materialSwipeCallBack: MaterialSwipeCallBack, context: Context) {
        // Both branches set every colour because holders are reused; otherwise a previous red tint
        // would stay.
        if (!material.isLineOriginFromOrder){
            binding.tvTitleMaterial.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
            binding.tvCodeMaterial.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
            binding.tvValueToReceive.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
        } else {
            binding.tvTitleMaterial.setTextColor(defaultTitleColors)
            binding.tvCodeMaterial.setTextColor(defaultCodeColors)
            binding.tvValueToReceive.setTextColor(defaultValueColors)
        }
        // Only ever sets isTraceabilityActive to true, when the delivery holds at least one
        // traceability entry; it is never cleared here.
        if (material.traceabilityDelivery != null) {
            if (material.traceabilityDelivery?.traceability != null) {
                if (material.traceabilityDelivery?.traceability?.size!! > 0) {
                    material.isTraceabilityActive = true
                }
            }
        }
        // Clears all icons first so nothing from a previously bound line remains visible.
        hideButtons()
        // A null status counts as empty and a null markedReturn as false.
        val assignImage = settingImageForStatus(material.status ?: "", markedReturn = material.markedReturn ?: false)
        if(UserProperties.isIncidents){
            if(material.isHasIncidence && assignImage){
                binding.ivIncidence.visibility = View.VISIBLE
                binding.ivIncidence.setImageResource(R.drawable.ic_incidence)
            }else{
                binding.ivIncidence.visibility = View.INVISIBLE
            }
        }
        if(UserProperties.isTraceability){
            // Without an incidence, traceability takes the ivIncidence slot; with one, it goes in
            // ivTraceability. Example: traceability active, no incidence, status RECEIVED puts
            // ic_traceability in ivIncidence and hides ivTraceability.
            if(material.isTraceabilityActive && !material.isHasIncidence && assignImage){
                binding.ivIncidence.visibility = View.VISIBLE
                binding.ivIncidence.setImageResource(R.drawable.ic_traceability)
                binding.ivTraceability.visibility = View.INVISIBLE
            }else if (material.isTraceabilityActive && assignImage){
                binding.ivTraceability.visibility = View.VISIBLE
                binding.ivTraceability.setImageResource(R.drawable.ic_traceability)
            }else {
                binding.ivTraceability.visibility = View.INVISIBLE
            }
        }
        // With no status icon the status slot is free, so an incidence, or else active
        // traceability without one, is shown there instead.
        if (!assignImage) {
            if(UserProperties.isIncidents) {
                if (material.isHasIncidence) {
                    binding.ivStatusReceived.visibility = View.VISIBLE
                    binding.ivStatusReceived.setImageResource(R.drawable.ic_incidence)
                    binding.ivIncidence.visibility = View.INVISIBLE
                }else if (material.markedReturn != true) {
                    binding.ivStatusReceived.visibility = View.INVISIBLE
                    binding.ivIncidence.visibility = View.INVISIBLE
                }
            }
            if (UserProperties.isTraceability) {
                if(material.isTraceabilityActive && !material.isHasIncidence){
                    binding.ivStatusReceived.visibility = View.VISIBLE
                    binding.ivStatusReceived.setImageResource(R.drawable.ic_traceability)
                    binding.ivIncidence.visibility = View.INVISIBLE
                    binding.ivTraceability.visibility = View.INVISIBLE
                }else {
                    binding.ivTraceability.visibility = View.INVISIBLE
                }
            }
        }
        // Provider fields are used only when the user shows by provider and the line has a
        // non-empty provider code; otherwise the material fields apply.
        if (UserProperties.filterMaterialShow == "PROVIDER" && material.codeMatProv != null && material.codeMatProv!!.isNotEmpty()) {
            // Falls back to text when there is no provider name.
            if (material.nameMatProv != null && material.nameMatProv!!.isNotEmpty()) {
                binding.tvTitleMaterial.text = material.nameMatProv
            } else {
                binding.tvTitleMaterial.text = material.text
            }
            binding.tvCodeMaterial.text = material.codeMatProv
            // A provider code of "0" is hidden but still keeps its space in the layout.
            if (material.codeMatProv == "0") {
                binding.tvCodeMaterial.visibility = View.INVISIBLE
            } else {
                binding.tvCodeMaterial.visibility = View.VISIBLE
            }
        } else {
            // Mirrors the provider branch with the order swapped: text first, provider name as
            // fallback.
            if (material.text != null && material.text!!.isNotEmpty()){
                binding.tvTitleMaterial.text = material.text
            }else{
                binding.tvTitleMaterial.text = material.nameMatProv
            }
            binding.tvCodeMaterial.text = material.codeMaterial
            // Visibility is set again because a reused row may have been hidden by the "0" case.
            binding.tvCodeMaterial.visibility = View.VISIBLE
        }
        // The pattern shows at most three decimals and drops trailing zeros, so 12.5 prints as
        // 12.5 and 3.0 as 3.
        val format = DecimalFormat("###.###")
        binding.tvValueToReceive.text = "${format.format(material.quantityOrder)} ${material.umOrder}"
        binding.tvValueDelivered.text = "${format.format(material.quantityReceived)} ${material.umSelected}"
        binding.clItem.setOnClickListener {
            // The position is read at click time rather than bind time, so it follows later moves;
            // clicks are skipped while the holder has no position.
            if(adapterPosition != RecyclerView.NO_POSITION){
                materialSwipeCallBack.positionItemSelected(adapterPosition)
            }
        }
    }
    private fun hideButtons(){
        binding.ivStatusReceived.visibility = View.INVISIBLE
        binding.ivIncidence.visibility = View.INVISIBLE
        binding.ivTraceability.visibility = View.INVISIBLE
    }

    /**
     * Returns false only when no status icon is shown, meaning status is none of the four known
     * values and markedReturn is false. A marked return gives a green or red return icon for
     * RECEIVED or NOT_RECEIVED; otherwise each known status gets its own icon, and a marked return
     * with any other status gets the plain return icon. Example: RECEIVED_LESS with markedReturn
     * true still shows ic_material_received_less.
     */
    private fun settingImageForStatus(status:String, markedReturn:Boolean): Boolean {
        when {
            ((status == "RECEIVED") && markedReturn) -> {
                binding.ivStatusReceived.visibility = View.VISIBLE
                binding.ivStatusReceived.setImageResource(R.drawable.ic_product_return_green)
            }
            ((status == "NOT_RECEIVED") && markedReturn) -> {
                binding.ivStatusReceived.visibility = View.VISIBLE
                binding.ivStatusReceived.setImageResource(R.drawable.ic_product_return_red)
            }
            else -> {
                when (status) {
                    "RECEIVED" -> {
                        binding.ivStatusReceived.visibility = View.VISIBLE
                        binding.ivStatusReceived.setImageResource(R.drawable.ic_material_received)
                        return true
                    }
                    "RECEIVED_LESS" -> {
                        binding.ivStatusReceived.visibility = View.VISIBLE
                        binding.ivStatusReceived.setImageResource(R.drawable.ic_material_received_less)
                        return true
                    }
                    "RECEIVED_MORE" -> {
                        binding.ivStatusReceived.visibility = View.VISIBLE
                        binding.ivStatusReceived.setImageResource(R.drawable.ic_material_received_more)
                        return true
                    }
                    "NOT_RECEIVED" -> {
                        binding.ivStatusReceived.visibility = View.VISIBLE
                        binding.ivStatusReceived.setImageResource(R.drawable.ic_material_not_received)
                        return true
                    }
                }
                if (markedReturn) {
                    binding.ivStatusReceived.visibility = View.VISIBLE
                    binding.ivStatusReceived.setImageResource(R.drawable.ic_product_return)
                } else {
                    binding.ivStatusReceived.visibility = View.INVISIBLE
                    return false
                }
            }
        }
        return true
    }

    companion object {
        fun from(parent: ViewGroup): MaterialOrderViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // Inflates without attaching to parent because RecyclerView attaches the row itself.
            val binding = RowMaterialOrderItemBinding.inflate(layoutInflater, parent, false)
            return MaterialOrderViewHolder(binding)
        }
    }
}
