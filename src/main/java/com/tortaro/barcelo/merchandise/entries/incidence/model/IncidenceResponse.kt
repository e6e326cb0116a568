package com.tortaro.barcelo.merchandise.entries.incidence.model

/**
 * Body of GET incidents/list: the incidence types, header ones and material ones together.
 */
data class IncidenceResponse(
    val code: Int?,
    val message: String?,
    val incidentList: List<IncidenceWS>
)
