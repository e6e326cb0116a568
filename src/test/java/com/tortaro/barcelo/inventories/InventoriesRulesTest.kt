/*
 * Checks the inventory rules through the app's real use cases, view models and Room database under
 * Robolectric, with the server's Retrofit interfaces replaced by reflection proxies. Each test
 * first clears every table, then wires the repositories and use cases it needs over the shared
 * database. The proxies record each method name in calls and return the answer stored under that
 * name, so a test sets the server's replies by filling answers before a step and can then assert
 * which calls were made. The view models work on their own coroutines, so results are read by
 * polling state with AppDriver.waitUntil or by joining the returned jobs.
 */
package com.tortaro.barcelo.inventories

import com.tortaro.barcelo.feature_materials.data.repository.InventoryMaterialDataQuantityLocalRepositoryImpl
import com.tortaro.barcelo.feature_materials.data.repository.InventoryMaterialLocalRepositoryImpl
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.domain.use_cases.DeleteMaterialDataQuantities
import com.tortaro.barcelo.feature_materials.domain.use_cases.GetMaterialDataQuantities
import com.tortaro.barcelo.feature_materials.domain.use_cases.SaveMaterialData
import com.tortaro.barcelo.feature_materials.domain.use_cases.UpdateMaterialQuantity
import com.tortaro.barcelo.persistence.BarceloDatabase
import com.tortaro.barcelo.feature_materials.data.repository.LastMaterialSyncRepositoryImpl
import com.tortaro.barcelo.feature_materials.domain.use_cases.lastMaterialSync.GetLastMaterialSync
import com.tortaro.barcelo.feature_materials.domain.use_cases.lastMaterialSync.SaveLastMaterialSync
import com.tortaro.barcelo.feature_materials.presentation.InventoriesMaterialsViewModel
import kotlinx.coroutines.delay
import android.graphics.Bitmap
import com.google.firebase.FirebaseApp
import com.tortaro.barcelo.feature_emails.data.repository.EmailRepositoryImpl
import com.tortaro.barcelo.feature_emails.domain.model.Email
import com.tortaro.barcelo.feature_emails.domain.use_cases.*
import com.tortaro.barcelo.feature_images.data.repository.ImageRepositoryImpl
import com.tortaro.barcelo.feature_images.domain.use_cases.*
import com.tortaro.barcelo.feature_materials.data.data_source.InventoryMaterialsRemoteDataSource
import com.tortaro.barcelo.feature_materials.data.repository.InventoryMaterialRemoteRepositoryImpl
import com.tortaro.barcelo.feature_materials.data.repository.RatingEntityLocalRepositoryImpl
import com.tortaro.barcelo.feature_materials.domain.model.CountMaterialResponse
import com.tortaro.barcelo.feature_materials.domain.use_cases.*
import com.tortaro.barcelo.feature_pending.domain.use_cases.inventories.PendingInventoriesUseCases
import com.tortaro.barcelo.feature_pending.presentation.inventories.PendingInventoriesViewModel
import com.tortaro.barcelo.feature_registry.data.data_source.inventories.InventoryRegistryRemoteDataSource
import com.tortaro.barcelo.feature_registry.data.repository.inventories.InventoryRegistryRepositoryLocalImpl
import com.tortaro.barcelo.feature_registry.data.repository.inventories.InventoryRegistryRepositoryRemoteImpl
import com.tortaro.barcelo.feature_registry.domain.model.SendRegistryResponse
import com.tortaro.barcelo.feature_registry.domain.model.inventory.CountsOwnershipResponse
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryStateReponse
import com.tortaro.barcelo.feature_registry.domain.use_cases.DeleteRegistry
import com.tortaro.barcelo.feature_registry.domain.use_cases.GetRegistry
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.*
import com.tortaro.barcelo.feature_registry.presentation.InventoryRegistryViewModel
import com.tortaro.barcelo.testing.AppDriver
import com.tortaro.barcelo.util.DialogState
import com.tortaro.barcelo.util.Properties
import com.tortaro.barcelo.util.Util
import de.palm.composestateevents.StateEventWithContentTriggered
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertTrue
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
    /**
     * The single database for every repository below; the !! makes construction fail at once if no
     * instance comes back, and each test clears all tables so it sees only the rows it inserts
     * itself.
     */
    private val db = BarceloDatabase.getInstance(RuntimeEnvironment.getApplication())!!

    /** I7: counts of one material add up, a zero count replaces the others, the total stays under the maximum. */
    @Test
    fun quantityCountsAddUpZeroReplacesThemAndTheMaximumIsRefused() = runBlocking {
        InvUi.io { db.clearAllTables() }
        val quantities = InventoryMaterialDataQuantityLocalRepositoryImpl(db.materialDataQuantityDAO())
        val save = SaveMaterialData(InventoryMaterialLocalRepositoryImpl(db.materialDataDAO()))
        // The get and delete use cases share the same quantity repository, so the update reads
        // back exactly the counts it has written.
        val update = UpdateMaterialQuantity(quantities, save, GetMaterialDataQuantities(quantities), DeleteMaterialDataQuantities(quantities))
        // The material starts with a null quantity, so it is uncounted; countId ties its quantity
        // rows to one count.
        val m = MaterialData(0, "100002", "Atun en conserva 900g", "UN", "G0102", "Conservas", "X", "100002", null,
            "EST-A2", "020", "A", null, null, countId = "count-1")
        // Stored first, so the updates below change a row that already exists.
        save(m)

        assertEquals(0, update(m, "2.50").errorCode)
        assertEquals(0, update(m, "1.5").errorCode)
        // Worked through: 2.50 + 1.5 gives 4.00, and stripTrailingZeros turns it into 4, because
        // BigDecimal equality also compares scale and 4.00 would not equal 4.
        assertEquals(BigDecimal(4) to 2, m.quantity!!.toBigDecimal().stripTrailingZeros() to m.timesCounted)
        assertEquals(8, update(m, "999999996").errorCode)     // 4 + this reaches MAX_QUANTITY: refused
        // A quantity that is not a number is rejected with its own error code.
        assertEquals(-1, update(m, "abc").errorCode)
        // Neither refused update changed the quantity or the number of times counted.
        assertEquals(BigDecimal(4) to 2, m.quantity!!.toBigDecimal().stripTrailingZeros() to m.timesCounted)
        update(m, "0")
        assertEquals("0" to 0, m.quantity to m.timesCounted) // counted as zero, earlier counts gone
        // Exactly one stored quantity row is left, and it is the zero.
        assertEquals(1, GetMaterialDataQuantities(quantities)(m).body!!.size)
        update(m, "")
        assertEquals("" to 0, m.quantity to m.timesCounted)  // blank after a lone zero: uncounted again
        // The blank update also removes that lone zero row.
        assertEquals(0, GetMaterialDataQuantities(quantities)(m).body!!.size)
    }

    /** I6: the list's filters, orders, tabs and search, and the lookup of a scanned code, over a count's materials on the device. */
    @Test
    fun materialsAreFilteredOrderedAndFoundByTheirScannedCode() = runBlocking {
        InvUi.io { db.clearAllTables() }
        // Util.context gets the application before the view model is built, as it would at app
        // start.
        Util.context = RuntimeEnvironment.getApplication()
        val local = InventoryMaterialLocalRepositoryImpl(db.materialDataDAO())
        val quantities = InventoryMaterialDataQuantityLocalRepositoryImpl(db.materialDataQuantityDAO())
        val images = ImageRepositoryImpl(db.imageDAO(), db.imageRelation2DAO())
        val syncs = LastMaterialSyncRepositoryImpl(db.lastMaterialSyncDAO())
        val save = SaveMaterialData(local)
        val getLocal = GetCountMaterialFromLocalDBUseCase(local)
        val getQuantities = GetMaterialDataQuantities(quantities)
        // the count's materials are on the device already: the remote calls are never made (local stands in)
        val useCases = InventoryMaterialsUseCases(save, UpdateCountMaterials(local, save, PrepareCountMaterialsToSend(GetImages(images))),
            GetMaterialsUseCase(getLocal, GetInventoryMaterialsFromWSUseCase(local), GetCountMaterials(local, save, SaveImage(images)), GetImages(images)),
            getQuantities, UpdateMaterialQuantity(quantities, save, getQuantities, DeleteMaterialDataQuantities(quantities)),
            DeleteMaterialDataQuantity(quantities, save), getLocal, SaveExpirationDate(local), GetMaterialFromQrCode(getLocal),
            GetLastMaterialSync(syncs), SaveLastMaterialSync(syncs), DeleteImages(GetImages(images), DeleteImage(images)))
        // Builds one row of count-6; quantity, times counted, pictures, expiry, EAN and the
        // visibility flag are the values the filters below look at.
        fun material(code: String, name: String, group: String, location: String, order: String, quantity: String?, visible: String = "X",
                     expiration: String? = null, times: Int = 0, pictures: Int = 0, ean: String? = null) =
            MaterialData(0, code, name, "UN", group, "Grupo $group", visible, code, ean, location, order, "A", expiration, quantity,
                countId = "count-6", timesCounted = times, picturesTaken = pictures)
        // Five rows for four materials: Aceite is at two locations with 2 and 3 counted, Atun is
        // counted as zero with an expiry and an EAN, Naranja is uncounted with one picture, and
        // Vino is invisible because its flag is blank.
        listOf(material("100001", "Aceite", "G0101", "EST-A1", "010", "2", times = 1),
            material("100001", "Aceite", "G0101", "CAM-01", "020", "3", times = 1),
            material("100002", "Atun", "G0102", "EST-A2", "030", "0", expiration = "31/12/2027", ean = "8410000100028"),
            material("100003", "Naranja", "G0103", "CAM-02", "040", null, pictures = 1),
            material("200003", "Vino", "G0202", "BOD-01", "080", null, visible = "")).forEach { save(it) }
        // ratings ALL asks for every rating, so none of the five rows is excluded by rating.
        val registry = InventoryRegistry("count-6", "uuid-6", codeCenter = "H001", nameCenter = "Barcelo Santa Ponsa", codeWarehouse = "A001",
            nameWarehouse = "Almacen general", codeStockType = "", nameStockType = "Own stock", date = "", counterName = "", counterSignature = "",
            writerName = null, writerSignature = null, providerName = null, providerSignature = null, ownerId = "", ratings = listOf("ALL"))
        Properties.RegistryProperties.lastCount = registry.uuid          // opened before: loaded from the device
        // Building the view model starts loading this count's materials.
        val vm = InventoriesMaterialsViewModel(useCases, registry)
        try {
            // Waits until all five rows have loaded, not merely the four distinct materials.
            while (vm.state.value.materialList.size < 5) delay(20)
            // Sets the filter, order and query, then joins the filtering job so the list is read
            // only after filtering has finished.
            fun shown(filter: String, order: String = "NAME_A_Z", query: String = "") = runBlocking {
                vm.onFilterSelected(filter); vm.onOrderSelected(order); vm.onSearchQueryChange(query)
                vm.filterMaterialsList().join()
                vm.getCurrentMaterialList().map { "${it.name} ${it.quantity}" }
            }
            vm.onChangeTab(1)                                              // by description
            // On this tab Aceite's two locations are merged: 2 + 3 gives Aceite 5.
            assertEquals(listOf("Aceite 5", "Atun 0", "Naranja null"), shown("ALL"))   // the invisible one is left out
            assertEquals(listOf("Naranja null", "Atun 0", "Aceite 5"), shown("ALL", "NAME_Z_A"))
            assertEquals(listOf("Vino null"), shown("ALL", query = "VIN"))   // a search finds it
            // The query 1000 matches the codes 100001 to 100003 but not 200003.
            assertEquals(listOf("Aceite 5", "Atun 0", "Naranja null"), shown("ALL", "MATERIAL_CODE", query = "1000"))
            // Each filter must leave exactly one row, and the filter name is passed as the
            // assertion message so a failure shows which filter it was.
            val expected = mapOf("PENDING_COUNT" to "Naranja null", "QUANTITY_ZERO" to "Atun 0", "COUNTED" to "Aceite 5",
                "COUNTED_MULTIPLE" to "Aceite 5", "INVISIBLE" to "Vino null", "WITH_EXPIRATION_DATE" to "Atun 0", "WITH_PICTURES" to "Naranja null")
            // Each case runs with the default A-to-Z order and an empty query.
            for ((filter, name) in expected) assertEquals(filter, listOf(name), shown(filter))
            vm.onChangeTab(2)                                              // by location: one row per location, under its header
            // Aceite shows again as two rows, 3 at CAM-01 and 2 at EST-A1; the rows follow
            // location order, not name order, and the invisible Vino is left out.
            assertEquals(listOf("Aceite 3", "Naranja null", "Aceite 2", "Atun 0"), shown("ALL"))
            assertEquals(listOf("CAM-01", "CAM-02", "EST-A1", "EST-A2"), vm.mapMaterialListByLocation().keys.map { it.title })
            // the scanned code's lookup (BarcodeScannable.getObjectByScannedCode of the list)
            fun scanned(code: String): String? { var found: MaterialData? = null; vm.getMaterialFromQR(code) { found = it }.let { runBlocking { it.join() } }; return found?.name }
            assertEquals("Atun", scanned("8410000100028"))                 // its EAN
            assertEquals("Naranja", scanned("100003"))                      // its code
            assertEquals(null, scanned("#1#2#100003##"))                   // a QR of another centre
            // An unknown code finds nothing.
            assertEquals(null, scanned("999999"))
        } finally {
            // Runs even when an assertion fails, so the timer does not keep running after this
            // test.
            Util.updateRemoteMaterialsTimer.stop()
        }
    }

    /** The server's answers by call name, standing in for the inventory Retrofit interfaces, and the calls made. */
    private val answers = mutableMapOf<String, Any>()
    /**
     * Every proxy call appends its method name here, in call order.
     */
    private val calls = mutableListOf<String>()
    /**
     * The handler ignores the arguments and returns the stored answer directly, so a suspend
     * method returns without suspending; a name with no answer fails the test with an
     * unexpected-call error.
     */
    private inline fun <reified T> server(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        calls += m.name; answers[m.name] ?: error("unexpected call ${m.name}") } as T
    /**
     * The remote repository over the proxy, so its calls are answered from answers.
     */
    private val remote = InventoryRegistryRepositoryRemoteImpl(server<InventoryRegistryRemoteDataSource>())
    private val remoteMaterials = InventoryMaterialRemoteRepositoryImpl(server<InventoryMaterialsRemoteDataSource>())
    private val local = InventoryRegistryRepositoryLocalImpl(db.inventoryRegistryDAO())
    private val materials = InventoryMaterialLocalRepositoryImpl(db.materialDataDAO())
    private val images = ImageRepositoryImpl(db.imageDAO(), db.imageRelation2DAO())
    private val ratings = RatingEntityLocalRepositoryImpl(db.ratingEntityDAO())
    private val emails = EmailRepositoryImpl(db.emailDAO())
    private val localMaterials = GetCountMaterialFromLocalDBUseCase(materials)
    /**
     * The material deletion removes quantity rows and images along with the materials, and shares
     * one quantity repository for reading and deleting.
     */
    private val deleteMaterials = InventoryMaterialDataQuantityLocalRepositoryImpl(db.materialDataQuantityDAO()).let { q -> DeleteMaterials(materials,
        localMaterials, DeleteMaterialDataQuantities(q), GetMaterialDataQuantities(q), DeleteImages(GetImages(images), DeleteImage(images))) }
    /**
     * Combines the remote and local deletes with the count's ratings and e-mails.
     */
    private val deleteRegistry = DeleteRegistry(remote, local, deleteMaterials, DeleteRatings(ratings), DeleteObjectEmails(emails))
    private val getRegistry = GetRegistry(local, GetRatings(ratings))
    /**
     * Reads count materials through the proxy, so any step that reaches it needs a
     * getCountMaterials answer.
     */
    private val countMaterials = GetCountMaterials(remoteMaterials, SaveMaterialData(materials), SaveImage(images))
    private val getMaterials = GetMaterialsUseCase(localMaterials, GetInventoryMaterialsFromWSUseCase(remoteMaterials), countMaterials, GetImages(images))

    /** This device's installation id, once the context and Firebase are set up as the login screen does. */
    private fun device() = run { Util.context = RuntimeEnvironment.getApplication(); FirebaseApp.initializeApp(Util.context); InvUi.io { Util.getFirebaseInstallationId() } }
    /**
     * Inserts a count that differs only in uuid, warehouse and stock type, with id built from the
     * warehouse, and returns it so tests can compare it with what the view model opens.
     */
    private suspend fun count(uuid: String, wh: String, stock: String = "") = InventoryRegistry(id = "id-$wh", uuid = uuid, codeCenter = "H001",
        nameCenter = "Barcelo Santa Ponsa", codeWarehouse = wh, nameWarehouse = wh, codeStockType = stock, nameStockType = "", comment = "",
        date = "15/12/2026 08:30", counterName = "", counterSignature = "", writerName = null, writerSignature = null, providerName = null,
        providerSignature = null, ownerId = "").also { db.inventoryRegistryDAO().insertRegistry(it) }
    /**
     * Looks the count up by centre, warehouse and stock type, giving null once it has been deleted
     * from the device.
     */
    private fun stored(r: InventoryRegistry) = runBlocking { db.inventoryRegistryDAO().getInventoryRegistry(r.codeCenter, r.codeWarehouse, r.codeStockType) }

    /** I1–I3: a count without uuid opens from the device alone; another device's count is neither opened nor deleted; a state the server moved on is stored, and such a count is deleted on the device only. */
    @Test @Suppress("DEPRECATION")
    fun pendingCountsOpenAndDeleteByStateAndOwnership() = runBlocking {
        InvUi.io { db.clearAllTables() }
        // This device's installation id, which the ownership answer below can name as the owner.
        val me = device()
        // One count without a uuid, one owned by another device and one whose state the server has
        // moved on.
        val (localOnly, others, moved) = listOf(count("", "A001"), count("u-other", "A002"), count("u-moved", "A003"))
        val vm = PendingInventoriesViewModel(PendingInventoriesUseCases(GetPendingInventories(UpdateLocalRegistry(local), GetInventoryRegistries(remote),
            GetInventoryRegistries(local), GetInventoryPermissions(remote), deleteRegistry), deleteRegistry, GetInventoryStatus(remote), getRegistry,
            GetCountsOwnership(remote), TransferOwnership(remote), deleteMaterials, UpdateLocalRegistry(local), countMaterials), true, Dispatchers.IO)
        // The not-owner message, present only while that event is triggered.
        fun notOwner() = (vm.state.value.deviceIsNotOwnerEvent as? StateEventWithContentTriggered)?.content
        // Clears the previous dialog and not-owner event first, so an earlier result is not taken
        // for this one, then waits up to five seconds for a dialog or the event.
        fun open(r: InventoryRegistry) = vm.run { resetDialog(); onDeviceIsNotOwnerEventConsumed(); onRegistrySelected(r.codeCenter, r.codeWarehouse, r.codeStockType)
            AppDriver.waitUntil(5_000) { state.value.dialogState != DialogState.None || notOwner() != null }
            (state.value.dialogState as? DialogState.InventoryRegistrySummaryDialog)?.inventoryRegistry }
        // Consumes any earlier not-owner event, so the wait after a delete sees only a new one.
        fun delete(r: InventoryRegistry) = vm.run { onDeviceIsNotOwnerEventConsumed(); onDeleteRegistry(r.id, r.uuid, r.codeCenter, r.codeWarehouse, r.codeStockType) }

        assertEquals(localOnly, open(localOnly))
        assertTrue(calls.isEmpty())                                               // no uuid: nothing asked of the server
        // Ownership names only another device, so that count must be refused.
        answers += mapOf("getState" to InventoryStateReponse(0, 0, "OK"), "getCountOwnership" to CountsOwnershipResponse(0, listOf("another-device")),
            "getCountMaterials" to CountMaterialResponse(0, emptyList()))
        assertEquals(null, open(others)); assertEquals("This count is assigned to another device. To continue, transfer it to this device.", notOwner())
        delete(others)
        // Deleting another device's count raises the not-owner event again.
        assertTrue(AppDriver.waitUntil(5_000) { notOwner() != null })
        // The server now reports state 8 and names this device as the owner.
        answers += mapOf("getState" to InventoryStateReponse(0, 8, "OK"), "getCountOwnership" to CountsOwnershipResponse(0, listOf(me)))
        assertEquals(8, open(moved)!!.state)
        assertEquals(8, stored(moved)!!.state)                                    // kept on the device as the server has it
        delete(moved)
        // The moved count is gone from the device.
        assertTrue(AppDriver.waitUntil(5_000) { stored(moved) == null })
        assertTrue(stored(others) != null && "deleteInventory" !in calls)         // state 8 is deleted on the device only
    }

    /**
     * Resets the dialog, runs the action, waits for an info dialog and returns its text; if a
     * different dialog is showing when the wait ends, the cast fails the test.
     */
    private fun InventoryRegistryViewModel.message(action: InventoryRegistryViewModel.() -> Unit) = run { resetDialogState(); action()
        AppDriver.waitUntil(5_000) { state.value.dialogState is DialogState.InfoDialogState }; (state.value.dialogState as DialogState.InfoDialogState).text }

    /** I9–I10: the counter, then the writer and provider pairs (the provider only on consignment) are checked before sending; a complete count
     *  carries the checked e-mails. The send's answers: empty count, refusal (the server's text), no number (partial); only a sent count leaves. */
    @Test
    fun aCountIsCheckedBeforeSendingAndTheSendsAnswersAreShown() = runBlocking {
        // device() sets up the context and Firebase that the view model's code relies on.
        InvUi.io { db.clearAllTables() }; device()
        // A consignment count, since its stock type P0003 is not blank, so the provider pair is
        // required.
        val consignment = count("u-send", "A001", "P0003")
        // Any non-null bitmap counts as a signature for these checks.
        val sign = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        Properties.RegistryProperties.currentInventoryRegistry = null              // not pending and no current count: the form starts empty
        val vm = InventoryRegistryViewModel(false, InventoryRegistryUseCases(getRegistry, SendInventoryRegistry(remote, deleteRegistry),
            UpdateInventoryRegistry(UpdateLocalRegistry(local), UpdateRemoteInventoryRegistry(remote)), GetCountsOwnership(remote), SaveRatings(ratings),
            PrepareSendInventoryRegistry(localMaterials, GetEmails(emails, AddEmail(emails)), PrepareCountMaterialsToSend(GetImages(images)), getMaterials),
            getMaterials, SaveMaterialData(materials)), Dispatchers.IO)
        // Each check edits the same view model, so the form's fields build up from one check to
        // the next.
        fun check(form: InventoryRegistryViewModel.() -> Unit) = vm.message { form(); validateCount(consignment, false) }
        assertEquals("Enter the counter's name.", check { })
        assertEquals("The counter must sign.", check { onChangeField("COUNTER_NAME", "Ana Garcia") })
        // The counter is now named and signed; a controller name without a signature is refused.
        assertEquals("The controller must sign.", check { onChangeSignature("COUNTER_NAME", sign); onChangeField("CONTROLLER_NAME", "Luis") })
        // A controller signature without a name is refused the same way.
        assertEquals("Enter the controller's name.", check { onChangeField("CONTROLLER_NAME", ""); onChangeSignature("CONTROLLER_NAME", sign) })
        // With both controller fields cleared that pair is no longer required, but a supplier
        // signature without a name is refused.
        assertEquals("Enter the supplier's name.", check { onChangeSignature("CONTROLLER_NAME", null); onChangeSignature("PROVIDER_NAME", sign) })
        assertEquals("The supplier must sign.", check { onChangeSignature("PROVIDER_NAME", null); onChangeField("PROVIDER_NAME", "Bebidas") })

        emails.addEmail(Email(email = "almacen@hotel.example"))                    // the general list
        // An unchecked address tied to this count's uuid, which must not be carried.
        emails.addEmail(Email(email = "bar@hotel.example", isChecked = false, relatedObjectId = "u-send"))
        vm.validateCount(consignment.copy(codeStockType = ""), false)              // own stock: a lone provider name is no matter
        assertTrue(AppDriver.waitUntil(5_000) { vm.state.value.showSummaryDialog })
        // Only the checked general address goes with the send.
        assertEquals(listOf("almacen@hotel.example"), vm.state.value.sendInventoryRequest!!.emails)

        // For this error code the app shows its own text rather than the server's.
        answers["sendInventory"] = SendRegistryResponse(123, "El conteo está vacío", null)
        assertEquals("The count has no counted materials.", vm.message { onSendCount() })
        answers["sendInventory"] = SendRegistryResponse(2, "The count is not open", null)
        // For code 2 the server's own text is shown.
        assertEquals("The count is not open", vm.message { onSendCount() })
        // A refused send leaves the count on the device.
        assertTrue(stored(consignment) != null)
        // Code 0 with an empty number means the count was saved only as partial.
        answers["sendInventory"] = SendRegistryResponse(0, "OK", "")
        vm.onSendCount()
        assertTrue(AppDriver.waitUntil(5_000) { vm.state.value.showRegistrySentResponseDialog is StateEventWithContentTriggered })
        assertEquals("The count has been saved as partial.", (vm.state.value.showRegistrySentResponseDialog as StateEventWithContentTriggered).content)
        // Once sent, the count is removed from the device.
        assertEquals(null, stored(consignment))
    }
}
