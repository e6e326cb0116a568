/*
 * Sends the user from the start of the losses flow to the right next screen. getData shows the
 * loader and, on a background job, asks for hotel detail when online. Offline, it loads pending
 * losses only if checkSameCenter(false) allows; otherwise it shows a no-connection error and
 * leaves. The detailHotel observer turns a success into a pending-losses request, and the
 * pendingLosses observer navigates onward; each observer detaches after its first value.
 */
package com.tortaro.barcelo.losses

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
import com.tortaro.barcelo.losses.databinding.FragmentInitLossesBinding
import com.tortaro.barcelo.losses.utils.Utils
import com.tortaro.barcelo.losses.viewmodel.LossesViewModel
import com.tortaro.barcelo.merchandise.entries.EntryViewModel
import com.tortaro.barcelo.service.Jobs
import com.tortaro.barcelo.util.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InitLossesFragment : Fragment() {

    private lateinit var binding: FragmentInitLossesBinding
    private val lossesViewModel: LossesViewModel by activityViewModels()
    private val entryViewModel: EntryViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInitLossesBinding.inflate(layoutInflater)
        // A true flag means this screen already sent the user onward, so coming back pops it
        // without observing or loading, and clearing the flag lets the next fresh entry load
        // again.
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
        lossesViewModel.loadingVisibility.observe(viewLifecycleOwner) {
            if (it) binding.loadingViewReg.visibility =
                View.VISIBLE
            else binding.loadingViewReg.visibility =
                View.GONE
        }
        lossesViewModel.pendingLosses.observe(viewLifecycleOwner) {
            // The flag is set before navigating, so a return to this screen pops it instead of
            // repeating the load.
            goBack = true
            // An empty list goes to the losses screen, and a non-empty one goes to the pending
            // list with historic mode turned off first.
            if (it.isEmpty()) {
                findNavController().safelyNavigate(R.id.action_initLossesFragment_to_lossesFragment)
            } else {
                lossesViewModel.setIsHistoric(false)
                findNavController().safelyNavigate(R.id.action_initLossesFragment_to_pendingLossesFragment)
            }
            // Removing the observer inside its own callback makes the routing one-shot, so a later
            // value cannot navigate a second time.
            lossesViewModel.pendingLosses.removeObservers(viewLifecycleOwner)
        }
        entryViewModel.detailHotel.observe(viewLifecycleOwner) {
            // Only code 0 counts as success, and a null success object makes the comparison false,
            // so it falls through to the permission error.
            if (it.value.success?.code == 0) {
                lossesViewModel.codeCenter = UserProperties.codeCenter
                lossesViewModel.getPendingLossesData()
            } else {
                Snackbar.make(
                    binding.root,
                    requireContext().getString(R.string.error_no_permissions),
                    Snackbar.LENGTH_SHORT
                ).show()
                findNavController().navigateUp()
            }
            entryViewModel.detailHotel.removeObservers(viewLifecycleOwner)
        }
    }


    private fun getData() {
        lossesViewModel.setVisibleProgressBar(true)
        Jobs.JobFactory.get().launch(Dispatchers.IO) {
            // Online, fresh hotel detail is fetched and its observer then requests pending losses;
            // offline, the cached path below is used.
            if (Util.checkConnectivity()) {
                entryViewModel.setupDetailHotel()
            } else {
                if (lossesViewModel.checkSameCenter(false)) {
                    lossesViewModel.getPendingLossesData()
                } else {
                    // The error dialog, navigation and snackbar all touch the UI, so they run on
                    // Utils.mainDispatcher instead of the IO job.
                    launch(Utils.mainDispatcher) {
                        Utils.showErrorNoConnection(Util.context, Util.context as Activity)
                        // Leaving is tried with navigateUp, then with popBackStack if that throws,
                        // and a snackbar is shown only if both throw.
                        try {
                            findNavController().navigateUp()
                        } catch (e: Exception) {
                            try {
                                findNavController().popBackStack()
                            } catch (e: Exception) {
                                Snackbar.make(
                                    binding.root,
                                    requireContext().getString(R.string.error_navigation_home),
                                    Snackbar.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Left by a pop that takes this screen off the stack (e.g. popBackStack to
        // nav_init_losses_fragment inclusive after a loss is sent), its view is never created again
        // to clear the flag, so it is cleared here and the next entry loads again.
        if (isRemoving) goBack = false
    }

    companion object {
        // Set once we navigate onward, so coming back to this screen pops it instead of reloading
        private var goBack = false
    }

}
