/*
 * Collects quality-check values for one register line and submits the register request. Setup
 * reads the request, scanned documents and receiver from an activity-scoped view model, then asks
 * this fragment's own view model for the line to check. Each line delivered by the observers gets
 * a fresh empty Quality, which the adapter callback fills field by field according to the row
 * position. Applying requires at least one filled field; a successful registration with code 0
 * completes the order. A true delete-order result shows a dialog that relaunches the activity.
 */
package com.tortaro.barcelo.merchandise.entries.coc

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.Utils
import com.tortaro.barcelo.merchandise.databinding.FragmentR4CocBinding
import com.tortaro.barcelo.merchandise.entries.coc.adapter.R4CocAdapter
import com.tortaro.barcelo.persistence.documentscan.DocumentScan
import com.tortaro.barcelo.persistence.register.Line
import com.tortaro.barcelo.persistence.register.Quality
import com.tortaro.barcelo.persistence.register.RegisterRequest
import com.tortaro.barcelo.persistence.register.UninitializedRegisterRequestException
import com.tortaro.barcelo.util.CrashlyticsUtils
import com.tortaro.barcelo.util.DialogClickListenerAcceptCallBack
import com.tortaro.barcelo.util.DialogUtilsMerchandise
import com.tortaro.barcelo.util.ToolbarState

class R4CocFragment : Fragment() {

    /**
     * Scoped to the activity, so values stored by an earlier screen are readable here.
     */
    private val navigateToR4CocViewModel by activityViewModels<NavigateToR4CocViewModel>()
    /**
     * Null until lineResult or searchLineResult delivers a line; while it is null, quality edits
     * are ignored and enabledButton returns false.
     */
    private var line: Line? = null
    /**
     * Set only when getData finds a non-null request; the apply click and the success branch read
     * it and throw UninitializedPropertyAccessException if it was never set.
     */
    private lateinit var registerRequest: RegisterRequest
    private var receiver: String? = null
    private lateinit var listDocumentImagePath: List<DocumentScan>
    private lateinit var viewModel: R4CocViewModel
    private var value: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs before selectPosition so that registerRequest is already set whenever the shared
        // view model holds a request.
        getData()
        val binding = FragmentR4CocBinding.inflate(layoutInflater)
        // Scoped to this fragment; it must be assigned before setupObservables and setupView,
        // which both use it.
        viewModel = ViewModelProvider(this)[R4CocViewModel::class.java]
        disableBackButton(binding.root)
        setupObservables(binding)
        setupView(binding)
        selectPosition()

        return binding.root
    }

    /**
     * Copies only non-null values, so a null in the shared model leaves the previously stored
     * field unchanged instead of clearing it.
     */
    private fun getData() {
        this.navigateToR4CocViewModel.request?.let {
            this.registerRequest = it
        }
        this.navigateToR4CocViewModel.listDocumentImage?.let {
            this.listDocumentImagePath = it
        }
        this.navigateToR4CocViewModel.receiver?.let {
            this.receiver = it
        }
    }

    private fun setupView(binding: FragmentR4CocBinding) {
        context?.let { ctx ->
            binding.rvQuality.layoutManager = LinearLayoutManager(ctx)
            // The callback receives the entered value and its row position, which selects the
            // Quality field; for example, value "4" at position 3 sets chilledTemperature.
            // Positions 0, 4, 8, 10 and any others change nothing but still reach enabledButton.
            binding.rvQuality.adapter = R4CocAdapter(
                ctx, Utils.getQualityData(
                    ctx
                ).toMutableList()
            ) { value, position ->
                when (position) {
                    1 -> {
                        this.line?.quality?.conditions = value
                    }
                    2 -> {
                        this.line?.quality?.frozenTemperature = value
                    }
                    3 -> {
                        this.line?.quality?.chilledTemperature = value
                    }
                    5 -> {
                        this.line?.quality?.expirationDate = value
                    }
                    6 -> {
                        this.line?.quality?.companyId = value
                    }
                    7 -> {
                        this.line?.quality?.lotNumber = value
                    }
                    9 -> {
                        this.line?.quality?.transportConditions = value
                    }
                    11 -> {
                        this.line?.quality?.quantityWeight = value
                    }
                    12 -> {
                        this.line?.quality?.price = value
                    }
                }
                enabledButton()
            }
        }
        binding.mbOtherProduct.setOnClickListener {
            line?.let { line ->
                line.quality = null
                this.viewModel.changeProduct(line)
            }
        }

        binding.mbApply.setOnClickListener {
            // For example, with only price filled the check passes and registration starts; with
            // every field empty, or with no line, the mandatory-fields dialog is shown instead.
            if (enabledButton()) {
                binding.fmLoading.visibility = View.VISIBLE
                viewModel.register(this.registerRequest)
            } else {
                showAlert()
            }
        }
    }

    private fun showAlert() {
        DialogUtilsMerchandise.showInfoDialogOption(object : DialogClickListenerAcceptCallBack {
            override fun clickActionButtonAccept(dialog: DialogInterface) {
            }

        }, getString(R.string.label_mandatory_check), requireContext())
    }

    /**
     * True when any one of the nine fields is non-empty; a missing line or Quality gives false.
     */
    private fun enabledButton(): Boolean =
        this.line?.quality?.run {
            conditions.isNotEmpty() || frozenTemperature.isNotEmpty() || chilledTemperature.isNotEmpty() || expirationDate.isNotEmpty() || companyId.isNotEmpty() || lotNumber.isNotEmpty() || transportConditions.isNotEmpty() || quantityWeight.isNotEmpty() || price.isNotEmpty()
        } ?: false


    private fun selectPosition() {
        // The fallback reads the shared model directly; if neither source has a request, the
        // exception is logged and the fragment navigates up.
        if (this::registerRequest.isInitialized) {
            viewModel.selectPosition(this.registerRequest)
        } else {
            navigateToR4CocViewModel.request?.let {
                viewModel.selectPosition(it)
            } ?: kotlin.run {
                CrashlyticsUtils.logException(UninitializedRegisterRequestException())
                findNavController().navigateUp()
            }
        }
    }

    private fun setupObservables(binding: FragmentR4CocBinding) {
        // Any values already typed are lost because each delivered line gets a new empty Quality;
        // the line's text, when present, becomes the toolbar title.
        this.viewModel.lineResult.observe(this.viewLifecycleOwner) { result ->
            result.observedValue?.let { line ->
                line.quality = Quality()
                this.line = line
                line.text?.let { name ->
                    updateToolbarTitle(name)
                }
            }
        }
        this.viewModel.searchLineResult.observe(viewLifecycleOwner) { result ->
            result.observedValue?.let { line ->
                line.quality = Quality()
                this.line = line
                line.text?.let { name ->
                    updateToolbarTitle(name)
                }
                (binding.rvQuality.adapter as R4CocAdapter).reload()
            }
        }
        this.viewModel.registerResult.observe(viewLifecycleOwner) { result ->
            result.observedValue?.let { r4FormState ->

                if (!r4FormState.isSuccess) {
                    Snackbar.make(
                        binding.root,
                        r4FormState.errorMessage ?: requireContext().getString(R.string.error_unknow),
                        Snackbar.LENGTH_SHORT
                    ).show()
                } else if (r4FormState.code == 0) {
                    viewModel.completeRegister(registerRequest.orderId, listDocumentImagePath)
                }
                // The loading overlay shown by the apply click is hidden whatever the outcome.
                binding.fmLoading.visibility = View.GONE
            }
        }
        this.viewModel.deleteOrderResult.observe(viewLifecycleOwner) { result ->
            result.observedValue?.let { bResult ->
                if (bResult) {
                    DialogUtilsMerchandise.showInfoDialogOption(object :
                        DialogClickListenerAcceptCallBack {
                        override fun clickActionButtonAccept(dialog: DialogInterface) {
                            // The intent is read before finish so that the same activity can be
                            // started again; the cast throws if the context is not an Activity.
                            val intentStart = (requireContext() as Activity).intent
                            (requireContext() as Activity).finish()
                            startActivity(intentStart)
                        }

                    }, getString(R.string.label_delivery_note_saved), requireContext())
                }
            }
        }
    }

    private fun updateToolbarTitle(name: String) {
        (requireContext() as? ToolbarCallBack)?.updateToolbarState(ToolbarState(name, listOf()))
    }

    private fun disableBackButton(view: View) {
        // The root must be focusable and focused to receive key events at all.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        // Returning true consumes only the back key's down event; every other key and action
        // passes through.
        view.setOnKeyListener { _, keyCode, event ->
            event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the copied values when the fragment returns to the foreground, but does not
        // call selectPosition again.
        getData()
    }
}
