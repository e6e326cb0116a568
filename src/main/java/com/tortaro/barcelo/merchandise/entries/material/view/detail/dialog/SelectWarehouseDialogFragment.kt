/*
 * Lets the user pick one warehouse from a list in a dialog and reports the pick through
 * OnWarehouseClickListener. Tapping a row stores the warehouse, reports it and dismisses at once.
 * OK reports the stored warehouse only if one was stored, and Cancel just dismisses.
 */
package com.tortaro.barcelo.merchandise.entries.material.view.detail.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortaro.barcelo.merchandise.databinding.FragmentWarehouseDialogBinding
import com.tortaro.barcelo.merchandise.entries.material.view.detail.dialog.adapter.WarehouseMaterialAdapter
import com.tortaro.barcelo.persistence.entry.WarehouseModel

/**
 * The defaults give the class a no-argument constructor, which fragment instantiation needs. A
 * dialog built that way shows an empty list and has a listener that does nothing.
 */
class SelectWarehouseDialogFragment(
    val modelList: List<WarehouseModel> = emptyList(),
    var listener: OnWarehouseClickListener = OnWarehouseClickListener { }
) : DialogFragment()  {

    // Set only by a row tap, which is why OK checks isInitialized before reading it.
    private lateinit var warehouse: WarehouseModel

    fun interface OnWarehouseClickListener {
        fun onClick(model: WarehouseModel)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then. The window spans the full
        // width and wraps its content height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentWarehouseDialogBinding.inflate(layoutInflater)
        setupAdapter(binding)
        return binding.root
    }

    private fun setupAdapter(binding: FragmentWarehouseDialogBinding) {
        val adapter = WarehouseMaterialAdapter(modelList) { warehouse, _ ->
            this.warehouse = warehouse
            listener.onClick(warehouse)
            dismiss()
        }
        binding.rvWarehouse.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            this.adapter = adapter
        }
        binding.mbOk.setOnClickListener {
            // Only report a warehouse once one has been picked
            if (this::warehouse.isInitialized) {
                listener.onClick(warehouse)
            }
            dismiss()
        }
        binding.mbCancel.setOnClickListener{
            dismiss()
        }
    }

}
