/*
 * Contract for reporting an item position through three separate callbacks.
 */
package com.tortaro.barcelo.interfaces

interface MaterialSwipeCallBack {
    fun positionItemNoReceived(position:Int)
    fun positionItemReceived(position:Int)
    fun positionItemSelected(position:Int)
}
