/*
 * Shows the quality checks of one stored record. When its view is created, it takes the record
 * from the activity-scoped view model and copies the record's fields into the option rows of the
 * default quality list. It then gives that list to a RecyclerView adapter. On resume it sets the
 * toolbar title and back icon through the host.
 */
package com.tortaro.barcelo.merchandise.entries.historical.view.quality

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.Utils
import com.tortaro.barcelo.merchandise.databinding.FragmentHistoricalQualityBinding
import com.tortaro.barcelo.persistence.historical.Quality
import com.tortaro.barcelo.util.ToolbarState

class HistoricalQualityFragment : Fragment() {

    private val navigationToHistoricalQualityViewModel: NavigationToHistoricalQualityViewModel by activityViewModels()
    /**
     * Set only when the view model holds a record. initComponents reads it, so the view model's
     * quality must be set before this view is created, or the access throws.
     */
    private lateinit var quality: Quality

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        navigationToHistoricalQualityViewModel.quality?.let {
            quality = it
        }

        val binding = FragmentHistoricalQualityBinding.inflate(layoutInflater)

        initComponents(binding = binding)

        return binding.root
    }

    private fun initComponents(binding: FragmentHistoricalQualityBinding) {
        context?.let { ctx ->
            val dataList = Utils.getQualityData(ctx)
            // Positions of the option rows; the other positions are section titles
            dataList[1].value = quality.embalaje_apto
            // getQualityData must return at least 13 items, since index 12 is written. Indices 0,
            // 4, 8 and 10 keep their default values.
            dataList[2].value = quality.temperatura_congelados
            dataList[3].value = quality.temperatura_refrigerados
            dataList[5].value = quality.fecha_caducidad
            dataList[6].value = quality.identificacion_empresa
            dataList[7].value = quality.numero_lote
            dataList[9].value = quality.transporte
            dataList[11].value = quality.cantidad_peso
            dataList[12].value = quality.precio

            binding.rvQuality.layoutManager = LinearLayoutManager(ctx)
            // The adapter receives a new mutable copy of the list.
            binding.rvQuality.adapter = HistoricalQualityAdapter(ctx, dataList.toMutableList())
        }
    }

    /**
     * If the host context is not a ToolbarCallBack, the cast yields null and the toolbar stays
     * unchanged.
     */
    override fun onResume() {
        super.onResume()
        (requireContext() as? ToolbarCallBack)?.updateToolbarState(
            newState = ToolbarState(
                title = requireContext().getString(R.string.label_quality),
                icons = listOf(MenuEnum.BACK)
            )
        )
    }
}
