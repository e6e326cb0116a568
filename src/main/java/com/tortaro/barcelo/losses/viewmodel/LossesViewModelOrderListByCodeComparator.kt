/*
 * Orders loss materials by code compared as text, so "10" sorts before "9", following String
 * ordering.
 */
package com.tortaro.barcelo.losses.viewmodel

import com.tortaro.barcelo.persistence.lossMaterial.LossMaterial
import java.util.Comparator
import kotlin.comparisons.compareValues

class LossesViewModelOrderListByCodeComparator : Comparator<LossMaterial> {

    override fun compare(item1: LossMaterial, item2: LossMaterial): Int =
        compareValues(item1.code, item2.code)

}
