/*
 * Activity-scoped handoff data for PositionGestionFragment: the chosen line, an order id used as
 * toolbar title, and the line list to page through.
 */
package com.tortaro.barcelo.merchandise.entries.historical.view.detail

import androidx.lifecycle.ViewModel

import com.tortaro.barcelo.persistence.historical.Linea

import java.util.ArrayList

class NavigationToPositionGestionViewModel: ViewModel() {
    var lineSelected: Linea? = null
    var orderId: String? = null
    var lineList: ArrayList<Linea> = arrayListOf()
}
