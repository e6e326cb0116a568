/*
 * Checks the losses view-model rules directly against Room under Robolectric, with no screens
 * involved. Before each test, draft empties all tables, sets the centre to H001 and builds a new
 * LossesViewModel. It also stores one draft loss whose generated id the material rows point at.
 * Database work goes through io on a joined thread, and view-model writes that land later are
 * awaited by polling stored with AppDriver.waitUntil. After each test, reset puts the static
 * material filter and order back to ALL and NAME_A_Z.
 */
package com.tortaro.barcelo.losses

import android.app.Application
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.losses.inventory.StocksRepository
import com.tortaro.barcelo.losses.model.GroupHeader
import com.tortaro.barcelo.losses.viewmodel.LossesViewModel
import com.tortaro.barcelo.persistence.BarceloDatabase
import com.tortaro.barcelo.persistence.imageRelation.ImageRelation
import com.tortaro.barcelo.persistence.loss.LossInCurse
import com.tortaro.barcelo.persistence.lossImage.MaterialImage
import com.tortaro.barcelo.persistence.lossMaterial.LossMaterial
import com.tortaro.barcelo.testing.AppDriver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import kotlin.concurrent.thread

/** The rules the losses jobs rest on, at view-model level against Room: send checks, counted status, drafts, filters and order. */
@RunWith(RobolectricTestRunner::class)
class LossesRulesTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val db get() = BarceloDatabase.getInstance(app)!!
    /**
     * Runs block on a new thread and returns its result once that thread has ended.
     */
    private fun <T> io(block: () -> T): T { var r: T? = null; thread { r = block() }.join(); @Suppress("UNCHECKED_CAST") return r as T }
    private lateinit var vm: LossesViewModel
    /**
     * material reads this when called, so rows built after it changes point at the new loss.
     */
    private var lossId = 0

    /**
     * Every material has measure unit KG, order unit CAJ, numerator 10 and denominator 1, with
     * group name "Grupo " plus the group code.
     */
    private fun material(code: String, name: String, grp: String = "G1", status: String = "NOT_COUNTED", qty: String = "0", pics: Int = 0) =
        LossMaterial(lossInCurseId = lossId, code = code, name = name, umMeasure = "KG", codeGrp = grp, nameGrp = "Grupo $grp",
            numerator = 10f, umOrder = "CAJ", denominator = 1f, status = status, quantityCounted = qty, numPictures = pics)

    /**
     * Keyed by code, so a repeated code keeps only the last row.
     */
    private fun stored() = io { db.lossMaterialDAO().getAllMaterialFromLoss(lossId) }.associateBy { it.code }

    /**
     * Stores the image by path, then links it to the material under the LOSS_MATERIAL type.
     */
    private fun photo(materialId: Int, file: File) = io {
        val id = db.materialImageDAO().insertLossImage(MaterialImage(file.absolutePath, true)).toInt()
        db.imageRelationDAO().insertImageRelation(ImageRelation(materialId, id, "LOSS_MATERIAL"))
    }

    @Before
    fun draft() {
        io { db.clearAllTables() }
        UserProperties.codeCenter = "H001"
        vm = LossesViewModel(app)
        val loss = LossInCurse("A002", "", 1, "H001", "Ana", "", "", null, "01/12/2026 10:00")
        // The loss is stored before the view-model sees it, and its generated id is copied back
        // into the same object.
        lossId = io { db.lossInCurseDAO().insertLossInCurse(loss) }.toInt()
        loss.lossInCurseId = lossId
        vm.setActualLossInCurse(loss)
    }

    @After
    fun reset() { UserProperties.filterMaterialApply = "ALL"; UserProperties.filterMaterialOrder = "NAME_A_Z" }

    @Test
    fun onlyCountedMaterialsWithAReadablePhotoAreSent() {
        // Material 1 has two readable photos, 2 points at a file never written, 3 claims one photo
        // but has no image row, and 4 is not counted.
        val ids = io { listOf(material("1", "Con foto", status = "COUNTED", qty = "2", pics = 2), material("2", "Foto borrada", status = "COUNTED", qty = "1", pics = 1),
            material("3", "Sin foto", status = "COUNTED", qty = "1", pics = 1), material("4", "Sin contar")).map { db.lossMaterialDAO().insertLossMaterial(it).toInt() } }
        val kept = File(app.cacheDir, "kept.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        photo(ids[0], kept); photo(ids[0], kept)
        photo(ids[1], File(app.cacheDir, "gone.jpg"))
        // Only material 1 is sent, and numPhotos counts its two photos.
        val sent = runBlocking { vm.checkLossCount().await() }
        assertEquals(listOf("1"), sent.map { it.code })
        assertEquals(2, UserProperties.numPhotos)
        // the material whose only photo is gone goes back to not counted
        assertTrue(AppDriver.waitUntil { stored()["2"]!!.status == "NOT_COUNTED" })
        assertEquals("0", stored()["2"]!!.quantityCounted)
        // a count needs a photo unless it is zero; negative counts are never valid
        assertTrue(vm.validCount("0", 0)); assertTrue(vm.validCount("0.00", 0)); assertTrue(vm.validCount("2.5", 1))
        assertFalse(vm.validCount("2", 0)); assertFalse(vm.validCount("-1", 3))
    }

    @Test
    fun serverMaterialsMergeWithTheDraftAndCountsNeedQuantityAndPhoto() {
        // The draft holds 123, counted with 3, and 999, which the server no longer sends.
        io { listOf(material("123", "Naranja", status = "COUNTED", qty = "3", pics = 1), material("999", "Retirado")).forEach { db.lossMaterialDAO().insertLossMaterial(it) } }
        // the server sends codes with leading zeros; a stored count survives, a code no longer sent is dropped
        vm.wsMaterialsRetrieved(mutableListOf(material("000123", "Naranja"), material("0456", "Limón", grp = "G2")))
        // The leading zeros are stripped, so 000123 matches the stored 123 and 0456 is stored as
        // 456, while 999 is dropped.
        assertTrue(AppDriver.waitUntil { stored().keys == setOf("123", "456") })
        assertEquals("COUNTED", stored()["123"]!!.status)
        assertEquals("3", stored()["123"]!!.quantityCounted)
        AppDriver.waitUntil { vm.getLossMaterialDataFiltered("DESCRIPTION").size == 2 }
        // Writes the count through the view-model, waits until both the quantity and the photo
        // count are stored, then returns the stored status.
        fun count(qty: String, pics: Int): String {
            vm.lossCountChange(material("456", "Limón", grp = "G2", qty = qty, pics = pics))
            AppDriver.waitUntil { stored()["456"]!!.let { it.quantityCounted == qty && it.numPictures == pics } }
            return stored()["456"]!!.status
        }
        assertEquals("NOT_COUNTED", count("2", 0))
        assertEquals("COUNTED", count("2", 1))
        // Zero is never marked counted, even with a photo.
        assertEquals("NOT_COUNTED", count("0", 1))
    }

    @Test
    fun materialsOfANewLossAnsweredBeforeItIsStoredGoToItsRow() {
        val loss = LossInCurse("A003", "", 1, "H001", "Ana", "", "", null, "01/12/2026 11:00")
        vm.setActualLossInCurse(loss)                                    // a new loss: no id yet
        vm.wsMaterialsRetrieved(mutableListOf(material("5", "Hielo")))    // the server answers first
        // The pause lets the server answer be handled first, so the test covers materials that
        // arrive before the loss has an id.
        Thread.sleep(200)
        vm.saveLossInCurse(loss)                                         // then the header's pause stores it
        // Saving fills the generated id into the same object the view-model holds.
        assertTrue(AppDriver.waitUntil { loss.lossInCurseId > 0 })
        // lossId is updated so stored reads the rows of the new loss.
        lossId = loss.lossInCurseId
        assertTrue(AppDriver.waitUntil { stored().keys == setOf("5") })
    }

    @Test
    fun filtersOrderAndSearchOfTheMaterials() {
        vm.wsMaterialsRetrieved(mutableListOf(material("100", "Água tónica", "G2"), material("20", "Zumo", "G1", "COUNTED", "1", 1),
            material("3", "Aceite", "G1"), material("45", "Pan", "G2")))
        assertTrue(AppDriver.waitUntil { vm.getLossMaterialDataFiltered("DESCRIPTION").size == 4 })
        // Lists materials by name and group headers as their code in brackets.
        fun names(type: String = "DESCRIPTION") = vm.getLossMaterialDataFiltered(type).map { (it as? LossMaterial)?.name ?: "[" + (it as GroupHeader).code + "]" }
        UserProperties.filterMaterialOrder = "MATERIAL_CODE"
        assertEquals(listOf("Aceite", "Zumo", "Pan", "Água tónica"), names())         // 3, 20, 45, 100: as numbers
        UserProperties.filterMaterialOrder = "NAME_Z_A"
        UserProperties.filterMaterialApply = "NOT_COUNTED"
        // The counted Zumo is filtered out. Água tónica comes before Pan in Z to A, so the name
        // order does not fold accents the way the search does.
        assertEquals(listOf("Água tónica", "Pan", "Aceite"), names())
        UserProperties.filterMaterialApply = "COUNTED"
        assertEquals(listOf("[G1]", "Zumo"), names("GROUP_ARTICLES"))                   // only groups with a hit
        vm.setDropGroup(vm.getGroupByCode("G1")!!)                                       // a closed group shows its header only
        assertEquals(listOf("[G1]"), names("GROUP_ARTICLES"))
        UserProperties.filterMaterialApply = "ALL"
        vm.materialQuery.value = "aguat"                                                 // spaces and accents ignored
        assertEquals(listOf("Água tónica"), names())
    }

    @Test
    fun discardingADraftClearsItsCountsAndPhotos() {
        // A counted material with one stored photo is set up before the draft is discarded.
        val id = io { db.lossMaterialDAO().insertLossMaterial(material("7", "Leche", status = "COUNTED", qty = "4", pics = 1)).toInt() }
        val taken = File(app.cacheDir, "taken.jpg").apply { writeBytes(byteArrayOf(1)) }
        photo(id, taken)
        runBlocking { vm.clearLossInCurse(vm.actualLossInCurse).join() }
        assertTrue(AppDriver.waitUntil { !taken.exists() && stored()["7"]!!.status == "NOT_COUNTED" })
        // After discarding, the selected unit is the order unit CAJ.
        assertEquals("CAJ", stored()["7"]!!.umSelected)
        assertTrue(io { db.imageRelationDAO().getObjectImages(id, "LOSS_MATERIAL") }.isEmpty())
        // No pending loss remains for the centre H001.
        assertTrue(io { db.lossInCurseDAO().getPendingLossesFromCenter("H001") }.isEmpty())
    }

    @Test
    fun offlineStockTypesAddTheOwnStockBesideTheStoredProviderOnes() {
        val providerId = io { db.stockTypeDAO().insertStockType(StockType("Bebidas del Sur", "P0003", "A009", "H001", true)) }.toInt()
        // The own stock is named Own stock here and has an empty provider code.
        val stocks = StocksRepository(db.stockTypeDAO(), "Own stock").getStockTypesFromDB("A009")
        assertEquals(listOf("" to "Own stock", "P0003" to "Bebidas del Sur"), stocks.map { it.provCode to it.provName })
        assertEquals(providerId, stocks[1].stockTypeId)
        // The own stock is stored as a new row, so the warehouse ends up with two stock rows.
        assertTrue(stocks[0].stockTypeId > 0 && stocks[0].stockTypeId != providerId)    // the own stock gets its own row
        assertEquals(2, io { db.stockTypeDAO().getStocksFromWarehouse("A009", "H001") }.size)
    }
}
