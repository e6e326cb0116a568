/*
 * Retrofit declaration of the incidents list endpoint, a GET relative to the client's base URL.
 */
package com.tortaro.barcelo.merchandise.entries.incidence.business

import com.tortaro.barcelo.merchandise.entries.incidence.model.IncidenceResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface IncidenceDataSource {
    /**
     * locale and user are sent as query parameters.
     */
    @GET("incidents/list")
    fun getIncidentList(
        @Query("locale") locale: String,
        @Query("user") user: String
    ): Call<IncidenceResponse>

}
