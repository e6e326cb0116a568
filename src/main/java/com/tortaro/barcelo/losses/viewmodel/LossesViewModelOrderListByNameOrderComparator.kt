/*
 * Orders loss materials by name in ascending string order, the same comparison as the ascending
 * name comparator.
 */
package com.tortaro.barcelo.losses.viewmodel

import com.tortaro.barcelo.persistence.lossMaterial.LossMaterial
import java.util.Comparator
import kotlin.comparisons.compareValues

class LossesViewModelOrderListByNameOrderComparator : Comparator<LossMaterial> {

    override fun compare(item1: LossMaterial, item2: LossMaterial): Int =
        compareValues(item1.name, item2.name)

}
