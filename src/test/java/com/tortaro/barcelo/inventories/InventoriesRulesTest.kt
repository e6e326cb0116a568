package com.tortaro.barcelo.inventories

import com.tortaro.barcelo.feature_materials.data.repository.InventoryMaterialDataQuantityLocalRepositoryImpl
import com.tortaro.barcelo.feature_materials.data.repository.InventoryMaterialLocalRepositoryImpl
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.domain.use_cases.DeleteMaterialDataQuantities
import com.tortaro.barcelo.feature_materials.domain.use_cases.GetMaterialDataQuantities
import com.tortaro.barcelo.feature_materials.domain.use_cases.SaveMaterialData
import com.tortaro.barcelo.feature_materials.domain.use_cases.UpdateMaterialQuantity
import com.tortaro.barcelo.persistence.BarceloDatabase
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Rules the inventory jobs rest on, through the app's use cases and its Room database. */
@RunWith(RobolectricTestRunner::class)
class InventoriesRulesTest {
    private val db = BarceloDatabase.getInstance(RuntimeEnvironment.getApplication())!!

    /** I7: counts of one material add up, a zero count replaces the others, the total stays under the maximum. */
    @Test
    fun quantityCountsAddUpZeroReplacesThemAndTheMaximumIsRefused() = runBlocking {
        InvUi.io { db.clearAllTables() }
        val quantities = InventoryMaterialDataQuantityLocalRepositoryImpl(db.materialDataQuantityDAO())
        val save = SaveMaterialData(InventoryMaterialLocalRepositoryImpl(db.materialDataDAO()))
        val update = UpdateMaterialQuantity(quantities, save, GetMaterialDataQuantities(quantities), DeleteMaterialDataQuantities(quantities))
        val m = MaterialData(0, "100002", "Atun en conserva 900g", "UN", "G0102", "Conservas", "X", "100002", null,
            "EST-A2", "020", "A", null, null, countId = "count-1")
        save(m)

        assertEquals(0, update(m, "2.50").errorCode)
        assertEquals(0, update(m, "1.5").errorCode)
        assertEquals(BigDecimal(4) to 2, m.quantity!!.toBigDecimal().stripTrailingZeros() to m.timesCounted)
        assertEquals(8, update(m, "999999996").errorCode)     // 4 + this reaches MAX_QUANTITY: refused
        assertEquals(-1, update(m, "abc").errorCode)
        assertEquals(BigDecimal(4) to 2, m.quantity!!.toBigDecimal().stripTrailingZeros() to m.timesCounted)
        update(m, "0")
        assertEquals("0" to 0, m.quantity to m.timesCounted) // counted as zero, earlier counts gone
        assertEquals(1, GetMaterialDataQuantities(quantities)(m).body!!.size)
        update(m, "")
        assertEquals("" to 0, m.quantity to m.timesCounted)  // blank after a lone zero: uncounted again
        assertEquals(0, GetMaterialDataQuantities(quantities)(m).body!!.size)
    }
}
