/*
 * Shows the detail of one traceability record: the line's product and supplier codes and texts in
 * the toolbar, then the quantity with its unit, the lot, the expiry date and three quality checks
 * for smell, texture and colour. onCreateView copies the values from the activity-scoped ViewModel
 * and then inflates the binding. onViewCreated fills the views only once both values exist.
 * onResume asks the host activity, if it implements ToolbarCallBack, to show the traceability
 * title with a back action.
 */
package com.tortaro.barcelo.merchandise.entries.historical.view.detail.traceability

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.google.android.material.button.MaterialButton
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.FragmentTraceabilityHistoricalBinding
import com.tortaro.barcelo.merchandise.utils.Utils
import com.tortaro.barcelo.merchandise.utils.check
import com.tortaro.barcelo.persistence.historical.Linea
import com.tortaro.barcelo.persistence.historical.Traza
import com.tortaro.barcelo.util.ToolbarState

/**
 * Both values live in the companion, so they outlast this fragment instance. A null field in the
 * shared ViewModel leaves the earlier screen's value in place. If either was never set, setupView
 * is skipped and the layout keeps its defaults.
 */
class TraceabilityHistoricalFragment : Fragment() {
    private lateinit var binding: FragmentTraceabilityHistoricalBinding
    /**
     * Scoped to the activity, so values written by another fragment of the same activity are
     * visible here.
     */
    private val navigationToTraceabilityHistoricalViewModel:NavigationToTraceabilityHistoricalViewModel by activityViewModels()
    companion object{
        private lateinit var lineSelected: Linea
        private lateinit var trace: Traza
        private fun hasData() = ::lineSelected.isInitialized && ::trace.isInitialized
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initComponents must run before binding.root is read below, or the lateinit binding
        // throws.
        getNavigationData()
        initComponents()
        return binding.root
    }
    private fun getNavigationData(){
        navigationToTraceabilityHistoricalViewModel.trace?.let { trace = it }
        navigationToTraceabilityHistoricalViewModel.lineSelected?.let { lineSelected = it }
    }
    private fun initComponents(){
        binding = FragmentTraceabilityHistoricalBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (hasData()) setupView()
    }

    private fun setupView(){
        binding.let{binding ->
            binding.toolbar.tvCodeProduct.text = lineSelected.codeMaterial
            binding.toolbar.tvInfoProduct.text = lineSelected.text
            binding.toolbar.tvCodeProvider.text = lineSelected.codeMatProv
            binding.toolbar.tvDescProvider.text = lineSelected.nombre_matprov
            // Uses the line's base_um when the trace has no unit. For example, amount 5 with units
            // null and base_um "KG" gives "5 KG".
            binding.tvQuantity.text = "${trace.amount} ${if(trace.units.isNullOrEmpty()) lineSelected.base_um else trace.units}"
            binding.tvLot.text =trace.line
            // A null or empty expire_date leaves tvDate as it was, so the !! below only sees a
            // non-empty string.
            if((trace.expire_date?.length ?: 0) > 0)
                binding.tvDate.text = Utils.getDate(trace.expire_date!!)
            getLook(trace.smell,binding.rbScentUp,binding.rbScentDown,binding.imScent,binding.tvScent)
            getLook(trace.texture,binding.rbTextureUp,binding.rbTextureDown,binding.imTexture,binding.tvTexture)
            getLook(trace.color,binding.rbColorUp,binding.rbColorDown,binding.imColor,binding.tvColor)
        }
    }
    /**
     * Maps a check result to its widgets. "OK" keeps only the up button and calls check(true) on
     * it. "NO OK" keeps only the down button and calls check(false) on it. Any other value, null
     * included, hides both buttons plus the label and icon.
     */
    private fun getLook(look:String?, rbUp:MaterialButton, rbDown:MaterialButton, ivLook:ImageView, tvLook: TextView){
        when(look){
            "OK"->{
                rbUp.check(true)
                rbDown.visibility = View.GONE
            }
            "NO OK"->{
                rbDown.check(false)
                rbUp.visibility = View.GONE
            }
            else->{
                rbDown.visibility = View.GONE
                rbUp.visibility = View.GONE
                tvLook.visibility = View.GONE
                ivLook.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (requireContext() as? ToolbarCallBack)?.updateToolbarState(ToolbarState(
            requireContext().getString(R.string.title_traceability),
            listOf(MenuEnum.BACK)
        ))
    }
}
