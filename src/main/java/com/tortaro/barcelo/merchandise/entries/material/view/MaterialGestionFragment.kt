/*
 * Shows the material lines from an activity-scoped view model as pages of a pager. onCreateView
 * inflates the binding and copies the view model's fields into local state. onViewCreated and
 * every onResume then build a fresh MaterialGestionAdapter from that state, attach it, and jump to
 * the selected material's page. The back key is swallowed while the root view holds focus.
 */
package com.tortaro.barcelo.merchandise.entries.material.view

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import com.tortaro.barcelo.merchandise.databinding.FragmentMaterialGestionBinding
import com.tortaro.barcelo.merchandise.entries.material.view.adapter.MaterialGestionAdapter
import com.tortaro.barcelo.model.module.Albarane
import com.tortaro.barcelo.model.module.order.Order
import com.tortaro.barcelo.persistence.material.LineMaterial

class MaterialGestionFragment : Fragment() {

    private lateinit var binding: FragmentMaterialGestionBinding
    private var orderSelected: Order? = null
    private var deliverySelected: Albarane? = null
    private var listLineMaterial: ArrayList<LineMaterial>? = null
    private var material: LineMaterial? = null
    private var isOrder = true
    /**
     * Scoped to the activity, so values written to it by another fragment of the same activity are
     * what this fragment reads.
     */
    private val navigateToMaterialGestionViewModel: NavigateToMaterialGestionViewModel by activityViewModels()


    companion object {
        // Kept in the companion, so one value is shared by every instance of this fragment.
        var lastTemperature: String? = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // The binding must be inflated before root is returned, and the navigation data must be
        // copied before onViewCreated builds the adapter.
        initComponents()
        getNavigationData()
        return binding.root
    }

    private fun getNavigationData() {
        orderSelected = navigateToMaterialGestionViewModel.orderSelected
        // A null list, or one that is not an ArrayList, becomes an empty list, so listLineMaterial
        // is non-null after this call.
        listLineMaterial = navigateToMaterialGestionViewModel.listLineMaterial as? ArrayList<LineMaterial> ?: arrayListOf()
        material = navigateToMaterialGestionViewModel.material
        deliverySelected = navigateToMaterialGestionViewModel.deliverySelected
        isOrder = navigateToMaterialGestionViewModel.isOrder
    }

    override fun onResume() {
        super.onResume()
        // The adapter is rebuilt from the fields already loaded; the values re-read on the next
        // line only take effect at the next setupListeners call.
        setupListeners()
        getNavigationData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun setupListeners() {
                // A new adapter is made on every call; it is null only while listLineMaterial is
                // null.
                val viewPagerAdapter = listLineMaterial?.let {
                    MaterialGestionAdapter(
                        childFragmentManager,
                        lifecycle,
                        it,
                        orderSelected,
                        deliverySelected,
                        isOrder
                    )
                }
                // Attach at once only while the child manager's state is not saved; otherwise a
                // one-shot callback waits, and recursive true lets nested child fragments trigger
                // it as well.
                if (!childFragmentManager.isStateSaved) {
                    childFragmentManager.commit {
                        binding.vpMaterial.adapter = viewPagerAdapter
                    }
                } else {
                    // The adapter is attached once a child fragment resumes again
                    childFragmentManager.registerFragmentLifecycleCallbacks(
                        object : FragmentManager.FragmentLifecycleCallbacks() {
                            override fun onFragmentResumed(
                                fm: FragmentManager,
                                f: Fragment
                            ) {
                                super.onFragmentResumed(fm, f)
                                // Unregistering first keeps the callback one-shot, so later
                                // resumes do not reassign the adapter.
                                fm.unregisterFragmentLifecycleCallbacks(this)
                                binding.vpMaterial.adapter = viewPagerAdapter
                            }
                        }, true
                    )
                }

        material?.apply {
            // Looks up the remembered material's page in the new adapter and jumps there without
            // animation.
            viewPagerAdapter?.getItemPosition(material!!)?.let { binding.vpMaterial.setCurrentItem(it, false) }
        }

        // The parent hierarchy does not save or restore the pager's state, so the page is chosen
        // from material instead.
        binding.vpMaterial.isSaveFromParentEnabled = false
    }

    private fun initComponents() {
        binding = FragmentMaterialGestionBinding.inflate(layoutInflater)
        disableBackButton(binding.root)
    }

    private fun disableBackButton(view: View) {
        view.isFocusableInTouchMode = true
        view.requestFocus()
        // The root must be focusable and focused to receive keys; only the back key's ACTION_DOWN
        // is consumed, and every other key or action returns false.
        view.setOnKeyListener { _, keyCode, event -> event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK }
    }
}
