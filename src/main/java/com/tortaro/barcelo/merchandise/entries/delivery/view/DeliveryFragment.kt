/*
 * Drives the screen where a delivery for an order or entry is filled in, photographed and
 * registered. onCreate reads the order, the delivery note and any saved order in course from view
 * models shared with the activity. onViewCreated fills the form from them, and onStop writes the
 * form back as an order in course. Registering is a chain of view-model callbacks: the register
 * button loads stored materials, their observer opens a confirmation dialog, and confirming builds
 * a RegisterRequest on a background job. That request either goes to the R4 COC screen or is sent
 * through entryViewModel, whose success leads to completeRegister and a closing dialog. Pictures
 * arrive from the camera, gallery, document scanner or viewer through activity-result launchers,
 * and intentValue tells the shared launchers how to treat each result.
 */
package com.tortaro.barcelo.merchandise.entries.delivery.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.feature_base.util.SafeSingleAction
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.Utils
import com.tortaro.barcelo.merchandise.databinding.FragmentDeliveryBinding
import com.tortaro.barcelo.merchandise.entries.coc.NavigateToR4CocViewModel
import com.tortaro.barcelo.merchandise.entries.coc.R4CocViewModel
import com.tortaro.barcelo.merchandise.entries.delivery.adapter.DeliveryPicturesAdapter
import com.tortaro.barcelo.merchandise.entries.delivery.adapter.IncidenceHeaderAdapter
import com.tortaro.barcelo.merchandise.entries.delivery.helpers.IncidentHeaderSwipeHelper
import com.tortaro.barcelo.merchandise.entries.incidence.header.viewmodel.IncidenceHeaderViewModelImpl
import com.tortaro.barcelo.merchandise.entries.incidence.material.viewmodel.IncidenceMaterialViewModelImpl
import com.tortaro.barcelo.merchandise.entries.incidence.viewmodel.NavigateToIncidenceViewModel
import com.tortaro.barcelo.merchandise.entries.material.view.MaterialGestionFragment
import com.tortaro.barcelo.merchandise.entries.material.view.NavigateToMaterialListViewModel
import com.tortaro.barcelo.merchandise.entries.material.view.adapter.WarehouseUnitAdapter
import com.tortaro.barcelo.merchandise.entries.material.view.add.AddMaterialViewModel
import com.tortaro.barcelo.merchandise.entries.material.viewmodel.MaterialViewModel
import com.tortaro.barcelo.merchandise.entries.pending.view.NavigateToDeliveryViewModel
import com.tortaro.barcelo.merchandise.entries.viewerscan.view.ViewerScannedDocumentActivity
import com.tortaro.barcelo.merchandise.entries.viewmodel.EntriesViewModel
import com.tortaro.barcelo.merchandise.utils.check
import com.tortaro.barcelo.merchandise.utils.uncheck
import com.tortaro.barcelo.model.module.Albarane
import com.tortaro.barcelo.model.module.materials.MaterialResponse
import com.tortaro.barcelo.model.module.order.Order
import com.tortaro.barcelo.persistence.documentscan.DocumentScan
import com.tortaro.barcelo.persistence.entry.WarehouseModel
import com.tortaro.barcelo.persistence.incidences.IncidenceInfo
import com.tortaro.barcelo.persistence.incidences.header.IncidencesHeader
import com.tortaro.barcelo.persistence.material.LineMaterial
import com.tortaro.barcelo.persistence.order.OrderInCurse
import com.tortaro.barcelo.persistence.register.DocumentEncoded
import com.tortaro.barcelo.persistence.register.IncidenceRequest
import com.tortaro.barcelo.persistence.register.Line
import com.tortaro.barcelo.persistence.register.RegisterRequest
import com.tortaro.barcelo.persistence.register.TraceabilityLine
import com.tortaro.barcelo.service.Jobs
import com.tortaro.barcelo.util.DialogClickListener
import com.tortaro.barcelo.util.DialogClickListenerImage
import com.tortaro.barcelo.util.DialogUtilsMerchandise
import com.tortaro.barcelo.util.ImageOption
import com.tortaro.barcelo.util.ScanDocumentService
import com.tortaro.barcelo.util.ToolbarState
import com.tortaro.barcelo.util.Util
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Semaphore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Also acts as the image-option dialog listener for the "other" picture button; the option chosen
 * there arrives in clickContinueButton.
 */
class DeliveryFragment : Fragment(), DialogClickListenerImage {

    /**
     * Set in initComponents, which onCreateView runs before anything reads it.
     * ViewModelProvider(this) scopes this and the other lateinit view models to this fragment,
     * unlike the navigation view models, which are shared with the activity.
     */
    internal lateinit var entryViewModel: EntriesViewModel

    internal lateinit var incidenceMaterialViewModelImpl: IncidenceMaterialViewModelImpl

    internal lateinit var incidenceHeaderViewModelImpl: IncidenceHeaderViewModelImpl

    internal lateinit var binding: FragmentDeliveryBinding
    /**
     * Delivery note chosen on the previous screen. When no order in course exists, its reference
     * and date fill the form and the number field is locked.
     */
    private var deliverySelected: Albarane? = null
    internal var orderSelected: Order? = null
    /**
     * Saved form from an earlier visit to this order. It takes priority over deliverySelected when
     * the form is filled, and validateDeliveryStore replaces it on each onStop unless registration
     * has succeeded.
     */
    private var infoInCurseTemp: OrderInCurse? = null
    /**
     * Kept between the materialSuccess observer and the providerStored observer, which hands it to
     * the material list screen.
     */
    private var materialResponse: MaterialResponse? = null
    /**
     * The hygiene buttons write "OK", "NO OK" or empty here. The register and store paths read the
     * buttons' selected state through getStatusTraceability instead.
     */
    private var checkTruck: String = ""
    private var checkDriver: String = ""
    private var deliveryNoteList: List<Albarane> = arrayListOf()
    /**
     * Date in year-month-day order. The date picker stores it unpadded, so the third of the
     * seventh month of year Y becomes Y-7-3; sendRegister pads month and day before sending.
     */
    internal var dateForSendWS: String? = null
    /**
     * Reset to false by processListDocumentScanned. settingDisplayScannedDocumentImages sets it to
     * true when any listed image has isImageTakeFromApp.
     */
    internal var isImageDeliveryNote: Boolean = false
    /**
     * When true, the warehouse selector is hidden, the order number shows in the toolbar, and the
     * request carries incidenceNumber. When false, warehouses are loaded and the request carries
     * entryNumber.
     */
    internal var isOrder: Boolean = true

    /**
     * Marks which result the shared launchers are waiting for. startForResult treats 0 as a camera
     * photo and 1 as a viewer result. pickMedia hands the value to saveUriImage, where only 1001
     * marks images as taken from the app. The gallery option sets 1000.
     */
    internal var intentValue = 1001
    /**
     * Suffix for the cache file names made by saveUriImage. It increments once per saved image and
     * restarts at 0 with each fragment instance.
     */
    private var deliveryPage: Int = 0
    /**
     * Starts with no permits, so acquire in getListMaterialManaged waits until the background job
     * that fills the material lines calls release.
     */
    private val semaphore = Semaphore(0)
    private var safeNavigation = SafeSingleAction()
    /**
     * Accepts several images at once; a cancelled picker gives an empty list, and then nothing is
     * saved.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
        if (uris.isNotEmpty()) {
            for (uri in uris) {
                saveUriImage(uri, intentValue)
            }
        }
    }
    /**
     * Asks for the camera permission before taking a photo. If dispatchTakePictureIntent throws, a
     * generic error toast is shown; if the permission is denied, the toast explains that
     * permissions are needed.
     */
    private val cameraPhotoLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->//Run time permissions change
        if (isGranted) {
            try {
                dispatchTakePictureIntent()
            } catch (e: Exception) {
                Timber.e(e)
                Toast.makeText(
                    context,
                    requireContext().getText(R.string.text_unexpected_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(
                context,
                requireContext().getText(R.string.message_dialog_permissions),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private val navigateToDeliveryViewModel by activityViewModels<NavigateToDeliveryViewModel>()
    private val navigateToIncidenceViewModel by activityViewModels<NavigateToIncidenceViewModel>()
    /**
     * Handler for the toolbar incidence icon. It marks the incidence as a header incidence and
     * passes null to savePreferencesLineMaterial before navigating. The trailing Unit makes the
     * lambda return Unit, whatever safeSingleAction returns.
     */
    private val onClickIncidencesLambda = {
        navigateToIncidenceViewModel.isTypeHeader = true
        Util.savePreferencesLineMaterial(requireContext(), null)
        safeNavigation.safeSingleAction {
            findNavController().safelyNavigate(R.id.action_deliveryFragment_to_incidenceFragment)
        }
        Unit
    }

    private val navigateToMaterialListViewModel by activityViewModels<NavigateToMaterialListViewModel>()
    private val navigateToR4CocViewModel by activityViewModels<NavigateToR4CocViewModel>()

    private lateinit var r4CocViewModel: R4CocViewModel

    internal lateinit var materialViewModel: MaterialViewModel

    private lateinit var addMaterialViewModel: AddMaterialViewModel

    /**
     * Read by registerEntry to build the processed flag, and passed to completeRegister after a
     * successful register.
     */
    internal var listDocumentImagePath: MutableList<DocumentScan> = mutableListOf()

    /**
     * Absolute path of the last file made by createImageFile; branch 0 of startForResult reads
     * photoFile, not this path.
     */
    private var mCurrentPhotoPath = ""
    private var photoFile: File? = null

    /**
     * Registered in settingScanner; its results reach handleScannedResult.
     */
    internal lateinit var scannerLauncher: ActivityResultLauncher<IntentSenderRequest>

    /**
     * Results with any code other than RESULT_OK are dropped. For the rest, intentValue decides
     * the handling, and values other than 0 and 1 are ignored.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

            when (intentValue) {
                // The viewer returns the path of the picture to delete and its position. The
                // position defaults to -1 when the extra is absent, which sends deleteImagePath to
                // its device-file branch.
                1 -> {
                    result.data?.let {
                        val pathImage = it.getStringExtra("PATH_PICTURE_DOC_KEY")
                        val position = it.getIntExtra("POSITION_KEY", -1)

                        pathImage?.let { path ->
                            deleteImagePath(path, position)
                        }
                    }
                }

                // A camera photo is written to photoFile by the camera app and saved with
                // isImageTakeFromApp false.
                0 -> {
                    photoFile?.let { file ->
                        val filePath = file.absolutePath
                        saveImage(file, filePath, false)
                    }
                }
            }
        }

    private var incidenceHeaderAdapter: IncidenceHeaderAdapter? = null
    private var pictureAdapter: DeliveryPicturesAdapter? = null
    private var swipeHelper: IncidentHeaderSwipeHelper? = null

    /**
     * Set to true once the order in course has been deleted after registering;
     * validateDeliveryStore then stops saving the form back.
     */
    private var registerOrderSuccess = false
    /**
     * Code of the last warehouse picked with a non-empty code. It goes to the register dialog and
     * is stored in the order in course as "" when null.
     */
    private var warehouseCode: String? = null

    /**
     * Reads the navigation data once per fragment instance, before the view exists, so
     * initComponents can already use the order and isOrder.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getNavigationData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initComponents must run first: it inflates binding and creates the view models that the
        // observers, scanner and listeners use.
        initComponents()
        settingObservables()
        settingScanner()
        settingEventsListener()

        return binding.root
    }

    /**
     * A missing delivery-note list becomes an empty list, so deliveryNoteList is never null.
     */
    private fun getNavigationData() {
        infoInCurseTemp = navigateToDeliveryViewModel.infoInCurse
        deliverySelected = navigateToDeliveryViewModel.delivery
        orderSelected = navigateToDeliveryViewModel.order
        deliveryNoteList = navigateToDeliveryViewModel.listDeliveryNotes ?: arrayListOf()
        isOrder = navigateToDeliveryViewModel.isOrder
    }

    /**
     * Clears the traceability buttons before the saved data is shown, so stale selections never
     * remain. setNumPhotos runs before the form is filled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clearTraceabilityButtons()
        checkDisplayPdfLink()
        savePreferences()
        getListIncidencesHeader()
        setNumPhotos()
        addSwipeController()
        getDataForDeliveryForDisplay()
    }

    /**
     * Shows the plain incidence icon first; the incidencesHeaderList observer switches to the
     * active icon through setMainButtonIncidence when the list has items.
     */
    override fun onResume() {
        super.onResume()
        (requireContext() as? ToolbarCallBack)?.updateToolbarState(
            ToolbarState(
                requireContext().getString(R.string.page_entry),
                if (UserProperties.isIncidents) listOf(
                    MenuEnum.INCIDENCE, MenuEnum.BACK
                ) else listOf(MenuEnum.BACK), onClickIncidences = onClickIncidencesLambda
            )
        )

        // With no order in course, the traceability buttons and temperature are cleared again each
        // time the screen returns.
        if (infoInCurseTemp == null) {
            clearTraceabilityButtons()
        }

        getListIncidencesHeader()
        // Resets the temperature shared through MaterialGestionFragment each time this screen
        // comes back into view.
        MaterialGestionFragment.lastTemperature = ""
        processListDocumentScanned()
    }

    /**
     * The photo count is copied from the order in course only when it belongs to a different order
     * than the one recorded. For example, if orderId X holds 3 images and UserProperties.orderId
     * is Y, then numPhotos becomes 3 and orderId becomes X. With no order in course, both are
     * reset.
     */
    private fun setNumPhotos() {
        with(infoInCurseTemp) {
            if (this != null) {
                if (orderId != UserProperties.orderId) {
                    UserProperties.numPhotos = images
                    UserProperties.orderId = orderId
                }
            } else {
                UserProperties.numPhotos = 0
                UserProperties.orderId = ""
            }
        }
    }

    /**
     * Stores the selected order in the preferences through Util when a context is available.
     */
    private fun savePreferences() {
        context?.let { ctx ->
            orderSelected?.let { Util.savePreferencesOrder(ctx, it) }
        }
    }

    /**
     * Saves the form as an order in course whenever the fragment stops, including when the app
     * goes to the background.
     */
    override fun onStop() {
        super.onStop()
        validateDeliveryStore()
    }

    /**
     * The image list comes back through imgListPath, whose observer sets isImageDeliveryNote
     * again. runBlocking holds the main thread until the view-model call returns.
     */
    private fun processListDocumentScanned() {
        isImageDeliveryNote = false
        orderSelected?.idOrder?.let { orderId ->
            runBlocking { entryViewModel.processListDocumentScanned(orderId) }
        }
    }


    /**
     * Fills the form from the order in course when one exists, otherwise from the selected
     * delivery note, otherwise with empty defaults; the order in course also supplies
     * dateForSendWS, using "" when it has no date.
     */
    private fun getDataForDeliveryForDisplay() {
        infoInCurseTemp?.let { infoInCurse ->
            dateForSendWS = infoInCurse.date ?: ""

            binding.apply {
                edtxtNumber.setText(infoInCurse.reference)
                edtxtComment.setText(infoInCurse.comments)
                traceabilityLayout.etTemperatureTruck.setText(
                    Util.correctDecimalFormat(
                        infoInCurse.temperature.toString()
                    )
                )

                //Traceability
                setStatusTraceability(traceabilityLayout.rbHygieneTruckUp, traceabilityLayout.rbHygieneTruckDown, infoInCurse.truckStatus)
                setStatusTraceability(traceabilityLayout.rbHygieneDriverUp, traceabilityLayout.rbHygieneDriverDown, infoInCurse.driverStatus)
                edtxtDate.setText(
                    Util.getDateStoredLocalized(
                        dateForSendWS,
                        infoInCurse.dateUser.orEmpty()
                    )
                )


                // If the warehouse adapter is not set yet, the index is 0; setupAdapterWarehouse
                // selects the stored warehouse again once the list arrives.
                val indexWarehouse = getIndexWarehouse(infoInCurse.warehouseCode)
                spWarehouse.setSelection(indexWarehouse)
                orderSelected?.warehouseCode = infoInCurse.warehouseCode
            }
        } ?: run{
            deliverySelected?.let { displayInfoDeliveryReturned(it) } ?: defaultValuesDisplay()
        }
    }

    /**
     * Assumes the spinner's adapter is a WarehouseUnitAdapter and returns the adapter position of
     * the first model whose code matches.
     */
    private fun getIndexWarehouse(warehouseCode: String?): Int{
        var idx = 0
        binding.spWarehouse.adapter?.let {
            val adapter = it as WarehouseUnitAdapter
            // When no warehouse has this code, including when the code is null, the index stays
            // 0, as it does without an adapter.
            adapter.modelList.firstOrNull { item -> item?.code == warehouseCode }?.let { model ->
                idx = adapter.getPosition(model)
            }
        }
        return idx
    }

    /**
     * Maps a stored status to one of the two buttons: "OK" selects up and "NO OK" selects down.
     * Any other text deselects both, and null leaves them as they are.
     */
    private fun setStatusTraceability(mbUp: MaterialButton, mbDown: MaterialButton, status: String?){
        status?.let {
            when (it) {
                "OK" -> {
                    mbUp.isSelected = true; mbUp.check(true)
                }
                "NO OK" -> {
                    mbDown.isSelected = true; mbDown.check(false)
                }
                else -> {mbUp.isSelected = false; mbDown.isSelected = false}
            }
        }
    }

    /**
     * Creates the binding and fragment-scoped view models, then sets visibility from the user
     * properties and chooses between order mode and warehouse mode.
     */
    private fun initComponents() {
        binding = FragmentDeliveryBinding.inflate(layoutInflater)

        entryViewModel = ViewModelProvider(this)[EntriesViewModel::class.java]
        materialViewModel = ViewModelProvider(this)[MaterialViewModel::class.java]
        incidenceHeaderViewModelImpl = ViewModelProvider(this)[IncidenceHeaderViewModelImpl::class.java]
        incidenceMaterialViewModelImpl = ViewModelProvider(this)[IncidenceMaterialViewModelImpl::class.java]
        addMaterialViewModel = ViewModelProvider(this)[AddMaterialViewModel::class.java]
        r4CocViewModel = ViewModelProvider(this)[R4CocViewModel::class.java]

        disableBackButton(binding.root)

        // The views do not restore their own text, so after recreation their content comes only
        // from getDataForDeliveryForDisplay.
        binding.edtxtDate.isSaveEnabled = false
        binding.edtxtNumber.isSaveEnabled = false
        binding.edtxtComment.isSaveEnabled = false

        hideTraceability(UserProperties.isTraceability)
        hideIncidents(UserProperties.isIncidents)
        // The toolbar shows the order number only in order mode; the company line always reads
        // "provinceCode - provinceName".
        orderSelected?.let{ order ->
            if (isOrder) binding.toolbar.txvNumberOrder.text = order.idOrder
            binding.toolbar.txvDescCompany.text = "${order.provinceCode} - ${order.provinceName}"
        }

        if (!UserProperties.isDataPosition) hideDetails()
        // In entry mode, the warehouse list is requested here and arrives through the
        // warehouseList observer, which builds the spinner adapter.
        if (isOrder) {
            binding.llWarehouse.visibility = View.GONE
        } else {
            addMaterialViewModel.loadWarehouseList()
            setupWarehouseListener()
        }
    }

    /**
     * Each pick with a non-empty code records the warehouse on the fragment and on the order, then
     * asks addMaterialViewModel to move the order's materials to that warehouse. Selections made
     * from code with setSelection reach this listener too.
     */
    private fun setupWarehouseListener(){
        binding.spWarehouse.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val modelSelected = (binding.spWarehouse.adapter as WarehouseUnitAdapter).getItem(position)
                modelSelected?.let { model ->
                    if (model.code.isNotEmpty()) {
                        warehouseCode = model.code
                        orderSelected?.warehouseCode = warehouseCode
                        val idOrder = orderSelected?.idOrder.toString()
                        addMaterialViewModel.updateWarehouseMaterials(model.code, model.name, idOrder)
                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
                //Nothing is selected
            }
        }
    }

    /**
     * Builds the spinner from the loaded warehouses, then re-selects the warehouse of the order in
     * course and copies its code onto the order.
     */
    private fun setupAdapterWarehouse(modelList: List<WarehouseModel>){
        context?.let{
            val adapter = WarehouseUnitAdapter(it, modelList.toMutableList<WarehouseModel?>())
            adapter.setDropDownViewResource(R.layout.spinner_drop_down_material)
            binding.spWarehouse.adapter = adapter
            infoInCurseTemp?.let { infoInCurse ->
                orderSelected?.warehouseCode = infoInCurse.warehouseCode
                binding.spWarehouse.setSelection(getIndexWarehouse(infoInCurse.warehouseCode))
            }
        }
    }

    private fun hideTraceability(isTraceability: Boolean) {
        if (isTraceability) binding.traceabilityLayout.root.visibility =
            View.VISIBLE else binding.traceabilityLayout.root.visibility = View.GONE
    }

    private fun hideIncidents(incidents: Boolean) {
        if (incidents) binding.rvIncidents.visibility =
            View.VISIBLE else binding.rvIncidents.visibility = View.GONE
    }

    /**
     * Does nothing without an order id; the list arrives through incidencesHeaderList. runBlocking
     * holds the main thread until the request returns.
     */
    private fun getListIncidencesHeader() {
        orderSelected?.let { order ->
            order.idOrder?.let { refOrder ->
                runBlocking {
                    incidenceHeaderViewModelImpl.getIncidenceHeaderList(refOrder)
                }
            }
        }
    }

    /**
     * The swipe helper gets this fragment so that swipes on the incidence list can reach it.
     */
    private fun addSwipeController() {
        context?.let {
            swipeHelper = DeliverySwipeHelper(it, this, binding.rvIncidents)
            val itemTouchHelper = ItemTouchHelper(swipeHelper!!)
            itemTouchHelper.attachToRecyclerView(binding.rvIncidents)
        }
    }

    /**
     * Asks for confirmation first; only the positive button runs clickPositiveDeleteIncidence for
     * that list position, and the negative button does nothing.
     */
    internal fun deleteIncidenceHeader(position: Int, context: Context) {
        DialogUtilsMerchandise.showDialogConfirmation(object : DialogClickListener {
            override fun clickPositiveButton(dialog: DialogInterface, obj: Any?) {
                runBlocking { clickPositiveDeleteIncidence(position) }
            }

            override fun clickNegativeButton(dialog: DialogInterface) {}
        }, getString(R.string.title_dialog_msn_delete_incidence), context)
    }

    /**
     * Runs scanPictures on the IO dispatcher in a scope of its own, which is not tied to the
     * view's lifecycle.
     */
    private fun processImage(allPicturesScanned: List<DocumentScan>): Job =
        CoroutineScope(Dispatchers.IO).launch {
            scanPictures(allPicturesScanned)
        }
    // Subscribes to the view models' events and updates the screen with their results.
    private fun settingObservables() {
        // The register progress view follows entryViewModel's loading flag, which
        // setVisibleProgressBar changes.
        entryViewModel.loadingVisibility.observe(viewLifecycleOwner) { itIn ->
            if (itIn) {
                binding.loadingViewReg.visibility = View.VISIBLE
            } else {
                binding.loadingViewReg.visibility = View.GONE
            }
        }

        // Counts materials with status RECEIVED, RECEIVED_LESS or RECEIVED_MORE, and those marked
        // for return. For example, three stored materials with one RECEIVED_LESS and one
        // markedReturn give registerEntry(3, 1, 1).
        materialViewModel.materialListStored.observe(viewLifecycleOwner) {
            var totalReceived = 0
            var totalMarkedReturn = 0
            var listReceived = false
            it.forEach { material ->
                if (material.status == "RECEIVED" || material.status == "RECEIVED_LESS" || material.status == "RECEIVED_MORE") {
                    listReceived = true
                    totalReceived++
                }
                if (material.markedReturn == true) {
                    totalMarkedReturn++
                }
            }

            // An order that needs detailed registration and has no received material cannot go on;
            // the dialog's listener takes over instead of registerEntry.
            if (orderSelected?.detailRegister == true && !listReceived) {
                DialogUtilsMerchandise.showInfoDialogOption(
                    DetailMaterialListener(this@DeliveryFragment),
                    getString(R.string.label_mandatory_positions),
                    context
                )
            } else
                if (orderSelected?.detailRegister == true) {
                    registerEntry(it.size, totalReceived, totalMarkedReturn)
                } else if (it.isEmpty()) {
                    orderSelected?.idOrder?.let {
                        materialViewModel.getMaterialList(it, isOrder)
                    } ?: registerEntry(0, totalReceived, totalMarkedReturn)
                } else {
                    registerEntry(it.size, totalReceived, totalMarkedReturn)
                }
        }

        // Each emitted list starts scanPictures and rebuilds the thumbnail adapter, then recolours
        // the two picture buttons from it.
        entryViewModel.imgListPath.observe(viewLifecycleOwner) { allPicturesScanned ->
            processImage(allPicturesScanned)
            // Tapping a thumbnail saves it through Util and opens the viewer with its position.
            // intentValue 1 makes startForResult treat the returned path as a picture to delete.
            pictureAdapter = DeliveryPicturesAdapter(allPicturesScanned.toMutableList()) { scan, position ->
                context?.let { it1 -> Util.saveImage(it1, scan.path) }
                val intent = Intent(context, ViewerScannedDocumentActivity::class.java)
                intent.putExtra("POSITION_KEY", position)
                intentValue = 1
                startForResult.launch(intent)
            }
            settingDisplayScannedDocumentImages(allPicturesScanned)

            pictureAdapter?.let { pictureAdapter ->
                binding.rvPictures.run {
                    setHasFixedSize(true)
                    isNestedScrollingEnabled = false
                    layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    adapter = pictureAdapter
                }
            }
        }

        // Code 0 means the register call succeeded: the order is completed through r4CocViewModel,
        // whose deleteOrderResult closes the screen. Any other code keeps the form open and shows
        // the returned message, or a generic text when the message is null.
        entryViewModel.statusRegisterSuccess.observe(viewLifecycleOwner) {
            if (it.code == 0) {
                binding.btRegister.isEnabled = true
                r4CocViewModel.completeRegister(orderSelected?.idOrder, listDocumentImagePath)
            } else {
                registerOrderSuccess = false
                entryViewModel.setVisibleProgressBar(false)
                Snackbar.make(
                    binding.root, it.message ?: context?.getString(R.string.error_unknow).toString(),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }

        // Only an error with a non-null message is logged or shown; either way, the register
        // button is enabled again and the progress bar is hidden.
        entryViewModel.statusRegisterFail.observe(viewLifecycleOwner) { error ->
            binding.btRegister.isEnabled = true
            entryViewModel.setVisibleProgressBar(false)
            context?.let { context ->
                error.message?.let {
                    activity?.let { activity ->
                        FirebaseAnalytics.getInstance(activity.applicationContext).run {
                            Bundle().let {
                                val resultError: String? = error.message
                                val resultErrorApp = if (resultError.isNullOrEmpty()) {
                                    Util.mapErrorHttpWithCode(context, error.code)
                                } else resultError

                                // The item name joins the error text with the last three
                                // characters of the order id, or of the center when the id is
                                // null. For example, message "Timeout" for an order id ending in
                                // 345 gives "Timeout_345".
                                it.putString(FirebaseAnalytics.Param.ITEM_NAME,
                                    "$resultErrorApp" + "_" + "${error.data.orderId?.takeLast(3) ?: error.data.center.takeLast(3)}")
                                it.putString(FirebaseAnalytics.Param.ITEM_ID, "order_" + "${error.data.orderId}")

                                logEvent("em_registrar_entrada_error", it)
                            }
                        }
                    }

                    val resultError: String = it
                    // Blank messages and host-resolution failures are replaced by the text that
                    // Util maps from the HTTP code.
                    val resultErrorApp = if (resultError.isBlank() || resultError.contains("Unable to resolve host")) {
                        Util.mapErrorHttpWithCode(context, error.code)
                    } else { resultError }

                    // Error code 1 always shows the entry-specific error text, whatever the
                    // message says.
                    val resultErrorSpecific = if (error.code == 1) {
                        getString(R.string.label_error_entry)
                    } else resultErrorApp

                    context.let { mContext ->
                        DialogUtilsMerchandise.showInfoDialogOption(null,
                            resultErrorSpecific, mContext)
                    }
                }
            }
        }

        // A response with lines is kept, and the province configuration is loaded for the order; a
        // null lines list shows a "not received" snackbar instead.
        materialViewModel.materialSuccess.observe(viewLifecycleOwner) { materialResponse ->
            entryViewModel.setVisibleProgressBar(false)
            context?.let {
                orderSelected?.run {
                    if (materialResponse.lines != null) {
                        this@DeliveryFragment.let { mFragment ->
                            this@DeliveryFragment.materialResponse = materialResponse
                            // The stored provider configuration comes back through providerStored,
                            // whose observer builds the navigation.
                            mFragment.loadProvinceConfig(this@run)
                        }
                    } else {
                        Snackbar.make(binding.root, it.getString(R.string.list_material_not_received), Snackbar.LENGTH_SHORT).show()
                    }
                }
            }
        }

        // A blank message is replaced by the text mapped from the error code; a null message shows
        // nothing.
        materialViewModel.materialFail.observe(viewLifecycleOwner) { error ->
            entryViewModel.setVisibleProgressBar(false)
            context?.let { context ->
                error.message?.let {
                    Snackbar.make(binding.root,
                        if (it.isBlank()) (Util.mapErrorHttpWithCode(context, error.code)) else it,
                        Snackbar.LENGTH_SHORT).show()
                }
            }
        }

        // Material lines fetched from the service count as not received. For example, four lines
        // with one marked for return give registerEntry(4, 0, 1), and a null lines list gives
        // registerEntry(0, 0).
        materialViewModel.materialListSuccess.observe(viewLifecycleOwner) {
            var totalMarkedReturn = 0
            it.lines?.forEach { material ->
                if (material.markedReturn == true) {
                    totalMarkedReturn++
                }
            }
            it.lines?.size?.let { totalSize -> registerEntry(totalSize, 0, totalMarkedReturn) } ?: registerEntry(0, 0)
        }

        // A list that could not be fetched registers the entry with zero counts, as a list without
        // lines does.
        materialViewModel.materialListFail.observe(viewLifecycleOwner) {
            registerEntry(0, 0)
        }

        // The scanned-image list is reloaded only when the flag is true.
        entryViewModel.reloadImagesPath.observe(viewLifecycleOwner) {
            if (it) {
                processListDocumentScanned()
            }
        }

        // Rebuilds the incidence adapter on each emission. Tapping an item opens the incidence
        // screen for that header incidence, with an empty material position.
        incidenceHeaderViewModelImpl.incidencesHeaderList.observe(viewLifecycleOwner) { listIncidents ->
            setMainButtonIncidence(listIncidents)
            incidenceHeaderAdapter = IncidenceHeaderAdapter(
                listIncidents
            ) { incidenceHeader, _ ->
                val incidenceInfo =
                    IncidenceInfo(
                        incidenceId = incidenceHeader.incidenceId,
                        orderParentId = incidenceHeader.orderParentId,
                        description = incidenceHeader.description,
                        type = incidenceHeader.type,
                        level = incidenceHeader.level,
                        comment = incidenceHeader.comment, positionMaterial = ""
                    )
                navigateToIncidenceViewModel.isTypeHeader = true
                navigateToIncidenceViewModel.incidence = incidenceInfo
                findNavController().safelyNavigate(R.id.action_deliveryFragment_to_incidenceFragment)
            }
            binding.rvIncidents.run {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                adapter = incidenceHeaderAdapter
                isSaveEnabled = false
            }
        }

        // Both reload signals fetch the incidence list again only when they carry true.
        incidenceHeaderViewModelImpl.reloadIncidenceList.observe(viewLifecycleOwner) {
            if (it) {
                getListIncidencesHeader()
            }
        }

        incidenceHeaderViewModelImpl.deleteIncidenceHeaderComplete.observe(viewLifecycleOwner) {
            if (it) {
                getListIncidencesHeader()
            }
        }

        // Saves the provider settings into the user properties, then passes the order, delivery,
        // order in course, materials and mode to the material list screen. A missing order,
        // response or lines list shows an error instead.
        materialViewModel.providerStored.observe(viewLifecycleOwner) {
            Utils.saveUserProperties(sapOrProviderSelected = it.sapOrProviderSelected, sortName = it.sortName)
            orderSelected?.let { order ->
                materialResponse?.let { material ->
                    if (material.lines != null) {
                        navigateToMaterialListViewModel.order = order
                        navigateToMaterialListViewModel.delivery = deliverySelected
                        navigateToMaterialListViewModel.infoInCurseInfo = infoInCurseTemp
                        navigateToMaterialListViewModel.materials = materialResponse
                        navigateToMaterialListViewModel.isOrder = isOrder

                        safeNavigation.safeSingleAction {
                            findNavController()
                                .safelyNavigate(R.id.action_deliveryFragment_to_materialListFragment)
                        }
                    } else errorNavigatingToMaterials()
                }?: kotlin.run { errorNavigatingToMaterials() }
            } ?: kotlin.run { errorNavigatingToMaterials() }
        }

        // A true result means the order in course was deleted after registering; the flag stops
        // onStop from saving the form again, and the dialog's listener leaves the screen.
        r4CocViewModel.deleteOrderResult.observe(viewLifecycleOwner) {
            val resultDeleted = it.observedValue
            if (resultDeleted != null && resultDeleted) {
                registerOrderSuccess = true
                if (isAdded) {
                    DialogUtilsMerchandise.showInfoDialogOption(
                        PopBackStackListener(this), getString(R.string.label_delivery_note_saved),
                        context)
                } else {
                    Snackbar.make(binding.root,
                       requireContext().getString(R.string.text_unexpected_error),
                        Snackbar.LENGTH_SHORT).show()
                }
            }
        }

        // Only a successful warehouse result builds the spinner; other results are ignored here.
        addMaterialViewModel.warehouseList.observe(viewLifecycleOwner) { warehouseList ->
            warehouseList.observedValue?.success?.let {
                setupAdapterWarehouse(it)
            }
        }
    }


    /**
     * Shared error snackbar used when the material list screen cannot be opened.
     */
    private fun errorNavigatingToMaterials() {
        Snackbar.make(
            binding.root,
            requireContext().getString(R.string.error_view_details),
            Snackbar.LENGTH_SHORT
        ).show()
    }

    /**
     * Colours each picture button yellow when at least one image of its kind exists, and neutral
     * otherwise. Images taken from the app count for the delivery-note button, and all other
     * images for the "other" button.
     */
    private fun settingDisplayScannedDocumentImages(listScanned: List<DocumentScan>) {
        // Nothing is done while the fragment has no context.
        val contextView = context?.let { it } ?: return

        if(listScanned.isNotEmpty()){
            binding.rvPictures.visibility = View.VISIBLE
            //ponemos en amarillo los botones de los tipos de imagen que haya
            var imagesDeliveryNote = false
            var imagesOthers = false
            // Only sets the two flags; the mapped list itself is discarded.
            listScanned.map{
                if(it.isImageTakeFromApp){
                    imagesDeliveryNote = true
                }else{
                    imagesOthers = true
                }
            }
            if(imagesDeliveryNote){
                binding.btPhotoDelivery.setBackgroundColor(contextView.getColor(R.color.colorYellow))
                binding.btPhotoDelivery.setTextColor(contextView.getColor(R.color.colorBackgroundFilters))
                isImageDeliveryNote = true
            }else{
                binding.btPhotoDelivery.setBackgroundColor(contextView.getColor(R.color.colorBackgroundFilters))
                binding.btPhotoDelivery.setTextColor(contextView.getColor(R.color.colorAccent))
                isImageDeliveryNote = false
            }
            if(imagesOthers){
                binding.buttonOther.setBackgroundColor(contextView.getColor(R.color.colorYellow))
                binding.buttonOther.setTextColor(contextView.getColor(R.color.colorBackgroundFilters))
            }else{
                binding.buttonOther.setBackgroundColor(contextView.getColor(R.color.colorBackgroundFilters))
                binding.buttonOther.setTextColor(contextView.getColor(R.color.colorAccent))
            }
        }else{

            // An empty list resets both buttons and hides the thumbnail row; isImageDeliveryNote
            // keeps the false set by processListDocumentScanned.
            binding.btPhotoDelivery.setBackgroundColor(
                ContextCompat.getColor(contextView, R.color.colorBackgroundFilters)
            )
            binding.btPhotoDelivery.setTextColor(
                ContextCompat.getColor(contextView, R.color.colorAccent)
            )

            binding.buttonOther.setBackgroundColor(
                ContextCompat.getColor(contextView, R.color.colorBackgroundFilters)
            )
            binding.buttonOther.setTextColor(
                ContextCompat.getColor(contextView, R.color.colorAccent)
            )

            //ocultamos todas las miniaturas
            binding.rvPictures.visibility = View.GONE
        }
    }

    //Menu Toolbar
    private fun setMainButtonIncidence(listIncidents: List<IncidencesHeader>) {
        // Rebuilds the toolbar state: the active incidence icon when header incidences exist, the
        // plain one when none exist, and only the back icon when incidents are disabled.
        if (requireContext() is ToolbarCallBack) {
            val toolbarCallBack = (requireContext() as ToolbarCallBack)

            val title = requireContext().getString(R.string.page_entry)
            val menuList = if (UserProperties.isIncidents) {
                if (listIncidents.isNotEmpty()) {
                    listOf(MenuEnum.INCIDENCE_ACTIVE, MenuEnum.BACK)
                } else {
                    listOf(MenuEnum.INCIDENCE, MenuEnum.BACK)
                }
            } else {
                listOf(MenuEnum.BACK)
            }

            val menuToolbarState = ToolbarState(
                title = title,
                icons = menuList,
                onClickIncidences = onClickIncidencesLambda
            )

            toolbarCallBack.updateToolbarState(menuToolbarState)
        }
    }

    /**
     * Deletes the header incidence and then its images, both keyed by incidence id and parent
     * order. A null incidence does nothing, and deleteIncidenceHeaderComplete triggers the list
     * reload.
     */
    fun deleteIncidenceHeader(incidence: IncidencesHeader?) {
        if (incidence != null) {
            runBlocking {
                incidenceHeaderViewModelImpl.deleteIncidenceHeader(
                    incidence.incidenceId.toString(),
                    incidence.orderParentId
                )
                incidenceHeaderViewModelImpl.deleteIncidenceHeaderImage(
                    incidence.incidenceId.toString(),
                    incidence.orderParentId
                )
            }
        }
    }

    /**
     * Wires the form's buttons and fields. The two picture buttons open the same camera dialog but
     * with different listeners: ImageOptionListener for delivery-note photos, and this fragment
     * for other pictures.
     */
    private fun settingEventsListener() {

        binding.apply {
            btPhotoDelivery.setOnClickListener {
                context?.let {
                    DialogUtilsMerchandise.showDialogOpenCamera(ImageOptionListener(this@DeliveryFragment), it)
                }
            }
            // Opens the delivery note's URL in whatever app handles ACTION_VIEW for it; nothing
            // happens when the URL is null.
            toolbar.rlyPdfLink.setOnClickListener {
                deliverySelected?.let {
                  it.url?.let { it1 ->
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(it1)
                            )
                        )
                    }
                }
            }
            toolbar.txtDetail.setOnClickListener {
                getDetailMaterial()
            }
            toolbar.imgDetail.setOnClickListener {
                getDetailMaterial()
            }
            // Starts the register chain: stored materials are loaded, and their observer decides
            // whether the confirmation dialog opens.
            btRegister.setOnClickListener {
                getListMaterialStored()
            }
            edtxtDate.setOnClickListener {
                clickDataPicker()
            }
            buttonOther.setOnClickListener {
                context?.let {
                    DialogUtilsMerchandise.showDialogOpenCamera(this@DeliveryFragment, it)
                }
            }
            // Keeps the delivery number in upper case while typing
            edtxtNumber.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(et: Editable) {
                    // Setting upper-case text calls afterTextChanged again, but the text then
                    // matches its upper-case form, so the watcher stops there. Moving the cursor
                    // to the end keeps typing in place.
                    if (et.toString() != et.toString().uppercase()) {
                        edtxtNumber.setText(et.toString().uppercase())
                        edtxtNumber.setSelection(edtxtNumber.length())
                    }
                }

                override fun beforeTextChanged(
                    arg0: CharSequence,
                    arg1: Int,
                    arg2: Int,
                    arg3: Int
                ) {

                }

                override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

                }
            })
            traceabilityLayout.apply {

                // Each pair works as a toggle: tapping an unselected button selects it and clears
                // its partner, and tapping a selected one clears both and empties the status.
                rbHygieneTruckUp.setOnClickListener {
                    if (!rbHygieneTruckUp.isSelected) {
                        checkTruck = "OK"
                        rbHygieneTruckUp.check(true)
                        rbHygieneTruckDown.uncheck()
                    } else {
                        checkTruck = ""
                        rbHygieneTruckUp.uncheck()
                        rbHygieneTruckDown.uncheck()
                    }
                }
                rbHygieneTruckDown.setOnClickListener {
                    if (!rbHygieneTruckDown.isSelected) {
                        checkTruck = "NO OK"
                        rbHygieneTruckDown.check(false)
                        rbHygieneTruckUp.uncheck()
                    } else {
                        checkTruck = ""
                        rbHygieneTruckUp.uncheck()
                        rbHygieneTruckDown.uncheck()
                    }
                }
                rbHygieneDriverUp.setOnClickListener {
                    if (!rbHygieneDriverUp.isSelected) {
                        checkDriver = "OK"
                        rbHygieneDriverUp.check(true)
                        rbHygieneDriverDown.uncheck()
                    } else {
                        checkDriver = ""
                        rbHygieneDriverUp.uncheck()
                        rbHygieneDriverDown.uncheck()
                    }
                }
                rbHygieneDriverDown.setOnClickListener {
                    if (!rbHygieneDriverDown.isSelected) {
                        checkDriver = "NO OK"
                        rbHygieneDriverDown.check(false)
                        rbHygieneDriverUp.uncheck()
                    } else {
                        checkDriver = ""
                        rbHygieneDriverUp.uncheck()
                        rbHygieneDriverDown.uncheck()
                    }
                }
                // The temperature field is checked by Util's temperature validator; its callback
                // does nothing here.
                etTemperatureTruck.addTextChangedListener(
                    Util.textWatcherTemperatureValidator(
                        etTemperatureTruck
                    ) {}
                )
            }
        }
    }


    /**
     * Shows the progress bar and requests the order's materials. The result arrives in
     * materialSuccess or materialFail, and both hide the progress bar again.
     */
    internal fun getDetailMaterial() {
        orderSelected?.let {
            entryViewModel.setVisibleProgressBar(true)
            runBlocking {
                materialViewModel.getListMaterial(it.idOrder.toString(), isOrder)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun getListMaterialStored() {
        orderSelected?.let {
            it.idOrder?.let { it1 -> runBlocking { materialViewModel.getListMaterialStored(it1) } }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun registerEntry(materialSize: Int, receivedSize: Int, totalReturns: Int = 0) {

        context?.let { context ->

            val orderNumber = orderSelected?.idOrder.toString()
            val site = orderSelected?.provinceName.toString()
            val parentOrderNumber = binding.edtxtNumber.text.toString()
            entryViewModel.setVisibleProgressBar(true)

            // The flag passed to the dialog is false as soon as any image in listDocumentImagePath
            // was taken from the app, and true otherwise, including when the list is empty.
            var processedFlag = true
            for (files in listDocumentImagePath) {
                if (files.isImageTakeFromApp) {
                    processedFlag = false
                    break
                }
            }
            DialogUtilsMerchandise.showDialogConfirmationRegister(
                object : DialogClickListener {
                    override fun clickPositiveButton(dialog: DialogInterface, result: Any?) {
                        dialog.dismiss()
                        onClickSendRegister()
                    }

                    override fun clickNegativeButton(dialog: DialogInterface) {
                        dialog.dismiss()
                        entryViewModel.setVisibleProgressBar(false)
                    }
                },
                orderNumber, site, parentOrderNumber,
                UserProperties.userDisplay, context, processedFlag,
                null, materialSize, receivedSize, isOrder, warehouseCode, totalReturns)
        }
    }

    /**
     * Reads the hygiene states on the calling thread, then builds and sends the request on a
     * background job from Jobs.
     */
    private fun onClickSendRegister() {
        // retrieve data
        val truckPosition = getStatusTraceability(binding.traceabilityLayout.rbHygieneTruckUp,binding.traceabilityLayout.rbHygieneTruckDown)
        val driverPosition = getStatusTraceability(binding.traceabilityLayout.rbHygieneDriverUp,binding.traceabilityLayout.rbHygieneDriverDown)
        // send register

        Jobs.JobFactory.get().launch(Dispatchers.IO) {
            sendRegister(truckPosition, driverPosition)
        }

    }

    /**
     * Builds the RegisterRequest from the form, the images, the managed material lines and the
     * header incidences, then either goes to the R4 screen or registers the delivery directly.
     */
    private suspend fun CoroutineScope.sendRegister(truckPosition: String, driverPosition: String) {
        val documentNumber = binding.edtxtNumber.text.toString()
        val providerNumber = UserProperties.userDisplay
        val name = binding.edtxtComment.text.toString()
        var errorEmptyBase64 = false
        val listDocumentImageBase64 = this@DeliveryFragment.getListImageBase64()

        // If any image encodes to empty content, the empty files are deleted, and the validation
        // is told so through errorEmptyBase64.
        if (validateImages(listDocumentImageBase64)) {
            errorEmptyBase64 = true
            this@DeliveryFragment.deleteEmptyImages()
        }

        // Field validation runs on the main dispatcher, because it may show dialogs. Any
        // exception, including a result that is not a Boolean, counts as invalid.
        val isValid: Boolean = try {
            val validation: Deferred<Any?> = async(Utils.getMainDispatcher()) {
                    validateDeliveryFields(documentNumber, providerNumber, name, errorEmptyBase64)
            }

            validation.await() as Boolean
        }catch (e: Exception){
            false
        }

        // On failed validation, the progress is hidden on the main dispatcher, a generic snackbar
        // is shown if the fragment is still added, and nothing is sent.
        if(!isValid){
            Jobs.JobFactory.get().launch(Utils.getMainDispatcher()) {
                hideProgress()
            }
            if (isAdded) {
                Snackbar.make(binding.root, getString(R.string.label_error_unknow), Snackbar.LENGTH_SHORT).show()
            }
            return
        }

        // Clears the parent order number held by ScanDocumentService before the request is built.
        ScanDocumentService.parentOrderNumberSelected = ""
        // The images are encoded again, so any deleted empty files are no longer in the request.
        val documentsBase64: ArrayList<DocumentEncoded> = this@DeliveryFragment.getListImageBase64()
        val location = UserProperties.codeCenter
        val language = UserProperties.locale
        val itNumber = orderSelected?.idOrder.toString()
        val documentType = UserProperties.user
        // An empty formatted temperature is sent as null rather than as an empty string.
        var temperature: String? = binding.traceabilityLayout.etTemperatureTruck.text.toString()
        temperature = Util.correctDecimalFormat(temperature ?: "")

        if(temperature != null){
            if (temperature.isEmpty()){
                temperature = null
            }
        }

        // Disabling the register button runs on the main dispatcher, because this code is on a
        // background job.
        launch(Utils.getMainDispatcher()) {
            disableRegisterButton()
        }
        // Suspends until the background job has built every managed material line for the order.
        var listMaterialEnty = this@DeliveryFragment.getListMaterialManaged(itNumber)

        // Every header incidence in the current list becomes an IncidenceRequest that carries its
        // images encoded from their files, together with its comment, level and type.
        var listIncidences = ArrayList<IncidenceRequest>()
        for(incidences in incidenceHeaderViewModelImpl.incidencesHeaderList.value ?: ArrayList<IncidencesHeader>()){
            var listEncodedDocumentHeaderIncidences = ArrayList<DocumentEncoded>()
            val listHeader = incidenceHeaderViewModelImpl.getIncidenceHeaderImageList(incidences.incidenceId.toString(),itNumber)
            for ((index, images) in listHeader.withIndex()) {
                val base64 = Util.getFileToByte(images.imgPath)
                // Image names count from zero per incidence, so the second image of parent order P
                // is named P_inc_1.jpg.
                val wsCode = "${images.orderParentId}_inc_${index}"+".jpg"
                listEncodedDocumentHeaderIncidences.add(DocumentEncoded(base64, wsCode, false))
            }
            listIncidences.add(IncidenceRequest(listEncodedDocumentHeaderIncidences, incidences.comment, incidences.level, incidences.type))
        }

        // Only one of the two numbers is set. For order id A7, order mode sends incidenceNumber A7
        // and entryNumber null, and entry mode sends the reverse.
        val incidenceNumber = if(isOrder) orderSelected?.idOrder.toString() else null
        val entryNumber = if(!isOrder) orderSelected?.idOrder.toString() else null

        // Month and day are zero-padded to two digits
        val dates = dateForSendWS?.split("-")
        var dateForWS = "${dates?.get(0)}-"
        // Any part whose length is not 2 gets a leading zero. For example, Y-7-3 becomes Y-07-03,
        // while Y-12-25 stays as it is.
        if ((dates?.get(1) == null) || (dates.get(1).length != 2)) dateForWS += "0"
        dateForWS += "${dates?.get(1)}-"
        if ((dates?.get(2) == null) || (dates.get(2).length != 2)) dateForWS += "0"
        dateForWS += "${dates?.get(2)}"

        val registerRequest = RegisterRequest(
            documentsBase64, location, name, dateForWS, documentNumber,
            listIncidences, listMaterialEnty, language, incidenceNumber, providerNumber, documentType,
            temperature, truckPosition, driverPosition, entryNumber)

        val receivedMaterial = findReceivedMaterial(listMaterialEnty)
        // Orders with quality data and at least one received line under active traceability go to
        // the R4 screen with the request; all others are registered directly.
        if(orderSelected?.qualityData == true && receivedMaterial){
            launch(Utils.getMainDispatcher()) {
                goToR4(registerRequest)
            }
        }else{
            entryViewModel.registerDelivery(registerRequest)
        }
    }

    /**
     * True when any line has a non-empty received value and active traceability; an empty list
     * gives false.
     */
    private fun findReceivedMaterial(listMaterial: ArrayList<Line>):Boolean{
        return listMaterial.any { it.received.isNotEmpty() && it.isTraceabilityActive }
    }
    /**
     * Hands the request, the images and the receiver to the shared R4 COC navigation view model,
     * then navigates there.
     */
    internal fun goToR4CocView(registerRequest: RegisterRequest, listDocumentImagePath: List<DocumentScan>, receiver: String) {
        navigateToR4CocViewModel.request = registerRequest
        navigateToR4CocViewModel.listDocumentImage = listDocumentImagePath
        navigateToR4CocViewModel.receiver = receiver

        findNavController().safelyNavigate(
            R.id.action_deliveryFragment_to_r4CocFragment
        )
    }

    /**
     * True as soon as one encoded image has empty content; an empty list gives false.
     */
    private fun validateImages(images: ArrayList<DocumentEncoded>): Boolean {
        for (items in images) {
            if (items.content.isEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * "OK" when the up button is selected, "NO OK" when only the down button is, and empty
     * otherwise; up wins if both report selected.
     */
    private fun getStatusTraceability(mbUp: MaterialButton, mbDown: MaterialButton): String {
        return when {
            mbUp.isSelected -> {
                "OK"
            }
            mbDown.isSelected -> {
                "NO OK"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Nothing happens when no camera app resolves the intent, or when the image file cannot be
     * created.
     */
    private fun dispatchTakePictureIntent() {
        context?.let { ctx ->
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
                // Ensure that there's a camera activity to handle the intent
                takePictureIntent.resolveActivity(ctx.packageManager)?.also {
                    // Create the File where the photo should go
                    photoFile = try {
                        createImageFile(ctx)
                    } catch (ex: IOException) {
                        // Error occurred while creating the File
                        null
                    }
                    // Continue only if the File was successfully created
                    photoFile?.also {
                        // The camera app writes the photo through a content URI from the app's
                        // FileProvider authority, not through a raw file path.
                        val photoURI: Uri = FileProvider.getUriForFile(
                            ctx,
                            "com.tortaro.barcelo.fileprovider",
                            it
                        )
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        // Setting 0 makes startForResult save photoFile when the camera returns
                        // RESULT_OK.
                        intentValue = 0
                        startForResult.launch(takePictureIntent)
                    }
                }
            }
        }
    }

    /**
     * Creates a uniquely named JPEG in the app's external Pictures directory. The name is "JPEG_",
     * a timestamp and a random suffix from createTempFile, and the path is recorded in
     * mCurrentPhotoPath.
     */
    @Throws(IOException::class)
    private fun createImageFile(context: Context): File {
        // Create an image file name
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        return File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            storageDir
        ).apply {
            mCurrentPhotoPath = absolutePath
        }
    }

    /**
     * A job from Jobs builds a Line for each managed material, then releases the semaphore. The
     * caller blocks on acquire on Utils.getDispatcher() until that release, so the list is
     * complete when it is returned.
     */
    private suspend fun getListMaterialManaged(orderId: String): ArrayList<Line> {
        val listLines = arrayListOf<Line>()
        Jobs.JobFactory.get().launch {
            materialViewModel.getListMaterialManaged(orderId).forEach { material ->
                runBlocking {
                    buildMaterialLines(material, listLines)
                }
            }
            semaphore.release()
        }

        // Wait until the background job has filled the list
        withContext(Utils.getDispatcher()) {
            semaphore.acquire()
        }
        return listLines
    }

    /**
     * Copies each traceability entry with commas in the quantity turned into points, so "1,5"
     * becomes "1.5". Every entry takes the material's temperature. Returns null when the material
     * has no traceability entries.
     */
    internal fun getTraceability(material: LineMaterial): List<TraceabilityLine>? {
        if (material.traceabilityDelivery.traceability.isNotEmpty()) {
            return arrayListOf<TraceabilityLine>().apply {
                material.traceabilityDelivery.traceability.forEach {
                    // replace coma by point on number
                    val quantity =
                        it.quantity?.replace(",", ".")
                    this.add(
                        TraceabilityLine(
                            quantity,
                            it.color,
                            it.expiration,
                            it.lot,
                            it.observations,
                            it.smell,
                            material.temperature,
                            it.texture,
                            it.unit
                        )
                    )
                }
            }
        }
        return null
    }

    /**
     * Checks date, delivery number, receptor, comment length, delivery-note image and empty
     * images, in that order. Only the first failing check shows its dialog and returns false. Any
     * exception shows a generic error and also returns false.
     */
    internal fun validateFields(
        date: String,
        deliveryId: String,
        receptor: String,
        comments: String,
        isImageDeliveryNote: Boolean,
        emptyImage: Boolean
    ): Boolean {

        try {
            return when {
                date.isEmpty() -> {
                    DialogUtilsMerchandise.showInfoDialogOption(
                        null,
                        resources.getString(
                            R.string.select_electronic_albaran_data
                        ),
                        Util.context
                    )
                    false
                }
                deliveryId.isEmpty() -> {
                    DialogUtilsMerchandise.showInfoDialogOption(
                        null,
                        resources.getString(
                            R.string.select_electronic_albaran_number
                        ),
                        Util.context
                    )
                    false
                }
                receptor.isEmpty() -> {
                    DialogUtilsMerchandise.showInfoDialogOption(
                        null,
                        resources.getString(
                            R.string.select_electronic_albaran_receiver
                        ),
                        Util.context
                    )
                    false
                }
                // Comments of up to 1000 characters pass; 1001 characters fail.
                comments.length > 1000 -> {
                    DialogUtilsMerchandise.showInfoDialogOption(
                        null,
                        resources.getString(
                            R.string.max_character_comments
                        ),
                        Util.context
                    )
                    false
                }
                !isImageDeliveryNote -> {
                    DialogUtilsMerchandise.showInfoDialogOption(
                        null,
                        resources.getString(
                            R.string.info_dialog_photo_delivery_note
                        ),
                        Util.context
                    )
                    false
                }
                emptyImage -> {
                    DialogUtilsMerchandise.showInfoDialogOption(
                        null,
                        resources.getString(
                            R.string.info_dialog_empty_image
                        ),
                        Util.context
                    )
                    false
                }
                else -> {
                    true
                }
            }
        } catch (e: Exception) {
            DialogUtilsMerchandise.showInfoDialogOption(
                null,
                resources.getString(R.string.label_error_unknow),
                Util.context
            )
        }
        return false
    }


    /**
     * Each listed image whose file reads back as zero bytes is deleted from the current order; an
     * order without an id is passed as "".
     */
    private fun deleteEmptyImages() {
        entryViewModel.imgListPath.value?.let { listImages ->
            for (image in listImages) {
                val bytesImg = Util.getFileToByte(image.path)
                if (bytesImg.isEmpty()) {
                    deleteEmptyImage(image.path)
                }
            }
        }
    }

    private fun deleteEmptyImage(path: String) {
        runBlocking {
            entryViewModel.deleteImageWithPath(path, orderSelected?.idOrder ?: "")
        }
    }

    /**
     * Encodes every listed image in list order. With more than one image, order A7 gets A7_1.jpg,
     * A7_2.jpg and so on; a single image is named A7_.jpg. A list that has not been loaded gives
     * an empty result.
     */
    private fun getListImageBase64(): ArrayList<DocumentEncoded> {
        val results = arrayListOf<DocumentEncoded>()
        entryViewModel.imgListPath.value?.let { listImages ->
            for ((key,image) in listImages.withIndex()) {
                val itemPosition = key + 1
                val nameImage = if (listImages.size > 1) {
                    orderSelected?.idOrder + "_" + itemPosition + ".jpg"
                } else {
                    orderSelected?.idOrder + "_" + ".jpg"
                }
                val bytesImg = Util.getFileToByte(image.path)
                results.add(
                    DocumentEncoded(
                        bytesImg,
                        nameImage,
                        image.isImageTakeFromApp
                    )
                )
            }
            return results
        }

        return arrayListOf()
    }

    /**
     * Opens a date picker on today's date in the user's language. The chosen date is stored
     * unpadded in dateForSendWS and shown as day, month name and year.
     */
    private fun clickDataPicker(){
        val mCurrentYear: Int
        val mCurrentMonth: Int
        val mCurrentDay: Int
        val c = Calendar.getInstance()

        mCurrentYear = c[Calendar.YEAR]
        mCurrentMonth = c[Calendar.MONTH]
        mCurrentDay = c[Calendar.DAY_OF_MONTH]

        val dialogDate = context?.let { ctx ->
            //set current lang
            val locale = Locale(UserProperties.locale.lowercase(Locale.ROOT), UserProperties.locale)
            // Changes the default locale for the whole process, so later formatting that uses the
            // default, such as validateFormatDate, uses it as well.
            Locale.setDefault(locale)
            DatePickerDialog(
                ctx, R.style.DialogTheme, { _, selectedYear, selectedMonth, selectedDay ->
                    val monthW = selectedMonth + 1
                    // The picker's month starts at 0, so choosing the third day of July in year Y
                    // stores Y-7-3.
                    dateForSendWS = "$selectedYear-$monthW-$selectedDay"

                    val dateStored = "$selectedDay ${Util.getMonth(monthW)} $selectedYear"

                    binding.edtxtDate.setText(dateStored)
                }, mCurrentYear, mCurrentMonth, mCurrentDay
            )
        }

        dialogDate?.show()
    }

    /**
     * A date in yyyy-MM-dd form fills the date field and dateForSendWS; any other form is only
     * logged. The reference fills the number field, which is then locked, and comment, temperature
     * and hygiene buttons are cleared.
     */
    private fun displayInfoDeliveryReturned(albaranInfo: Albarane) {
        val isValidDate = validateFormatDate(albaranInfo.date)
        if (isValidDate) {
            val splitAlbDate = albaranInfo.date.split("-")
            // backend return date yyyy-MM-dd
            val month = Util.getMonth(splitAlbDate[1].toInt())
            dateForSendWS = "${splitAlbDate[0]}-${splitAlbDate[1]}-${splitAlbDate[2]}"
            val dateStored =
                Util.getDateStoredLocalized(dateForSendWS, month ?: "")
            binding.edtxtDate.setText(dateStored)
        } else {
            Timber.v("Date with format date different to: yyyy-MM-dd")
        }
        binding.edtxtNumber.setText(albaranInfo.reference)
        binding.edtxtNumber.isEnabled = false
        binding.edtxtComment.setText("")
        binding.traceabilityLayout.etTemperatureTruck.setText("")

        clearTraceabilityButtons()
    }

    /**
     * Clears the temperature field too, not only the four hygiene buttons.
     */
    private fun clearTraceabilityButtons() {
        binding.traceabilityLayout.root.invalidate()
        binding.traceabilityLayout.etTemperatureTruck.setText("")
        binding.traceabilityLayout.rbHygieneTruckDown.uncheck()
        binding.traceabilityLayout.rbHygieneTruckUp.uncheck()
        binding.traceabilityLayout.rbHygieneDriverDown.uncheck()
        binding.traceabilityLayout.rbHygieneDriverUp.uncheck()
    }


    /**
     * True when SimpleDateFormat can parse the text with the yyyy-MM-dd pattern in the default
     * locale; a parse failure gives false.
     */
    private fun validateFormatDate(dateStr: String): Boolean {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            sdf.parse(dateStr) != null
        } catch (e: ParseException) {
            false
        }
    }

    /**
     * Empties every form field and the hygiene buttons, for a visit with neither an order in
     * course nor a delivery note.
     */
    private fun defaultValuesDisplay() {
        binding.edtxtDate.text.clear()
        binding.edtxtNumber.text.clear()
        binding.edtxtComment.text.clear()
        binding.traceabilityLayout.etTemperatureTruck.setText("")
        clearTraceabilityButtons()
    }

    /**
     * This function saves the delivery data of the selected order as the
     * order in course, as it is sent to the WS
     *
     */
    private fun validateDeliveryStore() {
        orderSelected?.let { order ->
            runBlocking {
                val numberDeliveryNote: String = binding.edtxtNumber.text.toString()
                val dateSelected: String = binding.edtxtDate.text.toString()
                val dateForSendWS: String? = this@DeliveryFragment.dateForSendWS
                val receptor: String = UserProperties.userDisplay
                val comment: String = binding.edtxtComment.text.toString()
                val temperature =
                    Util.correctDecimalFormat(binding.traceabilityLayout.etTemperatureTruck.text.toString())
                val traceabilityTruck = getStatusTraceability(
                    binding.traceabilityLayout.rbHygieneTruckUp,
                    binding.traceabilityLayout.rbHygieneTruckDown
                )
                val traceabilityDriver = getStatusTraceability(
                    binding.traceabilityLayout.rbHygieneDriverUp,
                    binding.traceabilityLayout.rbHygieneDriverDown
                )
                UserProperties.receptorDelivery = receptor
                val orderId = order.idOrder
                orderId?.let {
                    var orderInCurseTemp: OrderInCurse? = null
                    // With a delivery note, its order, reference and URL are stored, and the
                    // number typed in the field is ignored.
                    if (deliverySelected != null) {
                        orderInCurseTemp = OrderInCurse(
                            orderId = it,
                            comments = comment,
                            date = dateForSendWS,
                            dateUser = dateSelected,
                            order = deliverySelected!!.order,
                            reference = deliverySelected!!.reference,
                            url = deliverySelected!!.url,
                            receptorDelivery = receptor,
                            isFromDeliverySelected = true,
                            temperature = temperature,
                            truckStatus = traceabilityTruck,
                            driverStatus = traceabilityDriver,
                            warehouseCode = warehouseCode ?: ""
                        )
                    } else if (infoInCurseTemp != null) {
                        // A previous order in course keeps its URL and its isFromDeliverySelected
                        // flag; the reference comes from the number field.
                        orderInCurseTemp = OrderInCurse(
                            orderId = it,
                            comments = comment,
                            date = dateForSendWS,
                            dateUser = dateSelected,
                            order = it,
                            reference = numberDeliveryNote,
                            url = infoInCurseTemp!!.url,
                            receptorDelivery = receptor,
                            isFromDeliverySelected = infoInCurseTemp!!.isFromDeliverySelected,
                            temperature = temperature,
                            truckStatus = traceabilityTruck,
                            driverStatus = traceabilityDriver,
                            warehouseCode = warehouseCode ?: "",
                            images = UserProperties.numPhotos
                        )
                        // Recording the order id keeps setNumPhotos from resetting the photo count
                        // on the next visit to the same order.
                        UserProperties.orderId = it
                    } else {
                        orderInCurseTemp = OrderInCurse(
                            orderId = it,
                            comments = comment,
                            date = dateForSendWS,
                            dateUser = dateSelected,
                            order = it,
                            reference = numberDeliveryNote,
                            url = "",
                            receptorDelivery = receptor,
                            isFromDeliverySelected = false,
                            temperature = temperature,
                            truckStatus = traceabilityTruck,
                            driverStatus = traceabilityDriver,
                            warehouseCode = warehouseCode ?: "",
                            images = UserProperties.numPhotos
                        )
                        UserProperties.orderId = it
                    }

                    // The old order in course is always deleted. The new one is stored, and kept
                    // in infoInCurseTemp, only while registration has not succeeded, so a
                    // registered order leaves nothing behind.
                    entryViewModel.deleteOrderInCurse(it)
                    if (!registerOrderSuccess) {
                        infoInCurseTemp = orderInCurseTemp
                        entryViewModel.setOrderInCurse(orderInCurseTemp)
                    }
                }
            }
        }
    }

    /**
     * This fun display view for read PDF in device when order has PDF
     *
     */
    private fun checkDisplayPdfLink() {
        deliverySelected?.let {
            if (it.url.isNotEmpty()) {
                binding.toolbar.rlyPdfLink.visibility = View.VISIBLE
                binding.toolbar.txtvNumberDeliveryPdf.text = it.reference
                // A delivery note with a PDF also locks the number field, because its reference
                // comes from the note.
                binding.edtxtNumber.isEnabled = false
            } else {
                binding.toolbar.rlyPdfLink.visibility = View.GONE
            }
        }
    }

    /**
     * Focuses the root view and consumes the back key's down events that reach it; every other key
     * event passes through.
     */
    private fun disableBackButton(view: View) {
        view.apply {
            this.isFocusableInTouchMode = true
            this.requestFocus()
            this.setOnKeyListener { _, keyCode, event ->
                event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
            }
        }
    }

    /**
     * This fun deletes the image with the given path from the order; a pending
     * image is also removed from the adapter, otherwise an image from the
     * scanner is deleted from the device
     *
     * @param pathImage path of the image
     * @param position position in the adapter, negative when not pending
     */
    private fun deleteImagePath(pathImage: String, position: Int) {
        runBlocking {
            entryViewModel.apply {
                deleteImageWithPath(pathImage, this@DeliveryFragment.orderSelected?.idOrder ?: "")

                if (position >= 0) {
                    pictureAdapter?.removePending(position)
                    // The whole picture list is redrawn after the pending item is removed.
                    pictureAdapter?.notifyDataSetChanged()
                } else {
                    if (pathImage.contains("smart_scanner")) {
                        Util.deleteFromDevice(pathImage)
                    } else {
                        Timber.i("Image is not from delivery")
                    }
                }
            }
        }
    }

    /**
     * This function copies the image of the uri to the cache and saves it
     *
     * @param selectedImage
     */
    private fun saveUriImage(selectedImage: Uri?, resultCode: Int) {
        // Copies the picked image into the cache directory and saves it. Any exception, such as a
        // URI that cannot be opened, shows an error snackbar.
        selectedImage?.let {
            try {
                // Names use the photo_albaran string and the running counter; the first two images
                // give prefix_0.jpg and prefix_1.jpg.
                val filename: String =
                    getString(R.string.photo_albaran) + "_" + (deliveryPage++) + ".jpg"
                val imagestream = context?.contentResolver?.openInputStream(selectedImage)
                val file = File(context?.cacheDir, filename)

                // When the stream cannot be opened, no file is written, and saveImage later finds
                // it unreadable and only logs.
                imagestream?.use { input ->
                    FileOutputStream(file).use { output ->
                        input.copyTo(output)
                    }
                }

                val imgFile = file
                // Images count as taken from the app only when resultCode is 1001. Scanner pages
                // always pass 1001, gallery picks pass intentValue, and clickContinueButton sets
                // that to 1000 before opening the picker.
                val imageFilePath = file.absolutePath
                // 1001 is the result code of a picture taken with the app's camera
                saveImage(imgFile, imageFilePath, resultCode == 1001)
            } catch (exception: Exception) {
                Snackbar.make(
                    binding.root,
                    getString(R.string.error_saving_picture),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }

    /***
     * Save  images depending on isImageTakeFromApp
     * @param imgFile file to be saved
     * @param imageFilePath path of image
     * @param isImageTakeFromApp true is takes image from camera screen , other from file system
     */
    private fun saveImage(
        imgFile: File,
        imageFilePath: String,
        isImageTakeFromApp: Boolean
    ) {
        // Only a readable file is inserted as a scanned image for the order; a missing or
        // unreadable file is only logged.
        if (imgFile.canRead()) {
            runBlocking { insertScannedImage(imageFilePath, isImageTakeFromApp) }
        } else {
            Timber.e("file can't read")
        }
    }


    override fun clickCancelButton(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * The camera option goes through the permission request first. The gallery option saves the
     * form before leaving the screen and sets intentValue to 1000 for pickMedia.
     */
    override fun clickContinueButton(dialog: DialogInterface, option: ImageOption) {
        when (option) {
            ImageOption.TAKE -> {
                cameraPhotoLauncher.launch(android.Manifest.permission.CAMERA)
            }
            ImageOption.GALLERY -> {
                validateDeliveryStore()
                intentValue = 1000
                pickImageFromGallery()
            }
            else -> {
                Snackbar.make(binding.root, "Option Invalid", Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    private fun hideDetails() {
        binding.toolbar.txtDetail.visibility = View.GONE
        binding.toolbar.imgDetail.visibility = View.GONE
    }

    /**
     * Opens the system photo picker limited to images.
     */
    fun pickImageFromGallery() = pickMedia.launch(
        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
    )

    /**
     * Registers the launcher for the document scanner's intent sender; its results go to
     * handleScannedResult.
     */
    private fun settingScanner() {
        scannerLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) {
            handleScannedResult(it)
        }
    }

    /**
     * Only an RESULT_OK result is read. Each scanned page's image is saved through saveUriImage
     * with 1001, so it counts as taken from the app.
     */
    private fun handleScannedResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val result = GmsDocumentScanningResult.fromActivityResultIntent(activityResult.data)
            result?.pages?.let { pages ->
                for (page in pages) {
                    saveUriImage(page.imageUri, 1001)
                }
            }
        }
    }

}
