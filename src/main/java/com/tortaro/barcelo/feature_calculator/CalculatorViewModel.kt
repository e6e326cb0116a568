/*
 * Holds the calculator's input as observable Compose state and edits it key by key, so the text
 * stays in the form the parser's evaluate function reads. evaluate replaces the text with the
 * computed result, cut to three decimals and clamped to plus or minus
 * Constants.Materials.MAX_QUANTITY; accept runs it and returns the final text.
 */
package com.tortaro.barcelo.feature_calculator

import android.text.TextUtils
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.tortaro.barcelo.util.Constants
import java.math.BigDecimal

class CalculatorViewModel : ViewModel() {
    val expression = mutableStateOf("")
    fun clear(){
        expression.value = ""
    }
    fun append(char: String){
        if (TextUtils.isDigitsOnly(char)){
            expression.value += char
        }else if("+-×÷".contains(char)){
            if (expression.value.length>0){
                // A new operator replaces a trailing one, so "5+" then "×" gives "5×".
                if ("+-×÷".contains(expression.value.last())){
                    expression.value = expression.value.dropLast(1)
                }
            }
            expression.value += char
        }else if(char == "."){
            if (expression.value.length>0){
                // ok ends up false only when the number after the last operator already has a
                // decimal point.
                var ok =true
                expression.value.forEach {
                    if (it == '.') {
                        ok = false
                    }else if("+-×÷".contains(it)){
                        ok = true
                    }

                }
                if (expression.value.last() != '.'){
                    if ("+-×÷".contains(expression.value.last())){
                        // A point right after an operator gets a leading zero, so "5+" becomes
                        // "5+0.".
                        expression.value += "0"
                    }
                    if (ok){
                        expression.value += char
                    }
                }
            }
        }
    }

    fun delete(){
        if (expression.value.length>0){
            expression.value = expression.value.dropLast(1)
        }
    }
    fun evaluate(){
        // Input that can't be evaluated clears the display instead of showing an error.
        expression.value = evaluate(expression.value)?.stripTrailingZeros()?.toPlainString() ?: ""
        try {
            if (expression.value.isNotEmpty()){
                // More than three digits after the point are truncated, not rounded: "0.3333" has
                // length 6 and its point at 1, and 6-1=5>4, so it becomes "0.333".
                if (expression.value.contains(".") && expression.value.length - (expression.value.indexOf("."))>4){
                    expression.value = expression.value.substring(0,expression.value.indexOf(".")+4)
                }
                if (BigDecimal(expression.value).compareTo(Constants.Materials.MAX_QUANTITY) > 0){
                    expression.value =  Constants.Materials.MAX_QUANTITY.toString()
                }else if (BigDecimal(expression.value).compareTo(-Constants.Materials.MAX_QUANTITY) < 0){
                    expression.value = "-${Constants.Materials.MAX_QUANTITY}"
                }
            }
        }catch (e:Exception){
            expression.value = ""
        }
    }
    fun accept():String{
        evaluate()
        return expression.value
    }
}
