/*
 * Drives the form for registering a stock transfer between two warehouses: a date, requester and
 * supplier names, two signature pads, a comment and a strip of photos. The form is backed by a
 * TransferInCurse draft, or shows a historic transfer read-only with a button that opens its PDF.
 * onCreateView builds the view, listeners and LiveData observers; each onResume reloads the
 * transfer from the shared view model and fills the form. For an unregistered draft, onPause
 * writes the form back into the draft and clears it. Registering validates the form, shows a
 * summary, then builds a TransferRegistry and posts it through the view model; the success
 * observer clears the draft. The flags isHistoric, registered and goingToTakePicture are shared by
 * these paths and decide back navigation, draft saving and scroll reset.
 */
package com.privelix.barcelo.transfers.registry

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.core.R as CoreR
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.interfaces.ComposeCallBack
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.losses.R as LossesR
import com.tortaro.barcelo.losses.count.ViewerLossImageActivity
import com.tortaro.barcelo.losses.pdfView.PdfViewerActivity
import com.tortaro.barcelo.losses.utils.DialogClickListener as LossesDialogClickListener
import com.tortaro.barcelo.losses.utils.DialogUtilsLosses
import com.tortaro.barcelo.losses.utils.Utils
import com.tortaro.barcelo.persistence.lossImage.MaterialImage
import com.tortaro.barcelo.persistence.transfer.TransferInCurse
import com.tortaro.barcelo.persistence.transferMaterial.TransferMaterial
import com.tortaro.barcelo.util.DialogClickListener
import com.tortaro.barcelo.util.DialogClickListenerAcceptCallBack
import com.tortaro.barcelo.util.DialogClickListenerImage
import com.tortaro.barcelo.util.DialogUtilsMerchandise
import com.tortaro.barcelo.util.ToolbarState
import com.tortaro.barcelo.util.Util
import com.privelix.barcelo.transfers.R
import com.privelix.barcelo.transfers.databinding.FragmentRegisterTransfersBinding
import com.privelix.barcelo.transfers.model.MaterialTransferRegistry
import com.privelix.barcelo.transfers.model.TransferDetails
import com.privelix.barcelo.transfers.model.TransferRegistry
import com.privelix.barcelo.transfers.viewmodel.TransfersViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.io.copyTo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class TransferRegistryFragment : Fragment() {

    companion object {
        /**
         * Log tag used by the signature and image messages below.
         */
        const val TAG = "TRegistryFragment"
    }

    /**
     * Recreated by init on every onCreateView, so it must not be read before that call.
     */
    internal lateinit var binding: FragmentRegisterTransfersBinding
    /**
     * Scoped to the activity, so the same instance is shared with the materials and take-picture
     * screens this fragment navigates to. Values such as isHistoric, actualImage and the selected
     * warehouses therefore survive those trips.
     */
    internal val transfersViewModel: TransfersViewModel by activityViewModels()
    /**
     * Rebuilt by setupPictures on every image-list emission and in historic retrieveData.
     * resetValues checks isInitialized first, because onResume can run before the first emission.
     * transferCorrect and startForResult read it without that check.
     */
    private lateinit var imageAdapter: ImageTransferAdapter
    /**
     * Null until retrieveData loads it. Most methods below dereference it with !!, so they rely on
     * retrieveData having returned early (to home) when no draft exists.
     */
    private var transferInCurse: TransferInCurse? = null
    /**
     * Copied from the view model in init. It chooses the register button action, the read-only
     * state, the back behaviour and whether onPause saves a draft.
     */
    private var isHistoric = false
    /**
     * Only transferSent sets it, and nothing shown clears it, so it stays true for the rest of
     * this fragment instance.
     */
    private var registered:Boolean = false
    /**
     * Set just before leaving for the camera or the image viewer, so the next onPause keeps the
     * scroll position. onPause and the viewer result each reset it after one use.
     */
    var goingToTakePicture = false

    /**
     * Each URI the user picks is copied into the cache directory and registered as a transfer
     * image. A cancelled picker delivers an empty list, so nothing happens.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
        for (uri in uris) {
            saveUriImage(uri)
        }
    }

    /**
     * Only a granted permission opens the take-picture screen. The progress overlay stays on until
     * onResume hides it again when the user comes back.
     */
    internal val cameraLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            transfersViewModel.setVisibleProgressBar(true)
            goingToTakePicture = true
            findNavController().safelyNavigate(
                R.id.action_transferRegistryFragment_to_takePictureFragment)
        } else {
            Toast.makeText(context, context?.getText(CoreR.string.message_dialog_permissions), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Result of the image viewer. RESULT_OK means the user chose to delete the image currently
     * shown (transfersViewModel.actualImage); any other result only clears goingToTakePicture.
     */
    private val startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        goingToTakePicture = false
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

        //Delete the image shown in the viewer
        val scope = CoroutineScope(Dispatchers.IO)
        // The id is captured here so the background coroutine does not read transferInCurse later.
        // This throws if no transfer is loaded.
        val transferId = transferInCurse!!.transferInCurseId
        scope.launch {
            // Runs on the IO dispatcher. The reload below is queued only after this returns, so
            // the refreshed list no longer contains the image.
            deleteActualImageTransfer(this@TransferRegistryFragment)
            // Reloads the images from storage once the delete has finished, so the adapter matches what is persisted.
            launch(Dispatchers.Main) { transfersViewModel.getImagesTransfer(transferId) }
        }
        // The file deletion and the adapter update run on the main thread at once, without waiting
        // for the coroutine. The later reload through the transferImageList observer then rebuilds
        // the adapter from storage anyway.
        Util.deleteImagesInCurseFromDevice(transfersViewModel.actualImage.imgPath)
        // Matches the increment in saveUriImage, keeping the global photo count in step with the
        // images attached.
        UserProperties.numPhotos--
        imageAdapter.pictures.remove(transfersViewModel.actualImage)
        imageAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The order matters: init creates binding and reads isHistoric, and setListeners and
        // setObservables both use them.
        init()
        setListeners()
        setObservables()
        return binding.root
    }

    private fun init() {
        binding = FragmentRegisterTransfersBinding.inflate(layoutInflater)
        isHistoric = transfersViewModel.isHistoric
        // A new registration starts with empty material lists. A historic transfer keeps the lists
        // the view model already holds for it.
        if(!isHistoric)
            transfersViewModel.resetMaterialLists()
        Utils.disableBackButton(binding.root)

        // Photos scroll horizontally in a single row.
        binding.rvTransferPictures.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
    }

    private fun setListeners() {
        binding.etTransferDate.setOnClickListener { clickDatePicker() }
        binding.toolbarTransfersRegistry.tvDetails.setOnClickListener {
            clickDetails()
        }
        binding.toolbarTransfersRegistry.ivDetails.setOnClickListener {
            clickDetails()
        }

        // Copies the chosen suggestion into the field as plain text and closes the dropdown; the
        // supplier field below works the same way.
        binding.actvSolicitant.setOnItemClickListener { parent, _, position, _ ->
            val selectedItem = parent.getItemAtPosition(position).toString()
            binding.actvSolicitant.setText(selectedItem)
            binding.actvSolicitant.dismissDropDown()
        }

        binding.actvSupplier.setOnItemClickListener { parent, _, position, _ ->
            val selectedItem = parent.getItemAtPosition(position).toString()
            binding.actvSupplier.setText(selectedItem)
            binding.actvSupplier.dismissDropDown()
        }

        // Opens the camera-or-gallery choice. The listener receives this fragment, so it can reach
        // cameraLauncher and pickImageFromGallery.
        binding.btnAddPhoto.setOnClickListener {
            context?.let { ctx ->
                DialogUtilsMerchandise.showDialogOpenCamera(
                    TransferRegistryImageDialogListener(ctx, this@TransferRegistryFragment), ctx)
            }
        }

        // The action is fixed once per view, from isHistoric: a historic transfer opens its PDF, a
        // draft starts registration.
        if (isHistoric)
            binding.btnRegisterTransfer.setOnClickListener { viewPdf() }
        else
            binding.btnRegisterTransfer.setOnClickListener {clickRegisterTransfer() }
    }

    private fun setObservables(){
        transfersViewModel.loadingVisibility.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible){
                binding.loadingViewReg.visibility = View.VISIBLE
            } else{
                binding.loadingViewReg.visibility = View.GONE
            }
        }

        // Both name fields share one adapter built from the receptor of every stored notifier, so
        // the same suggestions appear for requester and supplier. The update is skipped if the
        // fragment has no activity.
        transfersViewModel.notifiersList.observe(viewLifecycleOwner) { list ->
            activity?.let {
                val listNames = list.map { it.receptor }
                val adapter = ArrayAdapter(it, android.R.layout.select_dialog_item, listNames)
                binding.actvSolicitant.setAdapter(adapter)
                binding.actvSupplier.setAdapter(adapter)
            }
        }

        // Every emission replaces the adapter with a fresh mutable copy. Removals in
        // startForResult and clears in resetValues change that copy, not the LiveData value.
        transfersViewModel.transferImageList.observe(viewLifecycleOwner) { imageList ->
            setupPictures(imageList.toMutableList())
        }

        // transferSent runs first. If it or any later step throws, the error dialog is shown in
        // place of the success dialog, even though this success event has already arrived.
        transfersViewModel.transferRegistrySuccess.observe(viewLifecycleOwner) {
            try {
                transferSent()
                transfersViewModel.setVisibleProgressBar(false)
                binding.btnRegisterTransfer.isEnabled = true
                showDialogPostRegistry(getString(R.string.transfer_registered, it.transferNumber), true)
            }
            catch (e: Exception) {
                transfersViewModel.setVisibleProgressBar(false)
                showDialogPostRegistry(getString(R.string.error_sending_transfer_registry), false)
            }
        }

        // Re-enables the register button that transferCorrect disabled, so the user can send
        // again.
        transfersViewModel.transferRegistryError.observe(viewLifecycleOwner) {
            transfersViewModel.setVisibleProgressBar(false)
            showDialogPostRegistry(getString(R.string.error_sending_transfer_registry), false)
            binding.btnRegisterTransfer.isEnabled = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Kept across resumes. Only a success callback sets it, and the back action and onPause
        // read its current value.
        setReadOnly()
        // onPause cleared the form, so each resume refills it from the draft or from the historic
        // transfer.
        retrieveData()
        Utils.showKeyboard(requireContext(), binding.root, false)
        // Hides the overlay that onPause and clickDetails turn on before leaving the screen.
        transfersViewModel.setVisibleProgressBar(false)

        (requireContext() as? ToolbarCallBack)?.updateToolbarState(
            ToolbarState(
                requireContext().getString(R.string.page_transfers),
                listOf(MenuEnum.BACK),
            )
        )

        // Back behaviour: a historic transfer just navigates up, a registered one pops to the
        // transfers start screen, and an unsaved draft asks for confirmation first.
        val call2: () -> Unit = {
            if (isHistoric) {
                // If the fragment is already resumed, the lifecycle replays ON_RESUME to a new
                // observer at once, so this navigates up immediately; otherwise it waits for the
                // next resume.
                lifecycle.addObserver(
                    LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_RESUME)
                            findNavController().navigateUp()
                    })
                (requireContext() as? ToolbarCallBack)?.resetBackFunction()
            }
            else if(registered) {
                // With inclusive set to true, the transfers start destination is popped as well.
                findNavController().popBackStack(R.id.nav_init_transfers_fragment, true)
                (requireContext() as? ToolbarCallBack)?.resetBackFunction()
            }
            else {
                // Confirming restores the default back handling and leaves; cancelling only closes
                // the dialog and keeps the draft on screen.
                val liDiaol = object : DialogClickListener {
                    override fun clickPositiveButton(dialog: DialogInterface, obj: Any?) {
                        dialog.dismiss()
                        (requireContext() as? ToolbarCallBack)?.resetBackFunction()
                        findNavController().navigateUp()
                    }

                    override fun clickNegativeButton(dialog: DialogInterface) {
                        dialog.dismiss()
                    }
                }
                DialogUtilsMerchandise.showDialogConfirmation(liDiaol, requireContext().getString(R.string.dialog_exit_transfer), Util.context)
            }
        }
        (requireContext() as? ToolbarCallBack)?.setCustomBackFunction(call2)
    }

    override fun onPause() {
        super.onPause()
        // Left visible on purpose; onResume of this or the next screen turns it off.
        transfersViewModel.setVisibleProgressBar(true)
        // Only an unregistered draft that was actually loaded is written back. After registration,
        // the draft has already been cleared by transferSent.
        if (!registered && !isHistoric && transferInCurse != null){
            saveTransferState()
        }

        // The scroll position is kept only while leaving for the camera or the image viewer; any
        // other pause scrolls back to the top.
        if (!goingToTakePicture)
            binding.scrollRegistry.scrollY = 0
        else
            goingToTakePicture = false

        Utils.showKeyboard(requireContext(), binding.root, false)
    }

    private fun setupPictures(pictures: MutableList<MaterialImage>) {
        // A tap marks the trip to the viewer, passes the tapped image path to Util.saveImage, and
        // opens the viewer with the position and the historic flag. The viewer's result comes back
        // to startForResult.
        imageAdapter = ImageTransferAdapter(requireContext(), pictures, transfersViewModel ) { image, position ->
            goingToTakePicture = true
            Util.saveImage(requireContext(), image.imgPath)
            val myIntent = Intent(context, ViewerLossImageActivity::class.java).apply {
                putExtra("POSITION_KEY", position)
                putExtra("IS_HISTORIC", isHistoric)
            }
            startForResult.launch(myIntent)
        }
        binding.rvTransferPictures.adapter = imageAdapter
        imageAdapter.notifyDataSetChanged()
    }

    /**
     * The result arrives asynchronously through the notifiersList observer, which fills both
     * suggestion adapters.
     */
    private fun getNotifiersList(){
        transfersViewModel.getAllNotifiers()
    }

    /**
     * Reads every form field into the draft before resetValues clears the form. The stored date is
     * the one shown in the form, or the current time if it cannot be parsed, in "dd/MM/yyyy HH:mm",
     * the format setDisplayInfo parses for drafts.
     * An empty pad stores "" as its signature path.
     */
    private fun saveTransferState() {
        transferInCurse!!.solicitant = binding.actvSolicitant.text.toString()
        transferInCurse!!.supplier = binding.actvSupplier.text.toString()

        // Storage format for drafts. The form shows dates as "dd MMMM yyyy", so the shown text is
        // parsed with that pattern and then reformatted with this one.
        val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale(UserProperties.locale))
        val shownDate = try {
            SimpleDateFormat("dd MMMM yyyy", Locale(UserProperties.locale)).parse(binding.etTransferDate.text.toString())
        } catch (e: Exception) {
            null
        }
        // If the shown text cannot be parsed, the current time is stored instead.
        val currentTime = sdf.format(shownDate ?: Date())
        transferInCurse!!.transferDate = currentTime
        transferInCurse!!.comment = binding.etComment.text.toString()

        if (!binding.spSolicitant.isEmpty)
            // saveBitmap returns a file path, and setDisplayInfo decodes that path on the next
            // resume.
            transferInCurse!!.solicitantSignature = transfersViewModel.saveBitmap(binding.spSolicitant.signatureBitmap)
        else
            transferInCurse!!.solicitantSignature = ""

        if (!binding.spSupplier.isEmpty)
            transferInCurse!!.supplierSignature = transfersViewModel.saveBitmap(binding.spSupplier.signatureBitmap)
        else
            transferInCurse!!.supplierSignature = ""

        // Runs only after every field has been read into the draft, so clearing the form loses
        // nothing.
        resetValues()

        transfersViewModel.saveTransferInCurse(transferInCurse!!)
    }

    private fun resetValues(){
        val sdf = SimpleDateFormat("dd MMMM yyyy", Locale(UserProperties.locale))
        binding.etTransferDate.setText(sdf.format(Date()))
        binding.actvSolicitant.setText("")
        binding.actvSupplier.setText("")
        binding.spSolicitant.clear()
        binding.spSupplier.clear()
        binding.etComment.setText("")

        if (!isHistoric){
            if (::imageAdapter.isInitialized) {
                imageAdapter.pictures.clear()
                imageAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun retrieveData() {
        // The form is cleared first, so fields that the transfer leaves unset do not keep values
        // from an earlier display.
        resetValues()

        if (isHistoric) {
            transferInCurse = transfersViewModel.actualTransferInCurse
            val images = transfersViewModel.transferImageList.value ?: arrayListOf()
            setupPictures(images.toMutableList())
        }
        else {
            // Blocks the main thread until loadActualTransfer finishes on Utils.dispatcher. A null
            // result keeps whatever transferInCurse already held.
            runBlocking {
                val result = async(Utils.dispatcher) {
                    loadActualTransfer(this@TransferRegistryFragment)
                }.await()
                if (result != null)
                    transferInCurse = result
            }

            // With no draft to edit, the screen sends the user home and skips the toolbar and form
            // setup, which all need transferInCurse.
            if (transferInCurse == null) {
                (requireContext() as? ComposeCallBack)?.goHome()
                return
            }
            // Images load asynchronously; the transferImageList observer builds the photo strip
            // when they arrive.
            transfersViewModel.getImagesTransfer(transferInCurse!!.transferInCurseId)
        }

        if (transferInCurse!!.creationDate.isEmpty()) {
            // This formatter has no explicit locale, so it uses the default locale, which
            // clickDatePicker may have changed.
            transferInCurse!!.creationDate = SimpleDateFormat("dd/MM/yyyy HH:mm").format(Date())
        }

        setToolbar()
        setDisplayInfo()
        getNotifiersList()
    }

    private fun setToolbar() {
        var codeSolicitantWarehouse = transfersViewModel.actualSolicitantWarehouse?.code + " - " + transfersViewModel.actualSolicitantWarehouse?.name
        // Labels longer than 17 characters are cut to their first 17 characters plus ".", so a
        // 25-character "code - name" label becomes 18 characters.
        if (codeSolicitantWarehouse.length > 17)
            codeSolicitantWarehouse = codeSolicitantWarehouse.substring(0, 17) + "."
        binding.toolbarTransfersRegistry.tvWarehouseCode.setText(codeSolicitantWarehouse)

        // A stock type with isSlogan names its provider as the supplier; otherwise the supplier
        // warehouse name is used.
        var text = if (transfersViewModel.actualStockType.isSlogan) {
            "${getString(R.string.supplier)}: ${transfersViewModel.actualStockType.provName}"
        } else {
            "${getString(R.string.supplier)}: ${transfersViewModel.actualSupplierWarehouse?.name}"
        }
        text += "\n${getString(R.string.requester)}: ${transfersViewModel.actualSolicitantWarehouse?.name}"
        binding.toolbarTransfersRegistry.tvInventoryInfo.setText(text)
    }

    private fun setDisplayInfo() {
        val newFormat = SimpleDateFormat("dd MMMM yyyy", Locale(UserProperties.locale))
        var oldFormat: SimpleDateFormat

        // A draft with no date gets today: the form shows it as "dd MMMM yyyy" and the draft
        // stores it as "dd/MM/yyyy HH:mm".
        if(transferInCurse!!.transferDate.isEmpty()) {
            oldFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale(UserProperties.locale))
            binding.etTransferDate.setText(newFormat.format(Date()))
            transferInCurse!!.transferDate = oldFormat.format(Date())
        }
        else {
            if (isHistoric) {
                // Historic transfers store the date as "yyyy-MM-dd", the format transferCorrect
                // sends. It is reformatted for display, and the button label switches to viewing
                // the PDF.
                oldFormat = SimpleDateFormat("yyyy-MM-dd", Locale(UserProperties.locale))
                binding.etTransferDate.setText(oldFormat.parse(transferInCurse!!.transferDate)?.let {
                    newFormat.format(
                        it
                    )
                } ?: transferInCurse!!.transferDate)
                binding.btnRegisterTransfer.setText(getString(R.string.view_pdf))
            } else {
                // Draft dates use the storage format that saveTransferState writes. If parsing
                // yields no date, today is shown.
                oldFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale(UserProperties.locale))
                binding.etTransferDate.setText(oldFormat.parse(transferInCurse!!.transferDate)
                    ?.let { newFormat.format(it) }
                    ?: newFormat.format(Date()))
                binding.btnRegisterTransfer.setText(getString(R.string.register_transfer))
            }
        }

        binding.actvSolicitant.setText(transferInCurse!!.solicitant)
        binding.actvSupplier.setText(transferInCurse!!.supplier)

        try {
            // For a draft, the signature file is deleted and the view model is told to drop the
            // saved signature as soon as the pad holds the bitmap. From then on the pad is the
            // only copy until saveTransferState writes a new file on pause.
            transferInCurse!!.solicitantSignature?.let {
                if (it.isNotEmpty()) {
                    binding.spSolicitant.signatureBitmap =  BitmapFactory.decodeFile(it)
                    if (!isHistoric) {
                        val file = File(it)
                        file.delete()
                        transfersViewModel.deleteSignatureTransferInCurse("REQUESTER")
                    }
                }
            } ?: run {
                Log.d(TAG, "No requester signature saved")
            }

            transferInCurse!!.supplierSignature?.let {
                if (it.isNotEmpty()) {
                    binding.spSupplier.signatureBitmap =  BitmapFactory.decodeFile(it)
                    if (!isHistoric) {
                        val file = File(it)
                        file.delete()
                        transfersViewModel.deleteSignatureTransferInCurse("SUPPLIER")
                    }
                }
            } ?: run {
                Log.d(TAG, "No supplier signature saved")
            }
        }
        catch (e: Exception) {
            Log.e(TAG, "Error setting signatures ${e.message}")
        }

        binding.etComment.setText(transferInCurse!!.comment)
    }

    internal fun clickDetails() {
        // The overlay stays on while the materials screen opens; onResume hides it when the user
        // returns.
        transfersViewModel.setVisibleProgressBar(true)
        transfersViewModel.clickDetails()
        findNavController().safelyNavigate(R.id.action_transferRegistryFragment_to_materialsTransfersFragment)
    }

    /**
     * Every check below runs and each failure overwrites errorMessage, so the last failing check
     * is the one shown: a missing date wins over missing names, then signatures, then no counted
     * materials, then the connectivity check.
     */
    private fun clickRegisterTransfer() {
        // On the summary path, the cancel button turns this overlay off again and a confirmed send
        // keeps it on until the post result arrives.
        transfersViewModel.setVisibleProgressBar(true)

        //region Initialize Variables
        val validationResult = Ref.BooleanRef()
        validationResult.element = true
        val errorMessage = Ref.ObjectRef<String>()
        errorMessage.element = ""
        //endregion

        //region TransferValidation
        runBlocking {
            // Blocks the main thread until the connectivity check finishes. Its message is written
            // first, so any later failing check replaces it.
            checkConnectivityMessage(this@TransferRegistryFragment, errorMessage, validationResult)
        }
        //endregion

        let {
            //Collect Materials Registry
            val materialsList = ArrayList<TransferMaterial>()
            // Blocks until the counted materials for the transfer have been loaded into
            // materialsList.
            runBlocking { loadTransferMaterials(this@TransferRegistryFragment, materialsList) }
            if (materialsList.isEmpty()) {
                errorMessage.element = getString(LossesR.string.no_material_counted)
                validationResult.element = false
            }
            //Collect Errors
            if (binding.spSupplier.isEmpty) {
                errorMessage.element = (requireContext() as Activity).getString(LossesR.string.loss_notifier_signature_missing, (requireContext() as Activity).getString(R.string.supplier).lowercase())
                validationResult.element = false
            }
            if (binding.spSolicitant.isEmpty) {
                errorMessage.element = (requireContext() as Activity).getString(LossesR.string.loss_notifier_signature_missing, (requireContext() as Activity).getString(R.string.requester).lowercase())
                validationResult.element = false
            }
            if (binding.actvSupplier.text.isEmpty()){
                errorMessage.element = (requireContext() as Activity).getString(R.string.transfer_name_missing, (requireContext() as Activity).getString(R.string.supplier).lowercase())
                validationResult.element = false
            }
            if (binding.actvSolicitant.text.isEmpty()){
                errorMessage.element = (requireContext() as Activity).getString(R.string.transfer_name_missing, (requireContext() as Activity).getString(R.string.requester).lowercase())
                validationResult.element = false
            }
            if (binding.etTransferDate.text.isEmpty()) {
                errorMessage.element = (requireContext() as Activity).getString(R.string.transfer_date_missing)
                validationResult.element = false
            }

            // The message is shown with its first character in upper case. The accept callback
            // also receives the materials and the message holder.
            if (!validationResult.element){
                context?.let {
                    DialogUtilsMerchandise.showInfoDialogOption(
                        TransferRegistryAcceptCallback(materialsList, errorMessage, this@TransferRegistryFragment),
                        errorMessage.element.replaceFirstChar { it.uppercase() },
                        it)
                }

            }
            else {
                // The summary shows the date, warehouses, stock type, both names and the material
                // count. Only the confirm button goes on to build and post the registry.
                DialogUtilsLosses.showDialogSummaryLosses(
                        object: LossesDialogClickListener {
                            override fun clickPositiveButton(dialog: DialogInterface, obj: Any?) {
                                dialog.dismiss()
                                transferCorrect(materialsList)
                            }
                            override fun clickNegativeButton(dialog: DialogInterface) {
                                dialog.dismiss()
                                transfersViewModel.setVisibleProgressBar(false)
                            }
                         }, binding.etTransferDate.text.toString(),
                            transfersViewModel.actualSolicitantWarehouse!!, transfersViewModel.actualStockType,
                            binding.actvSolicitant.text.toString(),
                            requireContext() as Activity,
                            materialsList.size,
                            transfersViewModel.actualSupplierWarehouse,
                            binding.actvSupplier.text.toString()
                        )
            }
        }
    }

    private fun transferCorrect(materialsList: ArrayList<TransferMaterial>) {
        // The button stays disabled until the success or error observer re-enables it, which
        // blocks double submission.
        binding.btnRegisterTransfer.isEnabled = false
        transfersViewModel.setVisibleProgressBar(true)

        val newFormat = SimpleDateFormat("dd MMMM yyyy", Locale(UserProperties.locale))
        // The form text is turned back into a date and sent as "yyyy-MM-dd". The !! throws if
        // parsing yields null.
        val date = newFormat.parse(binding.etTransferDate.text.toString())
        val desiredFormat = SimpleDateFormat("yyyy-MM-dd")
        val formattedDate = date?.let { desiredFormat.format(it) }!!

        //Materials
        val materialsToSend = ArrayList<MaterialTransferRegistry>()
        // Missing group code, group name or material name are sent as empty strings, and the
        // counted quantity is sent as text.
        for (m in materialsList) {
            materialsToSend.add(
                MaterialTransferRegistry(
                    m.codeGrp ?: "",
                    m.nameGrp ?: "",
                    m.code,
                    m.name ?: "",
                    m.quantityCounted.toString(),
                    m.umSelected
                )
            )
        }
        val materials = TransferDetails(materialsToSend)
        //Formation
        val registry = TransferRegistry(
            UserProperties.codeCenter,
            transfersViewModel.actualSolicitantWarehouse?.code!!,
            transfersViewModel.actualSolicitantWarehouse?.name!!,
            transfersViewModel.actualSupplierWarehouse?.code!!,
            transfersViewModel.actualSupplierWarehouse?.name!!,
            transfersViewModel.actualStockType.provCode,
            transfersViewModel.actualStockType.provName,
            formattedDate,
            binding.actvSolicitant.text.toString(),
            binding.actvSupplier.text.toString(),
            StringBuilder(transfersViewModel.bitmapEncoder(binding.spSolicitant.getTransparentSignatureBitmap())),
            StringBuilder(transfersViewModel.bitmapEncoder(binding.spSupplier.getTransparentSignatureBitmap())),
            binding.etComment.text.toString(),
            materials,
            null,
            UserProperties.user,
            UserProperties.locale
        )

        // The current adapter pictures are sent with the registry. The outcome comes back through
        // transferRegistrySuccess or transferRegistryError.
        transfersViewModel.postRegistry(imageAdapter.pictures, registry)
    }

    /**
     * registered is set first so the next onPause skips saving a draft and the toolbar back action
     * pops out to the transfers start screen.
     */
    private fun transferSent() {
        registered = true
        // Both names are stored as notifiers, and the reload right after refreshes the suggestions
        // for the next transfer.
        transfersViewModel.insertNotifier(binding.actvSolicitant.text.toString())
        transfersViewModel.insertNotifier(binding.actvSupplier.text.toString())
        resetValues()
        getNotifiersList()
        // The draft's images, the draft itself and the material lists are cleared in the view
        // model, and the warehouse mode is set with "REQUESTER".
        transfersViewModel.deleteImagesFromTransfer(transferInCurse!!.transferInCurseId)
        transfersViewModel.clearTransferInCurse(transferInCurse!!)
        transfersViewModel.resetMaterialLists()
        transfersViewModel.setWarehouseMode1("REQUESTER")
    }

    private fun showDialogPostRegistry(msg: String, registryOk: Boolean) {
        var title: String? = null
        // Only a successful registration gets a confirmation title; an error dialog shows just the
        // message.
        if (registryOk)
            title = context?.getString(R.string.title_dialog_confirm)

        DialogUtilsMerchandise.showInfoDialogOption(
            object : DialogClickListenerAcceptCallBack {
                override fun clickActionButtonAccept(dialog: DialogInterface) {
                    try {
                        dialog.dismiss()
                        val call = LifecycleEventObserver { _, event ->
                            if (event == Lifecycle.Event.ON_RESUME)
                                // Returns to before the transfers start screen once the fragment
                                // is resumed; a fragment that is already resumed gets the replayed
                                // event at once.
                                findNavController().popBackStack(R.id.nav_init_transfers_fragment, true)
                        }
                        (requireContext() as? ToolbarCallBack)?.resetBackFunction()
                        this@TransferRegistryFragment.lifecycle.addObserver(call)
                    }
                    catch (e: Exception) {
                        // If navigation setup throws, a short message is shown and the loading
                        // overlay is hidden so the screen stays usable.
                        Snackbar.make(binding.root,
                                getString(R.string.error_navigating_home),
                                Snackbar.LENGTH_SHORT).show()
                        binding.loadingViewReg.visibility = View.GONE
                    }
                }
            }, msg, requireContext() as Activity, title
        )
    }

    private fun clickDatePicker() {
        // The picker opens on today's date.
        val now = Calendar.getInstance()
        val year = now.get(Calendar.YEAR)
        val month = now.get(Calendar.MONTH)
        val day = now.get(Calendar.DAY_OF_MONTH)

        context?.let {
            // This changes the process-wide default locale, not just this dialog's. Later
            // formatters that have no explicit locale, such as the creation date and the send
            // format, use it too.
            Locale.setDefault(Locale(UserProperties.locale.lowercase(), UserProperties.locale))
            DatePickerDialog(
                it, LossesR.style.DialogTheme,
                { _, yearInternal, monthInternal, dayInternal ->
                    val mes = Util.getMonth(monthInternal + 1)
                    // DatePickerDialog months are zero-based, so 1 is added before Util.getMonth.
                    // The text is built as day, month name and year separated by spaces, the shape
                    // the "dd MMMM yyyy" parsers read back.
                    binding.etTransferDate.setText(dayInternal.toString() + " " + mes + " " + yearInternal)
                }, year, month, day
            ).show()
        }
    }

    internal fun pickImageFromGallery() {
        // Limits the picker to images. The chosen URIs arrive in pickMedia.
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    private fun saveUriImage(selectedImage: Uri?) {
        if (selectedImage != null) {
            // Only the last path segment is kept, so the copy always lands directly in the cache
            // directory. Empty, "." and ".." names fall back to "tempImage.jpg".
            val fileName = Util.getFileName(selectedImage, requireContext())
                ?.let { File(it).name }
                ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
                ?: "tempImage.jpg"

            // If no stream can be opened, nothing is copied, and saveImage then rejects the file
            // unless it is readable.
            val inputStream: InputStream? = context?.contentResolver?.openInputStream(selectedImage)

            val imgFile = File(context?.cacheDir, fileName)

            inputStream?.use { input ->
                FileOutputStream(imgFile).use { output ->
                    input.copyTo(output)
                }
            }
            // The photo count is incremented before saveImage checks that the file is readable.
            UserProperties.numPhotos++
            saveImage(imgFile, imgFile.absolutePath)
        }
    }

    private fun saveImage(imgFile: File, path: String) {
        // Only a readable file is recorded against the current transfer; otherwise the path is
        // just logged.
        if (imgFile.canRead())
            transfersViewModel.insertImage(transferInCurse!!.transferInCurseId, path, false)
        else
            Log.e(TAG, "Image $path not readable")
    }

    private fun setReadOnly() {
        // Every input is disabled and the add-photo button is hidden for a historic transfer, and
        // all are enabled for a draft.
        binding.etTransferDate.isEnabled = !isHistoric
        binding.actvSolicitant.isEnabled = !isHistoric
        binding.actvSupplier.isEnabled = !isHistoric

        binding.spSolicitant.isEnabled = !isHistoric
        binding.spSupplier.isEnabled = !isHistoric

        binding.btnAddPhoto.visibility = if (isHistoric) View.GONE else View.VISIBLE

        binding.etComment.isEnabled = !isHistoric
    }

    private fun viewPdf(){
        try {
            val intent = Intent(context, PdfViewerActivity::class.java)
            // The PDF bytes come from the historic transfer response. Missing bytes throw here,
            // and that is reported with the same snackbar as a failure to start the viewer.
            intent.putExtra("PDF_BYTES", transfersViewModel.historicTransferResponseSuccess.value?.pdf!!)
            startActivity(intent)
        } catch (e: Exception) {
            Snackbar.make(binding.root, getString(R.string.error_opening_pdf), Snackbar.LENGTH_SHORT).show()
        }
    }
}
