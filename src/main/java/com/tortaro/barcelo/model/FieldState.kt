/*
 * Form-field holder with the value, a literal error message and an error flag.
 */
package com.tortaro.barcelo.model

data class FieldState(var value: String = "",
                      var errorMessage: String = "",
                      var isError: Boolean = false)
