/*
 * Orders transfer materials by name ascending, using the name's natural ordering through
 * compareValues.
 */
package com.privelix.barcelo.transfers.viewmodel

import com.tortaro.barcelo.persistence.transferMaterial.TransferMaterial

//Orden a-z
class NameAscComparator : Comparator<TransferMaterial> {
    override fun compare(first: TransferMaterial, second: TransferMaterial): Int {
        return compareValues(first.name, second.name)
    }
}
