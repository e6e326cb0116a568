/*
 * Orders loss materials by code read as a Long, so "9" sorts before "10"; a non-numeric code
 * throws NumberFormatException.
 */
package com.tortaro.barcelo.losses.viewmodel

import com.tortaro.barcelo.persistence.lossMaterial.LossMaterial
import java.util.Comparator
import kotlin.comparisons.compareValues

class LossesViewModelOrderListByCodeNumberComparator : Comparator<LossMaterial> {

    override fun compare(item1: LossMaterial, item2: LossMaterial): Int =
        compareValues(item1.code.toLong(), item2.code.toLong())

}
