/*
 * Lets the user pick one Albarane of the current order, or none, before moving on to the delivery
 * screen. When the view is created, it reads the order and its list from an activity-scoped view
 * model and inflates the binding. It then fills a radio group with one button per list entry plus
 * a trailing "None" button. Each entry button's id and position match its index in listDelivery,
 * which is how clicks and restored state map back to an entry. Apply copies the order, choice and
 * list into a second activity-scoped view model and navigates on, while Cancel only goes back.
 */
package com.tortaro.barcelo.merchandise.entries.select_delivery.view

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.FragmentSelectDeliveryBinding
import com.tortaro.barcelo.merchandise.entries.pending.view.NavigateToDeliveryViewModel
import com.tortaro.barcelo.merchandise.entries.pending.view.PendingToSelectDeliveryViewModel
import com.tortaro.barcelo.model.module.Albarane
import com.tortaro.barcelo.model.module.order.Order
import com.tortaro.barcelo.util.ToolbarState

class SelectDeliveryFragment : Fragment() {
    private lateinit var binding: FragmentSelectDeliveryBinding
    /**
     * Read once in initComponents, so whatever the previous screen left here decides the header
     * and the options shown.
     */
    private val pendingToSelectDeliveryViewModel: PendingToSelectDeliveryViewModel by activityViewModels()
    private val selectDeliveryToDeliveryViewModel: NavigateToDeliveryViewModel by activityViewModels()
    private var listDelivery: List<Albarane>? = null
    private var orderCurrent: Order? = null
    /**
     * Null means "None" is chosen or no entry exists, and Apply passes that null on as the
     * delivery.
     */
    private var deliverySelected: Albarane? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        /*Initialize Components*/
        initComponents()
        /*Settings Events Listener*/
        settingEventsListener()
        /*Display info order in header*/
        displayInfoHeaderOrder()
        /*Create RadioButtons options*/
        createDeliveryOptions()

        return binding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Restored state may check another button than the first, so the selection follows the
        // checked button. Its position in the group matches listDelivery, "None" comes last.
        val checkedIndex = (0 until binding.rgDelivery.childCount).firstOrNull {
            (binding.rgDelivery.getChildAt(it) as? RadioButton)?.isChecked == true
        }
        // With three entries "None" sits at index 3, so getOrNull(3) gives null, the same as
        // clicking "None"; if no button is checked, the current choice is kept.
        if (checkedIndex != null) deliverySelected = listDelivery?.getOrNull(checkedIndex)
    }

    private fun initComponents() {
        // A null order leaves orderCurrent null, so the header keeps its layout text.
        pendingToSelectDeliveryViewModel.order?.let {
            orderCurrent = it
        }
        listDelivery = pendingToSelectDeliveryViewModel.listAlbarans
        binding = FragmentSelectDeliveryBinding.inflate(layoutInflater)
        disableBackButton(binding.root)
    }


    /**
     * Set Button Events Listener
     */
    private fun settingEventsListener() {
        binding.btnCancelSelect.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.btnApplySelect.setOnClickListener {
            selectDeliveryToDeliveryViewModel.delivery = deliverySelected
            selectDeliveryToDeliveryViewModel.order = orderCurrent
            // This order has no draft (PendingFragment only comes here then), so nothing of an
            // earlier order may stay behind.
            selectDeliveryToDeliveryViewModel.infoInCurse = null
            selectDeliveryToDeliveryViewModel.listDeliveryNotes = listDelivery
            selectDeliveryToDeliveryViewModel.isOrder = true
            // navigateUp runs first, so the action is resolved from the destination below this one
            // rather than from this screen.
            findNavController().apply {
                navigateUp()
                safelyNavigate(R.id.action_pendingFragment_to_deliveryFragment)
            }
        }
    }


    /**
     * Create RadioButtons options of deliveries availables
     */
    private fun createDeliveryOptions() {
        context?.let { context ->
            listDelivery?.let {
                for ((index, item) in it.withIndex()) {
                    val radioBtn = RadioButton(context)
                    radioBtn.text = item.reference
                    // The id doubles as the list index that getDeliverySelected reads back.
                    radioBtn.id = index
                    binding.rgDelivery.addView(radioBtn)
                    settingRadioButtonUI(context, radioBtn)
                    radioBtn.setOnClickListener {
                        deliverySelected = getDeliverySelected(radioBtn)
                    }

                    //If this first button, must select.
                    if (radioBtn.id == 0) {
                        radioBtn.isChecked = true
                        deliverySelected = getDeliverySelected(radioBtn)
                    }
                }
                addValueAnyOption(context)
            }
        }
    }


    /**
     * Set UI Settings of radio button
     * @param context Context
     * @param radioButton RadioButton
     */
    private fun settingRadioButtonUI(context: Context, radioButton: RadioButton) {
        radioButton.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        radioButton.setHintTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        // The textSize setter takes scaled pixels.
        radioButton.textSize = 20F
        radioButton.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorYellow))
        radioButton.highlightColor = ContextCompat.getColor(context, R.color.colorYellow)
    }


    /**
     * Add value "any" in case no exists a option selected
     * @param context Context
     */
    private fun addValueAnyOption(context: Context) {
        val newRadioBtn = RadioButton(context)
        newRadioBtn.text = context.getString(R.string.None)
        // Kept apart from the 0-based entry ids; this button never reaches getDeliverySelected,
        // and its click clears the choice instead.
        newRadioBtn.id = -1

        settingRadioButtonUI(context, newRadioBtn)
        binding.rgDelivery.addView(newRadioBtn)

        newRadioBtn.setOnClickListener{
            deliverySelected = null
        }
    }

    private fun getDeliverySelected(radioButton: RadioButton?):Albarane? {
        val index = radioButton?.id
        // Callers pass only entry buttons, whose id is a valid index, e.g. id 2 returns the third
        // entry.
        return if(listDelivery != null) listDelivery!![index!!]
        else null
    }

    /**
     * Display info order in header
     */
    private fun displayInfoHeaderOrder() {
        orderCurrent?.run {
            binding.txvDeliveryNumberOrder.text = this.idOrder
            // Joins the province code and name with " - ".
            binding.txvDeliveryDescCompany.text = this.provinceCode+" - "+this.provinceName
        }
    }
    //region NAVIGATION
    /**
     * Disable the system back button to return in previous screen
     * @param viewSys Root view that intercepts the back key
     */
    private fun disableBackButton(viewSys: View) {
        viewSys.isFocusableInTouchMode = true
        viewSys.requestFocus()
        // Returns true, consuming the key, only for the back key's down event, and lets other keys
        // and the up event pass on. It only fires while the root has focus, which is why the two
        // lines above make it focusable and request focus.
        viewSys.setOnKeyListener { _, keyCode, event -> event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK }
    }
    //endregion

    //region TOOLBAR
    override fun onResume() {
        // Runs on every resume so the toolbar shows this screen's title and a back icon, and only
        // a host context that implements ToolbarCallBack is updated.
        super.onResume()
        (requireContext() as? ToolbarCallBack)?.updateToolbarState(
            ToolbarState(
                title=requireContext().getString(R.string.page_merchandise),
                icons=listOf(MenuEnum.BACK)
            )
        )
    }
    //endregion
}
