/*
 * Shows a searchable list of providers, either every provider or only favourites depending on a
 * flag in the fragment arguments. The provider data and in-progress records live in a
 * FavProvidersViewModel scoped to this fragment; the host fills it through setDataProvider.
 * Resuming, toggling a favourite and typing in the search box all re-filter through
 * filterProviderList and submit the result to the adapter. Tapping a row puts a new Order and the
 * provider's in-progress record on the activity-shared NavigateToDeliveryViewModel, then navigates
 * to the delivery screen. Swiping a row shows a trash button that, after confirmation, deletes the
 * provider's in-progress data.
 */
package com.tortaro.barcelo.merchandise.entries.provider.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.FragmentFavProvidersBinding
import com.tortaro.barcelo.merchandise.entries.pending.view.NavigateToDeliveryViewModel
import com.tortaro.barcelo.merchandise.entries.provider.ProviderViewModel
import com.tortaro.barcelo.merchandise.entries.provider.fragment.adapter.ProviderListAdapter
import com.tortaro.barcelo.merchandise.entries.provider.fragment.adapter.ProviderViewHolder
import com.tortaro.barcelo.merchandise.entries.provider.fragment.adapter.SwipeHelperProvider
import com.tortaro.barcelo.model.module.order.Order
import com.tortaro.barcelo.model.module.provider.ProviderResponse
import com.tortaro.barcelo.persistence.order.OrderInCurse
import com.tortaro.barcelo.persistence.providers.ProviderModel
import com.tortaro.barcelo.util.DialogClickListener
import com.tortaro.barcelo.util.DialogUtilsMerchandise
import com.tortaro.barcelo.util.ScanDocumentService
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class FavProvidersFragment : Fragment() {
    // newInstance keeps the flag in the arguments, so a recreated fragment still has it.
    val isFavorite: Boolean get() = requireArguments().getBoolean("isFavorite")

    /**
     * Scoped to this fragment, so each instance keeps its own provider data. It is only assigned
     * in onCreateView, so calling setDataProvider before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: FavProvidersViewModel

    /**
     * Activity-scoped, so it is shared with the other fragments of the same activity; here it is
     * only used for changeTab.
     */
    private val viewModelProvider: ProviderViewModel by activityViewModels()

    private val navigateToDeliveryViewModel: NavigateToDeliveryViewModel by activityViewModels()

    /**
     * Stays null when the context is missing in onCreateView; every use goes through ?., so calls
     * made before setup do nothing.
     */
    var adapter: ProviderListAdapter? = null

    private lateinit var binding: FragmentFavProvidersBinding

    /**
     * Holds the pending debounced search, so each keystroke can cancel the previous one.
     */
    private var searchJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFavProvidersBinding.inflate(layoutInflater)

        // Created before setupView because the click listeners and reload read it.
        viewModel = ViewModelProvider(this).get(FavProvidersViewModel::class.java)

        context?.let { setupView(binding, it) }

        setupSearch(binding)

        addSwipeController(binding)

        binding.svProvider.clearFocus()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        reload()
        // Forces a full rebind, so rows whose provider objects were changed in place are redrawn
        // even when the submitted list is the same.
        adapter?.notifyDataSetChanged()
    }

    private fun reload() {
        // Filters with the text currently in the SearchView, so the list stays in step with the
        // visible query.
        adapter?.submitList(viewModel.filterProviderList(binding.svProvider.query.toString(), isFavorite))
    }

    private fun setupView(binding: FragmentFavProvidersBinding, context: Context) {
        binding.rvProvider.layoutManager = LinearLayoutManager(context)
        adapter = ProviderListAdapter(
            context,
            object : ProviderViewHolder.OnProviderClickListener {
                override fun onClickFavorite(model: ProviderResponse, isFavorite: Boolean) {
                    onFavoriteClick(isFavorite, model)
                }

                override fun onClick(model: ProviderResponse) {
                    val curse = viewModel.findProviderInCurse(model)
                    // The order is built only from the provider's code and name, with an empty
                    // list. No delivery is chosen, which matches clearing delivery and
                    // listDeliveryNotes below.
                    val order = Order(model.code, false, arrayListOf(), model.code, model.name, null, false, false, false)
                    // Sets a static field on ScanDocumentService, so the chosen order number can
                    // be read outside this fragment.
                    ScanDocumentService.parentOrderNumberSelected = order.idOrder.toString()
                    // Paso la orden al modelo compartido entre fragmentos
                    navigateToDeliveryViewModel.order = order
                    navigateToDeliveryViewModel.infoInCurse = curse
                    // Clears values left over from an earlier navigation, so the delivery screen
                    // does not read a stale delivery or notes list.
                    navigateToDeliveryViewModel.delivery = null
                    navigateToDeliveryViewModel.listDeliveryNotes = null
                    navigateToDeliveryViewModel.isOrder = false
                    findNavController().safelyNavigate(R.id.action_providerFragment_to_deliveryFragment)
                }
            }
        )
        binding.rvProvider.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        binding.rvProvider.adapter = adapter
    }

    private fun onFavoriteClick(favorite: Boolean, model: ProviderResponse) {
        if (favorite) {
            viewModel.addFavProvider(ProviderModel(model.code))
        } else {
            viewModel.deleteFavProvider(model.code)
            // changeTab runs only when getFavProviderList is empty after the delete, that is, when
            // the last favourite was just removed.
            if (viewModel.getFavProviderList().isEmpty()) {
                viewModelProvider.changeTab()
            }
        }
        reload()
    }

    /**
     * Entry point for the host: it stores both lists and re-filters at once. It needs onCreateView
     * to have run first.
     */
    fun setDataProvider(providerList: List<ProviderResponse>, providersInCurse: List<OrderInCurse>) {
        viewModel.setDataProvider(providerList)
        viewModel.setProvidersInCurse(providersInCurse)
        reload()
    }

    private fun setupSearch(binding: FragmentFavProvidersBinding) {
        // The hint is wrapped in an HTML font tag so that it shows in that fixed grey.
        binding.svProvider.queryHint = HtmlCompat.fromHtml("<font color = #575a5d>" + resources.getString(R.string.hint_search_order) + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY)

        binding.svProvider.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?) = false
                override fun onQueryTextChange(newText: String?): Boolean {
                    // Debounce. If "a" and then "ab" are typed within 150 ms, the job for "a" is
                    // cancelled during its delay, so only the filter for "ab" is submitted.
                    searchJob?.cancel()
                    if (newText != null) {
                        // Runs in viewModelScope, not the view's scope, so it can outlive the
                        // view. The adapter is still reached through ?.
                        searchJob = viewModel.viewModelScope.launch {
                            delay(150L)
                            adapter?.submitList(viewModel.filterProviderList(newText, isFavorite))
                        }
                    } else {
                        // A null text resets the list to the unfiltered result at once, without
                        // the delay.
                        adapter?.submitList(viewModel.filterProviderList("", isFavorite))
                    }
                    // Scrolls right away, before the debounced list arrives.
                    binding.rvProvider.scrollToPosition(0)
                    return false
                }
            }
        )
    }

    /** ****************************** Swipe Controller **********************************/

    private fun addSwipeController(binding: FragmentFavProvidersBinding) {
        context?.let {
            val swipeHelper = object : SwipeHelperProvider(it, binding.rvProvider) {
                // Adds exactly one trash button to each swiped row. Its callback receives the row
                // position.
                override fun instantiateUnderlayButton(viewHolder: RecyclerView.ViewHolder, underlayButtons: MutableList<UnderlayButton>) {
                    underlayButtons.add(
                        UnderlayButton(
                            R.drawable.ic_trash,
                            ContextCompat.getColor(it, R.color.colorRegBgCellDelete),
                            { pos ->
                                deleteProviderInCurse(binding, pos, it)
                            },
                            it
                        )
                    )
                }
            }

            // Without attaching the helper, no swipe is detected and the trash button never
            // appears.
            ItemTouchHelper(swipeHelper).attachToRecyclerView(binding.rvProvider)
        }
    }

    /**
     * Borrar el proveedor en curso, tras confirmarlo.
     *
     * @param position Posicion en la pantalla
     */
    internal fun deleteProviderInCurse(binding: FragmentFavProvidersBinding, position: Int, context: Context) {
        adapter?.currentList?.let {
            // The position indexes the adapter's currentList, so it must match the rows shown; an
            // out-of-range position throws.
            val providerModel = it[position]
            val listener = object : DialogClickListener {
                override fun clickPositiveButton(dialog: DialogInterface, obj: Any?) {
                    dialog.dismiss()
                    deleteProvider(providerModel)
                }

                override fun clickNegativeButton(dialog: DialogInterface) {
                    dialog.dismiss()
                }
            }
            // A null result from showDialogConfirmation is treated as a failure and shown as an
            // error snackbar. Otherwise the listener deletes the provider only on the positive
            // button.
            if (DialogUtilsMerchandise.showDialogConfirmation(
                    listener,
                    getString(R.string.remove_status_in_curse),
                    context,
                    providerModel
                ) == null
            ) {
                Timber.v("Error getting id order for delete it")
                Snackbar.make(
                    binding.root,
                    resources.getString(R.string.error_unknow),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun deleteProvider(providerModel: ProviderResponse) {
        // runBlocking makes the caller wait until every deletion below has returned. Only then is
        // isInCurse cleared and the list refreshed.
        runBlocking {
            // 1º borro proveedor en curso
            viewModel.deleteProviderInCurse(providerModel.code)

            // 2º borro albaranes (material)
            viewModel.deleteAllMaterial(providerModel.code)

            // 3º borro la cabecera de las incidencias
            deleteAllIncidences(providerModel.code)

            // 4º borro el material de las incidencias
            deleteAllIncidenceMaterial(providerModel.code)

            // 5º borro las imagenes de la cabecera de la incidencia
            viewModel.deleteAllImagesIncidenceHeader(providerModel.code)

            // 6º borro las imagenes de documentos escaneados
            viewModel.deleteAllImagesDocumentScan(providerModel.code)
        }
        // The flag is changed in place on the listed object, so the list reference does not
        // change. notifyDataSetChanged is needed for the row to update.
        providerModel.isInCurse = false
        adapter?.notifyDataSetChanged()
    }

    private fun deleteAllIncidenceMaterial(codeProvider: String) {
        // Both steps are keyed only by the provider code and run one after the other.
        runBlocking {
            // 1º borro material incidencias
            viewModel.deleteAllIncidenceMaterial(codeProvider)

            // 2º borro imagenes incidencias de cada material
            viewModel.deleteAllIncidenceMaterialImage(codeProvider)
        }
    }

    private fun deleteAllIncidences(codeProvider: String) {
        runBlocking {
            // 1º borro cabecera incidencias
            viewModel.deleteAllIncidenceHeader(codeProvider)

            // 2º borro imagenes de la cabecera de incidencias
            viewModel.deleteAllImagesIncidenceHeader(codeProvider)
        }
    }

    companion object {
        /**
         * Lets Java callers use FavProvidersFragment.newInstance without going through Companion.
         */
        @JvmStatic
        fun newInstance(favorite: Boolean): Fragment {
            val fragment = FavProvidersFragment()
            // The key must match the one read by isFavorite.
            fragment.arguments = bundleOf("isFavorite" to favorite)
            return fragment
        }
    }
}
