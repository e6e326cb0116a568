/*
 * Feeds a spinner with MaterialUnit rows, showing each item's description in a
 * SpinnerRowMaterialBinding row; the closed view and the dropdown both build their rows through
 * the same private method.
 */
package com.tortaro.barcelo.merchandise.entries.material.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.tortaro.barcelo.merchandise.databinding.SpinnerRowMaterialBinding
import com.tortaro.barcelo.merchandise.entries.material.model.MaterialUnit

class CategoriesAdapter(mContext: Context, var modelList: List<MaterialUnit?>) : ArrayAdapter<MaterialUnit?>(mContext, 0, modelList) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(parent, position)
    }

    /**
     * Inflates a new row on every call and never receives convertView, so no row view is recycled.
     */
    private fun getCustomView(parent: ViewGroup, position: Int): View {
        val layoutInflater = LayoutInflater.from(parent.context)
        val spinnerRowBinding: SpinnerRowMaterialBinding =
                SpinnerRowMaterialBinding.inflate(layoutInflater, parent, false)

        // For a null item, tvRow keeps whatever text the layout gives it.
        if (getItem(position) != null) {
            val description = getItem(position)?.description ?: ""
            spinnerRowBinding.tvRow.text = description
        }

        return spinnerRowBinding.root
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(parent, position)

    }
}
