/*
 * Displays a read-only detail page for one stored historical entry line, rebuilt from the JSON
 * that newInstance places in the fragment arguments. onCreateView inflates the binding, creates
 * the incidence view model, registers the typification observer and may start the typification
 * request. The observer builds the incidence list once typifications arrive, and onResume refills
 * the fields and the trace list on every return. Rows open other screens by placing the selected
 * item in activity-scoped view models before navigating.
 */
package com.tortaro.barcelo.merchandise.entries.historical.view.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.tortaro.barcelo.components.LabeledSwitch
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.FragmentDetailLineBinding
import com.tortaro.barcelo.merchandise.entries.historical.view.detail.traceability.NavigationToTraceabilityHistoricalViewModel
import com.tortaro.barcelo.merchandise.entries.historical.view.detail.traceability.TraceabilityAdapter
import com.tortaro.barcelo.merchandise.entries.historical.view.incidence.HistoricalIncidenceAdapter
import com.tortaro.barcelo.merchandise.entries.historical.view.incidence.NavigationToHistoricalIncidenceViewModel
import com.tortaro.barcelo.merchandise.entries.incidence.model.IncidenceWS
import com.tortaro.barcelo.merchandise.entries.incidence.viewmodel.IncidenceViewModelImpl
import com.tortaro.barcelo.persistence.historical.Linea
import kotlinx.coroutines.runBlocking
import java.text.DecimalFormat

/**
 * Shows one historical entry line: quantities, material, warehouse, incidences and traces. It
 * reads everything from `line`, which newInstance keeps in the arguments (as JSON), so a page that
 * the system recreates still has it.
 */
class DetailPositionFragment : Fragment() {


    private lateinit var binding: FragmentDetailLineBinding
    private lateinit var incidenceViewModel: IncidenceViewModelImpl
    /**
     * Parsed on first access from the "line" argument. The JSON text is not re-read afterwards, so
     * later reads all return the same object.
     */
    internal val line: Linea by lazy {
        Gson().fromJson(requireArguments().getString("line"), Linea::class.java)
    }
    /**
     * Typifications delivered by the incidence view model. While empty, onResume skips the
     * incidence list because the observer has not yet fired.
     */
    private var incidentsWS = listOf<IncidenceWS>()
    /**
     * Keeps at most three fraction digits and drops trailing zeros, so 4.0 shows as "4" and 2.5 as
     * "2.5". There is no grouping, so 1234.5 stays "1234.5".
     */
    private val decimalFormat = DecimalFormat("###.###")

    /**
     * Activity-scoped so the traceability and incidence destination fragments read the same
     * instances that the row clicks fill in here.
     */
    private val navigationToTraceabilityHistoricalViewModel by activityViewModels<NavigationToTraceabilityHistoricalViewModel>()
    private val navigationToHistoricalIncidenceViewModel by activityViewModels<NavigationToHistoricalIncidenceViewModel>()

    companion object {


        // Lets Java callers use newInstance as a static method.
        @JvmStatic
        fun newInstance(
            linea: Linea
        ) =
            DetailPositionFragment().apply {
                // The key must match the one read by line.
                arguments = bundleOf("line" to Gson().toJson(linea))
            }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment

        initComponents()
        // The observer is registered before the request starts. Both calls need the binding and
        // view model that initComponents creates first.
        setupObservables()
        getListIncidenceType()

        return binding.root
    }

    /**
     * Rebuilds fields and lists on each resume, so returning from a trace or incidence screen
     * redraws from line.
     */
    override fun onResume() {
        super.onResume()
        setupView()
        setupTraceability()
        if (incidentsWS.isNotEmpty()) {
            setupIncidences()
        }
    }

    private fun setupObservables() {
        // Each delivery replaces the cached typifications and rebuilds the incidence adapter.
        incidenceViewModel.typificationList.observe(viewLifecycleOwner) {
            incidentsWS = it
            setupIncidences()
        }
    }

    private fun getListIncidenceType() {
        if (UserProperties.isIncidents) {
            // getTypificationsList only starts the request, so this returns at once. It is skipped
            // when incidents are disabled, which leaves the incidence list unbuilt.
            runBlocking {
                incidenceViewModel.getTypificationsList()
            }
        }
    }

    private fun setupView() {



        // Traces are shown here but never added from this page.
        binding.traceabilityLayout.mbAddTraceability.isVisible = false

        // When base_amount is null, the ordered-quantity text keeps whatever the layout sets.
        line.base_amount?.let {
            binding.tvValueQuantityOrdered.text =
                "${line.base_amount} ${line.base_um}"
        }

        binding.etQuantityReceived.setText(decimalFormat.format(line.amount))
        binding.tvMeasureQuantityReceived.text = line.unit

        binding.tvCodeProvider.text = line.grp_code
        binding.tvCategoryProvider.text = line.grp_name
        binding.tvWarehouse.text = line.alm_name



        // In PROVIDER mode, a non-empty nombre_matprov wins and is paired with codeMatProv.
        // Otherwise the name falls back from text to nombre_matprov, paired with codeMaterial.
        if (UserProperties.filterMaterialShow == "PROVIDER"){
            if (line.nombre_matprov != null && line.nombre_matprov?.length!! > 0) {
                if (line.nombre_matprov != null && line.nombre_matprov?.length!! > 0) {
                    binding.tvNameMaterial.text = line.nombre_matprov
                } else {
                    binding.tvNameMaterial.text = line.text
                }
                binding.tvIdMaterial.text = line.codeMatProv
                // A code of "0" hides the id but keeps its space in the layout.
                if (line.codeMatProv == "0") {
                    binding.tvIdMaterial.visibility = View.INVISIBLE
                }
            } else {
                if (line.text != null && line.text?.length!! > 0) {
                    binding.tvNameMaterial.text = line.text
                } else {
                    binding.tvNameMaterial.text = line.nombre_matprov
                }
                binding.tvIdMaterial.text = line.codeMaterial

                if (line.codeMaterial == "0") {
                    binding.tvIdMaterial.visibility = View.INVISIBLE
                }
            }
        }else{
            if (line.text != null && line.text?.length!! > 0) {
                binding.tvNameMaterial.text = line.text
            } else {
                binding.tvNameMaterial.text = line.nombre_matprov
            }
            binding.tvIdMaterial.text = line.codeMaterial

            if (line.codeMaterial == "0") {
                binding.tvIdMaterial.visibility = View.INVISIBLE
            }
        }


        // Both flags are stored as strings, and any non-empty value counts as checked.
        binding.cbReceived.isChecked = line.received.isNotEmpty()
        binding.cbFinalDelivery.isChecked = line.final_delivery.isNotEmpty()
    }



    private fun setupIncidences() {
        // When the line has no incidents, the list is never set up. The adapter gets both the
        // stored incidents and the typifications.
        line.incidents?.let { incidentsRoom ->
            val adapter = HistoricalIncidenceAdapter(
                incidentsRoom, incidentsWS
            ) { incidence , _ ->
                navigationToHistoricalIncidenceViewModel.setIncidence(incidence)
                findNavController().safelyNavigate(
                    R.id.action_positionGestionFragment_to_historicalIncidenceFragment
                )
            }

            binding.rvIncidents.setHasFixedSize(true)
            binding.rvIncidents.layoutManager = LinearLayoutManager(
                activity, LinearLayoutManager.VERTICAL, false
            )
            binding.rvIncidents.adapter = adapter
            // The list does not save its own state, since it is rebuilt from line.
            binding.rvIncidents.isSaveEnabled = false
        }
    }

    private fun setupTraceability() {
        // Hidden first so that a line without traces, or with traceability off, leaves the block
        // hidden on every resume.
        binding.traceabilityLayout.root.isVisible = false
        if (UserProperties.isTraceability) {
            line.traces?.let { traceRoom ->
                if (traceRoom.isNotEmpty()) {
                    binding.traceabilityLayout.root.isVisible = true


                    // When the fragment has no context, the adapter is null and the list stays
                    // empty.
                    val adapter = context?.let { ctx ->
                        TraceabilityAdapter(
                            traceRoom, line.unit, ctx
                        ) { trace, _ ->
                            navigationToTraceabilityHistoricalViewModel.trace = trace
                            // The line goes along with the trace so the destination has its unit
                            // and context.
                            navigationToTraceabilityHistoricalViewModel.lineSelected = line
                            findNavController().safelyNavigate(
                                R.id.action_positionGestionFragment_to_traceabilityHistoricalFragment
                            )
                        }
                    }

                    binding.traceabilityLayout.rvTraceability.setHasFixedSize(true)
                    binding.traceabilityLayout.rvTraceability.layoutManager =
                        LinearLayoutManager(
                            activity, LinearLayoutManager.VERTICAL, false
                        )
                    binding.traceabilityLayout.rvTraceability.adapter = adapter
                    binding.traceabilityLayout.rvTraceability.isSaveEnabled = false


                    binding.traceabilityLayout.etTemperatureMaterial.isEnabled = false

                    // Only the first trace's temperature is shown. When it is null or empty, the
                    // icon, label and field are all hidden.
                    if(traceRoom[0].temperature?.isNotEmpty() == true){
                        binding.traceabilityLayout.etTemperatureMaterial.setText(traceRoom[0].temperature)
                    }else{
                        binding.traceabilityLayout.ivTraceability.visibility = View.GONE
                        binding.traceabilityLayout.tvTemperatureTruck.visibility = View.GONE
                        binding.traceabilityLayout.etTemperatureMaterial.visibility = View.GONE
                    }
                }
            }
        }
    }


    private fun initComponents() {
        binding = FragmentDetailLineBinding.inflate(layoutInflater)

        // The return switch only appears for marked lines, so it is always drawn as checked.
        if (line.markedReturn) {
            binding.cvReturnSwitch.isVisible = true
            binding.cvReturnSwitch.apply {
                // Dispose of the Composition when the view's LifecycleOwner
                // is destroyed
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    MaterialTheme {
                        // Read-only switch: toggling has no effect here
                        LabeledSwitch(
                            label = stringResource(R.string.label_returnable),
                            fontSize = 20,
                            onCheckChange = { _ ->
                            },
                            checked = line.markedReturn
                        )
                    }
                }
            }
        }
        // Scoped to this fragment, unlike the activity-scoped navigation models, so the
        // typification list lives only as long as this page.
        incidenceViewModel = ViewModelProvider(this).get(IncidenceViewModelImpl::class.java)
    }


}
