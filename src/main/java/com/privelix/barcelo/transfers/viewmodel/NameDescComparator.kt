/*
 * Orders transfer materials by name descending by swapping the arguments passed to compareValues.
 */
package com.privelix.barcelo.transfers.viewmodel

import com.tortaro.barcelo.persistence.transferMaterial.TransferMaterial

//Orden z-a
class NameDescComparator : Comparator<TransferMaterial> {
    override fun compare(first: TransferMaterial, second: TransferMaterial): Int {
        return compareValues(second.name, first.name)
    }
}
