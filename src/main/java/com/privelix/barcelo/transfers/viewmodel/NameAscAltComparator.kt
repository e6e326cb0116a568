/*
 * Orders transfer materials by name ascending through compareValues, with the same logic as
 * NameAscComparator.
 */
package com.privelix.barcelo.transfers.viewmodel

import com.tortaro.barcelo.persistence.transferMaterial.TransferMaterial

//Orden a-z
class NameAscAltComparator : Comparator<TransferMaterial> {
    override fun compare(first: TransferMaterial, second: TransferMaterial): Int {
        return compareValues(first.name, second.name)
    }
}
