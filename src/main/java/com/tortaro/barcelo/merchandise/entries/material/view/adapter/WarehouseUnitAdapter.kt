/*
 * Feeds a warehouse spinner. The constructor sorts the caller's list and puts a prompt entry at
 * index 0, so position 0 is never a real warehouse. Each row shows the name alone when the code is
 * empty, and the name plus the code otherwise.
 */
package com.tortaro.barcelo.merchandise.entries.material.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.SpinnerRowMaterialBinding
import com.tortaro.barcelo.persistence.entry.WarehouseModel

class WarehouseUnitAdapter(mContext: Context, var modelList: MutableList<WarehouseModel?>) : ArrayAdapter<WarehouseModel?>(mContext, 0, modelList) {
    init {
        // Sorting runs before the prompt is inserted, so the prompt stays first. The caller's own
        // list is changed, and entries with a null item or null name sort to the front.
        if (modelList.size > 1) modelList.sortBy { it?.name }
        // Placeholder entry prompting the user to pick a warehouse
        modelList.add(
                0,
                WarehouseModel(
                        mContext.getString(R.string.label_select_warehouse),
                        "")
        )
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(parent, position)
    }

    private fun getCustomView(parent: ViewGroup, position: Int): View {
        val layoutInflater = LayoutInflater.from(parent.context)
        val spinnerRowBinding: SpinnerRowMaterialBinding = SpinnerRowMaterialBinding.inflate(layoutInflater, parent, false)

        val description = getItem(position)
        description?.let {
            // Example: name "Main" with code "A1" shows "Main (A1)". The prompt's empty code shows
            // its label alone.
            spinnerRowBinding.tvRow.text = if (it.code.isEmpty()) it.name else "${it.name} (${it.code})"
        }
        return spinnerRowBinding.root
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(parent, position)

    }
}
