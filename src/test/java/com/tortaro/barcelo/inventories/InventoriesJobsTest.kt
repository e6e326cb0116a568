package com.tortaro.barcelo.inventories

import android.net.ConnectivityManager
import androidx.navigation.findNavController
import com.tortaro.barcelo.R
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_registry.domain.use_cases.inventories.UpdateInventoryRegistry
import com.tortaro.barcelo.inventories.InvUi.at
import com.tortaro.barcelo.inventories.InvUi.main
import com.tortaro.barcelo.inventories.InvUi.see
import com.tortaro.barcelo.inventories.InvUi.shows
import com.tortaro.barcelo.inventories.InvUi.tap
import com.tortaro.barcelo.testing.AppDriver
import com.tortaro.barcelo.util.Properties
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** One test per inventories job (I1–I11 of JOBS.md), from the login through the screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class InventoriesJobsTest {
    @After fun leave() = InvUi.leave()

    @Test
    fun i1_i2_i9_countOfAnotherDeviceIsTakenOverOpenedAndGetsAnEmailRecipient() {
        InvUi.enter()
        tap("Bar piscina")
        see("This count is assigned to another device and already has counted materials. To continue, transfer it to this device.")       // the server holds materials of that count
        tap("Transfer")
        assertTrue(AppDriver.waitUntil { !shows("This count is assigned to another device. To continue, transfer it to this device.") })
        Thread.sleep(1100)                                     // the list ignores a second tap within one second
        tap("Bar piscina")
        see("Count summary"); see("Ana Garcia")
        tap("Accept")
        at("ROUTE_REGISTRY")
        see("A003 - BAR PISCINA"); see("Recuento semanal del bar")
        InvUi.toolbarIcon(1)                                  // I9: the count's e-mail recipients
        at("ROUTE_REGISTRY_EMAIL_LIST")
        AppDriver.clickIcon(main, "Add e-mail")
        at("ROUTE_REGISTRY_ADD_EMAIL")
        AppDriver.type(main, 0, "jefe.bar@hotel.example")
        tap("Add e-mail")
        at("ROUTE_REGISTRY_EMAIL_LIST")
        see("jefe.bar@hotel.example")
        // the general list, from the drawer
        main.binding.navView.menu.performIdentifierAction(R.id.nav_compose_emails, 0)
        assertTrue(AppDriver.waitUntil { main.findNavController(R.id.main_content).currentDestination?.id == R.id.nav_compose_emails })
        see(main.getString(R.string.title_email_list))
        AppDriver.clickIcon(main, main.getString(R.string.content_description_btn_add_email))
        see(main.getString(R.string.button_add_email))
        AppDriver.type(main, 0, "compras@hotel.example")
        tap(main.getString(R.string.button_add_email))
        see("compras@hotel.example")
    }

    @Test
    fun i3_i4_newCountIsListedAsPendingThenDeleted() {
        InvUi.enter("Barcelo Malaga")
        at("ROUTE_WAREHOUSES")                                // no pending count: straight to the warehouses
        assertTrue(InvUi.texts().toString(), InvUi.belowToolbar(UserProperties.center + ": "))   // the centre's card is not under the toolbar
        AppDriver.type(main, 0, "eco")                        // I4: search by code or name
        assertTrue(AppDriver.waitUntil { !shows("Almacen general") })
        InvUi.tapInRow("Economato")                           // its star: a favourite
        tap("Economato")
        tap("Create")
        at("ROUTE_REGISTRY")
        see("B002 - ECONOMATO")
        tap("Show materials")                           // the header is created on the server first
        at("ROUTE_MATERIALS")
        InvUi.reenter()
        see("ECONOMATO")
        InvUi.swipe("ECONOMATO")
        see("Accept")
        tap("Accept")
        assertTrue(AppDriver.waitUntil { !shows("ECONOMATO") })
        InvUi.reenter()
        at("ROUTE_WAREHOUSES")                                // gone from the server and the device
        see("Economato"); assertFalse(shows("Almacen general"))  // the favourite is kept: its tab opens first
        InvUi.tapInRow("Economato")                           // unmarked: no favourite left, all of them again
        see("Almacen general")
    }

    @Test
    fun i4_aWarehouseWithOwnAndConsignmentStockOffersBothStockTypes() {
        InvUi.enter()
        AppDriver.clickIcon(main, "Add registry")
        at("ROUTE_WAREHOUSES")
        tap("Almacen general")
        at("ROUTE_STOCK_TYPE")
        see("Own stock"); see("Bebidas del Sur")
        AppDriver.type(main, 0, "p0003")                      // search by provider code or name
        assertTrue(AppDriver.waitUntil { !shows("Own stock") })
        tap("Bebidas del Sur")
        see("Count summary")
        tap("Create")
        at("ROUTE_REGISTRY")
        see("P0003 - Bebidas del Sur")
    }

    @Test
    fun i5_i6_i7_i10_i11_countIsCountedSignedSentAndListedInTheHistory() {
        InvUi.enter()
        AppDriver.clickIcon(main, "Add registry")
        at("ROUTE_WAREHOUSES")
        tap("Cocina")
        tap("Create")
        at("ROUTE_REGISTRY")
        AppDriver.type(main, 0, "Luis Martin")
        tap("Show materials")
        at("ROUTE_MATERIALS")
        tap("All"); tap("Accept")                // the ratings to count
        see("NARANJA DE ZUMO")
        tap("ATUN EN CONSERVA")
        at("ROUTE_COUNT_SCREEN")
        AppDriver.clickExact(main, "4")
        tap("Done")
        main.onBackPressedDispatcher.onBackPressed(); AppDriver.idle(300)
        at("ROUTE_MATERIALS")
        assertTrue(InvUi.texts().toString(), "4" in InvUi.texts())  // the counted quantity on its row
        InvUi.toolbarIcon(1)                                  // sync icon (I8): synced, then the time of that sync
        see("Last synchronisation"); assertFalse(shows("The materials have not been synchronised yet."))
        tap("Accept")
        InvUi.toolbarIcon(3)                                  // the toolbar's back arrow syncs the counts (I8)
        at("ROUTE_REGISTRY")
        AppDriver.idle(1000)
        tap("Show materials")
        at("ROUTE_MATERIALS")
        see("ATUN EN CONSERVA")
        main.onBackPressedDispatcher.onBackPressed(); AppDriver.idle(300)
        at("ROUTE_REGISTRY")
        InvUi.toolbarIcon(2)                                  // send
        see("The counter must sign.")                      // checked before anything is sent
        tap("Accept")
        InvUi.sign(0)
        InvUi.toolbarIcon(2)
        see("Count summary"); see("Luis Martin")
        tap("Send")
        see("Inventory sent. Number:")
        tap("Accept")
        InvUi.reenter()
        see("Bar piscina")
        assertFalse(shows("COCINA"))
        tap("History")
        at("ROUTE_HISTORIC")
        see("A002   COCINA"); see(SimpleDateFormat("dd/MM/yyyy").format(Date()))
        tap("A002   COCINA")
        at("ROUTE_REGISTRY_HISTORIC")
        see("Luis Martin")
        tap("Show materials")
        at("ROUTE_MATERIALS_HISTORIC")
        see("ATUN EN CONSERVA"); assertTrue("4" in InvUi.texts())  // read-only, as sent
    }

    @Test
    fun i5_i11_aCountMadeOfflineIsCreatedOnceAndAHeaderEditedOfflineIsSentWhenTheNetworkReturns() {
        InvUi.enter(user = "LIMITED", password = "limited123")
        at("ROUTE_WAREHOUSES")                                // no pending count yet: the history opens from the warehouses,
        tap("Historical movements")
        tap("ALMACEN GENERAL")
        tap("Show materials")
        at("ROUTE_MATERIALS_HISTORIC")
        InvUi.toolbarIcon(2)                                  // and its materials' back arrow leaves for home (I11)
        assertTrue(AppDriver.waitUntil { main.findNavController(R.id.main_content).currentDestination?.id == R.id.nav_home })
        InvUi.reenter()
        at("ROUTE_WAREHOUSES")
        tap("Bar piscina")
        tap(main.getString(R.string.own_stock)); InvUi.network(false)
        tap("Create")
        at("ROUTE_REGISTRY")
        see(main.getString(R.string.text_no_internet_access_creation_inventory))
        tap(main.getString(R.string.button_accept_confirmation))
        InvUi.network(true)                                   // created when the network returns,
        assertTrue(AppDriver.waitUntil { Properties.RegistryProperties.currentInventoryRegistry?.uuid.isNullOrBlank() == false })
        InvUi.network(false); InvUi.network(true); AppDriver.idle(1000)   // and not again the next time
        InvUi.reenter()
        see("Bar piscina"); assertEquals(1, InvUi.texts().count { it.contains("Bar piscina", true) })
        tap("Bar piscina"); tap(main.getString(R.string.button_accept_confirmation))
        at("ROUTE_REGISTRY")
        InvUi.network(false)                                  // the header edited offline,
        AppDriver.type(main, 0, "Marta Vidal")
        tap(main.getString(R.string.title_show_materials))
        at("ROUTE_MATERIALS")                                 // the materials still open,
        InvUi.network(true); AppDriver.idle(1000)             // and the header is sent when the network returns
        InvUi.reenter()
        tap("Bar piscina")
        see(main.getString(R.string.title_dialog_summary_inventory)); see("Marta Vidal")
        tap(main.getString(R.string.button_accept_confirmation))
        at("ROUTE_REGISTRY")                                  // leaving by the back arrow asks, then keeps the edit
        AppDriver.type(main, 0, "Marta Vidal Ruiz")
        InvUi.toolbarIcon(3)
        see("Do you want to leave the count?")
        tap(main.getString(R.string.button_accept_confirmation))
        see("The count is saved.")
        tap(main.getString(R.string.button_accept_confirmation))
        InvUi.reenter()
        tap("Bar piscina")
        see("Marta Vidal Ruiz")
        tap(main.getString(R.string.button_accept_confirmation))
        at("ROUTE_REGISTRY")                                  // offline too the back arrow keeps the edit:
        InvUi.network(false)
        AppDriver.type(main, 0, "Marta Vidal Sanz")
        InvUi.toolbarIcon(3)
        tap(main.getString(R.string.button_accept_confirmation))
        see("The count is saved.")
        tap(main.getString(R.string.button_accept_confirmation))
        InvUi.reenter()
        tap("Bar piscina")
        see("Marta Vidal Sanz")                               // shown on reopening,
        assertFalse("Marta Vidal Sanz" in InvUi.serverCounts("LIMITED"))
        tap(main.getString(R.string.button_accept_confirmation))
        at("ROUTE_REGISTRY")                                  // edited again on this second visit,
        AppDriver.type(main, 0, "Marta Vidal Soler")
        InvUi.toolbarIcon(3)
        tap(main.getString(R.string.button_accept_confirmation))
        see("The count is saved.")
        tap(main.getString(R.string.button_accept_confirmation))
        val retries = shadowOf(main.getSystemService(ConnectivityManager::class.java)).networkCallbacks
        assertEquals(1, retries.count { it.javaClass.name.startsWith(UpdateInventoryRegistry::class.java.name) })
        InvUi.network(true)                                   // only the latest edit is sent when the network returns
        assertTrue(AppDriver.waitUntil { "Marta Vidal Soler" in InvUi.serverCounts("LIMITED") })
    }

    @Test
    fun i6_i7_materialsAreSearchedFilteredOrderedAndOneIsCountedWithCalculatorExpiryAndPhotos() {
        InvUi.enter()
        AppDriver.clickIcon(main, "Add registry")
        tap("Almacen general")
        at("ROUTE_STOCK_TYPE")
        tap("Own stock"); tap("Create")
        at("ROUTE_REGISTRY")
        tap("Show materials")
        at("ROUTE_MATERIALS")
        tap("All"); tap("Accept")
        see("ATUN EN CONSERVA"); assertFalse(shows("VINO TINTO"))   // I6: not visible in this warehouse,
        AppDriver.type(main, 0, "vino")                               // but a search finds it
        assertTrue(InvUi.texts().toString(), AppDriver.waitUntil { shows("VINO TINTO") && !shows("ATUN") })
        AppDriver.speak(main, "atun")                                           // and by voice
        assertTrue(InvUi.texts().toString(), AppDriver.waitUntil { shows("ATUN EN CONSERVA") && !shows("VINO TINTO") })
        AppDriver.type(main, 0, "")
        see("NARANJA DE ZUMO")
        tap("Location")                            // tab by location: a row per location
        see("EST-A1"); see("CAM-01")
        tap("ACEITE DE OLIVA")                                        // the last one, at EST-A1
        at("ROUTE_COUNT_SCREEN"); see("EST-A1")
        AppDriver.clickIcon(main, "Calculator")                       // I7: the calculator's result is the count
        for (key in listOf("3", "×", "4")) AppDriver.clickExact(main, key)
        tap("OK")
        InvUi.toolbarIcon(1)                                          // leaving saves it
        at("ROUTE_MATERIALS"); see("12")
        Thread.sleep(1100)
        tap("ACEITE DE OLIVA")
        at("ROUTE_COUNT_SCREEN")
        AppDriver.clickExact(main, "3"); tap("Done")                 // a second count, on the keypad ("Done" only hides it)
        tap("Expiration"); tap("Accept")                              // the date picker starts at today
        val today = SimpleDateFormat("dd/MM/yyyy").format(Date())
        see(today)
        InvUi.addPhoto("Take photo")                            // a photo from the camera,
        assertTrue(AppDriver.waitUntil { AppDriver.described(main, "Image") == 1 })
        AppDriver.clickIcon(main, "Image")                            // viewed and deleted
        at("ROUTE_IMAGE_MATERIALS")
        AppDriver.clickIcon(main, "Bin"); tap("Accept")
        at("ROUTE_COUNT_SCREEN")
        assertTrue(AppDriver.waitUntil { AppDriver.described(main, "Image") == 0 })
        InvUi.addPhoto("Choose from gallery")                        // and one picked from the gallery
        assertTrue(AppDriver.waitUntil { AppDriver.described(main, "Image") == 1 })
        InvUi.toolbarIcon(1)
        at("ROUTE_MATERIALS")
        Thread.sleep(1100)
        tap("ACEITE DE OLIVA")                                        // back again: both counts (once each), date, photo
        at("ROUTE_COUNT_SCREEN")
        see("15 UN"); see(today)
        assertEquals(2 to 1, AppDriver.described(main, "Delete quantity") to AppDriver.described(main, "Image"))
        InvUi.toolbarIcon(1)
        at("ROUTE_MATERIALS")
        Thread.sleep(1100)
        tap("NARANJA DE ZUMO")
        at("ROUTE_COUNT_SCREEN")
        InvUi.toggle()                                                // no units counted
        InvUi.toolbarIcon(1)
        at("ROUTE_MATERIALS")
        InvUi.toolbarIcon(2)                                          // I6: filter and order
        at("ROUTE_MATERIAL_FILTER")
        AppDriver.pickFromMenu(main, "Name (A-Z)", "Name (Z-A)")
        tap("Quantity zero"); tap("Apply")
        at("ROUTE_MATERIALS")
        assertTrue(InvUi.texts().toString(), AppDriver.waitUntil { shows("NARANJA") && !shows("ACEITE") })
        InvUi.toolbarIcon(2)
        at("ROUTE_MATERIAL_FILTER")
        tap("All"); tap("Apply")                        // the order chosen stays
        at("ROUTE_MATERIALS")
        tap("Description")
        see("ACEITE DE OLIVA")
        val rows = InvUi.texts().filter { it in listOf("NARANJA DE ZUMO", "ATUN EN CONSERVA 900G", "ACEITE DE OLIVA VIRGEN EXTRA 1L") }
        assertEquals(listOf("NARANJA DE ZUMO", "ATUN EN CONSERVA 900G", "ACEITE DE OLIVA VIRGEN EXTRA 1L"), rows)
        tap("NARANJA DE ZUMO")                                        // a photo from this tab's row (a copy of the listed one)
        at("ROUTE_COUNT_SCREEN")
        InvUi.addPhoto("Choose from gallery")
        assertTrue(AppDriver.waitUntil { AppDriver.described(main, "Image") == 1 })
        Thread.sleep(1100); InvUi.toolbarIcon(1)                     // back is ignored within a second of the picker
        at("ROUTE_MATERIALS")
        InvUi.toolbarIcon(2)
        at("ROUTE_MATERIAL_FILTER")
        tap(main.resources.getStringArray(R.array.filter_array2)[6]); tap("Apply")   // I6: with pictures
        at("ROUTE_MATERIALS")
        assertTrue(InvUi.texts().toString(), AppDriver.waitUntil { shows("NARANJA") && shows("ACEITE") && !shows("ATUN") })
    }
}
