/*
 * Contract for pushing a ToolbarState, setting a custom back action, or restoring the default one.
 */
package com.tortaro.barcelo.interfaces

import com.tortaro.barcelo.util.ToolbarState

interface ToolbarCallBack {
    fun updateToolbarState(newState: ToolbarState)
    fun setCustomBackFunction(onClickBack: () -> Unit)
    fun resetBackFunction()
}
