/*
 * Turns historic loss entries into two lists, one StockType and one LossInCurse per entry, both
 * built from the entry's id. It then posts them to _stockTypeList and _pendingLosses. Each entry's
 * date and time are joined and reparsed into the creation date.
 */
package com.tortaro.barcelo.losses.viewmodel

import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.losses.model.historicLosses.HistoricLossEntry
import com.tortaro.barcelo.persistence.loss.LossInCurse
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date

fun LossesViewModel.getHistoricLossesListDataBody(historicList: MutableList<HistoricLossEntry>) {
    val pendingLossesList = mutableListOf<LossInCurse>()
    val stockTypeList = mutableListOf<StockType>()
    historicList.forEach {
        //Se agrega el stockType de la pérdida
        val stockType = StockType(
            provName = it.nameProvider,
            provCode = it.codeProvider,
            codeStore = it.store,
            codeCenter = UserProperties.codeCenter,
            isSlogan = it.codeProvider.isNotEmpty()
        )
        // The stock type id comes from the entry id, and the LossInCurse below reuses it as its
        // stockId.
        stockType.stockTypeId = it.id.toInt()
        stockTypeList.add(
            stockType
        )

        // Both formats use the same pattern, so impDate and impTime joined by a space must match
        // it. parse with a ParsePosition returns null instead of throwing, and an unparsable value
        // falls back to the current time.
        val format1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val format2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        //Se agrega la lossCurse
        val lossInCurse = LossInCurse(
            codeStore = it.store,
            stockCode = it.codeProvider,
            stockId = stockType.stockTypeId,
            codeCenter = UserProperties.codeCenter,
            signature = null,
            creationDate = format2.format(
                format1.parse(
                    "${it.impDate} ${it.impTime}",
                    ParsePosition(0)
                ) ?: Date()
            )
        )

        lossInCurse.lossInCurseId = try {
            it.id.toInt()
        } catch (ex: java.lang.Exception) {
            -1
        }

        pendingLossesList.add(
            lossInCurse
        )
    }
    _stockTypeList.postValue(stockTypeList)
    _pendingLosses.postValue(pendingLossesList)
}
