/*
 * Shows the pending purchase orders in a searchable, swipe-to-delete list and sends a tapped order
 * on to the delivery screen or the delivery-selection screen. The fragment-scoped EntriesViewModel
 * drives the list in a chain: getListOrder answers through listOrderSuccess, which stores the
 * orders and asks for the orders in progress. Their answer, listOrderUncompleted, merges both
 * lists into the adapter. A tap asks for the order's delivery notes, and the answer is remembered
 * in infoOrderSelected until the in-progress info comes back through infoOrderInCurse or
 * isOrderInCurseEmpty. Data for the next screen is handed over through activity-scoped view
 * models. A confirmed swipe deletes the order's local data and reloads the list through the same
 * chain.
 */
package com.tortaro.barcelo.merchandise.entries.pending.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.Utils
import com.tortaro.barcelo.merchandise.databinding.FragmentPendingBinding
import com.tortaro.barcelo.merchandise.entries.EntriesFilterViewModel
import com.tortaro.barcelo.merchandise.entries.incidence.header.viewmodel.IncidenceHeaderViewModelImpl
import com.tortaro.barcelo.merchandise.entries.incidence.material.viewmodel.IncidenceMaterialViewModelImpl
import com.tortaro.barcelo.merchandise.entries.pending.adapter.PendingAdapter
import com.tortaro.barcelo.merchandise.entries.viewmodel.EntriesViewModel
import com.tortaro.barcelo.merchandise.entries.viewmodel.InfoOrderSelected
import com.tortaro.barcelo.model.module.Albarane
import com.tortaro.barcelo.model.module.order.Order
import com.tortaro.barcelo.util.DialogClickListener
import com.tortaro.barcelo.util.DialogUtilsMerchandise
import com.tortaro.barcelo.util.ScanDocumentService
import com.tortaro.barcelo.util.Util
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Acts as the DialogClickListener for the delete confirmation, so the dialog opened by
 * deleteOrderInCurse calls back into clickPositiveButton or clickNegativeButton.
 */
class PendingFragment : Fragment(), DialogClickListener {
    private lateinit var binding: FragmentPendingBinding
    private lateinit var swipeHelper: SwipeHelper
    private lateinit var entriesFilterViewModel: EntriesFilterViewModel
    internal lateinit var entriesViewModel: EntriesViewModel
    private lateinit var incidenceHeaderViewModelImpl: IncidenceHeaderViewModelImpl
    private lateinit var incidenceMaterialViewModelImpl: IncidenceMaterialViewModelImpl
    /**
     * These two are scoped to the activity, so the values written here are still there for the
     * destination fragment after navigation.
     */
    private val navigateToDeliveryViewModel: NavigateToDeliveryViewModel by activityViewModels()
    private val pendingToSelectDeliveryViewModel: PendingToSelectDeliveryViewModel by activityViewModels()
    /**
     * Holds the order the user last tapped, together with its delivery notes. It stays null until
     * the first tap, and both navigation observers do nothing while it is null.
     */
    private var infoOrderSelected: InfoOrderSelected? = null
    internal var pendingAdapter: PendingAdapter? = null
    /**
     * Holds the last non-empty order list from the service. An empty answer keeps the previous
     * value, and listOrderUncompleted is ignored while this is still null.
     */
    internal var listOrderWS: List<Order>? = null
    /**
     * Holds the pending debounced filter run, so that each keystroke can cancel the one before it.
     */
    private var searchJob: Job? = null

    /**
     * Holds the id of the order whose deletion was confirmed last; the imgListPath observer
     * deletes image records under this id. It is empty until the first confirmed delete.
     */
    private var deleteOrderInCurseSelected = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This must run first, because every later step reads the binding or one of the view
        // models it creates.
        initComponents()
        settingObservables()
        // The observers are registered before the request, so the success and failure answers have
        // a handler.
        getListOrderWS()
        addSwipeController()
        settingSearch()
        // initComponents has already set entriesFilterViewModel at this point, so the check inside
        // always passes here.
        checkFilterConfig()

        when {
            UserProperties.isProvider -> binding.mbWithoutOrder.visibility = View.VISIBLE
            else -> binding.mbWithoutOrder.visibility = View.GONE
        }

        binding.mbWithoutOrder.setOnClickListener {
            findNavController().safelyNavigate(R.id.action_pendingFragment_to_providerFragment)
        }
        return binding.root
    }

    private fun initComponents() {
        binding = FragmentPendingBinding.inflate(layoutInflater)
        // ViewModelProvider(this) scopes these view models to the fragment, so they are cleared
        // with it, unlike the activityViewModels above.
        entriesViewModel = ViewModelProvider(this).get(EntriesViewModel::class.java)
        incidenceHeaderViewModelImpl =
            ViewModelProvider(this)[IncidenceHeaderViewModelImpl::class.java]
        incidenceMaterialViewModelImpl =
            ViewModelProvider(this)[IncidenceMaterialViewModelImpl::class.java]
        entriesFilterViewModel = ViewModelProvider(this).get(EntriesFilterViewModel::class.java)
        disableBackButton(binding.root)
    }

    private fun getListOrderWS() {
        // runBlocking holds the calling thread, here the main thread, until getListOrder returns;
        // the results arrive through the observers and not as a return value.
        runBlocking {
            entriesViewModel.getListOrder()
        }
    }

    @Suppress("LABEL_NAME_CLASH")
    private fun settingObservables() {
        entriesViewModel.loadingVisibility.observe(viewLifecycleOwner) { visible ->
            when (visible) {
                true -> binding.loadingViewAlb.visibility = View.VISIBLE
                else -> binding.loadingViewAlb.visibility = View.GONE
            }
        }

        // A null error or a null message shows nothing. A blank message is replaced by the text
        // that Util.mapErrorHttpWithCode gives for the error code.
        entriesViewModel.requestOrderFail.observe(viewLifecycleOwner) {
            context?.let { cxt ->
                it?.let { e ->
                    e.message?.let { msg ->
                        Snackbar.make(
                            binding.root,
                            when {
                                msg.isBlank() -> Util.mapErrorHttpWithCode(cxt, e.code)
                                else -> msg
                            },
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

        // Each successful load leads to getAllOrderInCurse, even when the list is empty, so
        // listOrderUncompleted fires and the recycler is rebuilt.
        entriesViewModel.listOrderSuccess.observe(viewLifecycleOwner) { orderList ->
            runBlocking {
                when {
                    orderList.isNotEmpty() -> listOrderWS = orderList
                    else -> {
                        context?.let { ctx ->
                            ctx.getString(R.string.error_unknow).let {
                                Snackbar.make(requireView(), it, Snackbar.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
                entriesViewModel.getAllOrderInCurse()
            }
        }

        entriesViewModel.listOrderFail.observe(viewLifecycleOwner) {
            context?.let { cxt ->
                it?.let { e ->
                    e.message?.let { msg ->
                        Snackbar.make(
                            binding.root,
                            when {
                                msg.isBlank() -> Util.mapErrorHttpWithCode(cxt, e.code)
                                else -> msg
                            },
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

        // The selection is stored before the in-progress query starts, because the
        // infoOrderInCurse handler reads it back. An order id of null is queried as an empty
        // string.
        entriesViewModel.infoOrderSelected.observe(viewLifecycleOwner) { infoOrderSel ->
            infoOrderSel.order.value?.let { order ->
                infoOrderSelected = infoOrderSel

                runBlocking {
                    entriesViewModel.getInfoOrderInCurse(order.idOrder ?: "")
                }
            }
        }

        // getListFilterOrderWithStatus combines the orders in progress with the service list, and
        // the result rebuilds the adapter.
        entriesViewModel.listOrderUncompleted.observe(viewLifecycleOwner) { orderInCurseList ->
            listOrderWS?.let { listOrderWS ->
                settingRecycler(
                    entriesViewModel.getListFilterOrderWithStatus(
                        orderInCurseList,
                        listOrderWS
                    )
                )
            }
        }

        // Same path as infoOrderSelected, but it stores the selection even when its order value is
        // null. The query then runs with an empty id.
        entriesViewModel.deliveryNotExist.observe(viewLifecycleOwner) { order ->
            infoOrderSelected = order
            runBlocking {
                entriesViewModel.getInfoOrderInCurse(order.order.value?.idOrder ?: "")
            }
        }

        // Fills the delivery hand-off from the stored selection before navigating. The delivery
        // note is the one whose reference equals info.reference, or null if none matches.
        entriesViewModel.infoOrderInCurse.observe(viewLifecycleOwner) { info ->
            infoOrderSelected?.let { orderSelected ->
                orderSelected.order?.value?.let { order ->
                    navigateToDeliveryViewModel.order = order
                    navigateToDeliveryViewModel.delivery =
                        findDeliveryNote(info.reference)
                    navigateToDeliveryViewModel.infoInCurse = info
                    navigateToDeliveryViewModel.listDeliveryNotes =
                        infoOrderSelected?.listAlbarans
                    navigateToDeliveryViewModel.isOrder = true

                    findNavController().safelyNavigate(R.id.action_pendingFragment_to_deliveryFragment)
                }
            }
        }

        // User properties are cleared first in every case with a selected order. If the order has
        // any delivery notes, the user goes to delivery selection. Otherwise true opens the
        // delivery screen with empty hand-off fields, false only logs, and null does nothing.
        entriesViewModel.isOrderInCurseEmpty.observe(viewLifecycleOwner) {
            infoOrderSelected?.let { orderSelected ->
                orderSelected.order.value?.let { order ->
                    Utils.deleteUserProperties()
                    if (orderSelected.listAlbarans.size > 0) {
                        pendingToSelectDeliveryViewModel.order = order
                        pendingToSelectDeliveryViewModel.listAlbarans = orderSelected.listAlbarans
                        findNavController().safelyNavigate(R.id.action_pendingFragment_to_selectDeliveryFragment)
                    } else {
                        it?.let { isDeliveryEmpty ->
                            if (isDeliveryEmpty) {
                                navigateToDeliveryViewModel.order = order
                                navigateToDeliveryViewModel.delivery = null
                                navigateToDeliveryViewModel.infoInCurse = null
                                navigateToDeliveryViewModel.listDeliveryNotes = null
                                navigateToDeliveryViewModel.isOrder = true

                                findNavController().safelyNavigate(R.id.action_pendingFragment_to_deliveryFragment)
                            } else {
                                Timber.v("flow for order not defined")
                            }
                        }
                    }
                }
            }
        }

        // Each path reported is deleted under the order id saved at the last confirmed delete.
        entriesViewModel.imgListPath.observe(viewLifecycleOwner) { mlist ->
            mlist.forEach { item ->
                processDeleteImage(item.path, deleteOrderInCurseSelected)
            }
        }

        // Stores the saved sort and purchase-order settings, turning nulls into empty strings. It
        // then runs the filter again with the current query, so the list reflects the new
        // settings.
        entriesFilterViewModel.entryFilterConfigStored.observe(viewLifecycleOwner) {
            UserProperties.purchaseOrder = it.purchaseOrderOrDateSelected ?: ""
            UserProperties.filterOrder = it.sortName ?: ""
            pendingAdapter?.filter?.filter(binding.pendingSearch.query)
        }
    }

    /**
     * Returns the first delivery note whose reference equals the argument. For notes with
     * references "A" and "B" and the argument "B", the second note is returned; a null argument or
     * no selection gives null.
     */
    private fun findDeliveryNote(reference: String?): Albarane? {
        if (reference != null) {
            infoOrderSelected?.let { order ->
                order.listAlbarans.forEach {
                    if (it.reference == reference) {
                        // forEach is inline, so this return leaves findDeliveryNote itself and not
                        // just the lambda.
                        return it
                    }
                }
            }
        }
        return null
    }

    /**
     * A new adapter is built on every call. Its tap handler records the order number for the scan
     * service and wraps the order in a new MutableLiveData for getListDeliveryForOrder.
     */
    private fun settingRecycler(listOrder: List<Order>) {
        context?.let {
            pendingAdapter =
                PendingAdapter(it, listOrder.toMutableList()) { order: Order, _ ->
                    ScanDocumentService.parentOrderNumberSelected = order.idOrder.toString()
                    entriesViewModel.getListDeliveryForOrder(
                        MutableLiveData<Order>().apply {
                            value = order
                        }
                    )
                }
            binding.rvPendings.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(activity)
                adapter = pendingAdapter
                // With saving disabled, the framework neither saves nor restores this
                // RecyclerView's state.
                isSaveEnabled = false
            }
            // The current query is applied again, so a rebuilt list stays filtered by whatever is
            // in the search box.
            pendingAdapter?.filter?.filter(binding.pendingSearch.query)
            binding.pendingSearch.clearFocus()
        }
    }

    private fun settingSearch() {
        // The hint is coloured through an HTML font tag parsed in legacy mode.
        binding.pendingSearch.setQueryHint(
            HtmlCompat.fromHtml(
                "<font color = #575a5d>" + resources.getString(R.string.hint_search_order) + "</font>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )

        // The anonymous listener implements both the AppCompat and the framework interface, so it
        // fits whichever SearchView type the binding holds.
        binding.pendingSearch.setOnQueryTextListener(object :
            androidx.appcompat.widget.SearchView.OnQueryTextListener,
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // Each change cancels the previous run, and only text left unchanged for 150 ms is
            // filtered. For example, typing "a" and then "b" within 100 ms cancels the "a" run, so
            // only "ab" is filtered. A null text clears the filter at once.
            override fun onQueryTextChange(newText: String?): Boolean {
                searchJob?.cancel()
                newText?.let { text ->
                    // Debounce the filter while the user is typing
                    searchJob = entriesViewModel.viewModelScope.launch {
                        delay(150)
                        pendingAdapter?.filter?.filter(text)
                    }
                } ?: kotlin.run {
                    pendingAdapter?.filter?.filter("")
                }
                // Returning false leaves the SearchView's default handling in place.
                return false
            }
        })
    }

    /**
     * Every swiped row gets one trash button, and its callback receives the row position used by
     * deleteOrderInCurse.
     */
    private fun addSwipeController() {
        context?.let { ctx ->
            swipeHelper = object : SwipeHelper(
                ctx,
                binding.rvPendings
            ) {
                override fun instantiateUnderlayButton(
                    viewHolder: RecyclerView.ViewHolder,
                    underlayButtons: MutableList<UnderlayButton>
                ) {
                    underlayButtons.add(
                        UnderlayButton(
                            R.drawable.ic_trash,
                            ContextCompat.getColor(ctx, R.color.colorRegBgCellDelete),
                            {
                                deleteOrderInCurse(it, ctx)
                            },
                            ctx
                        )
                    )
                }
            }

            ItemTouchHelper(swipeHelper).apply {
                attachToRecyclerView(binding.rvPendings)
            }
        }
    }

    /**
     * The position indexes the adapter's filtered list, not listOrderWS. The selected Order is
     * passed to the dialog and comes back as obj in clickPositiveButton.
     */
    internal fun deleteOrderInCurse(position: Int, context: Context) {
        pendingAdapter?.pendingFilterList?.apply {
            this[position].let { order ->
                getString(R.string.remove_status_in_curse).let { message ->
                    DialogUtilsMerchandise.showDialogConfirmation(
                        this@PendingFragment,
                        message,
                        context,
                        order
                    )
                } ?: kotlin.run {
                    Timber.v("Error getting id order for delete it")
                    Snackbar.make(
                        binding.root,
                        resources.getString(R.string.error_unknow),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * The order id is saved before any deletion, so image paths reported through imgListPath
     * during the steps are removed under this order. The steps then clear the in-progress status,
     * the materials, the incidence headers, the incidence materials and the scanned documents. The
     * reload at the end rebuilds the list through the listOrderSuccess chain.
     */
    override fun clickPositiveButton(dialog: DialogInterface, obj: Any?) {
        obj?.let {
            (obj as Order).let { order ->
                order.idOrder?.let { idOrder ->
                    runBlocking {
                        deleteOrderInCurseSelected = idOrder
                        entriesViewModel.deleteOrderInCurse(idOrder)
                        entriesViewModel.deleteAllMaterial(idOrder)
                        deleteAllIncidences(idOrder)
                        deleteAllIncidenceMaterial(idOrder)
                        entriesViewModel.processListDocumentScanned(idOrder)
                        getListOrderWS()
                    }
                } ?: kotlin.run {
                    Timber.v("Error getting id order for delete it")
                    Snackbar.make(
                        binding.root,
                        resources.getString(R.string.error_unknow),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Deletes the order's incidence materials and then their images, blocking the thread until
     * both calls return.
     */
    private fun deleteAllIncidenceMaterial(numberOrder: String) {
        runBlocking {
            incidenceMaterialViewModelImpl.deleteAllIncidenceMaterial(numberOrder)
            incidenceMaterialViewModelImpl.deleteAllIncidenceMaterialImage(numberOrder)
        }
    }

    /**
     * Deletes the order's incidence headers and then their images, blocking the thread until both
     * calls return.
     */
    private fun deleteAllIncidences(numberOrder: String) {
        runBlocking {
            incidenceHeaderViewModelImpl.deleteAllIncidenceHeader(numberOrder)
            incidenceHeaderViewModelImpl.deleteAllImagesIncidenceHeader(numberOrder)
        }
    }

    /**
     * Cancelling only closes the dialog and leaves all data in place.
     */
    override fun clickNegativeButton(dialog: DialogInterface) {
        Timber.v("cancel delete status order")
        dialog.dismiss()
    }

    // Consumes back key presses on the root view
    private fun disableBackButton(view: View) {
        // The root view must be focusable in touch mode and hold focus, or the key listener below
        // would receive no key events.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        // Only the down event of the back key returns true; its up event and every other key are
        // passed on.
        view.setOnKeyListener { _, keyCode, event ->
            event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    private fun processDeleteImage(path: String, orderParentId: String) {
        runBlocking {
            // Only files created by the scanner are removed from the device
            if (path.contains("smart_scanner")) {
                Util.deleteImagesInCurseFromDevice(path)
            }
            // The stored image record is deleted for every path, whether or not the file itself
            // was removed from the device.
            entriesViewModel.deleteImageWithPath(path, orderParentId)
        }
    }

    /**
     * The stored filter config arrives later through the entryFilterConfigStored observer, not as
     * a return value.
     */
    private fun checkFilterConfig() {
        if (this::entriesFilterViewModel.isInitialized) {
            entriesFilterViewModel.getFilterConfigStored()
        }
    }
}
