package com.tortaro.barcelo.losses.material.views

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.tortaro.barcelo.losses.R
import com.tortaro.barcelo.persistence.lossMaterial.LossMaterial

class LossMaterialViewHolder(
    itemView: View,
    val materialListener: (LossMaterial) -> Unit,
    val isHistoric: Boolean
) : LossMaterialDataViewHolder(itemView) {

    lateinit var material: LossMaterial
    private val ivStatus: ImageView = itemView.findViewById(R.id.ivStatus)
    private val tvMaterialName: TextView = itemView.findViewById(R.id.tvMaterialName)
    private val tvMaterialCode: TextView = itemView.findViewById(R.id.tvMaterialCode)
    private val tvMaterialQuantity: TextView = itemView.findViewById(R.id.tvMaterialQuantity)
    private val tvMaterialUnit: TextView = itemView.findViewById(R.id.tvMaterialUnit)
    private val llRowMaterial: View = itemView.findViewById(R.id.llRowMaterial)

    fun bind(model: LossMaterial) {
        material = model

        tvMaterialName.text = model.name
        tvMaterialCode.text = try {
            material.code
        } catch (e: Exception) {
            material.code
        }

        // Quantity and unit show only for a positive count below Float.MAX_VALUE with at least one
        // picture. For example, "2.5" with 1 picture shows, and "2.5" with 0 pictures or "." hides.
        if (material.quantityCounted.isNotEmpty() && material.quantityCounted.isNotBlank() && (material.quantityCounted.toFloatOrNull() ?: 0f) > 0 && material.numPictures > 0 && material.quantityCounted.toFloat() < Float.MAX_VALUE){
            tvMaterialQuantity.visibility = View.VISIBLE
            tvMaterialUnit.visibility = View.VISIBLE
            // In historic mode, this branch leaves the status icon untouched.
            if (!isHistoric) {
                ivStatus.visibility = View.VISIBLE
                ivStatus.setColorFilter(Color.argb(255, 209, 40, 70))
            }
            tvMaterialQuantity.text = material.quantityCounted
            tvMaterialUnit.text = material.umSelected
        } else {
            // When the item has pictures but no usable count, this writes "0" back into the model;
            // a count on an item without pictures is kept.
            if (material.numPictures > 0) {
                material.quantityCounted = "0"
            }
            tvMaterialQuantity.visibility = View.INVISIBLE
            tvMaterialUnit.visibility = View.INVISIBLE
            ivStatus.visibility = View.INVISIBLE
        }

        // The click passes the material bound last, because the holder is reused across items.
        llRowMaterial.setOnClickListener {
            materialListener(material)
        }
    }
}
