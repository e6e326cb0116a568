/*
 * Lets a user fill in, sign and submit a loss registry for the warehouse and stock type held in
 * the shared LossesViewModel, or, when the view model's isHistoric flag is set, view a past loss
 * read-only with a button that opens its PDF. onCreateView inflates the binding and wires the
 * listeners and LiveData observers. onResume loads the stored draft or the historic loss into the
 * views and installs a custom toolbar back action. onPause saves an unsent draft on a background
 * job, and retrieveData joins that job before reading the draft back. Submitting runs checks on
 * IO, shows a summary dialog, then lossCorrect builds a Registry and posts it, and the success
 * observer clears the draft and leaves the flow.
 */
package com.tortaro.barcelo.losses.registry

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.tortaro.barcelo.losses.R
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.losses.databinding.FragmentRegisterLossesBinding
import com.tortaro.barcelo.losses.model.Registry
import com.tortaro.barcelo.losses.model.Warehouse
import com.tortaro.barcelo.losses.pdfView.PdfViewerActivity
import com.tortaro.barcelo.losses.utils.DialogClickListener as LossesDialogClickListener
import com.tortaro.barcelo.losses.utils.DialogUtilsLosses
import com.tortaro.barcelo.losses.utils.Utils
import com.tortaro.barcelo.losses.viewmodel.LossesViewModel
import com.tortaro.barcelo.losses.viewmodel.persistLossInCurse
import com.tortaro.barcelo.persistence.loss.LossInCurse
import com.tortaro.barcelo.persistence.lossMaterial.LossMaterial
import com.tortaro.barcelo.service.Jobs
import com.tortaro.barcelo.util.DialogClickListener
import com.tortaro.barcelo.util.DialogClickListenerAcceptCallBack
import com.tortaro.barcelo.util.DialogUtilsMerchandise
import com.tortaro.barcelo.util.ToolbarState
import com.tortaro.barcelo.util.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The lateinit fields warehouse, stockType and lossInCurse can only be used after retrieveData has
 * run in onResume.
 */
class RegistryFragment : Fragment() {

    companion object {
        const val TAG = "RegistryFragment"
    }

    /**
     * Scoped to the activity, so any fragment of the same activity sees the same current
     * warehouse, stock type, draft and material lists.
     */
    private val lossesViewModel by activityViewModels<LossesViewModel>()
    /**
     * dispatcher is used only to fetch the draft in retrieveData; mainDispatcher is used to return
     * to the UI thread from background jobs.
     */
    private var dispatcher = Dispatchers.IO
    private var mainDispatcher = Dispatchers.Main
    private lateinit var binding: FragmentRegisterLossesBinding
    lateinit var warehouse: Warehouse
    lateinit var stockType: StockType
    private lateinit var lossInCurse: LossInCurse
    /**
     * Decides whether onPause saves the draft and what the custom back action does.
     */
    private var registered = false
    var isHistoric = false
    /**
     * Kept so retrieveData can wait for the last draft save to finish before it reads the draft.
     */
    private var saveJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // init must run first: it creates the binding and sets isHistoric, and setListeners reads
        // both.
        init()
        setListeners()
        setObservables()
        return binding.root
    }

    private fun init() {
        binding = FragmentRegisterLossesBinding.inflate(layoutInflater)
        Utils.disableBackButton(binding.root)
        isHistoric = lossesViewModel.isHistoric
        // Reset for each new view; only a success seen while this view exists marks the loss as
        // registered.
        registered = false
        // Historic views skip this reset, so whatever lists the view model holds for the past loss
        // stay as they are.
        if (!isHistoric) lossesViewModel.resetMaterialLists()

    }

    private fun setListeners() {
        binding.etLossDate.setOnClickListener { clickDatePicker() }
        binding.toolbarLossesRegistry.tvDetails.setOnClickListener { clickDetails() }
        binding.toolbarLossesRegistry.ivDetails.setOnClickListener { clickDetails() }
        // In historic mode the main button opens the PDF instead of submitting; setDisplayInfo
        // changes its label to match.
        if (isHistoric) binding.btnRegisterLoss.setOnClickListener { viewPdf() }
        else {
            binding.btnRegisterLoss.setOnClickListener { clickRegisterLoss() }
        }
    }

    private fun setObservables() {
        lossesViewModel.loadingVisibility.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) binding.loadingViewReg.visibility = View.VISIBLE
            else binding.loadingViewReg.visibility = View.GONE
        }
        // lossSent runs first so registered is true before the dialog pops the screen; the onPause
        // that follows then skips saving a draft that was just cleared.
        lossesViewModel.lossRegistrySuccess.observe(viewLifecycleOwner) {
            lossSent()
            lossesViewModel.setVisibleProgressBar(false)
            DialogUtilsMerchandise.showInfoDialogOption(
                object : DialogClickListenerAcceptCallBack {
                    override fun clickActionButtonAccept(dialog: DialogInterface) {
                        dialog.dismiss()
                        // Inclusive pop: the losses start destination is removed as well, so the
                        // whole losses flow leaves the back stack.
                        findNavController().popBackStack(R.id.nav_init_losses_fragment, true)
                        (requireContext() as? ToolbarCallBack)?.resetBackFunction()
                    }
                },
                getString(R.string.loss_registered),
                requireContext() as Activity,
                getContext()?.getString(R.string.title_dialog_confirm)
            )
            // Re-enabled because lossCorrect disables the button before it posts.
            binding.btnRegisterLoss.isEnabled = true
        }
        // On error registered stays false, so the draft is still saved on the next onPause and the
        // user can retry.
        lossesViewModel.lossRegistryError.observe(viewLifecycleOwner) {
            lossesViewModel.setVisibleProgressBar(false)
            DialogUtilsMerchandise.showInfoDialogOption(
                object : DialogClickListenerAcceptCallBack {
                    override fun clickActionButtonAccept(dialog: DialogInterface) {
                        dialog.dismiss()
                    }
                },
                getString(R.string.error_sending_registry),
                (requireContext() as Activity)
            )
            binding.btnRegisterLoss.isEnabled = true
        }
    }

    override fun onResume() {
        super.onResume()

        // Fields are locked or unlocked before retrieveData fills them.
        setReadOnly()
        try {
            // Any exception while loading ends in a snackbar and leaving the screen; the return
            // skips the toolbar and back-action setup below.
            retrieveData()
        } catch (e: Exception) {
            Snackbar.make(
                binding.root,
                getString(R.string.error_retrieving_data),
                Snackbar.LENGTH_SHORT
            ).show()
            findNavController().navigateUp()
            return
        }

        Utils.showKeyboard(requireContext(), binding.root, false)
        // onPause turns the progress bar on, so it is turned off again here once the data is
        // shown.
        lossesViewModel.setVisibleProgressBar(false)
        (requireContext() as? ToolbarCallBack)?.updateToolbarState(
            ToolbarState(
                requireContext().getString(R.string.page_losses), listOf(MenuEnum.BACK)
            )
        )

        (requireContext() as? ToolbarCallBack)?.setCustomBackFunction {
            // Historic views just go up, a registered loss leaves the whole flow, and an unsent
            // draft asks for confirmation first.
            if (isHistoric) {
                findNavController().navigateUp()
                (requireContext() as? ToolbarCallBack)?.resetBackFunction()
            } else {
                if (registered) {
                    findNavController().popBackStack(R.id.nav_init_losses_fragment, true)
                    (requireContext() as? ToolbarCallBack)?.resetBackFunction()
                } else {
                    DialogUtilsMerchandise.showDialogConfirmation(
                        object : DialogClickListener {
                            override fun clickPositiveButton(dialog: DialogInterface, obj: Any?) {
                                dialog.dismiss()
                                // Instead of popping at once, the observer pops back past the
                                // losses start screen the next time this fragment's lifecycle
                                // reaches ON_RESUME.
                                val listener = LifecycleEventObserver { _, event ->
                                    if (event == Lifecycle.Event.ON_RESUME) {
                                        findNavController().popBackStack(
                                            R.id.nav_init_losses_fragment,
                                            true
                                        )
                                    }
                                }
                                lifecycle.addObserver(listener)
                                (requireContext() as? ToolbarCallBack)?.resetBackFunction()
                            }

                            // Declining keeps the user on the screen with the draft untouched.
                            override fun clickNegativeButton(dialog: DialogInterface) {
                                dialog.dismiss()

                            }
                        },
                        requireContext().getString(R.string.dialog_exit_loss), requireContext()
                    )
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The progress bar stays on while paused; onResume turns it off again.
        lossesViewModel.setVisibleProgressBar(true)
        // Only unsent, non-historic drafts are persisted.
        if (!registered && !isHistoric) saveLossState()
        // Scroll position is reset so the screen reopens at the top.
        binding.scrollRegistry.scrollY = 0
        Utils.showKeyboard(requireContext(), binding.root, false)
    }

    private fun saveLossState() {
        saveJob = Jobs.JobFactory.get().launch(Dispatchers.IO) {
            try {
                // Captures the current binding instance, so a binding created by a later
                // onCreateView is not read by this job.
                val binding = binding
                // format reads the displayed "dd MMMM yyyy" text and formatError writes the stored
                // "dd/MM/yyyy HH:mm" form; a parsed date has no time, so it is stored with 00:00.
                val format = SimpleDateFormat("dd MMMM yyyy", Locale(UserProperties.locale))
                val formatError = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale(UserProperties.locale))
                lossInCurse.stockId = stockType.stockTypeId
                lossInCurse.stockCode = stockType.provCode
                // Empty or unparseable date text falls back to the current date and time.
                lossInCurse.lossDate = try {
                    formatError.format(
                        format.parse(binding.etLossDate.text.toString())
                    )
                } catch (e: Exception) {
                    formatError.format(Date())
                }
                lossInCurse.comment = binding.etComment.text.toString()
                // saveBitmap's returned string, later read back as a file path, becomes the
                // signature; an empty pad stores "".
                if (!binding.spNotifier.isEmpty()) lossInCurse.signature =
                    lossesViewModel.saveBitmap(
                        binding.spNotifier.getSignatureBitmap()
                    )
                else lossInCurse.signature = ""
                // The fields are cleared on the main thread only if the fragment is no longer
                // resumed when this runs.
                Jobs.JobFactory.get().launch(mainDispatcher) {
                    if (!isResumed) resetValues()
                }
                // Persisted inside this job, so retrieveData's join sees the stored draft.
                lossInCurse.persistLossInCurse(lossesViewModel)
            } catch (e: Exception) {
                //error saving loss state
            }
        }
    }

    /**
     * Sets the date field to today in display form and clears the comment and the signature pad.
     */
    private fun resetValues() {
        val format = SimpleDateFormat("dd MMMM yyyy", Locale(UserProperties.locale))
        binding.etLossDate.setText(format.format(Date()))
        binding.etComment.setText("")
        binding.spNotifier.clear()
    }

    /**
     * Loads the warehouse, stock type and loss for this screen and fills the views; exceptions
     * escape to onResume's catch.
     */
    @Throws(InterruptedException::class)
    private fun retrieveData() {
        resetValues()
        // With no current warehouse there is nothing to show, so it goes up; the return leaves
        // retrieveData, because the run lambda is inline.
        lossesViewModel.actualWarehouse?.let { warehouse = it } ?: run {
            findNavController().navigateUp()
            return
        }
        stockType = lossesViewModel.actualStockType
        // Historic views read the loss chosen earlier, and drafts read the stored in-progress
        // loss.
        if (isHistoric) {
            try {
                lossInCurse = lossesViewModel.actualLossInCurse
            } catch (e: Exception) {
                DialogUtilsMerchandise.showInfoDialogOption(
                    object : DialogClickListenerAcceptCallBack {
                        override fun clickActionButtonAccept(dialog: DialogInterface) {
                            dialog.dismiss()
                        }
                    },
                    getString(R.string.error_getting_historic_loss),
                    requireContext() as Activity
                )
                findNavController().navigateUp()
                return
            }
        } else {
            // Blocks the calling thread: first the pending save from the last onPause finishes,
            // then the draft is fetched on dispatcher, so the read never comes before that write.
            runBlocking {
                saveJob?.join()
                lossInCurse = async(dispatcher) {
                    lossesViewModel.getActualLoss()
                }.await()
                // A draft's receptor is always the current user.
                lossInCurse.receptor = UserProperties.userDisplay
            }
        }
        // creationDate is set only once, when empty, as "dd/MM/yyyy HH:mm" in the default locale.
        if (lossInCurse.creationDate.isEmpty()){
            lossInCurse.creationDate = SimpleDateFormat("dd/MM/yyyy HH:mm").format(Date())
        }
        setToolbar()
        setDisplayInfo()
    }

    private fun setToolbar() {
        // A header longer than 17 characters keeps its first 17 plus "."; a 22-character header
        // becomes 18 characters.
        var warehouseHead = warehouse.code + " - " + warehouse.name
        warehouseHead = if (warehouseHead.length > 17) warehouseHead.substring(
            0, 17
        ) + "." else warehouseHead
        binding.toolbarLossesRegistry.tvWarehouseCode.text = warehouseHead
        // Stock information is shown only for isSlogan types, cut to 41 characters plus "." the
        // same way.
        if (stockType.isSlogan) {
            var stockInfo = stockType.provCode + " - " + stockType.provName
            stockInfo = if (stockInfo.length > 41) stockInfo.substring(0, 41) + "." else stockInfo
            binding.toolbarLossesRegistry.tvInventoryInfo.text = stockInfo
        }
    }

    private fun setDisplayInfo() {
        val inputFormat = SimpleDateFormat("dd MMMM yyyy", Locale(UserProperties.locale))

        // With no stored date the field shows today.
        if (lossInCurse.lossDate.isEmpty()) binding.etLossDate.setText(
            inputFormat.format(Date())
        )
        else {
            if (isHistoric) {
                // Historic dates are stored as "yyyy-MM-dd" (the form lossCorrect sends); when
                // parsing yields null the raw string is shown.
                val parsedDate = Utils.safeSimpleDateParse(
                    lossInCurse.lossDate,
                    "yyyy-MM-dd",
                    UserProperties.locale
                )
                val formattedDate = parsedDate?.let { d ->
                    inputFormat.format(d)
                } ?: lossInCurse.lossDate
                binding.etLossDate.setText(formattedDate)
                binding.toolbarLossesRegistry.tvInventoryInfo
                // The notifier field is visible only in historic mode, as set by setReadOnly.
                binding.actvLossNotifier.setText(lossInCurse.receptor)
                binding.btnRegisterLoss.setText(getString(R.string.view_pdf))
            } else {
                // Drafts hold the "dd/MM/yyyy HH:mm" form written by saveLossState, and it is
                // turned back into display form.
                val parsedDate = Utils.safeSimpleDateParse(
                    lossInCurse.lossDate,
                    "dd/MM/yyyy HH:mm",
                    UserProperties.locale
                )
                val formattedDate = parsedDate?.let { d ->
                    inputFormat.format(d)
                } ?: lossInCurse.lossDate
                binding.etLossDate.setText(formattedDate)
                binding.btnRegisterLoss.setText(getString(R.string.register_loss))
            }
        }
        try {
            val signature = lossInCurse.signature
            // signature holds the path of the bitmap file written by saveBitmap.
            if (signature != null) {
                if (signature.isNotEmpty()) {
                    binding.spNotifier.setSignatureBitmap(
                        BitmapFactory.decodeFile(signature)
                    )
                    // For drafts the file and the stored signature are removed once the pad holds
                    // the image; the next onPause writes a new file from the pad.
                    if (!isHistoric) {
                        File(signature).delete()
                        lossesViewModel.deleteSignatureLossInCurse()
                    }
                }
            } else {
                Log.d("RegistryFragment", "No signature saved")
            }
        } catch (e: Exception) {
            Log.e("RegistryFragment", "Error setting the signature ${e.message}")
        }
        binding.etComment.setText(lossInCurse.comment)
    }

    /**
     * The progress bar is shown before navigating to the materials screen.
     */
    private fun clickDetails() {
        lossesViewModel.setVisibleProgressBar(true)
        lossesViewModel.clickDetails()
        findNavController().safelyNavigate(R.id.action_registryFragment_to_materialsFragment)
    }

    private fun clickRegisterLoss() {

        lossesViewModel.setVisibleProgressBar(true)

        // Each failed check overwrites message, so only the last failure shows, in the order date,
        // signature, count, connectivity; with no connection and no signature the signature
        // message is shown.
        var correct = true
        var message = ""

        // Validates connectivity, counted materials, signature and date before showing the summary
        Jobs.JobFactory.get().launch(Dispatchers.IO) {
            if (!Util.checkConnectivity()) {
                message = getString(R.string.error_no_connection)
                correct = false
            }

            // checkLossCount gives a Deferred list of the counted materials; an empty list blocks
            // submission.
            val deferredCount = lossesViewModel.checkLossCount()
            val listCount = deferredCount.await()
            if (listCount.isEmpty()) {
                message = getString(R.string.no_material_counted)
                correct = false
            }

            if (binding.spNotifier.isEmpty()) {
                message = (requireContext() as Activity).getString(
                    R.string.loss_notifier_signature_missing,
                    (requireContext() as Activity).getString(R.string.dialog_section_notifier)
                )
                correct = false
            }

            if (binding.etLossDate.text.isEmpty()) {
                message = (requireContext() as Activity).getString(
                    R.string.loss_date_missing
                )
                correct = false
            }

            // The displayed text is reparsed and turned into "yyyy-MM-dd"; empty text fails here
            // too and sets the same date message as the check above.
            val parsedDate = Utils.safeSimpleDateParse(
                binding.etLossDate.text.toString(), "dd MMMM yyyy", UserProperties.locale
            )
            val formattedDate = parsedDate?.let {
                SimpleDateFormat(
                    "yyyy-MM-dd", Locale(UserProperties.locale)
                ).format(it)
            }
            if (formattedDate == null) {
                message = (requireContext() as Activity).getString(
                    R.string.loss_date_missing
                )
                correct = false
            }

            // Runs as a child of the IO job on the main thread, because dialogs and views need it.
            launch(mainDispatcher) {
                // The unparseable date is cleared here, on the main thread, where views may change.
                if (formattedDate == null) binding.etLossDate.setText("")
                if (!correct) {
                    DialogUtilsMerchandise.showInfoDialogOption(
                        object : DialogClickListenerAcceptCallBack {
                            override fun clickActionButtonAccept(dialog: DialogInterface) {
                                dialog.dismiss()
                                // The jump to the materials screen happens only when the count
                                // message is the one shown, meaning no later check overwrote it.
                                if (listCount.isEmpty() && message == getString(R.string.no_material_counted)) clickDetails()
                                lossesViewModel.setVisibleProgressBar(false)
                            }
                        },
                        message,
                        requireContext()
                    )
                } else {
                    // The summary shows the date text, warehouse, stock type, user and number of
                    // counted materials; confirming hands the same list to lossCorrect.
                    with(requireContext() as Activity) {
                        DialogUtilsLosses.showDialogSummaryLosses(
                            object : LossesDialogClickListener {
                                override fun clickPositiveButton(dialog: DialogInterface, obj: Any?) {
                                    dialog.dismiss()
                                    lossCorrect(listCount)
                                }

                                override fun clickNegativeButton(dialog: DialogInterface) {
                                    dialog.dismiss()
                                    lossesViewModel.setVisibleProgressBar(false)
                                }
                            },
                            binding.etLossDate.text.toString(),
                            warehouse,
                            stockType,
                            UserProperties.userDisplay,
                            requireContext(),
                            listCount.size
                        )
                    }
                }
            }
        }
    }

    /**
     * The button stays disabled until one of the registry observers re-enables it, which blocks a
     * second submission meanwhile.
     */
    fun lossCorrect(list: List<LossMaterial>) {
        binding.btnRegisterLoss.isEnabled = false
        lossesViewModel.setVisibleProgressBar(true)
        // The date is parsed again from the field; if it cannot be parsed, today's date is sent
        // instead.
        val parsedDate = Utils.safeSimpleDateParse(
            binding.etLossDate.text.toString(), "dd MMMM yyyy", UserProperties.locale
        )
        val formattedDate = SimpleDateFormat(
            "yyyy-MM-dd", Locale(UserProperties.locale)
        ).format(parsedDate ?: Date())
        Jobs.JobFactory.get().launch(Dispatchers.IO) {
            // The pad's bitmap is written to a file, decoded back and passed through
            // bitmapEncoder; the last Registry argument is null.
            val registry = Registry(
                UserProperties.codeCenter,
                warehouse.code,
                warehouse.name,
                stockType.provCode,
                stockType.provName,
                formattedDate,
                UserProperties.userDisplay,
                lossesViewModel.bitmapEncoder(
                    BitmapFactory.decodeFile(
                        lossesViewModel.saveBitmap(
                            binding.spNotifier.getSignatureBitmap()
                        )
                    )
                ),
                binding.etComment.text.toString(),
                UserProperties.user,
                UserProperties.locale,
                null
            )
            // The outcome arrives through the lossRegistrySuccess and lossRegistryError observers
            // set in setObservables.
            lossesViewModel.postRegistry(list.toMutableList(), registry)
        }
    }

    /**
     * Marks the loss as registered, clears the fields, the stored draft and the material lists, so
     * no draft survives a successful send.
     */
    private fun lossSent() {
        registered = true
        resetValues()
        lossesViewModel.clearLossInCurse(lossInCurse)
        lossesViewModel.resetMaterialLists()

    }

    /**
     * The picker opens on today's date.
     */
    private fun clickDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // With no context no dialog is built, and the safe call skips show.
        getContext()?.let {
            // Changes the process-wide default locale to the user's language, built from
            // UserProperties.locale lowercased as the language and the same value as the country.
            Locale.setDefault(
                Locale(
                    UserProperties.locale.lowercase(), UserProperties.locale
                )
            )
            DatePickerDialog(
                it, R.style.DialogTheme,
                { _, selectedYear, selectedMonth, selectedDay ->
                    val selectedDate =
                        "$selectedDay ${Util.getMonth(selectedMonth + 1)} $selectedYear"
                    binding.etLossDate.setText(selectedDate)
                }, year, month, day
            )
        }?.show()
    }

    /**
     * Historic views lock the date, comment and signature pad and show the notifier row; drafts
     * hide that row.
     */
    private fun setReadOnly() {
        binding.etLossDate.isEnabled = !isHistoric
        binding.etComment.isEnabled = !isHistoric
        binding.spNotifier.isEnabled = !isHistoric
        val visibility = if (isHistoric) View.VISIBLE else View.GONE
        binding.actvLossNotifier.visibility = visibility
        binding.tvLabelReceptor.visibility = visibility
        binding.llNotifierSeparator.visibility = visibility
    }

    /**
     * Sends the historic response's PDF bytes to PdfViewerActivity under "PDF_BYTES"; if the bytes
     * are null, the !! throws and the exception is only logged.
     */
    private fun viewPdf() {
        try {
            val intent = Intent(getContext(), PdfViewerActivity::class.java)
            intent.putExtra("PDF_BYTES", lossesViewModel.historicLossResponseSuccess.value?.pdf!!)
            startActivity(intent)
        } catch (e: Exception) {
            Log.e(TAG, "Exception viewing pdf ${e.message}")
        }
    }
}
