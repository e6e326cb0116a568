/*
 * Shows a read-only detail of a historical merchandise entry: header, date, receiver, comment,
 * attached pictures, incidents, traceability and a quality button. In onCreateView the entry and
 * order are copied from an activity-scoped navigation view model, the binding is inflated and the
 * observers are registered; setupView then fills the fields once the view exists. The incidents
 * list is built only when the incidence types arrive from IncidenceViewModelImpl, because each
 * build needs both entry.incidents and those types. Taps on an incidence or on quality hand the
 * chosen item to another activity-scoped view model before navigating, so the destination screen
 * reads it from there.
 */
package com.tortaro.barcelo.merchandise.entries.historical.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.FragmentDetailEntryBinding
import com.tortaro.barcelo.merchandise.entries.historical.view.image.ImageViewActivity
import com.tortaro.barcelo.merchandise.entries.historical.view.incidence.HistoricalIncidenceAdapter
import com.tortaro.barcelo.merchandise.entries.historical.view.incidence.NavigationToHistoricalIncidenceViewModel
import com.tortaro.barcelo.merchandise.entries.historical.view.quality.NavigationToHistoricalQualityViewModel
import com.tortaro.barcelo.merchandise.entries.incidence.model.IncidenceWS
import com.tortaro.barcelo.merchandise.entries.incidence.viewmodel.IncidenceViewModelImpl
import com.tortaro.barcelo.merchandise.entries.viewmodel.EntriesViewModel
import com.tortaro.barcelo.merchandise.utils.Utils
import com.tortaro.barcelo.merchandise.utils.check
import com.tortaro.barcelo.model.module.order.HistoricalOrder
import com.tortaro.barcelo.persistence.historical.Quality
import com.tortaro.barcelo.persistence.historical.RegisterDetailResponseModel
import com.tortaro.barcelo.util.ToolbarState
import com.tortaro.barcelo.util.Util
import kotlinx.coroutines.runBlocking

/**
 * [Fragment] with the detail of a historical entry.
 */
class DetailEntryFragment : Fragment() {

    /**
     * View binding for the [FragmentDetailEntryBinding].
     */
    private lateinit var binding: FragmentDetailEntryBinding

    /**
     * View model used to communicate the fragment with the viewModel.
     */
    private val viewModel: EntriesViewModel by activityViewModels()
    /**
     * Activity-scoped, so every fragment of the same activity gets the same instance; this is how
     * incidence types, the selected incidence and quality cross screens.
     */
    private val incidenceViewModel: IncidenceViewModelImpl by activityViewModels()
    private val navigationToHistoricDeliveryViewModel: NavigationToHistoricDeliveryViewModel by activityViewModels()
    private val navigationToHistoricalIncidenceViewModel: NavigationToHistoricalIncidenceViewModel by activityViewModels()
    private val navigationToHistoricalQualityViewModel: NavigationToHistoricalQualityViewModel by activityViewModels()

    /**
     * Entry received through [NavigationToHistoricDeliveryViewModel].
     */
    private lateinit var entry : RegisterDetailResponseModel

    /**
     * List that is used in [setupIncidents] to show incidents in [binding.rvIncidents].
     */
    private lateinit var incidentsWS: List<IncidenceWS>

    /**
     * Order received through [NavigationToHistoricDeliveryViewModel].
     */
    private lateinit var order: HistoricalOrder

    /**
     * Function executed when the view of the document is created.
     * Initialize the components and observables, also disable the back button.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must run before setupView, because setupView reads entry and order; if the navigation
        // view model holds null, the lateinit fields stay uninitialized.
        getNavigationData()
        // Inflates binding, so it must come before setupObservables and any other binding access.
        initComponents()
        setupObservables()

        // Keeps the temperature field from taking focus or clicks, so the screen stays read-only.
        binding.traceabilityLayout.etTemperatureTruck.isFocusable = false
        binding.traceabilityLayout.etTemperatureTruck.isClickable = false

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    /**
     * Update the toolbar title and menu.
     */
    override fun onResume() {
        // The cast is safe-called: if the host context is not a ToolbarCallBack, the toolbar is
        // left unchanged.
        super.onResume()
        (requireContext() as? ToolbarCallBack)?.updateToolbarState(
            ToolbarState(
                requireContext().getString(R.string.page_entry),
                listOf(MenuEnum.BACK)
            )
        )
    }

    /**
     * Observe status of operations in the view model.
     */
    private fun setupObservables() {
        // Each emission replaces incidentsWS and rebuilds the incidents adapter from scratch, so a
        // later list fully replaces an earlier one.
        incidenceViewModel.typificationList.observe(viewLifecycleOwner) {
            incidentsWS = it
            setupIncidents()
        }
        viewModel.loadingVisibility.observe(viewLifecycleOwner) {
            if (it)
                binding.pbLoading.setVisibility(View.VISIBLE)
            else
                binding.pbLoading.setVisibility(View.GONE)
        }

        // Any emission closes the screen, even a null value or one with a null message; the
        // snackbar appears only when a message exists, and a blank message falls back to the
        // generic error string.
        viewModel.listHistoricalDetailFail.observe(viewLifecycleOwner) {
            it?.message?.let { message ->
                Snackbar.make(
                        binding.root,
                        if (message.isNotBlank())
                            message
                        else
                            getString(R.string.error_prerregisters),
                        Snackbar.LENGTH_SHORT
                ).show()
            }

            findNavController().navigateUp()
        }
    }

    /**
     * Load the incidence types when incidents are enabled.
     */
    private fun getListIncidenceType() {
        // No request is made when incidents are disabled, so typificationList never emits and
        // rvIncidents keeps no adapter.
        if (UserProperties.isIncidents) {
            // getTypificationsList only starts the request, so this returns at once; the result
            // arrives through the typificationList observer, which rebuilds the incidents list.
            runBlocking {
               incidenceViewModel.getTypificationsList()
            }
        }
    }

    /**
     * Fill view fields with information in [entry] and [order].
     */
    private fun setupView() {
        // Guards against a missing entry from getNavigationData: instead of crashing on entry
        // access, it shows an error and goes back.
        if(!::entry.isInitialized) {
            Snackbar.make(
                    binding.root,
                    getString(R.string.error_getting_historic_transfer),
                    Snackbar.LENGTH_SHORT
            ).show()
            findNavController().navigateUp()
        }else{
            // Holds the quality found in entry.lines; it stays null when no line has one, and then
            // the button stays as laid out and tapping it does nothing.
            var quality : Quality? = null

            binding.toolbar.txvNumberOrder.text = entry.orderId ?: ""
            binding.traceabilityLayout.etTemperatureTruck.visibility = View.GONE
            binding.toolbar.txvDescCompany.text = "${order.proveedor} - ${order.nombre_proveedor}"
            binding.tvNumber.text = entry.deliveryId

            // A null result from Utils.getDate is passed on as an empty string.
            val date = Utils.getDate(entry.date)
            val dateStored = Util.getDateStoredLocalized(
                entry.date,
                date ?: ""
            )

            // Every line is scanned and each non-null quality overwrites the previous one, so the
            // last wins: for lines with qualities q1, null, q2 the button opens q2.
            entry.lines.forEach {
                it.quality?.let { q ->
                    binding.btQuality.visibility = View.VISIBLE
                    quality = q
                }
            }

            binding.tvDate.text = dateStored
            binding.tvReceptor.text = entry.receiver
            // An empty comment hides both the label and the text instead of showing an empty
            // field.
            if (entry.comments.length > 0)
                binding.tvComment.text = entry.comments
            else {
                binding.tvLabelComment.visibility = View.GONE
                binding.tvComment.visibility = View.GONE
            }

            // The detail link to the positions screen is shown only when the entry has at least
            // one line.
            if (entry.lines.isNotEmpty()) {
                binding.toolbar.txtDetail.visibility = View.VISIBLE
                binding.toolbar.imgDetail.visibility = View.VISIBLE
            } else {
                binding.toolbar.txtDetail.visibility = View.GONE
                binding.toolbar.imgDetail.visibility = View.GONE
            }

            // Skipped when the fragment is not attached to a context.
            context?.also {
                setupImages(it)
            }

            getListIncidenceType()

            if (UserProperties.isTraceability) {
                setupTraceability()
            } else {
                binding.traceabilityLayout.root.visibility = View.GONE
            }

            // Text and icon share one handler, so either one opens the positions screen.
            binding.toolbar.txtDetail.setOnClickListener {
                onClickDetails()
            }
            binding.toolbar.imgDetail.setOnClickListener {
                onClickDetails()
            }

            binding.btQuality.setOnClickListener {
                quality?.let { q -> onClickQuality(q) }
            }
        }
    }
    /**
     * Show traceability data.
     */
    private fun setupTraceability() {
        // Only called when traceability is enabled; the temperature is handled first because it
        // decides whether the section title is hidden.
        getTemperature()

        // The same routine drives the truck and the driver rows; only the bound views differ.
        getLook(
            entry.truck_look,
            binding.traceabilityLayout.rbHygieneTruckUp,
            binding.traceabilityLayout.rbHygieneTruckDown,
            binding.traceabilityLayout.ivHygieneTruck,
            binding.traceabilityLayout.tvHygieneTruck,
        )

        getLook(
            entry.driver_look,
            binding.traceabilityLayout.rbHygieneDriverUp,
            binding.traceabilityLayout.rbHygieneDriverDown,
            binding.traceabilityLayout.ivHygieneDriver,
            binding.traceabilityLayout.tvHygieneDriver
        )
    }

    /**
     * Show the truck temperature, or hide its fields when there is none.
     */
    private fun getTemperature() {
        // With no temperature, the value, its label and the section icon are hidden; the section
        // title goes too only if both look strings are empty as well.
        binding.traceabilityLayout.etTemperatureTruck.isClickable = false
        entry.truck_temperature?.let {temperature ->
            binding.traceabilityLayout.tvEditTemperatureTruck.text = temperature
            binding.traceabilityLayout.tvEditTemperatureTruck.visibility = View.VISIBLE
        } ?: kotlin.run {
            binding.traceabilityLayout.tvEditTemperatureTruck.visibility = View.GONE
            binding.traceabilityLayout.tvTemperatureTruck.visibility = View.GONE
            binding.traceabilityLayout.ivTraceability.visibility = View.GONE
            if (entry.truck_look.isEmpty() && entry.driver_look.isEmpty()) binding.traceabilityLayout.tvTraceability.visibility = View.GONE
        }
    }

    /**
     * Function to handle hygiene on truck or driver from view.
     * @param look hygene positive or negative.
     * @param rbUp up button from the View.
     * @param rbDown down button from the View.
     * @param ivLook image view for hygiene symbol.
     * @param tvLook text view for hygiene text.
     */
    private fun getLook(
        look: String?,
        rbUp: MaterialButton,
        rbDown: MaterialButton,
        ivLook: ImageView,
        tvLook: TextView
    ) {
        // Exact, case-sensitive match: "OK" keeps only the up button, "NO OK" keeps only the down
        // button, and any other value, null included, hides both buttons plus the row icon and
        // text.
        when(look){
            "OK" -> {
                rbUp.check(true)
                rbDown.visibility = View.GONE
            }
            "NO OK" -> {
                rbDown.check(false)
                rbUp.visibility = View.GONE
            }
            else -> {
                rbDown.visibility = View.GONE
                rbUp.visibility = View.GONE
                tvLook.visibility = View.GONE
                ivLook.visibility = View.GONE
            }
        }
    }

    /**
     * Function to populate [rvIncidents] with the entry incidents.
     * The incidence clicked in the [HistoricalIncidenceAdapter] is passed through the view model
     * to the historical incidence screen.
     */
    private fun setupIncidents() {
        // The click lambda ignores its second argument; the selected incidence is stored in the
        // shared view model before navigation, so the incidence screen can read it.
        val adapter = HistoricalIncidenceAdapter(
            entry.incidents,
            incidentsWS,
            { incidence, _ ->
                navigationToHistoricalIncidenceViewModel.setIncidence(incidence)
                findNavController().safelyNavigate(R.id.action_detailEntryFragment_to_historicalIncidenceFragment)
            }
        )
        // Recreated on every typificationList emission, so the layout manager and adapter are
        // replaced each time.
        binding.rvIncidents.setHasFixedSize(true)
        binding.rvIncidents.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.rvIncidents.adapter = adapter
        // The list's scroll state is not saved or restored with the view hierarchy.
        binding.rvIncidents.isSaveEnabled = false
    }

    /**
     * No argument is passed; the positions screen gets no data from this call.
     */
    private fun onClickDetails() {
        findNavController().safelyNavigate(R.id.action_detailEntryFragment_to_positionsFragment)
    }

    /**
     * The quality is set before navigating so that it is already there when the quality screen
     * opens.
     */
    private fun onClickQuality(quality: Quality) {
        navigationToHistoricalQualityViewModel.quality = quality
        findNavController().safelyNavigate(R.id.action_detailEntryFragment_to_historicalQualityFragment)
    }

    /**
     * With no attachments the pictures list is hidden instead of shown empty.
     */
    private fun setupImages(context: Context) {
        if (entry.attachments.isNotEmpty()) {
            val adapter = PicturesAdapter(
                entry.attachments,
                context,
                { picture, _ ->
                    Util.saveImage(context, picture.content)
                    startActivity(Intent(context, ImageViewActivity::class.java), null)
                }
            )

            binding.rvPictures.setHasFixedSize(true)
            // Turned off because the horizontal list scrolls on its own axis inside the page.
            binding.rvPictures.isNestedScrollingEnabled = false
            binding.rvPictures.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            binding.rvPictures.adapter = adapter
        } else {
            binding.rvPictures.visibility = View.GONE
        }
    }

    /**
     * Function to initialize [binding].
     */
    private fun initComponents() {
        // Uses the fragment's layoutInflater instead of the inflater and container passed to
        // onCreateView.
        binding = FragmentDetailEntryBinding.inflate(layoutInflater)
        disableBackButton(binding.root)
    }

    /**
     * Uses also, not a direct assignment, so a null value leaves the field uninitialized instead
     * of failing here; order has no later guard like entry does.
     */
    private fun getNavigationData() {
        navigationToHistoricDeliveryViewModel.order?.also { order = it }
        navigationToHistoricDeliveryViewModel.entry?.also { entry = it }
    }

    /**
     * Disable the back button.
     * @param view view that override back button.
     */
    private fun disableBackButton(view: View) {
        // The root must be focusable and focused to receive key events; the listener returns true
        // only for the BACK key's ACTION_DOWN, consuming that press, and false for every other key
        // or action.
        view.apply {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, keyCode, event ->
                event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
            }
        }
    }
}
