/*
 * Lists stored incidents in a RecyclerView, each row titled from the matching web-service
 * incidence type and described by the incident's comments. onCreateViewHolder builds a row through
 * the nested holder's from. onBindViewHolder binds the item at that position and sets a click
 * listener that passes the incident and its position to the caller. Both lists are kept as given,
 * so the row count follows incidenceList alone.
 */
package com.tortaro.barcelo.merchandise.entries.historical.view.incidence

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortaro.barcelo.merchandise.databinding.IncidenceMaterialItemBinding
import com.tortaro.barcelo.merchandise.entries.incidence.model.IncidenceWS
import com.tortaro.barcelo.persistence.historical.Incidencia

class HistoricalIncidenceAdapter(
        private val incidenceList: List<Incidencia>,
        private val incidentsWS: List<IncidenceWS>,
        val clickListener: (Incidencia, Int) -> Unit
) : RecyclerView.Adapter<HistoricalIncidenceAdapter.HistoricalIncidenceViewHolder>() {

    override fun onBindViewHolder(holder: HistoricalIncidenceViewHolder, position: Int) {
        val incidencia = incidenceList[position]
        holder.bind(incidencia, incidentsWS)
        // A new listener is set on every bind, so a recycled row reports the item it now shows
        // rather than the one it first held; the position passed is the one captured at bind time.
        holder.itemView.setOnClickListener {
            clickListener(incidencia, position)
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): HistoricalIncidenceViewHolder {
        return HistoricalIncidenceViewHolder.from(parent)
    }

    override fun getItemCount() = incidenceList.size

    /**
     * The constructor is private, so rows are built only through from.
     */
    class HistoricalIncidenceViewHolder private constructor(
            private val binding: IncidenceMaterialItemBinding
    ) : RecyclerView.ViewHolder(
            binding.root) {

        fun bind(
                incidence: Incidencia,
                incidentsWS: List<IncidenceWS>
        ) {
            // Every entry whose type matches sets the title, so the last match wins. With no
            // match, the title is left empty.
            binding.tvTitle.text = ""
            if (incidentsWS.isNotEmpty()) {
                for (incidentWS in incidentsWS) {
                    if (incidentWS.type == incidence.type) {
                        binding.tvTitle.text = incidentWS.description
                    }
                }
            }
            binding.tvDescription.text = incidence.comments
        }

        companion object {
            fun from(parent: ViewGroup): HistoricalIncidenceViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = IncidenceMaterialItemBinding.inflate(inflater, parent, false)
                return HistoricalIncidenceViewHolder(binding)
            }
        }
    }
}
