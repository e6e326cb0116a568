/*
 * Contract for asking a host to go home, open its drawer, or show the toolbar.
 */
package com.tortaro.barcelo.interfaces

interface ComposeCallBack {
    fun goHome()
    fun openDrawer()
    fun showToolbar(show: Boolean)
}
