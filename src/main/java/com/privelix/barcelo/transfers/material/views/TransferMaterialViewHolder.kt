/*
 * Shows one TransferMaterial in a list row and passes that material to materialListener when the
 * row is tapped. bind stores the model, writes its name and code, then shows or hides the
 * quantity, unit and status icon depending on quantityCounted.
 */
package com.privelix.barcelo.transfers.material.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tortaro.barcelo.losses.R
import com.tortaro.barcelo.persistence.transferMaterial.TransferMaterial

class TransferMaterialViewHolder(itemView: View, val materialListener: (TransferMaterial) -> Unit)
    : TransferMaterialDataViewHolder(itemView) {

    /**
     * Set only in bind, so reading it before the first bind throws.
     */
    lateinit var material: TransferMaterial
    private var ivStatus: ImageView = itemView.findViewById<ImageView>(R.id.ivStatus)!!
    private var tvMaterialName: TextView = itemView.findViewById<TextView>(R.id.tvMaterialName)!!
    private var tvMaterialCode: TextView = itemView.findViewById<TextView>(R.id.tvMaterialCode)!!
    private var tvMaterialQuantity: TextView = itemView.findViewById<TextView>(R.id.tvMaterialQuantity)!!
    private var tvMaterialUnit: TextView = itemView.findViewById<TextView>(R.id.tvMaterialUnit)!!
    private var llRowMaterial: View = itemView.findViewById<View>(R.id.llRowMaterial)!!

    fun bind(model: TransferMaterial){
        material = model
        tvMaterialName.text = model.name
        try{
            tvMaterialCode.text = material.code
        }catch (e : Exception){
            tvMaterialCode.text = material.code
        }
        // Quantity counts as received only when it is strictly between 0 and Float.MAX_VALUE: 2.5
        // shows "2.5" with its unit, while 0, -1 and Float.MAX_VALUE fall to the else branch.
        if (material.quantityCounted > 0 && material.quantityCounted < Float.MAX_VALUE) {
            tvMaterialQuantity.visibility = View.VISIBLE
            tvMaterialUnit.visibility = View.VISIBLE
            ivStatus.visibility = View.VISIBLE
            ivStatus.setImageResource(R.drawable.ic_material_received)
            tvMaterialQuantity.text = material.quantityCounted.toString()
            tvMaterialUnit.text = material.umSelected
        } else {
            // Writes back into the bound model, so a negative or maximal count stays 0 after the
            // row is shown. NaN also lands here because both comparisons are false.
            material.quantityCounted = 0f
            // INVISIBLE keeps the views' space, so rows with and without a quantity keep the same
            // layout.
            tvMaterialQuantity.visibility = View.INVISIBLE
            tvMaterialUnit.visibility = View.INVISIBLE
            ivStatus.visibility = View.INVISIBLE
        }
        llRowMaterial.setOnClickListener {
            // Reads the field, so the tap always reports the material from the most recent bind.
            materialListener(material)
        }
    }
}
