/*
 * Checks the transfers view model against a real Room database: merging server materials into a
 * draft, filtering and ordering them, the open-draft check, and discarding a draft. Each test
 * starts from an emptied database with one stored draft that the view model is pointed at. Reads
 * and writes go through io, because Room refuses the main thread. The view model works
 * asynchronously, so every effect is polled with AppDriver.waitUntil rather than read at once. The
 * filter and order settings live in the shared UserProperties object and are reset after each
 * test.
 */
package com.privelix.barcelo.transfers

import android.app.Application
import com.privelix.barcelo.transfers.model.GroupHeader
import com.privelix.barcelo.transfers.viewmodel.TransfersViewModel
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.losses.model.Warehouse
import com.tortaro.barcelo.persistence.BarceloDatabase
import com.tortaro.barcelo.persistence.imageRelation.ImageRelation
import com.tortaro.barcelo.persistence.lossImage.MaterialImage
import com.tortaro.barcelo.persistence.transfer.TransferInCurse
import com.tortaro.barcelo.persistence.transferMaterial.TransferMaterial
import com.tortaro.barcelo.testing.AppDriver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import kotlin.concurrent.thread

/** The rules the transfers jobs rest on, at view-model level against Room: materials of a draft, filters and order, the open-draft check, discarding. */
@RunWith(RobolectricTestRunner::class)
class TransfersRulesTest {
    /**
     * Room gives one database per application, so the application and the database are looked up
     * each time rather than kept.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val db get() = BarceloDatabase.getInstance(app)!!
    /**
     * Runs the block on a fresh thread and joins it, so the caller gets the result synchronously
     * while Room sees a thread other than the main one.
     */
    private fun <T> io(block: () -> T): T { var r: T? = null; thread { r = block() }.join(); @Suppress("UNCHECKED_CAST") return r as T }
    /**
     * The view model under test, built anew in aDraft for every test.
     */
    private lateinit var vm: TransfersViewModel
    /**
     * Every material built by material() and every stored() read uses this draft's id, so it has
     * to be stored before they are used.
     */
    private lateinit var draft: TransferInCurse

    /**
     * Builds a material for the current draft with an order unit of "CAJ" holding 6 "UN"
     * (numerator 1, denominator 6). It defaults to group G1, uncounted and zero quantity.
     */
    private fun material(code: String, name: String, grp: String = "G1", qty: Float = 0f, status: String = "NOT_COUNTED") =
        TransferMaterial(transferInCurseId = draft.transferInCurseId, code = code, name = name, umMeasure = "UN", codeGrp = grp, nameGrp = "Grupo $grp",
            numerator = 1f, umOrder = "CAJ", denominator = 6f, status = status, quantityCounted = qty)

    /**
     * Gives the draft's stored materials keyed by code, so the assertions can compare code sets
     * and look rows up directly.
     */
    private fun stored() = io { db.transferMaterialDAO().getAllMaterialFromTransfer(draft.transferInCurseId) }.associateBy { it.code }

    @Before
    fun aDraft() {
        // Room outlives a single test, so each test starts from empty tables.
        io { db.clearAllTables() }
        // The centre must match the draft's "H001", which the discard test later queries pending
        // transfers by.
        UserProperties.codeCenter = "H001"
        vm = TransfersViewModel(app)
        // The "A002", "A001" and 1 are the values the open-draft check in
        // openDraftCheckAndDiscardingADraft matches against the requester, supplier and stock
        // type.
        draft = TransferInCurse("A002", "A001", "", 1, "H001", "01/12/2026 10:00", "Ana", "Luis", null, null, "", "01/12/2026 10:00")
        // The insert returns the new row id as a Long. It is written back into the draft so
        // materials and relations point at that row.
        draft.transferInCurseId = io { db.transferInCurseDAO().insertTranferInCurse(draft) }.toInt()
        vm.setActualTransferInCurse(draft)
    }

    @After
    fun reset() { UserProperties.filterMaterialApply = "ALL"; UserProperties.filterMaterialOrder = "NAME_A_Z" }

    @Test
    fun serverMaterialsMergeWithTheDraftAndAreFilteredAndOrdered() {
        // Stores two rows before the server's answer: "123" counted at 3, and "999", which the
        // answer does not include.
        io { listOf(material("123", "Agua", qty = 3f, status = "COUNTED"), material("999", "Retirado")).forEach { db.transferMaterialDAO().insertTransferMaterial(it) } }
        // leading zeros stripped; the stored count survives; a code the server no longer sends is dropped
        vm.wsMaterialsRetrieved(listOf(material("000123", "Agua"), material("20", "Zumo", "G2"), material("0100", "Café molido", "G2"), material("7", "Pan")))
        // "000123" and "0100" must arrive as "123" and "100", and "999" must be gone, for the key
        // set to match.
        assertTrue(AppDriver.waitUntil { stored().keys == setOf("123", "20", "100", "7") })
        // The server's copy of "123" has quantity 0, yet the stored 3 must remain.
        assertEquals(3f, stored()["123"]!!.quantityCounted)
        // The DESCRIPTION view holds only materials, so its four entries are the four merged rows.
        assertTrue(AppDriver.waitUntil { vm.getTransferMaterialDataFiltered("DESCRIPTION").size == 4 })
        // a transfer count needs only a quantity
        vm.countChange(material("7", "Pan", qty = 2f))
        assertTrue(AppDriver.waitUntil { stored()["7"]!!.status == "COUNTED" })
        // A count back to zero returns "123" to NOT_COUNTED, so after this only "7" is counted.
        vm.countChange(material("123", "Agua", qty = 0f))
        assertTrue(AppDriver.waitUntil { stored()["123"]!!.status == "NOT_COUNTED" })

        // Lists the filtered entries as material names, with group headers written as "[code]".
        // Any other entry type would fail the cast.
        fun names(type: String = "DESCRIPTION") = vm.getTransferMaterialDataFiltered(type).map { (it as? TransferMaterial)?.name ?: "[" + (it as GroupHeader).code + "]" }
        UserProperties.filterMaterialOrder = "MATERIAL_CODE"
        // Compared as text, the codes would sort 100, 123, 20, 7. Numerically they sort 7, 20,
        // 100, 123, giving this order.
        assertEquals(listOf("Pan", "Zumo", "Café molido", "Agua"), names())              // 7, 20, 100, 123: as numbers
        UserProperties.filterMaterialApply = "COUNTED"
        // With only counted rows shown, G1 appears with its one counted material "Pan". G2 has
        // nothing counted and shows no header.
        assertEquals(listOf("[G1]", "Pan"), names("GROUP_ARTICLES"))
        vm.setDropGroup(vm.getGroupByCode("G1")!!)
        // Dropping G1 hides its materials but keeps its header.
        assertEquals(listOf("[G1]"), names("GROUP_ARTICLES"))
        // The filter goes back to ALL so that only the text query narrows the list.
        UserProperties.filterMaterialApply = "ALL"
        vm.materialQuery.value = "cafem"                                                  // spaces and accents ignored
        assertEquals(listOf("Café molido"), names())
    }

    @Test
    fun materialsOfANewTransferAnsweredBeforeItIsStoredGoToItsRow() {
        // A draft that was never inserted, so its id is still unset.
        draft = TransferInCurse("A003", "A001", "", 1, "H001", "", "", "", null, null, "", "01/12/2026 11:00")
        vm.setActualTransferInCurse(draft)                               // a new transfer: no id yet
        vm.wsMaterialsRetrieved(listOf(material("5", "Hielo")))           // the server answers first
        // Gives the server answer time to be handled before the draft exists in the database.
        Thread.sleep(200)
        vm.saveTransferInCurse(draft)                                    // then the form's pause stores it
        // saveTransferInCurse is expected to write the new id into this same draft object.
        assertTrue(AppDriver.waitUntil { draft.transferInCurseId > 0 })
        // stored() reads by the new id, so "5" must have been placed under the row created after
        // the answer arrived.
        assertTrue(AppDriver.waitUntil { stored().keys == setOf("5") })
    }

    @Test
    fun openDraftCheckAndDiscardingADraft() {
        val requester = Warehouse("Cocina", "A002", false)
        val supplier = Warehouse("Almacen general", "A001", false)
        // Runs the open-draft check for the draft's requester and supplier with the given stock
        // type id, or none when null. It waits for the returned job and for pending work, then
        // reads the result.
        fun exists(stockId: Int?): Boolean {
            val stock = stockId?.let { StockType("Own stock").apply { stockTypeId = it } }
            runBlocking { vm.checkExistingTransfer(requester, supplier, stock).join() }
            AppDriver.idle()
            return vm.transferExists.value!!
        }
        // Stock type 1 matches the draft, and no stock type still finds it; stock type 2 does not.
        assertTrue(exists(1)); assertTrue(exists(null)); assertEquals(false, exists(2))

        // A counted row with a selected unit, so the discard has values to reset.
        io { db.transferMaterialDAO().insertTransferMaterial(material("7", "Pan", qty = 4f, status = "COUNTED").apply { umSelected = "UN" }) }
        // A real file, so the test can prove the discard deletes it from disk.
        val photo = File(app.cacheDir, "transfer.jpg").apply { writeBytes(byteArrayOf(1)) }
        io {
            // The image row's id links the photo to the draft through a "TRANSFER" relation.
            val img = db.materialImageDAO().insertLossImage(MaterialImage(photo.absolutePath, true)).toInt()
            db.imageRelationDAO().insertImageRelation(ImageRelation(draft.transferInCurseId, img, "TRANSFER"))
        }
        // Images are deleted before the draft is cleared, each job joined in turn.
        runBlocking { vm.deleteImagesFromTransfer(draft.transferInCurseId).join(); vm.clearTransferInCurse(draft).join() }
        // Clearing resets the count and the quantity, and returns the selected unit to the
        // material's order unit "CAJ".
        assertTrue(AppDriver.waitUntil { stored()["7"]!!.let { it.status == "NOT_COUNTED" && it.quantityCounted == 0f && it.umSelected == "CAJ" } })
        assertTrue(!photo.exists() && io { db.imageRelationDAO().getObjectImages(draft.transferInCurseId, "TRANSFER") }.isEmpty())
        // No pending transfer is left for centre "H001".
        assertTrue(io { db.transferInCurseDAO().getPendingTransfersFromCenter("H001") }.isEmpty())
        // With the draft discarded, the open-draft check now reports none, even without a stock
        // type.
        assertEquals(false, exists(null))
    }
}
