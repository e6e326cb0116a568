/*
 * Records or edits one traceability entry (quantity, lot, expiration date, colour, smell and
 * texture checks, comment) for a received material line and writes it back through
 * TraceabilityViewModelImpl. The material, the entry being edited (null for a new one) and the
 * selected order come from NavigateToTraceabilityViewModel, which is shared with the activity, and
 * are copied into companion and instance fields. onCreateView builds the binding and view model
 * before it attaches observers and listeners, and onViewCreated then fills the header and form.
 * Saving or deleting changes the material's traceability list in place, sets isSaved and calls
 * updateTraceability. The updateTraceability observer navigates up when the view model emits.
 */
package com.tortaro.barcelo.merchandise.entries.traceability.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_date_picker.DatePickerDialog
import com.tortaro.barcelo.feature_date_picker.DatePickerViewModel
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.FragmentTraceabilityBinding
import com.tortaro.barcelo.merchandise.entries.traceability.viewmodel.NavigateToTraceabilityViewModel
import com.tortaro.barcelo.merchandise.entries.traceability.viewmodel.TraceabilityViewModelImpl
import com.tortaro.barcelo.merchandise.utils.Utils
import com.tortaro.barcelo.merchandise.utils.check
import com.tortaro.barcelo.merchandise.utils.uncheck
import com.tortaro.barcelo.model.module.Traceability
import com.tortaro.barcelo.model.module.Traceabilitys
import com.tortaro.barcelo.model.module.order.Order
import com.tortaro.barcelo.persistence.material.LineMaterial
import com.tortaro.barcelo.util.DialogClickListener
import com.tortaro.barcelo.util.DialogUtilsMerchandise
import com.tortaro.barcelo.util.ToolbarState
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TraceabilityFragment : Fragment() {
    private lateinit var binding: FragmentTraceabilityBinding
    /**
     * Holds the last date accepted in the picker and is overwritten on each accept.
     */
    private var selectedDateTime: Calendar = Calendar.getInstance()
    private var traceability: Traceability? = null
    /**
     * Expiration in yyyy-MM-dd form as passed to the Traceability constructor; it stays empty
     * until a date is picked or loaded.
     */
    private var date = ""
    /**
     * Each check field holds "OK", "NO OK" or an empty string, matching which of its two buttons
     * is selected.
     */
    private var checkColor = ""
    private var checkTexture = ""
    private var checkSmell = ""
    /**
     * The pattern gives up to three decimals and no grouping, so 4.5 formats as "4.5" and 3.0 as
     * "3". The decimal separator comes from the default locale.
     */
    private val decimalFormat: DecimalFormat = DecimalFormat("###.###")
    /**
     * Kept in step with etComment by its TextWatcher and used as the observations of a saved
     * entry.
     */
    private var comment = ""

    private val datePickerViewModel: DatePickerViewModel by activityViewModels()
    private val navigateToTraceabilityViewModel: NavigateToTraceabilityViewModel by activityViewModels()

    /**
     * These fields belong to the class, not to an instance, so every instance of this fragment
     * reads and writes the same values.
     */
    companion object {
        private var isSaved: Boolean = false
        private var material: LineMaterial? = null
        private var orderSelected: Order? = null

        // Must be assigned by initComponents before setupObservables, a save or a delete touches
        // it.
        private lateinit var traceabilityViewModelImpl: TraceabilityViewModelImpl
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initComponents must run first because the later steps use the binding and the view model
        // it creates.
        initComponents()
        getNavigationData()
        setupObservables()
        setupListeners()
        return binding.root
    }

    /**
     * Reads the activity-scoped view model, so the values are whatever the previous screen left
     * there; onResume calls this again.
     */
    private fun getNavigationData() {
        material = navigateToTraceabilityViewModel.material
        traceability = navigateToTraceabilityViewModel.traceability
        orderSelected = navigateToTraceabilityViewModel.orderSelected
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        // Clears check values carried over from an earlier entry; they are then restored from the
        // entry being edited, if any.
        cleanData()
        setupTraceability()
    }

    private fun cleanData() {
        date = ""
        checkColor = ""
        checkTexture = ""
        checkSmell = ""
    }

    override fun onResume() {
        super.onResume()
        // The fields were filled in onViewCreated; this reload only refreshes the traceability
        // for the toolbar.
        getNavigationData()
        // The bin (TRACEABILITY) menu appears only when an existing entry is being edited, and its
        // click opens the delete confirmation.
        val context = requireContext()
        (context as? ToolbarCallBack)?.updateToolbarState(
            ToolbarState(
                requireContext().getString(R.string.title_traceability),
                traceability?.let {
                    listOf(
                        MenuEnum.TRACEABILITY,
                        MenuEnum.BACK
                    )
                } ?: listOf(MenuEnum.BACK),
                onClickBinTraceability = { deleteTraceability(context) }
            )
        )
    }

    /**
     * Fills the form from the entry being edited, or sets defaults for a new one; it runs after
     * cleanData so the check fields end up matching the loaded entry.
     */
    private fun setupTraceability() {
        traceability?.let {
            it.quantity?.let { quantity ->
                binding.etTraceabilityQuantity.setText(quantity.replace(",", "."))
            }
            binding.etLot.setText(it.lot)
            // An empty expiration leaves date empty rather than copying it.
            if(it.expiration.isNotEmpty()) {
                binding.etExpiration.setText(Utils.getDate(it.expiration))
                date = it.expiration
            }
            setStatusTraceability(binding.rbColorUp, binding.rbColorDown, it.color)
            setStatusTraceability(binding.rbScentUp, binding.rbScentDown, it.smell)
            setStatusTraceability(binding.rbTextureUp, binding.rbTextureDown, it.texture)
            checkColor = it.color
            checkSmell = it.smell
            checkTexture = it.texture
            comment = it.observations
        } ?: kotlin.run {
            // For a new entry the quantity starts at what is still unassigned, and only when a
            // received quantity exists.
            if(material?.quantityReceived != null)
                binding.etTraceabilityQuantity.setText(getQuantityTraceability())
            binding.etLot.setText("")
            binding.etExpiration.setText("")
            binding.etComment.setText("")
        }
    }

    /**
     * Subtracts every existing entry's quantity from the received quantity, treating a null entry
     * quantity as 0. For example, received 10 with entries "2,5" and "3" gives 10 - 2.5 - 3 = 4.5.
     * A text that is still not a number after the comma swap makes toFloat throw
     * NumberFormatException.
     */
    private fun getQuantityTraceability() : String {
        var quantity: Float? = material?.quantityReceived
        material?.traceabilityDelivery?.traceability?.let {
            it.forEach { traceability ->
                quantity?.let { qty ->
                    quantity = qty - (traceability.quantity?.replace(",", ".")
                        ?.let { quantity -> quantity.toFloat() } ?: 0F)
                } ?: kotlin.run {
                    quantity = null
                }
            }
        }
        // A null or non-positive remainder shows as "0", so received 10 with entries 6 and 5
        // (remainder -1) gives "0".
        return if(quantity != null && quantity!! > 0F) this.decimalFormat.format(quantity) else "0"
    }

    private fun setupView() {
        binding.toolbar.tvCodeProduct.text = orderSelected?.provinceCode
        binding.toolbar.tvInfoProduct.text = material?.text ?: ""
        binding.toolbar.tvCodeProvider.text = material?.codeMatProv
        binding.toolbar.tvDescProvider.text = material?.nameMatProv
        // The unit shown, and later saved, is the base unit when present, otherwise the order
        // unit.
        val um = material?.umBase ?: material?.umOrder
        binding.tvQuantitySelected.text = um
        binding.etExpiration.setText(Utils.getDate(traceability?.expiration))
        binding.etComment.setText(traceability?.observations ?: "")
    }

    private fun setupListeners() {
        binding.etExpiration.setOnClickListener {
            showDatePicker()
        }
        // Each pair of up/down buttons acts as a three-state toggle. Clicking the selected button
        // clears both and empties the field, and clicking the other selects it and unselects its
        // partner. The branch is chosen by isSelected, which setStatusTraceability also sets when
        // an entry is loaded.
        binding.rbColorUp.setOnClickListener {
            if (binding.rbColorUp.isSelected) {
                checkColor = ""
                binding.rbColorUp.uncheck()
                binding.rbColorDown.uncheck()
            } else {
                checkColor = "OK"
                binding.rbColorUp.check(true)
                binding.rbColorDown.uncheck()
            }
        }
        binding.rbColorDown.setOnClickListener {
            if (binding.rbColorDown.isSelected) {
                checkColor = ""
                binding.rbColorDown.uncheck()
                binding.rbColorUp.uncheck()
            } else {
                checkColor = "NO OK"
                binding.rbColorDown.check(false)
                binding.rbColorUp.uncheck()
            }
        }
        binding.rbScentUp.setOnClickListener {
            if (binding.rbScentUp.isSelected) {
                checkSmell = ""
                binding.rbScentUp.uncheck()
                binding.rbScentDown.uncheck()
            } else {
                checkSmell = "OK"
                binding.rbScentUp.check(true)
                binding.rbScentDown.uncheck()
            }
        }
        binding.rbScentDown.setOnClickListener {
            if (binding.rbScentDown.isSelected) {
                checkSmell = ""
                binding.rbScentDown.uncheck()
                binding.rbScentUp.uncheck()
            } else {
                checkSmell = "NO OK"
                binding.rbScentDown.check(false)
                binding.rbScentUp.uncheck()
            }
        }
        binding.rbTextureUp.setOnClickListener {
            if (binding.rbTextureUp.isSelected) {
                checkTexture = ""
                binding.rbTextureUp.uncheck()
                binding.rbTextureDown.uncheck()
            } else {
                checkTexture = "OK"
                binding.rbTextureUp.check(true)
                binding.rbTextureDown.uncheck()
            }
        }
        binding.rbTextureDown.setOnClickListener {
            if (binding.rbTextureDown.isSelected) {
                checkTexture = ""
                binding.rbTextureDown.uncheck()
                binding.rbTextureUp.uncheck()
            } else {
                checkTexture = "NO OK"
                binding.rbTextureDown.check(false)
                binding.rbTextureUp.uncheck()
            }
        }
        binding.btAddTraceability.setOnClickListener {
            // Only an empty quantity is rejected. Any other text is saved as typed, with commas
            // turned into dots.
            if (binding.etTraceabilityQuantity.text.isNotEmpty()) {
                val quantity = binding.etTraceabilityQuantity.text.toString().replace(",", ".")
                val traceabilityFragment = Traceability(
                    date,
                    quantity,
                    binding.etLot.text.toString(),
                    "",
                    checkColor,
                    checkTexture,
                    checkSmell,
                    comment,
                    material?.umBase ?: material?.umOrder ?: ""
                )
                // Creates an empty list when the material has none, so the safe calls in
                // saveTraceability reach a real list instead of doing nothing.
                if (material?.traceabilityDelivery == null) {
                    material?.traceabilityDelivery = Traceabilitys(mutableListOf())
                }
                // Set before saving so the updateTraceability observer navigates up once the view
                // model emits.
                isSaved = true
                saveTraceability(traceabilityFragment)
            } else {
                Snackbar.make(
                    binding.root,
                    getString(R.string.error_empty_quantity),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
        binding.etLot.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) { }
            override fun onTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) { }
            // Forces the lot to upper case. The setText call fires this watcher again, but the
            // text then already equals its upper case, so the loop stops. The cursor is moved to
            // the end because setText would otherwise reset it.
            override fun afterTextChanged(et: Editable) {
                val input = et.toString()
                if(input != input.uppercase()) {
                    binding.etLot.setText(input.uppercase())
                    binding.etLot.setSelection(binding.etLot.length())
                }
            }
        })
        binding.etComment.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) { }
            override fun onTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) { }
            override fun afterTextChanged(et: Editable) {
                comment = et.toString()
            }
        })
    }


    private fun saveTraceability(traceabilityFragment: Traceability) {
        // When editing, the entry with the same lot is replaced by the new one
        traceability?.let { traceability ->
            val trace = material?.traceabilityDelivery?.traceability?.find {traceability.lot == it.lot }
            // The entry is found by the lot it had when editing began, and the first one with that
            // lot is removed. If no entry has that lot, nothing is removed before the new one is
            // added.
            material?.traceabilityDelivery?.traceability?.remove(
                trace
            )
        }
        traceability?.let { _ ->
            material?.traceabilityDelivery?.traceability?.add(traceabilityFragment)
        } ?: run {
            material?.traceabilityDelivery?.traceability?.add(traceabilityFragment)
        }
        // The whole material, with its changed list, is what gets sent to the view model.
        material?.let { material ->
            traceabilityViewModelImpl.updateTraceability(material)
        }
    }

    /**
     * The picker is Compose content hosted in the cvDatePickerDialog view. dismiss fills both
     * cancel-type callbacks and empties that content to close it.
     */
    private fun showDatePicker()  = binding.cvDatePickerDialog.setContent {
        DatePickerDialog(
            stringResource(com.tortaro.barcelo.core.R.string.button_accept_confirmation),
            stringResource(com.tortaro.barcelo.core.R.string.button_cancel_confirmation),
            ::accept,
            ::dismiss,
            ::dismiss,
            datePickerViewModel = this.datePickerViewModel
        )
    }

    /**
     * Keeps two forms of the picked day: dd-MM-yyyy shown in the field and yyyy-MM-dd stored in
     * date for saving. The English locale keeps the digits and pattern independent of the device
     * language.
     */
    private fun accept() {
        this.selectedDateTime = datePickerViewModel.accept()
        val format = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        val formatApi = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val expeditionDate = format.format(selectedDateTime.time)
        date = formatApi.format(selectedDateTime.time)
        this.binding.etExpiration.setText(expeditionDate)
        // Setting empty content removes the dialog from the screen.
        this.binding.cvDatePickerDialog.setContent {  }
    }

    private fun dismiss() = this.binding.cvDatePickerDialog.setContent {  }

    /**
     * A null status leaves both buttons as they are. Any value other than "OK" or "NO OK",
     * including an empty one, only clears the selected flags.
     */
    private fun setStatusTraceability(mbUp: MaterialButton, mbDown: MaterialButton, status: String?) {
        status?.let {
            when (it) {
                "OK" -> {
                    mbUp.isSelected = true
                    mbUp.check(true)
                    mbDown.uncheck()
                }
                "NO OK" -> {
                    mbDown.isSelected = true
                    mbDown.check(false)
                    mbUp.uncheck()
                }
                else -> {
                    mbUp.isSelected = false
                    mbDown.isSelected = false
                }
            }
        }
    }

    private fun setupObservables() {
        traceabilityViewModelImpl.traceabilityMaterialList.observe(viewLifecycleOwner) {
        }

        // Navigation happens only after a save or delete has set isSaved; an emission while
        // isSaved is still false from initComponents leaves the screen open.
        traceabilityViewModelImpl.updateTraceability.observe(viewLifecycleOwner) {
            if (isSaved) findNavController().navigateUp()
        }

        // The progress bar follows the view model's loading flag, shown while true and gone while
        // false.
        traceabilityViewModelImpl.loading.observe(viewLifecycleOwner) {
            if (it) {
                binding.pbLoading.visibility = View.VISIBLE
            } else {
                binding.pbLoading.visibility = View.GONE
            }
        }
    }

    /**
     * Consumes key-down events of the back key while the root view has focus. Other keys, and the
     * back key's up event, are not consumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun View.disableBackButton() {
        this.let {
            it.isFocusableInTouchMode = true
            it.requestFocus()
            it.setOnKeyListener { _, keyCode, event ->
                event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
            }
        }
    }

    private fun initComponents() {
        binding = FragmentTraceabilityBinding.inflate(layoutInflater)
        // The view model is scoped to this fragment instance, but it is stored in the companion,
        // so each onCreateView replaces the shared reference.
        traceabilityViewModelImpl = ViewModelProvider(this)[TraceabilityViewModelImpl::class.java]
        // Reset so a new screen does not navigate up on an update before the user saves or
        // deletes.
        isSaved = false
        binding.root.disableBackButton()
    }

    /**
     * On confirmation, the edited entry is removed from the material's list by equality and the
     * material is sent for update. Nothing happens if either the material or the entry is null,
     * and the negative button only closes the dialog.
     */
    private fun deleteTraceability(context: Context) {
        DialogUtilsMerchandise.showDialogConfirmation(
            object : DialogClickListener {
                override fun clickPositiveButton(
                    dialog: DialogInterface,
                    obj: Any?
                ) {
                    material?.let { material ->
                        traceability?.let { traceability ->
                            isSaved = true
                            material.traceabilityDelivery.traceability.remove(traceability)
                            traceabilityViewModelImpl.updateTraceability(
                                material
                            )
                        }
                    }
                }

                override fun clickNegativeButton(dialog: DialogInterface) {
                    return
                }
            },
            context.resources.getString(R.string.title_dialog_msn_delete_traceability),
            context
        )
    }
}
