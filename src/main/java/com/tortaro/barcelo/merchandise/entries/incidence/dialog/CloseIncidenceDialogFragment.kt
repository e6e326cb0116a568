/*
 * Shows a confirmation dialog with two buttons and reports the choice through the listener. The OK
 * button passes true and the cancel button passes false. Each button then dismisses the dialog.
 */
package com.tortaro.barcelo.merchandise.entries.incidence.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.tortaro.barcelo.merchandise.databinding.FragmentCloseIncidenceDialogBinding

class CloseIncidenceDialogFragment(var listener : OnCloseIncidenceClickListener = OnCloseIncidenceClickListener { }) : DialogFragment() {

    private lateinit var binding : FragmentCloseIncidenceDialogBinding

    fun interface OnCloseIncidenceClickListener {
        fun onClick(isOk : Boolean)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be inflated before setupListeners reads its buttons. The lateinit field
        // would throw if it were read first.
        initComponents()
        setupListeners()
        return binding.root
    }

    private fun setupListeners() {
        binding.mbOk.setOnClickListener {
            listener.onClick(true)
            dismiss()
        }
        binding.mbCancel.setOnClickListener {
            listener.onClick(false)
            dismiss()
        }
    }

    private fun initComponents () {
        binding = FragmentCloseIncidenceDialogBinding.inflate(layoutInflater)
    }

}
