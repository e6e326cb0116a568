/*
 * Shows a date picker in a dialog and passes the chosen day, month and year to a callback once the
 * accept button is tapped. The binding is inflated in onCreateView and must exist before
 * onViewCreated wires the buttons. Accept reads the picker's inner spinners, wraps their values in
 * DateData, calls the listener and then closes the dialog. Cancel only closes it.
 */
package com.tortaro.barcelo.dialogs

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import com.tortaro.barcelo.databinding.FragmentDatePickerDialogBinding
import com.tortaro.barcelo.model.data.date.DateData

/**
 * The listener has a default, so the system can recreate the dialog through the no-argument
 * constructor; a recreated dialog closes without passing on the date.
 */
class DatePickerDialogFragment(
    private val listener:CallbackDate = CallbackDate { }
): DialogFragment() {

    private lateinit var binding: FragmentDatePickerDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with no parent and the fragment's own inflater, so the root stays unattached
        // here and is handed back as the dialog's content.
        binding = FragmentDatePickerDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun setupListeners() {
        // The inner spinners are found through ids that are looked up by name in the system
        // resources at runtime.
        val datePickerDay = binding.datePicker.findViewById<NumberPicker>(
            Resources.getSystem().getIdentifier("day", "id", "android")
        )
        val datePickerMonth = binding.datePicker.findViewById<NumberPicker>(
            Resources.getSystem().getIdentifier("month", "id", "android")
        )
        val datePickerYear = binding.datePicker.findViewById<NumberPicker>(
            Resources.getSystem().getIdentifier("year", "id", "android")
        )
        binding.mbAccept.setOnClickListener {
            // Values are read only at the moment of the tap, and are passed in day, month, year
            // order.
            listener.onDatePicked(DateData(
                datePickerDay.value,
                datePickerMonth.value,
                datePickerYear.value
            ))
            // Runs after the callback, so the listener receives the date before the dialog closes.
            dismiss()
        }
        binding.mbCancel.setOnClickListener {
            dismiss()
        }
    }

    fun interface CallbackDate{
        fun onDatePicked(date: DateData)
    }
}
