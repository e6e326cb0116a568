package com.tortaro.barcelo.merchandise.entries.delivery.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.feature_base.util.SafeSingleAction
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.merchandise.R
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
import com.tortaro.barcelo.merchandise.entries.material.view.add.AddMaterialViewModel
import com.tortaro.barcelo.merchandise.entries.material.viewmodel.MaterialViewModel
import com.tortaro.barcelo.merchandise.entries.pending.view.NavigateToDeliveryViewModel
import com.tortaro.barcelo.merchandise.entries.viewmodel.EntriesViewModel
import com.tortaro.barcelo.model.module.Albarane
import com.tortaro.barcelo.model.module.materials.MaterialResponse
import com.tortaro.barcelo.model.module.order.Order
import com.tortaro.barcelo.persistence.documentscan.DocumentScan
import com.tortaro.barcelo.persistence.order.OrderInCurse
import com.tortaro.barcelo.util.DialogClickListenerImage
import com.tortaro.barcelo.util.ToolbarState
import com.tortaro.barcelo.util.Util
import java.io.File
import java.util.concurrent.Semaphore
import kotlinx.coroutines.runBlocking

class DeliveryFragment : Fragment(), DialogClickListenerImage {

    lateinit var entryViewModel: EntriesViewModel

    lateinit var incidenceMaterialViewModelImpl: IncidenceMaterialViewModelImpl

    lateinit var incidenceHeaderViewModelImpl: IncidenceHeaderViewModelImpl

    private lateinit var binding: FragmentDeliveryBinding
    private var deliverySelected: Albarane? = null
    private var orderSelected: Order? = null
    private var infoInCurseTemp: OrderInCurse? = null
    private var materialResponse: MaterialResponse? = null
    private var checkTruck: String = ""
    private var checkDriver: String = ""
    private var deliveryNoteList: List<Albarane> = arrayListOf()
    private lateinit var dateForSendWS: String
    private var isImageDeliveryNote: Boolean = false
    private var isOrder: Boolean = true

    var intentValue = 1001
    private var deliveryPage: Int = 1
    /**
     * Starts with no permits, so an acquire waits until a release is made.
     */
    private var semaphore = Semaphore(0)
    private var safeNavigation = SafeSingleAction()
    /**
     * Each picked item is saved with the current intentValue. An empty selection, as when the
     * picker is cancelled, saves nothing.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
        if (uris.isNotEmpty()) {
            for (uri in uris) {
                saveUriImage(uri, intentValue)
            }
        }
    }
    /**
     * Any exception while starting the camera is caught, so a failed launch does not end the
     * fragment.
     */
    private val cameraPhotoLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->//Run time permissions change
        if (isGranted) {
            try {
                dispatchTakePictureIntent()
            } catch (_: Exception) {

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
     * The trailing Unit makes this lambda's type () -> Unit. The saved material line is cleared
     * before the incidence screen opens.
     */
    private val onClickIncidencesLambda = {
        navigateToIncidenceViewModel.setTypeHeader(true)
        Util.savePreferencesLineMaterial(requireContext(), null)
        safeNavigation.safeSingleAction {
            findNavController().safelyNavigate(R.id.action_deliveryFragment_to_incidenceFragment)
        }
        Unit
    }

    private val navigateToMaterialListViewModel by activityViewModels<NavigateToMaterialListViewModel>()
    private val navigateToR4CocViewModel by activityViewModels<NavigateToR4CocViewModel>()

    private var r4CocViewModel: R4CocViewModel? = null

    private var materialViewModel: MaterialViewModel? = null

    private var addMaterialViewModel: AddMaterialViewModel? = null

    private var listDocumentImagePath: MutableList<DocumentScan> = mutableListOf()

    private var mCurrentPhotoPath = ""
    private var photoFile: File? = null

    private lateinit var scannerLauncher: ActivityResultLauncher<IntentSenderRequest>

    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

            // intentValue tells which activity produced this result: 1 deletes the returned
            // document image, 0 saves the camera photo in photoFile, and any other value is
            // ignored. Set it before launching.
            when (intentValue) {
                1 -> {
                    result.data?.let {
                        val pathImage = it.getStringExtra("PATH_PICTURE_DOC_KEY")
                        // Position falls back to -1 when the extra is absent.
                        val position = it.getIntExtra("POSITION_KEY", -1)

                        pathImage?.let { path ->
                            deleteImagePath(path, position)
                        }
                    }
                }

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

    private var registerOrderSuccess = false
    private var warehouseCode: String? = null

    /**
     * Navigation data is read here, before any view exists, so the onViewCreated and onResume
     * steps can use the selected order and delivery.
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
        // The lateinit binding is returned below, so one of these calls must assign it first, or
        // reading it throws.
        initComponents()
        settingObservables()
        settingScanner()
        settingEventsListener()

        return binding.root
    }

    private fun getNavigationData() {
        infoInCurseTemp = navigateToDeliveryViewModel.getInfoInCurse()
        deliverySelected = navigateToDeliveryViewModel.getDelivery()
        orderSelected = navigateToDeliveryViewModel.getOrder()
        // A null list from navigation becomes an empty list, so later code never sees null.
        deliveryNoteList = navigateToDeliveryViewModel.getListDeliveryNotes() ?: arrayListOf()
        isOrder = navigateToDeliveryViewModel.isOrder()
    }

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

    override fun onResume() {
        super.onResume()
        (requireContext() as? ToolbarCallBack)?.updateToolbarState(
            ToolbarState(
                requireContext().getString(R.string.page_entry),
                if (UserProperties.isIncidents) listOf(
                    MenuEnum.INCIDENCE, MenuEnum.BACK
                ) else listOf(MenuEnum.BACK), null, null, onClickIncidencesLambda
            )
        )

        // With no order in course, the traceability buttons are cleared again on every resume, not
        // only when the view is created.
        if (infoInCurseTemp == null) {
            clearTraceabilityButtons()
        }

        getListIncidencesHeader()
        // The stored last temperature is reset on each return to this screen.
        MaterialGestionFragment.setLastTemperature("")
        processListDocumentScanned()
    }

    private fun setNumPhotos() {
        // The photo count is taken from the order in course only when its id differs from the
        // stored one. Returning to the same order keeps the current count. With no order, both
        // count and id are reset.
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

    private fun savePreferences() {
        context?.let { ctx ->
            orderSelected?.let { Util.savePreferencesOrder(ctx, it) }
        }
    }

    /**
     * Runs on every stop, including when the app goes to the background, not only when leaving
     * this screen.
     */
    override fun onStop() {
        super.onStop()
        validateDeliveryStore()
    }

    private fun processListDocumentScanned() {
        isImageDeliveryNote = false
        // runBlocking holds the calling thread, the main thread when called from onResume, until
        // processing finishes. Nothing runs when the order or its id is null.
        orderSelected?.idOrder?.let { orderId ->
            runBlocking { entryViewModel.processListDocumentScanned(orderId) }
        }
    }

}
