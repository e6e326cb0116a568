/*
 * Orders loss materials by name in ascending, case-sensitive string order, so uppercase letters
 * sort before lowercase ones.
 */
package com.tortaro.barcelo.losses.viewmodel

import com.tortaro.barcelo.persistence.lossMaterial.LossMaterial
import java.util.Comparator
import kotlin.comparisons.compareValues

class LossesViewModelOrderListByNameAscendingComparator : Comparator<LossMaterial> {

    override fun compare(item1: LossMaterial, item2: LossMaterial): Int =
        compareValues(item1.name, item2.name)

}
