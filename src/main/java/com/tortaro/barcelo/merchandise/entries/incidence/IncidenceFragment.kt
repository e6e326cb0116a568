/*
 * Edits a single incidence, with its type, level, comment and photos, on either the current order
 * header or the current material line. onCreateView builds the binding and the view models into
 * companion fields, requests the type list, registers the LiveData observers, clears leftover
 * temporary images and loads the current order and material line. onViewCreated then attaches the
 * listeners, fills the form and loads the images. Camera and gallery photos are first stored as
 * temporary images, and Save copies them into the header or material image tables next to the
 * inserted or updated row. The type, description, level and comment fields in the companion object
 * are the shared form state: the listeners write them and the Save handler reads them.
 */
package com.tortaro.barcelo.merchandise.entries.incidence

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.internal.Ref
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.merchandise.databinding.FragmentIncidenceBinding
import com.tortaro.barcelo.merchandise.entries.incidence.adapter.IncidentsImagesAdapter
import com.tortaro.barcelo.merchandise.entries.incidence.dialog.CloseIncidenceDialogFragment
import com.tortaro.barcelo.merchandise.entries.incidence.header.viewmodel.IncidenceHeaderViewModelImpl
import com.tortaro.barcelo.merchandise.entries.incidence.material.viewmodel.IncidenceMaterialViewModelImpl
import com.tortaro.barcelo.merchandise.entries.incidence.model.ImageToDelete
import com.tortaro.barcelo.merchandise.entries.incidence.model.IncidenceWS
import com.tortaro.barcelo.merchandise.entries.incidence.viewmodel.IncidenceViewModelImpl
import com.tortaro.barcelo.merchandise.entries.incidence.viewmodel.NavigateToIncidenceViewModel
import com.tortaro.barcelo.merchandise.entries.material.viewmodel.MaterialViewModel
import com.tortaro.barcelo.merchandise.entries.viewerscan.view.ViewerScannedDocumentActivity
import com.tortaro.barcelo.model.ErrorApp
import com.tortaro.barcelo.persistence.incidenceImageinfo.IncidenceImageInfo
import com.tortaro.barcelo.persistence.incidences.IncidenceInfo
import com.tortaro.barcelo.persistence.incidences.header.IncidencesHeader
import com.tortaro.barcelo.persistence.incidences.header.IncidencesHeaderImages
import com.tortaro.barcelo.persistence.incidences.material.IncidencesMaterial
import com.tortaro.barcelo.persistence.incidences.material.IncidencesMaterialImages
import com.tortaro.barcelo.persistence.material.LineMaterial
import com.tortaro.barcelo.util.DialogClickListener
import com.tortaro.barcelo.util.DialogClickListenerImage
import com.tortaro.barcelo.util.DialogUtilsMerchandise
import com.tortaro.barcelo.util.ToolbarState
import com.tortaro.barcelo.util.Util
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Screen to create or edit one incidence, either on the order header or on a material line, as
 * chosen by NavigateToIncidenceViewModel.isTypeHeader. State lives in the companion object so
 * deleteIncidence can run with only a Context.
 */
class IncidenceFragment : Fragment() {

    /**
     * These fields are static and internal, so every instance of this fragment and any code in the
     * module reads the same binding, view models and form values. Each new instance overwrites
     * what the previous one stored.
     */
    companion object {
        /**
         * The level codes map to radio buttons in both directions: "01" to rbVerySerious, "02" to
         * rbSerious, "03" to rbMedium and "04" to rbSlight. setLevelSelected sends any other code
         * to rbSlight.
         */
        private const val LEVEL_INCIDENCE_LOW = "04"
        private const val LEVEL_INCIDENCE_MEDIUM = "03"
        private const val LEVEL_INCIDENCE_HIGH = "02"
        private const val LEVEL_INCIDENCE_VERY_HIGH = "01"
        /**
         * startForResult compares intentValue with these two values to tell which launch has
         * returned. displayImageList sets intentValue to 1 before opening the viewer, and
         * dispatchTakePictureIntent sets it to 0 before opening the camera.
         */
        private const val REQ_DELETE_IMAGE = 1
        private const val RESULT_TAKE_PHOTO = 0
        /**
         * Assigned in initComponents, so reading it before onCreateView has run throws
         * UninitializedPropertyAccessException.
         */
        internal lateinit var binding: FragmentIncidenceBinding
        internal lateinit var incidenceViewModelImpl: IncidenceViewModelImpl
        internal lateinit var incidenceMaterialViewModelImpl: IncidenceMaterialViewModelImpl
        internal lateinit var incidenceHeaderViewModelImpl: IncidenceHeaderViewModelImpl
        internal lateinit var materialViewModel: MaterialViewModel
        /**
         * displayImageList replaces this adapter on every call, and reloadImagesCarousel removes
         * deleted items from whichever adapter is current.
         */
        internal var incidentsAdapter: IncidentsImagesAdapter? = null

        /**
         * Null means a new incidence is being created, and non-null means an existing one is being
         * edited. This choice drives the Save branch, the spinner's initial selection, the image
         * source and the toolbar icons.
         */
        internal var incidenceSelected: IncidenceInfo? = null
        /**
         * Read from preferences in getLineMaterialCurrent. Its position is the key a new material
         * incidence is stored under.
         */
        internal var materialSelected: LineMaterial? = null
        internal var isTypeIncidenceHeader: Boolean = false

        /**
         * dispatchTakePictureIntent writes photoFile and currentPhotoPath before it launches the
         * camera, and the RESULT_TAKE_PHOTO branch of startForResult reads them back.
         */
        private var photoFile: File? = null
        private var currentPhotoPath = ""
        /**
         * The spinner listener sets type and description, and loadDataIncidence also sets them
         * when editing. validateFields rejects a blank value in either one.
         */
        internal var type = ""
        internal var description = ""
        /**
         * Only the radio-button listeners assign level, so it stays empty until one of them fires
         * with true. The Save handler reads comment from etComment just before it validates the
         * form.
         */
        private var level = ""
        private var comment = ""
        /**
         * Lets callers test the lateinit view model before they touch it. removeAllImagesTemp uses
         * it so that onDestroy does nothing when onCreateView never ran.
         */
        val isIncidenceViewModelImplInitialized: Boolean
            get() = ::incidenceViewModelImpl.isInitialized

        /**
         * Function to delete incidence
         * @param context
         */
        fun deleteIncidence(context: Context) {
            // This method only shows the confirmation dialog. What happens on confirm is left to
            // DeleteIncidenceClickListener.
            val dialogListener = DeleteIncidenceClickListener()
            val messageBuilder =
                context.getString(com.tortaro.barcelo.merchandise.R.string.title_dialog_msn_delete_incidence)
            DialogUtilsMerchandise.showDialogConfirmation(dialogListener, messageBuilder, context)
        }
    }

    /**
     * Scoped to the host activity, so values set on it elsewhere in the same activity (incidence
     * and isTypeHeader) reach this fragment.
     */
    private val navigateToIncidenceViewModel: NavigateToIncidenceViewModel by activityViewModels()

    /**
     * Records which launch of startForResult is pending: 0 means the camera and 1 means the image
     * viewer.
     */
    private var intentValue: Int = 0

    @SuppressLint("FragmentLiveDataObserve")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // Must run first, because every later step uses the binding or the view models that it
        // assigns.
        initComponents()
        // Runs inside runBlocking before the observers exist. A LiveData still delivers its latest
        // value to an observer that registers later, so a list set during this call is not lost.
        getListIncidenceType()
        setupObservables()
        // Clears temporary images left from an earlier session before any new photo is added to
        // the table.
        removeAllImagesTemp()
        // These two calls read from preferences and need a Context. If the fragment is not
        // attached, orderSelected and materialSelected keep whatever values they already had.
        getOrderCurrent()
        getLineMaterialCurrent()
        // runBlocking makes view creation wait until the query returns.
        queryNextIncidenceIDs()
        return binding.root
    }

    @SuppressLint("WrongViewCast")
    private fun initComponents() {
        incidenceSelected = navigateToIncidenceViewModel.incidence
        isTypeIncidenceHeader = navigateToIncidenceViewModel.isTypeHeader
        // The binding is inflated without a parent container and is returned as the root view from
        // onCreateView.
        binding = FragmentIncidenceBinding.inflate(layoutInflater)
        // ViewModelProvider(this) ties these view models to this fragment's ViewModelStore, so
        // they are not shared with the activity as navigateToIncidenceViewModel is.
        incidenceViewModelImpl = ViewModelProvider(this)[IncidenceViewModelImpl::class.java]
        incidenceMaterialViewModelImpl =
            ViewModelProvider(this)[IncidenceMaterialViewModelImpl::class.java]
        incidenceHeaderViewModelImpl =
            ViewModelProvider(this)[IncidenceHeaderViewModelImpl::class.java]
        materialViewModel =
            ViewModelProvider(this)[MaterialViewModel::class.java]
        // Turning off saved state stops Android from restoring the old comment and spinner
        // position over the values that loadDataIncidence and settingAdapterIncidentsType set.
        binding.etComment.isSaveEnabled = false
        binding.spIncidence.isSaveEnabled = false
        // Back key presses on the root view are consumed; leaving the screen goes through the
        // toolbar back function set in onResume instead.
        disableBackButton(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listeners must be attached before loadDataIncidence runs, so that checking a radio
        // button there fires its listener and fills level.
        setupListeners()
        // Loads stored images when editing, or temporary images for a new incidence.
        loadDataIncidence()
        loadImagesIncidence()
    }

    /**
     * orderSelected supplies the idOrder used to load images and to save. If it is null, Save
     * writes nothing.
     */
    private fun getOrderCurrent() {
        context?.let { context ->
            incidenceViewModelImpl.orderSelected =
                Util.getPreferencesOrder(context)
        }
    }

    private fun getLineMaterialCurrent() {
        context?.let { context ->
            materialSelected = Util.getPreferencesLineMaterial(context)
        }
    }


    /**
     * Blocks the calling thread until queryNextIncidenceIds returns.
     */
    private fun queryNextIncidenceIDs() {
        runBlocking {
            queryNextIncidenceIds()
        }
    }

    /**
     * Function define observables for db crud.
     */
    private fun setupObservables() {

        // Shows or hides the progress bar as the incidence view model reports loading.
        incidenceViewModelImpl.loadingVisibility.observe(
            viewLifecycleOwner
        ) { isVisible: Boolean ->
            if (isVisible) {
                binding.pbLoading.visibility = View.VISIBLE
            } else {
                binding.pbLoading.visibility = View.GONE
            }
        }

        // Each temporary image inserted from the camera or the gallery triggers a reload of the
        // temporary list, so the new photo appears in the carousel.
        incidenceViewModelImpl.insertImageTempCompleted.observe(
            viewLifecycleOwner
        ) {
            runBlocking {
                loadSelectedImages()
            }
        }

        // An empty list disables the spinner. A non-empty list is sorted by type, two placeholder
        // entries with an empty type are appended (one with header true, one with header false),
        // and the result is handed to the filter.
        incidenceViewModelImpl.typificationList.observe(
            viewLifecycleOwner
        ) { incidenceListType: List<IncidenceWS>? ->
            if (incidenceListType!!.isNotEmpty()) {
                enableFieldIncidenceType(true)
                // Example: types C (header), A (header) and B (material) sort to A, B, C. The
                // header screen then shows A, C and its placeholder, and the material screen shows
                // B and its placeholder.
                val typificationList = incidenceListType.sortedBy { it.type }
                // The placeholder's empty type makes validateFields refuse to save until the user
                // picks a real type.
                val incidenceWS = IncidenceWS()
                incidenceWS.description = getString(com.tortaro.barcelo.merchandise.R.string.select_type_incidence)
                incidenceWS.header = true
                incidenceWS.type = ""

                // A second placeholder is needed because settingAdapterIncidentsType keeps only
                // the entries whose header flag matches the screen.
                val incidenceWSMaterial = IncidenceWS()
                incidenceWSMaterial.description = getString(com.tortaro.barcelo.merchandise.R.string.select_type_incidence)
                incidenceWSMaterial.header = false
                incidenceWSMaterial.type = ""

                val extra = typificationList.toMutableList()

                // Appending the placeholders after sorting keeps each one last in its filtered
                // list, which is the index a new incidence selects.
                extra.add(incidenceWS)
                extra.add(incidenceWSMaterial)

                // The filter then keeps only the entries for this screen's kind of incidence.
                settingAdapterIncidentsType(extra)
            } else {
                enableFieldIncidenceType(false)
            }
        }

        // A dialog appears only when the error and its message are both non-null.
        incidenceViewModelImpl.typificationListFail.observe(
            viewLifecycleOwner
        ) { errorApp: ErrorApp? ->
            context?.let { context ->
                errorApp?.let {
                    errorApp.message?.let { errorMessage ->
                        val message = errorMessage.ifBlank {
                            Util.mapErrorHttpWithCode(context, it.code)
                        }

                        DialogUtilsMerchandise.showInfoDialogOption(
                            null, message, context
                        )
                    }
                }
            }
        }

        // A completed material insert or update ends the screen by navigating up.
        incidenceMaterialViewModelImpl.incidenceMaterialInsertOrUpdateCompleted.observe(
            viewLifecycleOwner
        ) {
            findNavController().navigateUp()
        }

        incidenceMaterialViewModelImpl.imagesMaterialWithTempList.observe(
            viewLifecycleOwner
        ) { incidenceMaterial: List<IncidenceImageInfo> ->
            if (incidenceMaterial.isNotEmpty()) {
                displayImageList(incidenceMaterial)
            } else {
                binding.rvPictures.visibility = View.GONE
            }
        }

        incidenceHeaderViewModelImpl.imagesHeaderWithTempList.observe(
            viewLifecycleOwner
        ) { imagesScanned ->
            if (imagesScanned.isNotEmpty()) {
                displayImageList(imagesScanned)
            } else {
                binding.rvPictures.visibility = View.GONE
            }
        }

        // Stored header images are mapped to IncidenceImageInfo, so one adapter can show both
        // stored and temporary images.
        incidenceHeaderViewModelImpl.getIncidencesHeaderImageList.observe(
            viewLifecycleOwner
        ) { incidenceObjectList: List<IncidencesHeaderImages> ->
            if (incidenceObjectList.isNotEmpty()) {
                val modelList = ArrayList<IncidenceImageInfo>()
                for (incidenceObjectImage in incidenceObjectList) {
                    modelList.add(
                        IncidenceImageInfo(
                            incidenceObjectImage.incidenceHeaderParentId,
                            incidenceObjectImage.orderParentId,
                            incidenceObjectImage.imgPath,
                            false
                        )
                    )
                }
                displayImageList(modelList)
            } else {
                binding.rvPictures.visibility = View.GONE
            }
        }

        incidenceHeaderViewModelImpl.incidenceHeaderInsertOrUpdateCompleted.observe(
            viewLifecycleOwner
        ) {
            findNavController().navigateUp()
        }

        incidenceMaterialViewModelImpl.incidenceMaterialInsertOrUpdateCompleted.observe(
            viewLifecycleOwner
        ) {
            findNavController().navigateUp()
        }

        incidenceMaterialViewModelImpl.getIncidencesMaterialImageList.observe(
            viewLifecycleOwner
        ) { incidenceObjectList: List<IncidencesMaterialImages> ->
            if (incidenceObjectList.isNotEmpty()) {
                val modelList = ArrayList<IncidenceImageInfo>()
                for (incidenceObjectImage in incidenceObjectList) {
                    modelList.add(
                        IncidenceImageInfo(
                            incidenceObjectImage.incidenceMaterialParentId,
                            incidenceObjectImage.orderParentId,
                            incidenceObjectImage.imgPath,
                            false
                        )
                    )
                }
                displayImageList(modelList)
            } else {
                binding.rvPictures.visibility = View.GONE
            }
        }

        // After a material incidence is deleted, the line's incidence flag is cleared and that
        // line's incidence list is reloaded. Any exception from the reload is dropped, and unlike
        // a header delete this observer does not navigate up.
        incidenceMaterialViewModelImpl.deleteIncidenceMaterialComplete.observe(
            viewLifecycleOwner
        ) { orderImages: IncidenceInfo ->
            runBlocking {
                updateIsHaveIncidence(
                    false,
                    orderImages.positionMaterial,
                    orderImages.orderParentId
                )

                // The reload runs inside the same runBlocking call, after the flag update has
                // returned.
                try {
                    incidenceMaterialViewModelImpl.incidenceMaterialList(orderImages.orderParentId, orderImages.positionMaterial)
                } catch (_: Exception) {
                }

            }
        }

        // Deleting a header incidence leaves the screen.
        incidenceHeaderViewModelImpl.deleteIncidenceHeaderComplete.observe(
            viewLifecycleOwner
        ) {
            findNavController().navigateUp()
        }

        // All three delete results (stored header, stored material and temporary images) go
        // through reloadImagesCarousel.
        incidenceHeaderViewModelImpl.imagesHeaderToDelete.observe(
            viewLifecycleOwner
        ) { imagePathToDelete: ImageToDelete ->
            reloadImagesCarousel(imagePathToDelete)
        }

        incidenceMaterialViewModelImpl.imagesMaterialToDelete.observe(
            viewLifecycleOwner
        ) { imagePathToDelete: ImageToDelete ->
            reloadImagesCarousel(imagePathToDelete)
        }

        incidenceViewModelImpl.imagesTemporalToDelete.observe(
            viewLifecycleOwner
        ) { imagePathToDelete: ImageToDelete ->
            reloadImagesCarousel(imagePathToDelete)
        }
    }

    private fun enableFieldIncidenceType(enableSpinner: Boolean) {
        binding.spIncidence.isEnabled = enableSpinner
    }

    /**
     * Builds a new adapter on every call. A tap on an image opens the viewer, and its result comes
     * back through startForResult as a delete request.
     */
    private fun displayImageList(arrayListIncidenceImageInfo: List<IncidenceImageInfo>) {
        incidentsAdapter = IncidentsImagesAdapter(
            arrayListIncidenceImageInfo.toMutableList(), context
        ) { obj: IncidenceImageInfo, imagePosition: Int ->
            context?.let {
                // Hands the tapped image's path to Util.saveImage before the viewer opens.
                Util.saveImage(it, obj.imgPath)
            }

            // The viewer gets the tapped position and the temporary flag, and startForResult reads
            // the same keys back when deleting.
            val intent = Intent(context, ViewerScannedDocumentActivity::class.java)
            intent.putExtra("POSITION_KEY", imagePosition)
            intent.putExtra("TEMPORAL_KEY", obj.isTemporal)
            // Setting 1 here, equal to REQ_DELETE_IMAGE, routes the viewer's result to the delete
            // branch.
            intentValue = 1
            startForResult.launch(intent)
        }

        // Shows the carousel only when the list has items and the fragment is attached.
        settingDisplayScannedDocumentImages(arrayListIncidenceImageInfo)

        incidentsAdapter?.let {
            // setHasFixedSize tells the RecyclerView that adapter changes do not change its own
            // size, and the horizontal LinearLayoutManager lays the images out in one row.
            binding.rvPictures.setHasFixedSize(true)
            binding.rvPictures.layoutManager =
                LinearLayoutManager(this.activity, RecyclerView.HORIZONTAL, false)

            binding.rvPictures.adapter = it
        }
    }

    private fun getListIncidenceType() {
        runBlocking {
            incidenceViewModelImpl.getTypificationsList()
        }
    }

    /**
     * When editing, the stored type and description fill the form state before the spinner is
     * built. The spinner's selection then overwrites them through onItemSelected.
     */
    private fun loadDataIncidence() {

        // The defaults come first, so a new incidence starts with rbSlight checked (level "04")
        // and an empty comment.
        setValuesDefault()

        // Only an existing incidence overrides the defaults, with its own level, type, description
        // and comment.
        incidenceSelected?.let {
            Timber.v("incidence level: ${it.level}")
            setLevelSelected(it.level)
            Timber.v("incidence type: ${it.type}")
            type = it.type
            description = it.description
            Timber.v("incidence comment: ${it.comment}")
            binding.etComment.setText(it.comment)
        }
    }

    private fun queryImagesTemporal() {
        runBlocking {
            loadSelectedImages()
        }
    }

    /**
     * Also runs after every image deletion. An existing incidence reloads its stored images by
     * kind, and a new one reloads the temporary images.
     */
    private fun loadImagesIncidence() {
        incidenceSelected?.let { incidence ->
            if (isTypeIncidenceHeader) {
                getListImagesHeaderIncidents(incidence.incidenceId.toString())
            } else {
                getListImagesMaterialIncidents(
                    incidence.incidenceId.toString(),
                    incidence.positionMaterial
                )
            }
        } ?: run {
            // A new incidence has only temporary images, captured in this session.
            queryImagesTemporal()
        }
    }

    private fun setValuesDefault() {
        binding.rbSlight.isChecked = true
        binding.etComment.setText("")
    }


    private fun setLevelSelected(levelSelected: String) {
        when (levelSelected) {
            LEVEL_INCIDENCE_VERY_HIGH -> {
                binding.rbVerySerious.isChecked = true
            }

            LEVEL_INCIDENCE_HIGH -> {
                binding.rbSerious.isChecked = true
            }

            LEVEL_INCIDENCE_MEDIUM -> {
                binding.rbMedium.isChecked = true
            }

            else -> {
                // An empty or unknown level code falls back to rbSlight, whose listener sets level
                // to "04".
                binding.rbSlight.isChecked = true
            }
        }
    }


    /**
     * Nothing is requested when orderSelected or its idOrder is null.
     */
    private fun getListImagesHeaderIncidents(incidenceHeaderParentID: String) {
        incidenceViewModelImpl.orderSelected?.let { orderCurrent ->
            orderCurrent.idOrder?.let { idOrder ->
                runBlocking {
                    incidenceHeaderViewModelImpl.getIncidenceHeaderImages(
                        incidenceHeaderParentID,
                        idOrder
                    )
                }
            }
        }
    }

    private fun getListImagesMaterialIncidents(
        incidenceMaterialParentID: String,
        materialPosition: String
    ) {
        incidenceViewModelImpl.orderSelected?.let { orderCurrent ->
            orderCurrent.idOrder?.let { idOrder ->

                runBlocking {
                    incidenceMaterialViewModelImpl.incidenceMaterialImageList(
                        incidenceMaterialParentID,
                        idOrder,
                        materialPosition
                    )
                }
            }
        }
    }


    /**
     * The visibility is left unchanged when the fragment is detached.
     */
    private fun settingDisplayScannedDocumentImages(modelList: List<IncidenceImageInfo>) {
        context?.let {
            if (modelList.isNotEmpty()) {
                binding.rvPictures.visibility = View.VISIBLE
            } else {
                binding.rvPictures.visibility = View.GONE
            }
        }
    }

    /**
     * Temporary images do not outlive the fragment, whether or not it was saved.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeAllImagesTemp()
    }

    /**
     * Skipped when the view model was never initialized, for example if the fragment is destroyed
     * before onCreateView runs.
     */
    private fun removeAllImagesTemp() {
        if (isIncidenceViewModelImplInitialized) {
            runBlocking {
                incidenceViewModelImpl.deleteAllImageTemp()
            }

        }
    }

    /**
     * Keeps the entries whose header flag matches isTypeIncidenceHeader. An entry with a null
     * header is only logged and never shown.
     */
    private fun settingAdapterIncidentsType(
        incidenceListType: List<IncidenceWS>?
    ) {
        incidenceListType?.let {
            val adapterIncidentsToSet: MutableList<IncidenceWS> = ArrayList()
            for (incidence in incidenceListType) {
                // Comparing with == true and == false is what sends null header flags to the log
                // line below.
                if (isTypeIncidenceHeader && incidence.header == true) {
                    adapterIncidentsToSet.add(incidence)
                    continue
                }
                if (!isTypeIncidenceHeader && incidence.header == false) {
                    adapterIncidentsToSet.add(incidence)
                    continue
                }
                Timber.v("type header undefined")
            }

            context?.let { context ->
                val adapterIncidences = ArrayAdapter(
                    context,
                    com.tortaro.barcelo.merchandise.R.layout.row_spinner_incidences,
                    adapterIncidentsToSet
                )
                adapterIncidences.setDropDownViewResource(android.R.layout.select_dialog_item)

                binding.spIncidence.adapter = adapterIncidences

                // When editing, the spinner selects the entry whose description matches. When
                // creating, it selects the last entry, which is this kind's placeholder.
                incidenceSelected?.let {
                    binding.spIncidence.setSelection(getSelection(description, adapterIncidentsToSet))
                } ?: run {
                    // With an empty filtered list this index is -1, which can only happen if the
                    // list had no placeholder for this kind.
                    binding.spIncidence.setSelection(adapterIncidentsToSet.size - 1)
                }
            }
        }
    }

    /**
     * Returns the index of the first entry with an equal description. An empty description or no
     * match gives 0, and selecting 0 overwrites type and description with the first entry's
     * values.
     */
    private fun getSelection(
        description: String,
        incidenceList: List<IncidenceWS>
    ): Int {
        if (description.isNotEmpty()) {
            for (i in incidenceList.indices) {
                if (description == incidenceList[i].description) {
                    return i
                }
            }
        }
        return 0
    }


    private fun setupListeners() {
        // The dialog receives this fragment through ImageDialogClickListener, and cameraLauncher
        // and pickImageFromGallery are internal members on it.
        binding.mbAddPhoto.setOnClickListener {

            context?.let {
                DialogUtilsMerchandise.showDialogOpenCamera(
                    ImageDialogClickListener(this), it
                )
            }
        }

        // Validates the form, then takes one of four paths: update or insert, for a header or a
        // material incidence. Each path writes the row and then copies the temporary images under
        // the same id.
        binding.mbSave.setOnClickListener {
            comment = binding.etComment.text.toString()
            if (validateFields()) {

                // When orderSelected or idOrder is null, no row is written, but
                // removeAllImagesTemp below still runs.
                incidenceViewModelImpl.orderSelected?.let { orderSelected ->
                    orderSelected.idOrder?.let { orderId ->
                        incidenceSelected?.let { incidenceInfo ->

                            if (isTypeIncidenceHeader) {
                                updateIncidenceHeader(
                                    type,
                                    level,
                                    comment,
                                    incidenceInfo.incidenceId.toString(),
                                    incidenceInfo.orderParentId,
                                    description
                                )
                                // The images are copied after the row update, keyed by the
                                // incidence being edited.
                                insertImageListFromTempIntoHeader()
                            } else {
                                updateIncidenceMaterial(
                                    type, level, comment, description,
                                    incidenceInfo.positionMaterial, incidenceInfo.orderParentId,
                                    incidenceInfo.incidenceId
                                )
                                insertImageListFromTempIntoMaterials(
                                    incidenceInfo.positionMaterial,
                                    incidenceInfo.orderParentId
                                )
                                // Marks the material line as having an incidence, the opposite of
                                // what the material delete observer does.
                                updateIsHaveIncidence(
                                    isHaveIncidence = true,
                                    incidenceInfo.positionMaterial,
                                    incidenceInfo.orderParentId
                                )
                            }

                        } ?: run {


                            // A new header row takes headerOperationID as its id, and
                            // insertImageListFromTempIntoHeader runs right after the insert.
                            if (isTypeIncidenceHeader) {
                                val incidencePending =
                                    incidenceHeaderViewModelImpl.headerOperationID
                                val insertHeader = IncidencesHeader(
                                    incidencePending.toInt(),
                                    orderId,
                                    description,
                                    type,
                                    level,
                                    comment
                                )
                                insertIncidenceHeader(insertHeader)
                                insertImageListFromTempIntoHeader()
                            } else {
                                materialSelected?.position?.let { position ->
                                    val line = IncidencesMaterial(
                                        orderId,
                                        description, type, level, comment, position
                                    )
                                    // The row takes the id its photos are stored under; the
                                    // table's AUTOINCREMENT would skip the ids of deleted rows.
                                    line.id = incidenceMaterialViewModelImpl.materialOperationID.toInt()

                                    insertIncidenceMaterial(line)
                                    insertImageListFromTempIntoMaterials(position, orderId)
                                    updateIsHaveIncidence(
                                        isHaveIncidence = true,
                                        position,
                                        orderId
                                    )
                                } ?: kotlin.run {
                                    Snackbar.make(binding.root, "material position undefined", Snackbar.LENGTH_SHORT)
                                        .show()
                                }
                            }
                        }
                    }
                }
                // Runs whenever validation passes. By this point the temporary images have been
                // copied into the header or material image tables above.
                removeAllImagesTemp()
            }
        }

        // Each listener sets level only on a true callback, so the false callback for a button
        // being unchecked does not clear it.
        binding.rbVerySerious.setOnCheckedChangeListener { _: CompoundButton, value: Boolean ->
            if (value) {
                level = LEVEL_INCIDENCE_VERY_HIGH
            }
        }

        binding.rbSerious.setOnCheckedChangeListener { _: CompoundButton, value: Boolean ->
            if (value) {
                level = LEVEL_INCIDENCE_HIGH
            }
        }

        binding.rbMedium.setOnCheckedChangeListener { _: CompoundButton, value: Boolean ->
            if (value) {
                level = LEVEL_INCIDENCE_MEDIUM
            }
        }

        binding.rbSlight.setOnCheckedChangeListener { _: CompoundButton, value: Boolean ->
            if (value) {
                level = LEVEL_INCIDENCE_LOW
            }
        }

        // Fires for the programmatic setSelection in settingAdapterIncidentsType as well as for
        // user picks, so the spinner always decides the final type and description.
        binding.spIncidence.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val incidence = parent?.getItemAtPosition(position) as? IncidenceWS
                // A null item, or one that is not an IncidenceWS, resets both values to empty
                // strings, and validateFields then rejects Save.
                type = incidence?.type ?: ""
                description = incidence?.description ?: ""
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Internal, and used by both the Save handler and the material delete observer, with true and
     * false respectively.
     */
    internal fun updateIsHaveIncidence(
        isHaveIncidence: Boolean,
        materialPosition: String,
        orderId: String
    ) {
        runBlocking {
            materialViewModel.updateIsHaveIncidence(
                isHaveIncidence,
                materialPosition,
                orderId
            )
        }
    }

    private fun insertIncidenceMaterial(incidencesMaterial: IncidencesMaterial) {

        runBlocking {
            incidenceMaterialViewModelImpl.insertIncidenceMaterial(incidencesMaterial)
        }
    }

    private fun insertIncidenceHeader(incidenceHeader: IncidencesHeader) {

        runBlocking {
            incidenceHeaderViewModelImpl.insertIncidenceHeader(incidenceHeader)
        }
    }

    /**
     * An empty list is handed to the package-level function of the same name. The full
     * qualification calls that function instead of this member.
     */
    private fun insertImageListFromTempIntoHeader() {
        val imageList = ArrayList<IncidencesHeaderImages>()
        runBlocking {
            com.tortaro.barcelo.merchandise.entries.incidence.insertImageListFromTempIntoHeader(imageList)
        }
    }

    private fun insertImageListFromTempIntoMaterials(
        materialPosition: String,
        orderParentId: String
    ) {
        // An edited incidence keeps its own id, and a new one takes materialOperationID. Both the
        // image rows and the new material row therefore use the same id.
        val imageList = ArrayList<IncidencesMaterialImages>()
        // For a new incidence, materialOperationID is the id the save handler has just inserted
        // the row with.
        val incidenceID = Ref.IntRef()
        // The id is wrapped in Ref.IntRef because the package-level function takes that holder
        // type.
        incidenceID.element = incidenceSelected?.incidenceId ?: run {
            incidenceMaterialViewModelImpl.materialOperationID.toInt()
        }
        runBlocking {
            com.tortaro.barcelo.merchandise.entries.incidence.insertImageListFromTempIntoMaterials(
                incidenceID,
                orderParentId,
                materialPosition,
                imageList
            )
        }
    }

    /**
     * The parameter order differs from updateIncidenceHeader, which puts the id before the order
     * id and the description last. Positional arguments have to follow each method's own order.
     */
    private fun updateIncidenceMaterial(
        incidenceType: String,
        incidenceLevel: String,
        incidenceComment: String,
        incidenceTypeDescription: String,
        incidencePositionMaterial: String,
        incidenceOrderParentId: String,
        incidenceId: Int,
    ) {

        runBlocking {
            incidenceMaterialViewModelImpl.updateIncidenceMaterial(
                incidenceType, incidenceLevel, incidenceComment, incidenceTypeDescription,
                incidencePositionMaterial, incidenceOrderParentId, incidenceId
            )
        }
    }

    /**
     * Header ids are passed as String here, while updateIncidenceMaterial takes an Int id.
     */
    private fun updateIncidenceHeader(
        incidenceType: String,
        incidenceLevel: String,
        incidenceComment: String,
        incidenceId: String,
        incidenceOrderParentId: String,
        incidenceTypeDescription: String
    ) {

        runBlocking {
            incidenceHeaderViewModelImpl.updateIncidenceHeader(
                incidenceType, incidenceLevel, incidenceComment, incidenceId,
                incidenceOrderParentId, incidenceTypeDescription
            )
        }
    }


    /**
     * Shows at most one warning, checking type and description before level. Without a Context the
     * Snackbar text is empty.
     */
    private fun validateFields(): Boolean {
        var flag = false
        // The placeholder entries have an empty type, so leaving the spinner on one of them lands
        // here.
        if (type.isBlank() || description.isBlank()) {
            Snackbar.make(
                binding.root, context?.resources
                    ?.getString(com.tortaro.barcelo.merchandise.R.string.warning_type_not_selected) ?: "",
                Snackbar.LENGTH_SHORT
            ).show()
        } else if (level.isBlank()) {
            Snackbar.make(
                binding.root, context?.resources
                    ?.getString(com.tortaro.barcelo.merchandise.R.string.warning_level_not_selected) ?: "",
                Snackbar.LENGTH_SHORT
            ).show()
        } else {
            flag = true
        }
        return flag
    }

    /**
     * The file is checked but the path string is what gets stored. For camera shots the path is
     * currentPhotoPath, and for gallery picks it is the path read from the DATA column.
     */
    private fun saveImageTemp(imgFile: File, imgPath: String) {
        // An unreadable file is only logged, and no temporary image is added.
        if (imgFile.canRead()) {
            runBlocking {
                saveImageTempBody(imgPath)
            }
        } else {
            Timber.v("file can't read")
        }
    }

    /**
     * Metodo para capturar la imagen de la camara.
     */
    private fun dispatchTakePictureIntent() {
        // Nothing happens if no activity can handle ACTION_IMAGE_CAPTURE.
        context?.let { context ->
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // resolveActivity returns null when no installed app can take the picture.
            if (takePictureIntent.resolveActivity(context.packageManager) != null) {
                var photoFile: File? = null
                try {
                    // An IOException leaves photoFile null, so the camera is not launched. Other
                    // exceptions propagate to cameraPermissionLauncher's catch.
                    photoFile = createImageFile(context)
                } catch (ex: IOException) {
                    Timber.v(ex.message ?: "Error in create photo")
                }

                // Stored in the companion so the result callback can find the file after the
                // camera returns.
                IncidenceFragment.photoFile = photoFile
                photoFile?.also {
                    // EXTRA_OUTPUT receives a FileProvider content URI for the new file, so the
                    // camera writes its image into that file.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        context,
                        "com.tortaro.barcelo.fileprovider",
                        it
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    // 0 equals RESULT_TAKE_PHOTO, which routes the result to the camera branch.
                    intentValue = 0
                    startForResult.launch(takePictureIntent)
                }
            }
        }
    }

    /**
     * The name is "JPEG_" followed by the date and time as yyyyMMdd_HHmmss, an underscore and a
     * random part that createTempFile adds. Two shots in the same second therefore still get
     * different files.
     */
    @Throws(IOException::class)
    private fun createImageFile(
        context: Context
    ): File {
        // Create an image file name
        val timeStamp =
            SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // The !! throws NullPointerException when external storage is unavailable, which the
        // permission callback's catch block handles.
        val storageDir: File =
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        // The new file's absolute path is saved to currentPhotoPath as a side effect.
        return File.createTempFile(
            "JPEG_${timeStamp}_",  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        ).apply {
            currentPhotoPath = absolutePath
        }
    }

    /**
     * The camera opens only from the permission callback, and only after the permission is
     * granted.
     */
    internal fun cameraLauncher() {
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    /**
     * The launcher is registered with PickMultipleVisualMedia, so this request can return several
     * images.
     */
    internal fun pickImageFromGallery() {
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    //Registers a photo picker activity launcher in multi-select mode.
    private val pickMedia =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
            // Callback is invoked after the user selects media items or closes the
            // photo picker.
            if (uris.isNotEmpty()) {
                // Each picked URI is resolved to a file path through the DATA column, and each
                // resolved path is stored as a temporary image.
                val filePathColumn = arrayOf(MediaStore.Files.FileColumns.DATA)

                // URIs are handled one at a time, and each saveImageTemp call blocks until its
                // insert returns.
                for (uri in uris) {
                    // Get the cursor
                    context?.let { context ->
                        val cursor: Cursor? =
                            context.contentResolver.query(
                                uri,
                                filePathColumn, null, null, null
                            )
                        // Move to first row
                        cursor?.moveToFirst()

                        // If the query returns a null cursor, imgDecodableString is null and that
                        // URI is skipped.
                        val imgDecodableString: String? =
                            cursor?.getString(cursor.getColumnIndex(filePathColumn[0]))
                        cursor?.close()
                        // Only a non-null path reaches saveImageTemp.
                        imgDecodableString?.let { pathPhotoSaved ->
                            saveImageTemp(File(pathPhotoSaved), pathPhotoSaved)
                        }
                    }
                }
            }
        }

    //Register the permissions callback, which handles the user's response to the system permissions dialog. Save the return value, an instance of ActivityResultLauncher, as an instance variable.
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // Any exception while starting the camera is logged and reported to the user.
                try {
                    // Registering the launchers as property initializers puts them in place before
                    // the fragment is started, as the Activity Result API requires.
                    dispatchTakePictureIntent()
                } catch (e: Exception) {
                    // The error is logged and the user sees a generic Snackbar instead of the app
                    // crashing.
                    Timber.e(e)
                    context?.let {
                        Snackbar.make(
                            binding.root,
                            it.getText(R.string.text_unexpected_error),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
            } else {
                // A denied permission only shows a message, and the camera is not opened.
                context?.let {
                    Snackbar.make(
                        binding.root,
                        it.getText(R.string.title_message_dialog_permissions),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }

    /**
     * Shared by the camera and the image viewer, and intentValue tells the two apart.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled camera or viewer returns a non-OK code and is ignored.
            if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            // For the viewer, the extras name the image to delete. The position defaults to -1 and
            // the temporary flag defaults to false.
            if (intentValue == REQ_DELETE_IMAGE) {
                it.data?.let { intent ->
                    val imagePath = intent.getStringExtra("PATH_PICTURE_DOC_KEY") ?: ""
                    // A missing position stays -1, so reloadImagesCarousel takes its file-deletion
                    // branch instead of removing an adapter item.
                    val positionImage = intent.getIntExtra("POSITION_KEY", -1)
                    val isTemporal = intent.getBooleanExtra("TEMPORAL_KEY", false)
                    // A blank or missing path is only logged.
                    if (imagePath.isNotBlank()) {
                        deleteImagePath(ImageToDelete(positionImage, imagePath, isTemporal))
                    } else {
                        Timber.e("Image path invalid for delete it")
                    }
                }
            } else if (intentValue == RESULT_TAKE_PHOTO) {
                // A photo is stored only when the file decodes as a bitmap, meaning the camera
                // actually wrote an image to it.
                photoFile?.let { file ->
                    BitmapFactory.decodeFile(file.absolutePath)?.let {
                        saveImageTemp(file, currentPhotoPath)
                    }
                }
            }
        }

    /**
     * Qualified to call the package-level function of the same name instead of this member.
     */
    private fun deleteImagePath(imagesToDelete: ImageToDelete) {
        runBlocking {
            com.tortaro.barcelo.merchandise.entries.incidence.deleteImagePath(imagesToDelete)
        }
    }


    /**
     * Runs for each delete result from the view models. A position of 0 or more removes that
     * adapter item, and -1 deletes matching files from the device.
     */
    private fun reloadImagesCarousel(imagesToDelete: ImageToDelete) {
        // Example: position 2 removes the third image from the adapter, and notifyDataSetChanged
        // then redraws the whole list.
        if (imagesToDelete.position >= 0) {
            incidentsAdapter?.removePending(imagesToDelete.position)
            incidentsAdapter?.notifyDataSetChanged()
        } else {
            // Si el borrado no es desde device, si no desde toma
            if (imagesToDelete.path.contains("smart_scanner"))
                // Only paths containing "smart_scanner" go to Util.deleteFromDevice, and any other
                // path is just logged.
                Util.deleteFromDevice(imagesToDelete.path)
            else
                Timber.i("Image is not from delivery")
        }

        // In both branches the carousel is reloaded afterwards from the database or the temporary
        // table.
        loadImagesIncidence()
    }

    /**
     * The root view takes focus so that it receives key events.
     */
    private fun disableBackButton(view: View) {
        view.isFocusableInTouchMode = true
        view.requestFocus()
        // Returning true consumes each back key-down event, so back presses on the root view are
        // ignored.
        view.setOnKeyListener { _, keyCode, event ->
            event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
        }

    }

    /**
     * Toolbar state and the back function are set again on every resume, since other screens may
     * change them in between.
     */
    override fun onResume() {
        super.onResume()

        // The Context captured here is the one that the TRACEABILITY callback passes to
        // deleteIncidence.
        val context = requireContext()
        (context as? ToolbarCallBack)?.updateToolbarState(
            ToolbarState(
                title = requireContext().getString(com.tortaro.barcelo.merchandise.R.string.title_incidence_view),
                icons = if (incidenceSelected != null)
                    listOf(MenuEnum.TRACEABILITY, MenuEnum.BACK)
                else
                    listOf(MenuEnum.BACK),
                onClickBinTraceability = {
                    deleteIncidence(context)
                }
            )
        )

        (requireContext() as? ToolbarCallBack)?.setCustomBackFunction {
            // On confirm the custom back function is reset before navigating up, so the host's
            // normal back behaviour returns once this screen is gone. If the user does not
            // confirm, the screen stays.
            val dialog = CloseIncidenceDialogFragment { isconfirm ->
                if (isconfirm) {
                    // Acción a realizar si el usuario confirma
                    (requireContext() as? ToolbarCallBack)?.resetBackFunction()
                    findNavController().navigateUp()
                }
            }
            dialog.show(childFragmentManager, "CloseIncidenceDialogFragment")
        }
    }
}
