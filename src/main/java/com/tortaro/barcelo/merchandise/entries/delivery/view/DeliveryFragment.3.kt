package com.tortaro.barcelo.merchandise.entries.delivery.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.feature_base.util.SafeSingleAction
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.Utils
import com.tortaro.barcelo.merchandise.databinding.FragmentDeliveryBinding
import com.tortaro.barcelo.merchandise.entries.coc.R4CocViewModel
import com.tortaro.barcelo.merchandise.entries.delivery.adapter.DeliveryPicturesAdapter
import com.tortaro.barcelo.merchandise.entries.delivery.adapter.IncidenceHeaderAdapter
import com.tortaro.barcelo.merchandise.entries.incidence.header.viewmodel.IncidenceHeaderViewModelImpl
import com.tortaro.barcelo.merchandise.entries.material.view.add.AddMaterialViewModel
import com.tortaro.barcelo.merchandise.entries.material.viewmodel.MaterialViewModel
import com.tortaro.barcelo.merchandise.entries.viewerscan.view.ViewerScannedDocumentActivity
import com.tortaro.barcelo.merchandise.entries.viewmodel.EntriesViewModel
import com.tortaro.barcelo.model.module.Albarane
import com.tortaro.barcelo.model.module.materials.MaterialResponse
import com.tortaro.barcelo.model.module.order.Order
import com.tortaro.barcelo.persistence.documentscan.DocumentScan
import com.tortaro.barcelo.persistence.incidences.IncidenceInfo
import com.tortaro.barcelo.persistence.order.OrderInCurse
import com.tortaro.barcelo.util.DialogClickListenerImage
import com.tortaro.barcelo.util.DialogUtilsMerchandise
import com.tortaro.barcelo.util.Util
import kotlinx.coroutines.runBlocking

class DeliveryFragment : Fragment(), DialogClickListenerImage {
    private lateinit var addMaterialViewModel: AddMaterialViewModel

    private var deliverySelected: Albarane? = null
    private var infoInCurseTemp: OrderInCurse? = null

    private var materialResponse: MaterialResponse? = null
    private lateinit var r4CocViewModel: R4CocViewModel

    private var registerOrderSuccess: Boolean = false

    private var pictureAdapter: DeliveryPicturesAdapter? = null
    private var incidenceHeaderAdapter: IncidenceHeaderAdapter? = null

    lateinit var entryViewModel: EntriesViewModel
    lateinit var binding: FragmentDeliveryBinding
    var listDocumentImagePath: List<DocumentScan> = mutableListOf()

    var orderSelected: Order? = null
    lateinit var incidenceHeaderViewModelImpl: IncidenceHeaderViewModelImpl
    lateinit var materialViewModel: MaterialViewModel
    var intentValue: Int = 1001
    private var safeNavigation = SafeSingleAction()
    var isOrder: Boolean = false
    /**
     * The launcher is registered while the fragment is being created, because
     * registerForActivityResult has to be called before the fragment is started. The returned
     * result is ignored.
     */
    private val startForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    companion object

    // Subscribes to the view models' events and updates the screen with their results.
    private fun settingObservables() {
        entryViewModel.loadingVisibility.observe(viewLifecycleOwner) { itIn ->
            if (itIn) {
                binding.loadingViewReg.visibility = View.VISIBLE
            } else {
                binding.loadingViewReg.visibility = View.GONE
            }
        }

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

            // With detailRegister set, at least one material must be received before registering;
            // otherwise only the mandatory positions dialog is shown.
            if (orderSelected?.detailRegister == true && !listReceived) {
                DialogUtilsMerchandise.showInfoDialogOption(
                    MandatoryPositionsCallback(this@DeliveryFragment),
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

        entryViewModel.imgListPath.observe(viewLifecycleOwner) { allPicturesScanned ->
            processImage(allPicturesScanned)
            // The adapter is rebuilt on every emission of image paths, and then attached to the
            // list below.
            pictureAdapter = DeliveryPicturesAdapter(allPicturesScanned) { scan, position ->
                context?.let { it1 -> Util.saveImage(it1, scan.path) }
                val intent = Intent(context, ViewerScannedDocumentActivity::class.java)
                intent.putExtra("POSITION_KEY", position)
                // intentValue is set to 1 just before the viewer is launched.
                intentValue = 1
                startForResult.launch(intent)
            }
            settingDisplayScannedDocumentImages(allPicturesScanned)

            pictureAdapter?.let { pictureAdapter ->
                binding.rvPictures.run {
                    setHasFixedSize(true)
                    isNestedScrollingEnabled = false
                    // The scanned pictures are shown as one horizontal row.
                    layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    adapter = pictureAdapter
                }
            }
        }

        entryViewModel.statusRegisterSuccess.observe(viewLifecycleOwner) {
            // Code 0 means success. Only then is the register completed with the scanned document
            // list; any other code shows the message, or a generic error.
            if (it.code == 0) {
                binding.btRegister.isEnabled = true
                r4CocViewModel.completeRegister(orderSelected?.idOrder, listDocumentImagePath)
            } else {
                // A failed register clears the success flag and hides the progress bar.
                registerOrderSuccess = false
                entryViewModel.setVisibleProgressBar(false)
                Snackbar.make(
                    binding.root, it.message ?: context?.getString(R.string.error_unknow).toString(),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }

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

                                it.putString(FirebaseAnalytics.Param.ITEM_NAME,
                                    "$resultErrorApp" + "_" + "${error.data.orderId?.takeLast(3) ?: error.data.center.takeLast(3)}")
                                it.putString(FirebaseAnalytics.Param.ITEM_ID, "order_" + "${error.data.orderId}")

                                logEvent("em_registrar_entrada_error", it)
                            }
                        }
                    }

                    val resultError: String = it
                    // Blank messages and host resolution failures are replaced with the text
                    // mapped from the error code.
                    val resultErrorApp = if (resultError.isBlank() || resultError.contains("Unable to resolve host")) {
                        Util.mapErrorHttpWithCode(context, error.code)
                    } else { resultError }

                    // Code 1 always shows the entry error label, whatever message came back.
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

        materialViewModel.materialSuccess.observe(viewLifecycleOwner) { materialResponse ->
            entryViewModel.setVisibleProgressBar(false)
            context?.let {
                orderSelected?.run {
                    if (materialResponse.lines != null) {
                        // The response is stored first because the providerStored observer reads
                        // it when building the navigation.
                        this@DeliveryFragment.let { mFragment ->
                            this@DeliveryFragment.materialResponse = materialResponse
                            // runBlocking makes this observer wait until materialSuccessBlock
                            // completes before it returns.
                            runBlocking { materialSuccessBlock(mFragment, orderSelected = this@run) }
                        }
                    } else {
                        Snackbar.make(binding.root, it.getString(R.string.list_material_not_received), Snackbar.LENGTH_SHORT).show()
                    }
                }
            }
        }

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

        materialViewModel.materialListSuccess.observe(viewLifecycleOwner) {
            var totalMarkedReturn = 0
            it.lines?.forEach { material ->
                if (material.markedReturn == true) {
                    totalMarkedReturn++
                }
            }
            // If lines is null, the entry is registered with zero materials. For example, 5 lines
            // with 2 marked for return give registerEntry(5, 0, 2).
            it.lines?.size?.let { totalSize -> registerEntry(totalSize, 0, totalMarkedReturn) } ?: registerEntry(0, 0)
        }

        // This second materialFail observer runs as well as the one above, so each failure both
        // shows a snackbar and registers the entry with zero counts.
        materialViewModel.materialFail.observe(viewLifecycleOwner) {
            registerEntry(0, 0)
        }

        entryViewModel.reloadImagesPath.observe(viewLifecycleOwner) {
            if (it) {
                processListDocumentScanned()
            }
        }

        incidenceHeaderViewModelImpl.incidencesHeaderList.observe(viewLifecycleOwner) { listIncidents ->
            setMainButtonIncidence(listIncidents)
            // The adapter is rebuilt for every new incidence list. Tapping an incidence passes it
            // as a header incidence with an empty itemId, then navigates.
            incidenceHeaderAdapter = IncidenceHeaderAdapter(
                listIncidents
            ) { incidenceHeader, _ ->
                val incidenceInfo =
                    IncidenceInfo(
                        idIncidence = incidenceHeader.incidenceId,
                        idOrder = incidenceHeader.orderParentId,
                        description = incidenceHeader.description,
                        type = incidenceHeader.type,
                        level = incidenceHeader.level,
                        details = incidenceHeader.comment, itemId = ""
                    )
                getNavigateToIncidenceViewModel().setTypeHeader(true)
                getNavigateToIncidenceViewModel().setIncidence(incidenceInfo)
                findNavController().safelyNavigate(R.id.action_deliveryFragment_to_incidenceFragment)
            }
            binding.rvIncidents.run {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                adapter = incidenceHeaderAdapter
                // The list does not save or restore its own state, so it is rebuilt from the
                // latest emission.
                isSaveEnabled = false
            }
        }

        // A reload request fetches the incidence headers again, and so does a completed delete
        // below.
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

        materialViewModel.providerStored.observe(viewLifecycleOwner) {
            Utils.saveUserProperties(orderOrProviderSelected = it.sapOrProviderSelected, nameOrderOrProviderSelected = it.sortName)
            orderSelected?.let { order ->
                materialResponse?.let { material ->
                    if (material.lines != null) {
                        getNavigateToMaterialListViewModel().setOrder(order)
                        getNavigateToMaterialListViewModel().setDelivery(deliverySelected)
                        getNavigateToMaterialListViewModel().setInfoInCurseInfo(infoInCurseTemp)
                        getNavigateToMaterialListViewModel().setMaterials(materialResponse)
                        getNavigateToMaterialListViewModel().setOrder(isOrder)

                        safeNavigation.safeSingleAction {
                            findNavController()
                                .safelyNavigate(R.id.action_deliveryFragment_to_materialListFragment)
                        }
                    } else errorNavigatingToMaterials()
                }?: kotlin.run { errorNavigatingToMaterials() }
            } ?: kotlin.run { errorNavigatingToMaterials() }
        }

        r4CocViewModel.deleteOrderResult.observe(viewLifecycleOwner) {
            val resultDeleted = it.observedValue
            // getObservedValue can return null, and only a true result marks the register as
            // successful and shows the saved dialog.
            if (resultDeleted != null && resultDeleted) {
                registerOrderSuccess = true
                if (isAdded) {
                    DialogUtilsMerchandise.showInfoDialogOption(
                        DeliverySavedCallback(this), getString(R.string.label_delivery_note_saved),
                        context)
                } else {
                    Snackbar.make(binding.root,
                       requireContext().getString(R.string.text_unexpected_error),
                        Snackbar.LENGTH_SHORT).show()
                }
            }
        }

        // The warehouse adapter is set up only when the result holds a success value.
        addMaterialViewModel.warehouseList.observe(viewLifecycleOwner) { warehouseList ->
            warehouseList.observedValue?.success?.let {
                setupAdapterWarehouse(it)
            }
        }
    }


}
