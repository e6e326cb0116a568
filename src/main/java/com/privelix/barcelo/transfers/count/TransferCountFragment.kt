/*
 * Shows and edits the counted quantity for the material held in the shared TransfersViewModel's
 * actualMaterial, with a choice between a measure unit and an order unit. onCreateView fills the
 * fixed fields and read-only state, wires the unit radio buttons and the calculator dialog, and
 * observes the loading flag. onResume reloads the material and fills its name, code, selected unit
 * and quantity. onStop writes the chosen unit and the typed quantity back into the material and
 * passes it to the view model, except in historic mode. Switching the radio buttons converts the
 * typed value with the numerator/denominator ratio, rounded to three decimals.
 */
package com.privelix.barcelo.transfers.count

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_calculator.CalculatorViewModel
import com.tortaro.barcelo.feature_calculator.components.CalculatorDialog
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.losses.databinding.FragmentCountLossesBinding
import com.tortaro.barcelo.losses.utils.Utils
import com.tortaro.barcelo.persistence.transferMaterial.TransferMaterial
import com.tortaro.barcelo.util.ToolbarState
import com.privelix.barcelo.transfers.R
import com.privelix.barcelo.transfers.viewmodel.TransfersViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class TransferCountFragment : Fragment() {

    /**
     * Inflated in init; every other method reads it, so init must run before listeners, observers
     * or lifecycle callbacks touch the views.
     */
    private lateinit var binding: FragmentCountLossesBinding
    private lateinit var material: TransferMaterial
    private var isHistoric = false

    private val transfersViewModel: TransfersViewModel by activityViewModels()
    /**
     * Keeps at most three decimals and drops trailing zeros, so 2.5f prints as "2.5"; callers swap
     * a locale comma for a dot so the text parses back.
     */
    private val decimalFormat = DecimalFormat("###.###")
    /**
     * Built directly, not obtained through a provider, so it lives only as long as this fragment
     * instance.
     */
    private val calculatorViewModel = CalculatorViewModel()
    private var text: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        init()
        setListeners()
        setObservables()
        return binding.root
    }

    private fun init(){
        // Inflated before the null check so onCreateView can still return binding.root after
        // navigating up.
        binding = FragmentCountLossesBinding.inflate(layoutInflater)

        if (transfersViewModel.actualMaterial == null) {
            findNavController().navigateUp()
            return
        }

        material = transfersViewModel.actualMaterial!!

        isHistoric = transfersViewModel.isHistoric

        binding.tvGroupCode.text = material.codeGrp
        binding.tvGroupName.text = transfersViewModel.getGroupByCode(material.codeGrp ?: "")?.name?.uppercase() ?: ""
        binding.tvLocationName.text = transfersViewModel.actualSupplierWarehouse?.name

        // Si la UM === 1
        val isSameUm = material.denominator.toString() == material.numerator.toString()
        if (isSameUm) {
            binding.tvMeasure.visibility = View.GONE
            binding.tvOrder.visibility = View.GONE
            binding.rgUnits.visibility = View.GONE
            binding.tvUm.visibility = View.VISIBLE

            if (!material.umOrder.isNullOrEmpty()) {
                binding.tvUm.text = material.umOrder
                material.umSelected = material.umOrder ?: ""
            } else {
                binding.tvUm.text = material.umMeasure
                material.umSelected = material.umMeasure ?: ""
            }
        } else {
            binding.tvMeasure.visibility = View.VISIBLE
            binding.tvOrder.visibility = View.VISIBLE
            binding.rgUnits.visibility = View.VISIBLE
            binding.tvUm.visibility = View.GONE

            binding.rbMeasure.text = material.umMeasure
            binding.rbOrder.text = material.umOrder
        }

        // The losses layout is used here, and its photo controls are hidden.
        binding.btnAddPhoto.visibility = View.GONE
        binding.rvPhotosLoss.visibility = View.GONE

        // Reads isHistoric, so it must run after the assignment above.
        setReadOnly()
    }

    private fun setListeners() {
        // Treats the typed value as measure units and divides by numerator/denominator: numerator
        // 12, denominator 1, input 24 gives 24 / (12 / 1) = 2. An empty field or "0." counts as 0.
        binding.rbOrder.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                val value = try {
                    if (binding.etQuantityLost.text.isEmpty() || binding.etQuantityLost.text.toString() == "0.") {
                        0f
                    } else {
                        binding.etQuantityLost.text.toString().replace(",", ".").toFloat()
                    }
                } catch (e: Exception) {
                    // rbOrder is checked inside this branch, so an unparseable value falls back to
                    // the numerator.
                    if (binding.rbOrder.isChecked) material.numerator!! else material.denominator!!
                }
                // A null denominator defaults to 0, making the ratio infinite, so the result is 0.
                val newValue = converterToUnitOrder(
                    material.numerator ?: 1f,
                    material.denominator ?: 0f,
                    value
                )
                binding.etQuantityLost.setText(decimalFormat.format(newValue).replace(",", "."))
            }
        }

        // Reverses the order conversion by multiplying by numerator/denominator: 2 order units
        // with numerator 12 and denominator 1 become 24.
        binding.rbMeasure.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                val value = try {
                    if (binding.etQuantityLost.text.isEmpty() || binding.etQuantityLost.text.toString() == "0.") {
                        0f
                    } else {
                        binding.etQuantityLost.text.toString().replace(",", ".").toFloat()
                    }
                } catch (e: Exception) {
                    if (binding.rbMeasure.isChecked) {
                        material.numerator!!
                    } else {
                        material.denominator!!
                    }
                }
                val newValue = converterToUnitBase(
                    material.numerator ?: 1f,
                    material.denominator ?: 0f,
                    value
                )
                binding.etQuantityLost.setText(decimalFormat.format(newValue).replace(",", "."))
            }
        }

        binding.ivCalculator.setOnClickListener {
            addCvCalcDialog()
        }
    }

    private fun setObservables() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        transfersViewModel.loadingVisibility.observe(viewLifecycleOwner) { isLoadingViewVisible ->
            if (isLoadingViewVisible)
                binding.loadingViewReg.visibility = View.VISIBLE
            else
                binding.loadingViewReg.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()

        // Returns without filling the views when no material is set; init has already navigated up
        // in that case.
        if (transfersViewModel.actualMaterial == null) {
            return
        }

        material = transfersViewModel.actualMaterial!!

        setInfo()
        Utils.disableBackButton(binding.root)
        // Keyboard and focus are only requested when the quantity can be edited.
        if (!isHistoric) {
            Utils.showKeyboard(requireContext(), binding.root, true)
            binding.etQuantityLost.requestFocus()
        }

        (requireContext() as? ToolbarCallBack)?.updateToolbarState(
            ToolbarState(
                title = requireContext().getString(R.string.page_transfers),
                icons = listOf(MenuEnum.BACK)
            )
        )
    }

    override fun onStop() {
        super.onStop()

        // Runs on every stop, including backgrounding the app, so the typed count is kept without
        // an explicit save.
        if (!isHistoric && transfersViewModel.actualMaterial != null) {
            registerCount()
        }
    }

    private fun setInfo() {
        binding.run {
            tvMaterialName.text = material.name
            tvMaterialCode.text = material.code

            // The radio state is set before the quantity text because checking a button fires its
            // conversion listener; the setText below then overwrites the converted value with the
            // stored count.
            if (material.umSelected == material.umMeasure) {
                rbOrder.isChecked = false
                rbMeasure.isChecked = true
            } else {
                rbOrder.isChecked = true
                rbMeasure.isChecked = false
            }

            // Zero or negative stored counts leave the field empty.
            if (material.quantityCounted > 0f) {
                etQuantityLost.setText(material.quantityCounted.toString())
            } else {
                etQuantityLost.setText("")
            }

            tvMeasure.text = "${material.numerator} ${material.umMeasure}"
            tvOrder.text = "(${material.denominator}${material.umOrder})"
        }
    }

    /**
     * Metodo que guarda el conteo capturado por el usuario en el ViewModel
     *
     * */
    private fun registerCount() {

        // The saved unit follows whichever radio button is checked when the fragment stops.
        if (binding.rbOrder.isChecked) {
            material.umSelected = material.umOrder ?: ""
        } else {
            material.umSelected = material.umMeasure ?: ""
        }
        // Unparseable text is stored as 0.
        material.quantityCounted = getCurrentCount()

        // The view model's current material is updated before countChange receives it.
        transfersViewModel.setActualMaterial(material)

        transfersViewModel.countChange(material)
    }

    private fun getCurrentCount(): Float {
        // Accepts either a comma or a dot as the decimal separator.
        return try {
            binding.etQuantityLost.text.toString()
                .replace(",", ".")
                .toFloat()
        } catch (e: Exception) {
            0f
        }
    }

    /**
     * Convertir al medidaOrden
     */
    private fun converterToUnitOrder(baseDivider: Float, baseDividend: Float, valueInput: Float): Float {
        // Divides the input by numerator/denominator: 24 / (12 / 1) = 2.0, then rounds half-even
        // to three decimals.
        val value = (valueInput / (baseDivider / baseDividend)).toDouble()
        return try {
            BigDecimal(value).setScale(3, RoundingMode.HALF_EVEN).toFloat()
        } catch (e: NumberFormatException) {
            0f
        }
    }

    /**
     * Convertir a la unidadBase
     */
    private fun converterToUnitBase(baseDivider: Float, baseDividend: Float, valueInput: Float): Float {
        // With denominator 0 the ratio is infinite, and BigDecimal then throws, so the method
        // returns 0.
        val value = (getMeasureUnitary(baseDivider, baseDividend) * valueInput).toDouble()
        return try {
            BigDecimal(value).setScale(3, RoundingMode.HALF_EVEN).toFloat()
        } catch (e: NumberFormatException) {
            0f
        }
    }

    private fun addCvCalcDialog() {
        // Clears the previous expression so the dialog opens empty.
        calculatorViewModel.expression.value = ""

        // The Compose dialog is drawn inside cvCalcDialog and closed by replacing that content
        // with an empty composable; only the primary button copies calculatorViewModel.accept()
        // into the quantity field.
        binding.cvCalcDialog.setContent {
            val okTxt: String = stringResource(id = com.tortaro.barcelo.losses.R.string.calc_dialog_ok)
            val cancelTxt: String = stringResource(id = com.tortaro.barcelo.losses.R.string.calc_dialog_cancel)
            CalculatorDialog(okTxt, cancelTxt,
                onClickPrimary = {
                    text = calculatorViewModel.accept()
                    binding.etQuantityLost.setText(text)

                    binding.cvCalcDialog.setContent { }
                },
                onDismissRequest = {
                    binding.cvCalcDialog.setContent { }
                },
                onClickSecondary = {
                    binding.cvCalcDialog.setContent { }
                },
                viewModel = calculatorViewModel
            )
        }
    }

    private fun getMeasureUnitary(baseDivider: Float, baseDividend: Float): Float {
        // Returns infinity when baseDividend is 0.
        return baseDivider / baseDividend
    }

    /**
     * Metodo usado para dejar en modo lectura cuando
     * este es invocado desde el historial
     *
     */
    private fun setReadOnly() {
        binding.etQuantityLost.isEnabled = !isHistoric
        (binding.ivCalculator.parent as View).visibility = if (isHistoric) View.INVISIBLE else View.VISIBLE
        // In historic mode the unit ratio labels are hidden as well.
        if (isHistoric) {
            binding.tvMeasure.visibility = View.GONE
            binding.tvOrder.visibility = View.GONE
        }
    }
}
