/*
 * Maps a Retrofit Int call onto LiveData posts. Only a 2xx response whose body is 0 posts success;
 * any other response or a transport failure posts an ErrorApp.
 */
package com.tortaro.barcelo.losses.viewmodel

import com.tortaro.barcelo.model.ErrorApp

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegistryCallback(private val viewModel: LossesViewModel) : Callback<Int> {
    override fun onResponse(call: Call<Int>, response: Response<Int>) {
        val code = response.code()
        val message = response.message() ?: ""
        if(code in 200..299){
            // A body of 0 marks a successful registry; anything else is reported as an error
            if(response.body() == 0){
                viewModel._lossRegistrySuccess.postValue(response.body())
            }
            else{
                // For example, a 200 response with body 3 posts ErrorApp(message, 3), and a null
                // body gives -1.
                viewModel._lossRegistryError.postValue(ErrorApp(message, response.body() ?: -1))
            }
        }
        else{
            viewModel._lossRegistryError.postValue(ErrorApp(message, response.body() ?: -1))
        }
    }

    override fun onFailure(call: Call<Int>, t: Throwable) {
        // With no response, the error carries empty text and -1.
        viewModel._lossRegistryError.postValue(ErrorApp("",-1))
    }

}
