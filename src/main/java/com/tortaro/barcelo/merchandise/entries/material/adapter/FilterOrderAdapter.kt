/*
 * Supplies a spinner with order-filter labels, inflating a new row for both the closed spinner and
 * its drop-down list and writing the label at the given position into it.
 */
package com.tortaro.barcelo.merchandise.entries.material.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.tortaro.barcelo.merchandise.databinding.SpinnerOrderFilterBinding

/**
 * Resource id 0 is passed because rows come from the binding in createView, not from an
 * ArrayAdapter layout.
 */
class FilterOrderAdapter(context: Context, orders: Array<String>) : ArrayAdapter<String>(context, 0, orders) {

    override fun getView(position: Int, recycledView: View?, parent: ViewGroup): View {
        return createView(position, parent)
    }
    override fun getDropDownView(position: Int, recycledView: View?, parent: ViewGroup): View {
        return createView(position, parent)
    }
    /**
     * The recycled view is never reused, so every call inflates a fresh row.
     */
    private fun createView(position: Int, parent: ViewGroup): View {
        val binding = SpinnerOrderFilterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        binding.tvNameOrder.text = getItem(position).toString()
        return binding.root
    }
}
