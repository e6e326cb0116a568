/*
 * Home screen that shows one entry button per module the user may open, driven by boolean flags in
 * UserProperties. Each enabled button gets a click listener that navigates to its section through
 * safelyNavigate. A disabled button is hidden with GONE and gets no listener. The screen also
 * shows the app version and sets the host toolbar title each time it resumes.
 */
package com.tortaro.barcelo.feature_main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.tortaro.barcelo.R
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.databinding.FragmentHomeBinding
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.feature_base.util.SafeSingleAction
import com.tortaro.barcelo.util.ToolbarState
import com.tortaro.barcelo.util.Util

class HomeFragment : Fragment() {

    /**
     * Set in onCreateView before init runs, and init reads it throughout.
     */
    private lateinit var binding: FragmentHomeBinding
    /**
     * One instance per fragment, used only by the transfers button.
     */
    private val safeSingleClick = SafeSingleAction()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater and does not attach to container, leaving
        // attachment to the fragment manager.
        binding = FragmentHomeBinding.inflate(layoutInflater)
        init()
        return binding.root
    }

    private fun init() {
        // Every module follows the same pattern, where the flag both wires the listener and
        // decides visibility, so flag values are read once per view creation.
        if (UserProperties.isRequest){
            binding.buttonRequests.setOnClickListener {
                findNavController().safelyNavigate(R.id.action_home_to_requests)
            }
            binding.buttonRequests.visibility = View.VISIBLE
        }else{
            binding.buttonRequests.visibility = View.GONE
        }
        if (UserProperties.isEntry){
            binding.buttonMerchandise.setOnClickListener {
               // Only navigate when still on the home destination
               if ((findNavController().currentDestination?.label).toString() == "Home"){
                   findNavController().safelyNavigate(R.id.home_to_em)
               }
            }
            binding.buttonMerchandise.visibility = View.VISIBLE
        }else{
            binding.buttonMerchandise.visibility = View.GONE
        }
        if (UserProperties.isInventory2){
            binding.buttonInventories2.setOnClickListener {
                // Any exception thrown while navigating here is swallowed, so a failed tap simply
                // leaves the user on the home screen.
                try {
                    findNavController().safelyNavigate(R.id.action_home_to_inventories)
                }catch (_: Exception){}
            }
            binding.buttonInventories2.visibility = View.VISIBLE
        }else{
            binding.buttonInventories2.visibility = View.GONE
        }
        if (UserProperties.isLoss){
            binding.buttonLosses.setOnClickListener {
                findNavController().safelyNavigate(R.id.action_home_to_losses)
            }
            binding.buttonLosses.visibility = View.VISIBLE
        }else{
            binding.buttonLosses.visibility = View.GONE
        }

        if (UserProperties.isTransfer){
            binding.buttonTransfers.setOnClickListener {
                // The navigation call runs inside safeSingleClick.safeSingleAction rather than
                // directly in the listener.
                safeSingleClick.safeSingleAction {
                    findNavController().safelyNavigate(R.id.action_home_to_transfers)
                }
            }
            binding.buttonTransfers.visibility = View.VISIBLE
        }else{
            binding.buttonTransfers.visibility = View.GONE
        }

        // The version text is set on every view creation, whatever the module flags are.
        binding.textviewVersionHome.text = Util.getVersionApp(requireContext())
    }

    /**
     * Resets the toolbar title whenever home comes back to the foreground, for example after Back
     * from a module; the cast requires the host to be MainActivity.
     */
    override fun onResume() {
        super.onResume()
        (requireContext() as MainActivity).updateToolbarState(ToolbarState(getString(R.string.nav_option_home)))
    }
}
