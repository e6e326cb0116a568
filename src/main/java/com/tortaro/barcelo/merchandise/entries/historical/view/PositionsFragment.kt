package com.tortaro.barcelo.merchandise.entries.historical.view

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.FragmentPositionsBinding
import com.tortaro.barcelo.merchandise.entries.historical.view.adapter.PositionsAdapter
import com.tortaro.barcelo.merchandise.entries.historical.view.detail.NavigationToPositionGestionViewModel
import com.tortaro.barcelo.model.module.order.HistoricalOrder
import com.tortaro.barcelo.persistence.historical.Linea
import com.tortaro.barcelo.persistence.historical.RegisterDetailResponseModel
import com.tortaro.barcelo.util.ToolbarState

/**
 * Vista donde se muestran todas las posiciones con un entrada de mercancia
 * */

class PositionsFragment : Fragment() {

    private lateinit var binding: FragmentPositionsBinding
    private val navigationToHistoricDeliveryViewModel:
            NavigationToHistoricDeliveryViewModel by activityViewModels()
    private val navigationToPositionGestionViewModel:
            NavigationToPositionGestionViewModel by activityViewModels()

    companion object {
        // Held in the companion object, so the values outlive this fragment instance and are
        // shared by every instance; reading either before its first assignment throws
        // UninitializedPropertyAccessException.
        private lateinit var entry: RegisterDetailResponseModel
        private lateinit var order: HistoricalOrder

        private fun hasData() = ::entry.isInitialized && ::order.isInitialized
    }

    // Asigna los datos de la vista
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        getNavigationData()
        initComponents()

        return binding.root
    }

    // Obtiene los datos enviados mediante navegación y un viewModel
    private fun getNavigationData() {
        // Only non-null values overwrite, so when the view model has nothing the previously stored
        // order and entry stay in use.
        navigationToHistoricDeliveryViewModel.order?.let { order = it }
        navigationToHistoricDeliveryViewModel.entry?.let { entry = it }
    }

    // Asigna la toolbar
    override fun onResume() {
        super.onResume()

        // Asigna el identificador de la orden como titulo de la toolbar
        val title = try {
            // The catch also covers entry never having been assigned, which throws rather than
            // yielding null, and falls back to the provider label.
            entry.orderId ?: getString(R.string.label_provider)
        } catch (error: Exception) {
            getString(R.string.label_provider)
        }

        // Obtiene la toolbar
        val activity = requireContext()
        if (activity is ToolbarCallBack) {

            var home: ToolbarState

            // The plain filter icon shows when no filter is stored or "ALL" is selected; any other
            // stored value shows the active icon.
            if (UserProperties.filterMaterialApply.isBlank() || UserProperties.filterMaterialApply == "ALL") {
                home = ToolbarState(
                    title = title,
                    icons = listOf(MenuEnum.FILTER, MenuEnum.BACK),
                    onClickFilter = {
                        findNavController().safelyNavigate(R.id.action_positionsFragment_to_positionsFilterFragment)
                    })
            } else {
                //Change Icon Filter or Filter Active
                home = ToolbarState(
                    title = title,
                    icons = listOf(MenuEnum.FILTER_ACTIVE, MenuEnum.BACK),
                    onClickFilter = {
                        findNavController().safelyNavigate(R.id.action_positionsFragment_to_positionsFilterFragment)
                    })
            }
            activity.updateToolbarState(home)
        }

        if (!hasData()) return

        // Asigna el nombre del proveedor a la vista
        binding.tvDescriptionMaterialList.text = "${order.proveedor} - ${order.nombre_proveedor}"

        // Asigna la lista con los datos obtenidos
        settingFilter(entry.lines)
    }

    private fun settingFilter(listMaterial: List<Linea>) {
        val listFilter = arrayListOf<Linea>()

        when (UserProperties.filterMaterialApply) {
            "DISCREPANCY" -> {
                // This is a numeric comparison in Float, the type of amount, so base_amount "10.0"
                // or "2.4" matches amount 10 or 2.4; a null or non-numeric base_amount counts as a
                // discrepancy.
                listMaterial.forEach { line ->
                    if (line.base_amount?.toFloatOrNull() != line.amount) {
                        listFilter.add(line)
                    }
                }
            }

            "INCIDENCE" -> {
                listMaterial.forEach { line ->
                    if (!line.incidents.isNullOrEmpty()) {
                        listFilter.add(line)
                    }
                }
            }

            "TRACEABILITY" -> {
                listMaterial.forEach { line ->
                    if (!line.traces.isNullOrEmpty()) {
                        listFilter.add(line)
                    }
                }
            }

            "ALL" -> {
                listFilter.apply { addAll(listMaterial) }
            }

            "" -> {
                listFilter.apply { addAll(listMaterial) }
            }
            "RECEIVED" -> {
                listMaterial.forEach { line ->
                    if (line.received.isNotEmpty()) {
                        listFilter.add(line)
                    }
                }
            }

            "RECEIVED_MORE" -> {
                listMaterial.forEach { line ->
                    val baseAmount = line.base_amount
                    // base_amount is truncated, not rounded: "10.7" becomes 10, so amount 10 is
                    // not counted as more. A non-numeric base_amount throws NumberFormatException
                    // here.
                    if (baseAmount != null && line.amount > baseAmount.toFloat()
                            .toLong() && line.not_received.isEmpty()
                    ) {
                        listFilter.add(line)
                    }
                }
            }

            "RECEIVED_LESS" -> {
                listMaterial.forEach { line ->
                    val baseAmount = line.base_amount
                    if (baseAmount != null && line.amount < baseAmount.toFloat()
                            .toLong() && line.not_received.isEmpty()
                    ) {
                        listFilter.add(line)
                    }
                }
            }

            else -> {
                // Every unlisted filter key ends up here, including a whitespace-only value,
                // because only the exact empty string matches the show-all branch.
                listMaterial.forEach { line ->
                    if (line.not_received.isNotEmpty()) {
                        listFilter.add(line)
                    }
                }
            }
        }

        settingOrder(listFilter)
    }

    // Asigna el buscador a la vista
    private fun settingSearch(adapter: PositionsAdapter) {
        binding.svMaterial.queryHint = HtmlCompat.fromHtml(
            "<font color = #575a5d>" +
                    resources.getString(R.string.hint_search_material) +
                    "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // One object implements both the framework and the AppCompat listener, whose methods share
        // signatures, so it fits either SearchView type.
        binding.svMaterial.setOnQueryTextListener(object : SearchView.OnQueryTextListener,
            androidx.appcompat.widget.SearchView.OnQueryTextListener {

            // Returning false leaves submit handling to the SearchView's default behaviour.
            override fun onQueryTextSubmit(query: String?) = false

            override fun onQueryTextChange(newText: String?): Boolean {
                adapter.filter.filter(newText)
                return false
            }
        })
    }

    // Ordena la lista con los materiales
    private fun settingOrder(listMaterial: ArrayList<Linea>) {

        when (UserProperties.filterMaterialOrder) {

            "NAME_A_Z" -> {
                //Order Name A - Z
                if (UserProperties.filterMaterialShow == "SAP") {
                    if (listMaterial.size > 1)
                        listMaterial.sortBy { it.text }
                } else {
                    if (listMaterial.size > 1)
                        // Lines without a provider name are sorted by their SAP text instead, so
                        // both kinds of name are mixed in a single ordering.
                        listMaterial.sortBy { if (it.nombre_matprov.isNullOrEmpty()) it.text else it.nombre_matprov }
                }
            }

            "NAME_Z_A" -> {
                // Order Nama Z - A
                if (UserProperties.filterMaterialShow == "SAP") {
                    if (listMaterial.size > 1)
                        listMaterial.sortByDescending { it.text }
                } else {

                    if (listMaterial.size > 1)
                        listMaterial.sortByDescending { if (it.nombre_matprov.isNullOrEmpty()) it.text else it.nombre_matprov }
                }
            }

            "ORDER_POSITION" -> {
                //Order A - Z position
                if (listMaterial.size > 1)
                    // Positions are compared as numbers, so "9" sorts before "10". Non-numeric
                    // positions count as 0 and come first.
                    listMaterial.sortBy { it.position.toIntOrNull() ?: 0 }
            }

            "MATERIAL_CODE" -> {
                //Order A - Z Material or Material Code
                if (UserProperties.filterMaterialShow == "SAP") {
                    if (listMaterial.size > 1)
                        listMaterial.sortBy { sortCodeMaterial(it) }
                } else {
                    if (listMaterial.size > 1)
                        listMaterial.sortBy { sortCodeMatProv(it) }
                }
            }

        }


        setupView(listMaterial)
    }

    private fun sortCodeMatProv(it: Linea): String? {
        val codePrint = it.codeMatProv
        // A null key is returned for a missing code, and sortBy places null keys first.
        if (codePrint.isNullOrEmpty()) return null
        val firstLetter = codePrint[0]
        if (firstLetter.isDigit()) {
            // Is First letter Number
            return codePrint.padStart(15, '0')
        } else {
            // Is First letter Letter
            return codePrint
        }
    }

    private fun sortCodeMaterial(it: Linea): String {

        val codePrint = it.codeMaterial
        // An empty codeMaterial has no first letter and is returned as it is.
        val firstLetter = codePrint.firstOrNull() ?: return codePrint
        if (firstLetter.isDigit()) {
            // Is First letter Number
            return codePrint.padStart(15, '0')
        } else {
            // Is First letter Letter
            return codePrint
        }
    }

    // Crea el adaptador y configura un onClick para cada una de las posiciones mostradas
    private fun setupView(listMaterial: ArrayList<Linea>) {
        // Check if the entry has an order id
        val isDelivery = entry.orderId != null

        // With no context the fragment is detached, and neither the list nor the search box is set
        // up.
        context?.let { it ->
            val adapter = PositionsAdapter(listMaterial, it, isDelivery) { line: Linea ->
                navigationToPositionGestionViewModel.apply {
                    lineSelected = line
                    // The detail screen receives every line of the entry, not the filtered list.
                    // If lines is not an ArrayList, an empty list is passed.
                    lineList = (entry.lines as? ArrayList<Linea>) ?: arrayListOf()
                    orderId = entry.orderId
                }
                findNavController().safelyNavigate(R.id.action_positionsFragment_to_positionGestionFragment)
            }

            binding.rvListMaterial.setHasFixedSize(true)
            binding.rvListMaterial.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            binding.rvListMaterial.adapter = adapter
            // The RecyclerView does not save or restore its own state, so the list is always
            // rebuilt from the current filter and order.
            binding.rvListMaterial.isSaveEnabled = false


            settingSearch(adapter)
        }
    }

    // Inicializa el viewBinding
    private fun initComponents() {
        binding = FragmentPositionsBinding.inflate(layoutInflater)

        disableBackButton(binding.root)
    }

    // Se utiliza para mantener en esta vista al usuario y que no navegue hacia entras vistas mediante el boton atras
    private fun disableBackButton(v: View) {
        // The root must be focusable to receive key events. Back is consumed only while it holds
        // focus.
        v.isFocusableInTouchMode = true
        v.requestFocus()
        // Returning true on the BACK press stops further handling of it. The matching key release
        // is not consumed.
        v.setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN
        }
    }
}
