package com.tortaro.barcelo.losses.viewmodel

import com.tortaro.barcelo.losses.model.material.MaterialResponse
import com.tortaro.barcelo.model.ErrorApp
import com.tortaro.barcelo.persistence.lossMaterial.LossMaterial
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Clase que sirve para recibir la respuesta de la llamada al WS
 * para obtener los materiales asociados a un stockType y un codCentro
 */
class LossesViewModelGetMaterialsWSCallback(
    private val viewModel: LossesViewModel
) : Callback<MaterialResponse> {

    /**
     * Cuando se recibe la respuesta del WS se procesa la respuesta y se transforman los materiales WS a un material de pérdida
     */
    override fun onResponse(call: Call<MaterialResponse>, response: Response<MaterialResponse>) {
        // A new list is built for each response, and that same instance is posted to both live
        // data.
        val materialList = mutableListOf<LossMaterial>()
        if (response.code() in 200..299) {
            val body = response.body()
            // A 2xx response with a null body is reported as an error with code -1.
            if (body == null) {
                viewModel._lossMaterialError.postValue(
                    ErrorApp(
                        message = response.message(),
                        code = -1
                    )
                )
            }
            body?.let {
                // errorCode 0 means success; any other value is passed on as the error code.
                if (it.errorCode == 0) {
                    // Every material is linked to the loss currently in progress, and its code is
                    // stored as a string.
                    it.materials.forEach { material ->
                        materialList.add(
                            LossMaterial(
                                lossInCurseId = viewModel._actualLossInCurse.lossInCurseId,
                                code = material.code.toString(),
                                name = material.name,
                                umMeasure = material.umMeasure,
                                codeGrp = material.codeGrp,
                                nameGrp = material.nameGrp,
                                numerator = material.numerator,
                                umOrder = material.umOrder,
                                denominator = material.denominator
                            )
                        )
                    }
                    viewModel._materialsWS.postValue(materialList)
                    viewModel._lossMaterialSuccess.postValue(materialList)
                } else {
                    viewModel._lossMaterialError.postValue(
                        ErrorApp(
                            message = response.message(),
                            code = it.errorCode
                        )
                    )
                }
            }
        } else {
            // Non-2xx responses report -1, not the HTTP status.
            viewModel._lossMaterialError.postValue(
                ErrorApp(
                    message = response.message(),
                    code = -1
                )
            )
        }

    }

    override fun onFailure(call: Call<MaterialResponse>, t: Throwable) {
        // On failure the material list is emptied before the error is posted.
        viewModel._materialsWS.postValue(mutableListOf())
        viewModel._lossMaterialError.postValue(
            ErrorApp(
                message = t.message,
                code = -1
            )
        )
    }

}
