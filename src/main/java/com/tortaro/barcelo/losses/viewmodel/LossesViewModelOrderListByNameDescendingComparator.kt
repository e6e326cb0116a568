/*
 * Orders loss materials by name in descending order by swapping the arguments to compareValues, so
 * "B" sorts before "A".
 */
package com.tortaro.barcelo.losses.viewmodel

import com.tortaro.barcelo.persistence.lossMaterial.LossMaterial
import java.util.Comparator
import kotlin.comparisons.compareValues

class LossesViewModelOrderListByNameDescendingComparator : Comparator<LossMaterial> {

    override fun compare(item1: LossMaterial, item2: LossMaterial): Int =
        compareValues(item2.name, item1.name)

}
