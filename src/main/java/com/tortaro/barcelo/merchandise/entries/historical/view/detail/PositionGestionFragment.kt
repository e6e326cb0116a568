/*
 * Shows the shared view model's lines as swipeable pages, opening on the chosen line. onCreateView
 * copies the view model's data into companion fields and inflates the layout; onResume builds the
 * adapter and sets the toolbar title to the order id or a default. If no line was ever selected,
 * it shows a message and navigates up.
 */
package com.tortaro.barcelo.merchandise.entries.historical.view.detail

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.Snackbar
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.FragmentPositionGestionBinding
import com.tortaro.barcelo.persistence.historical.Linea
import com.tortaro.barcelo.util.ToolbarState

import java.util.ArrayList

class PositionGestionFragment : Fragment() {

    private lateinit var binding: FragmentPositionGestionBinding
    private val navigationToPositionGestionViewModel: NavigationToPositionGestionViewModel by activityViewModels()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run before onResume's setupListeners reads lineList, which as lateinit would throw
        // if read unassigned.
        getNavigationData()
        initComponents()
        return binding.root
    }

    private fun getNavigationData() {
        // A null selection leaves the previous value in place, since the companion field outlives
        // each fragment instance.
        navigationToPositionGestionViewModel.lineSelected?.let {
            lineSelected = it
        }
        lineList = navigationToPositionGestionViewModel.lineList
    }

    override fun onResume() {
        super.onResume()
        setupListeners()
        (requireContext() as? ToolbarCallBack)?.updateToolbarState(
                ToolbarState(
                    navigationToPositionGestionViewModel.orderId ?: getString(R.string.page_entry),
                    listOf(MenuEnum.BACK)
                )
            )
    }

    private fun setupListeners(){
        // A new adapter on each resume, so returning here jumps back to the selected line.
        val adapter = DetailPositionAdapter(
            childFragmentManager,
            lineList
        )
        binding.vpMaterial.adapter = adapter
        // False only while lineSelected has never been assigned in this process.
        if(access()){
            val index = adapter.getItemPosition(lineSelected)
            binding.vpMaterial.setCurrentItem(index, true)
        } else {
            context?.getString(R.string.error_opening_material)?.let { Snackbar.make(binding.root,it, Snackbar.LENGTH_SHORT).show() }
            findNavController().navigateUp()
        }
    }

    private fun initComponents(){
        binding = FragmentPositionGestionBinding.inflate(layoutInflater)
        disableBackButton(binding.root)
    }

    /**
     * Returning true for a back key-down marks it consumed; the root only receives keys while
     * focused, hence requestFocus.
     */
    private fun disableBackButton(view: View) {
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener { _, keyCode, event ->
            event.action == KeyEvent.ACTION_DOWN &&
                    keyCode == KeyEvent.KEYCODE_BACK
        }
    }
    companion object{
        /**
         * Companion fields are shared by every instance of this fragment.
         */
        private lateinit var lineList: ArrayList<Linea>
        private lateinit var lineSelected: Linea
        fun access(): Boolean{
            if(::lineSelected.isInitialized){
                return true
            }
            return false
        }
    }
}
