/*
 * Holds the state of a numeric quantity keypad and the flags that show the keypad and a scanner;
 * `state` is the read-only view and `mState` takes every write. `quantityFieldChange`, `remove`
 * and `delete` edit `quantityField`, then call `updateQuantityField`, which sets a font size from
 * the text length and raises a one-shot event carrying the text. The UI calls
 * `onQuantityFieldChangeConsumed` once it has handled that event.
 */
package com.tortaro.barcelo.feature_QRKeyboard

import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class QRKeyboardViewModel : ViewModel() {
        internal val mState = MutableStateFlow(QRState())
        val state: StateFlow<QRState> = mState.asStateFlow()

        /**
         * A blank `newValue` (the default) passes every guard and falls to the else branch, so it
         * clears the field.
         */
        fun quantityFieldChange(newValue: String = "") {
            val currentInput = mState.value.quantityField

            if(currentInput == "0" && newValue == "0") return // avoids starting with 1+ zeroes

            if(currentInput.contains(".")) {
                // Digits after the point; for "5." this is empty, so three more decimals are still
                // allowed.
                val decimal = currentInput.split(".")[1]

                //avoids more than one decimal point

                if(newValue == ".") return

                //only allow 3 decimals

                if(decimal.length >= 3 && newValue.isNotBlank()) return
            } else {
                // Caps the integer part at nine digits but still lets "." through: "123456789"
                // plus "1" is rejected, plus "." gives "123456789.".
                if(currentInput.length+1 > 9 && newValue != "." && newValue.isNotBlank()){
                    return
                }
            }

            mState.update {
                val currentValue = currentInput

                // "0" plus "5" gives "5", blank plus "." gives "0.", and "1.2" plus "3" gives
                // "1.23".
                val result = when{
                    currentValue == "0" && newValue != "." -> {
                        newValue
                    }
                    currentValue.isBlank() && newValue == "." -> {
                        "0$newValue"
                    }
                    newValue.isNotBlank() -> {
                        "$currentValue$newValue"
                    }
                    else -> { newValue }
                }

                it.copy(
                    quantityField = result
                )
            }

            // Reads the value after the update so the size and the event see the final text.
            updateQuantityField(mState.value.quantityField)

        }

        fun remove(){
            // Skips the write on an empty field, but the size and the event are still refreshed
            // below.
            if(mState.value.quantityField.isNotEmpty()){
                mState.update {
                    it.copy(
                        quantityField = mState.value.quantityField.dropLast(1)
                    )
                }
            }

            updateQuantityField(mState.value.quantityField)
        }

        fun delete(){
            setQuantityFieldBlank()
            updateQuantityField(mState.value.quantityField)
        }

        private fun setQuantityFieldBlank(){
            mState.update { it.copy(quantityField = "") }
        }

        private fun quantitySize(length: Int){
            // Length 13 gives 18.sp, 10–12 give 20.sp and 8–9 give 25.sp. Length 7 gives 30.sp,
            // because 8 and 9 are caught first. Every other length gives 35.sp.
            when(length){
                13 -> {
                    mState.update { it.copy(quantityFieldSize = 18.sp) }
                }
                in 10..12 -> {
                    mState.update { it.copy(quantityFieldSize = 20.sp) }
                }
                in 8..9 -> {
                    mState.update { it.copy(quantityFieldSize = 25.sp) }
                }
                in 7..9 -> {
                    mState.update { it.copy(quantityFieldSize = 30.sp) }
                }
                else -> {
                    mState.update { it.copy(quantityFieldSize = 35.sp) }
                }
            }
        }

        fun showQRKeyboard() {
            mState.update {
                it.copy(
                    showQRKeyboard = true
                )
            }
        }

        fun hideQRKeyboard(){
            mState.update {
                it.copy(
                    showQRKeyboard = false
                )
            }
        }

        fun showScanner(){
            mState.update {
                it.copy(
                    showScanner = true
                )
            }
        }

        fun hideScanner(){
            mState.update {
                it.copy(
                    showScanner = false
                )
            }
        }

        /**
         * `triggered` puts the text into a new event in the state, so the UI sees a change even
         * when the text repeats.
         */
        private fun triggerOnQuantityFieldChange(value: String){
            mState.update {
                it.copy(
                    quantityChangeEvent = triggered(value)
                )
            }
        }

        fun onQuantityFieldChangeConsumed(){
            mState.update {
                it.copy(
                    quantityChangeEvent = consumed()
                )
            }
        }

        /**
         * Sets the text without resizing it or raising the change event.
         */
        fun updateOwnQuantityField(value: String){
            mState.update { it.copy(quantityField = value) }
        }

        fun updateQuantityField(content: String){
            quantitySize(content.length)
            triggerOnQuantityFieldChange(content)
        }

}
