/*
 * Decides where the transfers flow starts and then hands off to the next screen. On first entry it
 * shows the loading indicator and checks connectivity on an IO coroutine. Online, it asks the
 * entry view model for hotel detail; offline, it loads pending transfers only when
 * checkSameCenter(false) passes. A hotel detail with code 0 copies the center code into the
 * transfers view model and requests pending transfers; any other result shows a permission error
 * and navigates up. Arriving pending transfers pick the destination, and the fragment marks itself
 * to be popped on return.
 */
package com.privelix.barcelo.transfers

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.feature_configuration.domain.model.DetailHotel
import com.tortaro.barcelo.losses.databinding.FragmentInitLossesBinding
import com.tortaro.barcelo.losses.utils.Utils
import com.tortaro.barcelo.merchandise.entries.EntryViewModel
import com.tortaro.barcelo.service.Jobs
import com.tortaro.barcelo.util.Util
import com.privelix.barcelo.transfers.viewmodel.TransfersViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InitTransfersFragment : Fragment() {

    private lateinit var binding: FragmentInitLossesBinding
    /**
     * Both view models are activity-scoped, so their LiveData is shared with the screens this
     * fragment navigates to.
     */
    private val transfersViewModel: TransfersViewModel by activityViewModels()
    private val entryViewModel: EntryViewModel by activityViewModels()

    // Set once this fragment has navigated onward, so coming back to it pops it off the back stack.
    // Kept per instance (the back stack keeps the instance), so a new entry always loads again.
    private var goBack: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInitLossesBinding.inflate(layoutInflater)

        // After navigating onward, coming back pops this screen at once, and no observers are
        // registered or data loaded on that pass.
        if (goBack) {
            findNavController().popBackStack()
            goBack = false
        } else {
            setObservables()
            getData()
        }

        return binding.root
    }

    private fun setObservables() {
        transfersViewModel.loadingVisibility.observe(viewLifecycleOwner) { visibility ->
            binding.loadingViewReg.visibility = if (visibility) View.VISIBLE else View.GONE
        }
        // goBack is set before navigating, so the view recreated on return takes the pop branch.
        transfersViewModel.pendingTransfers.observe(viewLifecycleOwner) { pendingTransfers ->
            goBack = true
            // An empty list opens the transfers screen with a warehouseMode argument; a non-empty
            // one opens the pending list in non-historic mode.
            if (pendingTransfers.isEmpty()) {
                val bundle =
                    Bundle().apply { putString("warehouseMode", "SUPPLIER") }
                findNavController().safelyNavigate(
                    R.id.action_initTransfersFragment_to_transfersFragment, bundle
                )
            } else {
                transfersViewModel.setIsHistoric(false)
                findNavController().safelyNavigate(
                    R.id.action_initTransfersFragment_to_pendingTransfersFragment
                )
            }
            // Removed after the first value, so a later emission on the shared LiveData does not
            // navigate a second time.
            transfersViewModel.pendingTransfers.removeObservers(viewLifecycleOwner)
        }
        entryViewModel.detailHotel.observe(viewLifecycleOwner) { dispatchOnce ->
            val data: DetailHotel? = dispatchOnce.value.success
            // A null result or any non-zero code is treated as missing permission.
            if (data != null && data.code == 0) {
                transfersViewModel.codeCenter = UserProperties.codeCenter
                transfersViewModel.getPendingTransfersData()
            } else {
                Snackbar.make(
                    binding.root,
                    requireContext().getString(com.tortaro.barcelo.losses.R.string.error_no_permissions),
                    Snackbar.LENGTH_SHORT
                ).show()
                findNavController().navigateUp()
            }
            entryViewModel.detailHotel.removeObservers(viewLifecycleOwner)
        }
    }

    private fun getData() {
        transfersViewModel.setVisibleProgressBar(true)
        // Runs in the Jobs.get() scope, not the view lifecycle, so the fragment may be detached
        // when the offline branch finishes; the isAdded check guards that.
        Jobs.get().launch(Dispatchers.IO) {
            if (Util.checkConnectivity()) {
                entryViewModel.setupDetailHotel()
            } else if (transfersViewModel.checkSameCenter(false)) {
                transfersViewModel.getPendingTransfersData()
            } else {
                // Error display and navigation must run on the main dispatcher.
                launch(Utils.getMainDispatcher()) {
                    if (isAdded && context != null) {
                        Utils.showErrorNoConnection(requireContext(), requireContext() as Activity)
                        findNavController().navigateUp()
                    }
                }
            }
        }
    }
}
