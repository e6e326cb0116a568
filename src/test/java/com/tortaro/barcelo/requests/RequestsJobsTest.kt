package com.tortaro.barcelo.requests

import com.tortaro.barcelo.R
import com.tortaro.barcelo.persistence.BarceloDatabase
import com.tortaro.barcelo.requests.RequestsUi.main
import com.tortaro.barcelo.requests.RequestsUi.see
import com.tortaro.barcelo.requests.RequestsUi.shows
import com.tortaro.barcelo.requests.RequestsUi.tap
import com.tortaro.barcelo.requests.RequestsUi.texts
import com.tortaro.barcelo.testing.AppDriver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** One test per requests job (R1–R6 of JOBS.md), from the login through the Compose screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class RequestsJobsTest {
    private val locale = Locale.getDefault()

    // the delivery-date picker sets the process-wide default locale to the user's language
    @After fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun r2_r3_newRequestKeepsItsHeaderAndCannotBeCreatedTwice() {
        RequestsUi.enter()
        RequestsUi.newRequest("Cocina")
        assertTrue(texts().toString(), shows("A002 - Cocina") && shows("Own stock"))
        RequestsUi.fillHeader("Jefe de cocina")
        RequestsUi.toolbarBack()
        RequestsUi.reenter()
        tap("Cocina")
        see("Request summary")
        tap("Accept")
        see("Request")
        assertTrue(texts().toString(), shows("Jefe de cocina"))
        RequestsUi.toolbarBack()
        RequestsUi.reenter()
        RequestsUi.icon("Add registry")
        tap("Cocina")
        see("There is already a pending request for this warehouse and stock type.")
        // a warehouse with providers: the provider is chosen, then it cannot be chosen twice
        tap("Accept")
        tap("Bar piscina")
        tap("Bebidas del Sur SL")
        tap("Create")
        see("Request")
        assertTrue(texts().toString(), shows("P0003"))
        RequestsUi.toolbarBack()
        RequestsUi.reenter()
        RequestsUi.icon("Add registry")
        tap("Bar piscina")
        tap("Bebidas del Sur SL")
        see("There is already a pending request for this warehouse and stock type.")
    }

    @Test
    fun r1_pendingRequestIsDeletedAfterConfirming() {
        RequestsUi.enter()
        RequestsUi.newRequest("Cocina")
        RequestsUi.toolbarBack()
        RequestsUi.reenter()
        see("Cocina")
        RequestsUi.swipe("Cocina", -1000f)      // right to left

        see("delete this pending record")
        tap("Accept")
        assertTrue(texts().toString(), AppDriver.waitUntil { !shows("Cocina") })
        RequestsUi.toolbarBack()
        RequestsUi.reenter()
        assertFalse(shows("Cocina"))
    }

    @Test
    fun r4_anotherMainCategoryShowsItsOwnFamilies() {
        RequestsUi.enter()
        RequestsUi.icon("Add registry")
        tap("Almacen general")
        tap("Own stock")
        tap("Create")
        see("Request")
        tap("Materials")
        see("Aceites y conservas")             // the first category's families
        RequestsUi.tapAbove("Bebidas")
        assertTrue(texts().toString(), AppDriver.waitUntil { shows("Vinos") && !shows("Aceites y conservas") })
    }

    @Test
    fun r4_r5_r6_materialsFoundCountedWithPhotosFillTheCartWithTotalsPerCurrencyAndTheRequestIsSent() {
        RequestsUi.enter()
        RequestsUi.newRequest("Cocina")
        // the checks before sending: an empty header is not sent
        tap("Cart")
        see("The cart is empty")
        RequestsUi.swipe("Send request", 1500f)
        see("Enter the delivery date")
        tap("Accept")
        RequestsUi.toolbarBack()
        RequestsUi.fillHeader("Jefe de cocina")
        tap("Materials")
        // R5: Next and Previous go along the group's list, and the quantity typed stays on the material left
        tap("Frutas y verduras")
        tap("Fruta fresca")
        tap("Manzana golden")
        AppDriver.type(main, 0, "4")
        RequestsUi.tapAround("Next")
        assertTrue(texts().toString(), AppDriver.waitUntil { shows("Naranja de zumo") && !shows("Manzana") })
        RequestsUi.tapAround("Previous")
        assertTrue(texts().toString(), AppDriver.waitUntil { shows("Manzana golden") && !shows("Naranja") })
        AppDriver.idle(300)                          // the screen settles, as before a user's next step
        main.onBackPressedDispatcher.onBackPressed()
        see("4 CAJ")
        // a material not yet requested shows its order unit
        assertTrue(texts().toString(), shows("CAJ") && !shows("KG"))
        RequestsUi.bottomIcon(1)
        tap("Aceites y conservas")
        see("Conservas")
        tap("Aceites")
        tap("Aceite de oliva")
        see("Quantity requested")
        assertTrue(texts().toString(), shows("54.0 EUR"))
        AppDriver.type(main, 0, "3")
        // photos: one taken with the camera, viewed full screen and deleted there; back on the count
        // screen the quantity is kept (the photos show only with a quantity)
        RequestsUi.takePhoto()
        assertTrue(texts().toString(), AppDriver.waitUntil { AppDriver.described(main, "Image") == 1 })
        RequestsUi.icon("Image")
        RequestsUi.icon("Bin")
        tap("Accept")
        assertTrue(texts().toString(), AppDriver.waitUntil { shows("Add photo") && AppDriver.described(main, "Image") == 0 })
        main.onBackPressedDispatcher.onBackPressed()
        see("3 CAJ")
        // R4: the search looks through all the request's materials, by text and by voice
        RequestsUi.bottomIcon(4)
        AppDriver.type(main, 0, "man")
        assertTrue(texts().toString(), AppDriver.waitUntil { shows("Manzana golden") && !shows("Naranja") })
        AppDriver.speak(main, "naranja")
        assertTrue(texts().toString(), AppDriver.waitUntil { shows("Naranja de zumo") && !shows("Manzana") })
        Thread.sleep(1100)                      // the screen ignores a second action within one second
        tap("Aceptar")
        see("3 CAJ")
        // R4 filter: only the pending (not requested) materials, then only the requested ones
        RequestsUi.toolbarIcon(1)
        tap("Pending")
        tap("Apply")
        see("Materials")
        assertTrue(texts().toString(), AppDriver.waitUntil { !shows("Aceite de oliva") })
        RequestsUi.toolbarIcon(1)
        tap("Requested")
        tap("Apply")
        see("3 CAJ")
        // R4: swiping left to right makes it a favourite, listed on the favourites screen
        RequestsUi.swipe("Aceite de oliva", 1000f)
        RequestsUi.bottomIcon(3)
        AppDriver.idle(500)
        see("Aceite de oliva")
        // totals per currency: a second counted material priced in dollars (set up in Room)
        val dao = BarceloDatabase.getInstance(main)!!.materialDataDAO()
        runBlocking {
            val registryId = BarceloDatabase.getInstance(main)!!.requestRegistryDAO().getPendingRequestFromCenter("H001").single().id!!
            val materials = dao.getRequestsMaterialsListByRegistryId(registryId.toString())
            // the lines take their positions in the order they were first requested
            assertEquals(listOf("Manzana golden" to 10L, "Aceite de oliva virgen extra 1L" to 20L),
                materials.filter { it.position != null }.sortedBy { it.position }.map { it.name to it.position })
            val counted = materials.single { it.quantity == "3" }
            dao.saveRequestsMaterial(counted.copy(id = 0, code = "200001", name = "Agua mineral 50cl", currency = "USD", unitPrice = 7.5f, quantity = "2", position = 30))
        }
        RequestsUi.bottomIcon(2)
        see("3 Items")
        assertTrue(texts().toString(), shows("x4") && shows("x3") && shows("x2"))
        tap("Several currencies")
        see("Total price")
        assertTrue(texts().toString(), shows("229.20 €") && shows("15.00 $"))
        tap("Accept")
        RequestsUi.swipe("Send request", 1500f)
        see("Request summary")
        see(SimpleDateFormat("dd/MM/yyyy").format(Date())); see(main.getString(R.string.dialog_materials_counted_plural, 3))
        tap("Accept")
        assertTrue(texts().toString(), AppDriver.waitUntil(10_000) { AppDriver.shows(main, "Merchandise entries") })
        RequestsUi.reenter()
        assertFalse(texts().toString(), shows("Cocina"))
    }
}
