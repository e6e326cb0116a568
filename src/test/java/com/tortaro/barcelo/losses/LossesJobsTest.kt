/*
 * Drives the losses screens end to end under Robolectric, one test per job, through the LossesUi
 * helpers. Each test starts from a fresh login with enter or newLoss, which empty the Room tables,
 * and ends back on home through leave. Actions are taps, swipes and search queries on the real
 * views. Because the app answers asynchronously, each action is followed by waitUntil, at or see
 * before any assertion. Drafts stay in the database across reenter calls within a test, which is
 * how the pending list, favourites and kept headers are checked.
 */
package com.tortaro.barcelo.losses

import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.tortaro.barcelo.losses.LossesUi.at
import com.tortaro.barcelo.losses.LossesUi.main
import com.tortaro.barcelo.losses.LossesUi.rows
import com.tortaro.barcelo.losses.LossesUi.see
import com.tortaro.barcelo.losses.LossesUi.tap
import com.tortaro.barcelo.losses.LossesUi.tapRow
import com.tortaro.barcelo.losses.LossesUi.v
import com.tortaro.barcelo.persistence.BarceloDatabase
import com.tortaro.barcelo.persistence.warehouse.FavWarehouse
import com.tortaro.barcelo.testing.AppDriver
import com.tortaro.barcelo.testing.AppDriver.shows
import com.tortaro.barcelo.testing.AppDriver.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import kotlin.concurrent.thread

/** One test per losses job (L1–L8 of JOBS.md), from the login through the screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class LossesJobsTest {
    /**
     * Runs after every test, passing or failing; leave does nothing when the test never set main.
     */
    @After fun leave() = LossesUi.leave()

    @Test
    fun l1_enterWithNoDraftOffersTheCentresWarehouses() {
        LossesUi.enter()
        assertEquals(R.id.lossesFragment, LossesUi.nav.currentDestination?.id)
        for (w in listOf("Almacen general", "Cocina", "Bar piscina")) assertTrue(AppDriver.texts(main).toString(), shows(main, w))
        (v(R.id.svWarehouses) as android.widget.SearchView).setQuery("COCINA", false)     // the search ignores case
        // Filtering takes effect later, so the check polls until exactly one row is left and it
        // shows Cocina.
        assertTrue(waitUntil { rows(R.id.rvWarehouses).size == 1 && shows(main, "Cocina") })
    }

    @Test
    fun l2_pendingLossOpensWithItsSummaryAndCanBeDiscarded() {
        LossesUi.newLoss()
        // A stored draft makes reenter land on the pending list rather than the warehouse list.
        LossesUi.reenter()
        assertEquals(R.id.pendingLossesFragment, LossesUi.nav.currentDestination?.id)
        tapRow(R.id.rvPending, "Cocina")
        assertTrue(waitUntil { AppDriver.viewById(main, R.id.btnSend) != null })
        assertTrue(shows(main, "Cocina"))
        // Closes the summary without discarding, so the draft can then be removed by swiping
        // instead.
        tap(R.id.btnCancel)
        // A right swipe asks to discard the draft, and btnAccept confirms it.
        LossesUi.swipe(R.id.rvPending, "Cocina", ItemTouchHelper.RIGHT)
        tap(R.id.btnAccept)
        assertTrue(waitUntil { rows(R.id.rvPending).isEmpty() })
        // With no draft left, the same tap on Losses leads back to the warehouse list.
        LossesUi.reenter()
        assertEquals(R.id.lossesFragment, LossesUi.nav.currentDestination?.id)
    }

    @Test
    fun l3_newLossWithFavouriteWarehouseProviderStockAndAlreadyOpenCheck() {
        LossesUi.enter()
        // Tapping the row's llFav view, not the row itself, marks the warehouse as a favourite.
        tapRow(R.id.rvWarehouses, "Almacen general", R.id.llFav)
        LossesUi.reenter()
        assertTrue(shows(main, "Almacen general"))
        assertFalse(shows(main, "Bar piscina"))            // only the favourite on the first tab
        // the same warehouse code made a favourite in another centre keeps this centre's favourite
        thread { BarceloDatabase.getInstance(main)!!.favWarehouseDAO().insertFavWarehouse(FavWarehouse("A001", "Almacen general", "OTHER")) }.join()
        LossesUi.reenter()
        assertTrue(shows(main, "Almacen general") && !shows(main, "Bar piscina"))
        // main is reassigned because v, shows and nav all read LossesUi.main, which must point at
        // the recreated activity.
        LossesUi.main = AppDriver.mainController.recreate().get()   // a rotation keeps the tab's favourites
        assertTrue(waitUntil { shows(main, "Almacen general") } && !shows(main, "Bar piscina"))
        tapRow(R.id.rvWarehouses, "Almacen general", R.id.clRowWarehouse)
        at(R.id.selectStockLossesFragment)
        // This warehouse offers the own stock beside one provider, so the stock screen appears
        // instead of going straight to creation.
        see("Own stock"); see("Bebidas del Sur")
        tapRow(R.id.rvStocks, "Bebidas del Sur", R.id.clRowStock)
        waitUntil { AppDriver.viewById(main, R.id.btnAccept) != null }
        tap(R.id.btnAccept)
        at(R.id.registryFragment)
        // The header shows the warehouse and the provider each as code followed by name.
        assertTrue(AppDriver.texts(main).toString(), shows(main, "A001 - Almacen ge") && shows(main, "P0003 - Bebidas del Sur"))
        LossesUi.reenter()
        tap(R.id.fabNewItem)
        at(R.id.lossesFragment)
        tapRow(R.id.rvWarehouses, "Almacen general", R.id.clRowWarehouse)
        at(R.id.selectStockLossesFragment)
        waitUntil { shows(main, "Bebidas del Sur") }
        tapRow(R.id.rvStocks, "Bebidas del Sur", R.id.clRowStock)
        // Picking the same warehouse and provider while a draft exists is refused with this
        // message.
        see("There is already a pending loss for this warehouse.")
    }

    @Test
    fun l4_headerIsKeptAsDraft() {
        LossesUi.newLoss()
        // Fills the date with today's date from the picker and draws a signature.
        LossesUi.dateAndSignature()
        // The date is read now so it can be compared after the draft is reopened.
        val date = (v(R.id.etLossDate) as TextView).text.toString()
        (v(R.id.etComment) as TextView).text = "Botellas rotas"
        // Leaving for home keeps the header as a draft, then the same loss is reopened from the
        // pending list.
        LossesUi.reenter()
        tapRow(R.id.rvPending, "Cocina")
        tap(R.id.btnSend)
        at(R.id.registryFragment)
        assertEquals("Botellas rotas", (v(R.id.etComment) as TextView).text.toString())
        assertEquals(date, (v(R.id.etLossDate) as TextView).text.toString())
        // A non-empty pad means the drawn signature was stored with the draft and restored.
        assertFalse((v(R.id.spNotifier) as you.thiago.signaturepad.views.SignaturePad).isEmpty())
    }

    @Test
    fun l5_materialsInGroupsSearchAndFilter() {
        LossesUi.newLoss()
        LossesUi.details()
        see("Fruta fresca")
        // Passes either when the material is shown or when the materials list has at least one
        // row.
        assertTrue(shows(main, "Naranja de zumo") || rows(R.id.rvMaterialsGroup).isNotEmpty())
        (v(R.id.svMaterials) as android.widget.SearchView).setQuery("naranja", false)
        // The lower-case query must leave a row whose name is exactly Naranja de zumo, with no
        // unrelated material shown.
        assertTrue(waitUntil { rows(R.id.rvMaterialsGroup).any { r -> r.findViewById<TextView>(R.id.tvMaterialName)?.text == "Naranja de zumo" } &&
            !shows(main, "Aceite de oliva") })
        (v(R.id.svMaterials) as android.widget.SearchView).setQuery("", false)
        main.toolbarState.onClickFilter(); at(R.id.filterLossesFragment)
        tap(com.tortaro.barcelo.merchandise.R.id.rdbReceived)   // "counted"
        tap(com.tortaro.barcelo.merchandise.R.id.btnFilterApply)
        at(R.id.materialsFragment)
        // Nothing has been counted yet, so with the counted filter applied no row holding a
        // material name remains.
        assertTrue(waitUntil { rows(R.id.rvMaterialsGroup).none { it.findViewById<TextView>(R.id.tvMaterialName) != null } })
    }

    @Test
    fun l6_countWithUnitAndPhotoThenDiscardTheCount() {
        LossesUi.newLoss()
        LossesUi.details()
        tapRow(R.id.rvMaterialsGroup, "Naranja de zumo", R.id.llRowMaterial)
        at(R.id.countFragment)
        // The count screen shows the material's code and the loss's warehouse.
        assertTrue(shows(main, "100003") && shows(main, "Cocina"))
        (v(R.id.etQuantityLost) as TextView).text = "2"
        tap(R.id.rbOrder)                                      // 2 KG = 0.2 CAJ (10 KG a box)
        // Commas become points so the check holds in a locale that writes decimals with a comma.
        assertEquals("0.2", (v(R.id.etQuantityLost) as TextView).text.toString().replace(',', '.'))
        tap(R.id.rbMeasure)
        // Switching back to the measure unit turns 0.2 CAJ into 2 again.
        assertEquals("2", (v(R.id.etQuantityLost) as TextView).text.toString())
        // A photo is added because the rules tests show a count above zero needs one.
        LossesUi.pickPhoto()
        LossesUi.back()
        at(R.id.materialsFragment)
        val row = LossesUi.rowWith(R.id.rvMaterialsGroup, "Naranja de zumo")
        assertEquals("2", row.findViewById<TextView>(R.id.tvMaterialQuantity).text.toString())
        LossesUi.swipe(R.id.rvMaterialsGroup, "Naranja de zumo", ItemTouchHelper.LEFT)
        // After the left swipe discards the count, the quantity may be hidden, empty or 0.
        assertTrue(waitUntil { LossesUi.rowWith(R.id.rvMaterialsGroup, "Naranja de zumo").findViewById<TextView>(R.id.tvMaterialQuantity).let { !it.isShown || it.text.isEmpty() || it.text == "0" } })
        // a count left as a lone decimal point is kept, and the material opens again with an empty field
        tapRow(R.id.rvMaterialsGroup, "Naranja de zumo", R.id.llRowMaterial)
        at(R.id.countFragment)
        (v(R.id.etQuantityLost) as TextView).text = "."
        LossesUi.back()
        waitUntil { AppDriver.viewById(main, R.id.button_accept_dialog_confirmation) != null }
        tap(R.id.button_accept_dialog_confirmation)             // "Leave without counting"
        at(R.id.materialsFragment)
        tapRow(R.id.rvMaterialsGroup, "Naranja de zumo", R.id.llRowMaterial)
        at(R.id.countFragment)
        // The lone point was kept as no count, so the field opens empty.
        assertEquals("", (v(R.id.etQuantityLost) as TextView).text.toString())
    }

    @Test
    fun l7_sendChecksThenRegistersTheLossAndClearsTheDraft() {
        LossesUi.newLoss()
        // Registering with no date or signature shows a message about the signature first.
        tap(R.id.btnRegisterLoss)
        see("Signature of the")
        tap(com.tortaro.barcelo.R.id.button_accept_dialog_confirmation)
        LossesUi.dateAndSignature()
        (v(R.id.etLossDate) as TextView).text = "31 Foo 2026"                 // a date that does not parse
        tap(R.id.btnRegisterLoss)
        see("Enter the loss date")
        // The unparseable date is cleared and the date message is shown.
        assertEquals("", (v(R.id.etLossDate) as TextView).text.toString())
        tap(com.tortaro.barcelo.R.id.button_accept_dialog_confirmation)
        LossesUi.dateAndSignature()
        tap(R.id.btnRegisterLoss)
        // With a valid header but no counted material, the send is stopped again.
        see("No material counted")
        tap(com.tortaro.barcelo.R.id.button_accept_dialog_confirmation)                        // opens the materials
        at(R.id.materialsFragment)
        waitUntil { rows(R.id.rvMaterialsGroup).isNotEmpty() }
        LossesUi.countWithPhoto("Naranja de zumo", "3")
        LossesUi.back()
        at(R.id.registryFragment)
        tap(R.id.btnRegisterLoss)
        // The confirmation states the number of counted materials before btnSend sends the loss.
        see("1 material counted")
        tap(R.id.btnSend)
        see("The loss has been registered.")
        tap(com.tortaro.barcelo.R.id.button_accept_dialog_confirmation)
        LossesUi.reenter()
        assertEquals(R.id.lossesFragment, LossesUi.nav.currentDestination?.id)   // no draft left
    }

    @Test
    fun l8_historicLossOpensReadOnlyWithItsPdf() {
        LossesUi.enter()
        // The historic losses appear in the same list as the pending ones.
        tap(R.id.fabHistoric)
        // The check uses the adapter's item count rather than laid-out rows, so it does not depend
        // on layout.
        assertTrue(waitUntil { (AppDriver.viewById(main, R.id.rvPending) as? RecyclerView)?.adapter?.itemCount ?: 0 > 0 })
        tapRow(R.id.rvPending, "Cocina")
        at(R.id.registryFragment)
        assertEquals("Fruta estropeada", (v(R.id.etComment) as TextView).text.toString())
        // A historic loss opens with its comment disabled.
        assertFalse(v(R.id.etComment).isEnabled)
        tap(R.id.btnRegisterLoss)                              // "View pdf"
        // Both AppDriver and the activity's shadow are tried for the viewer intent.
        val pdf = AppDriver.nextStartedActivity() ?: org.robolectric.Shadows.shadowOf(main).nextStartedActivity
        // The PDF_BYTES extra holds a file path. ISO-8859-1 maps each byte to one character, so
        // the content can be checked for the PDF header.
        assertTrue(File(pdf!!.getStringExtra("PDF_BYTES")!!).readText(Charsets.ISO_8859_1).startsWith("%PDF"))
    }
}
