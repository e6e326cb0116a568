/*
 * Robolectric tests of the goods-entry rules. They drive the screens through the MerchUi and
 * AppDriver helpers, and call PendingAdapter, EntriesViewModel and IncidenceMaterialViewModelImpl
 * directly. The register test fills the form one field at a time and reads the message each
 * register attempt leaves behind. The pending-list test swaps the global UserProperties sort
 * settings between runs of the adapter's filter and puts them back afterwards. The incidence test
 * creates and deletes a prior incidence before attaching a photo to a new one.
 */
package com.tortaro.barcelo.merchandise

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.EditText
import android.widget.Spinner
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.merchandise.MerchUi.main
import com.tortaro.barcelo.merchandise.MerchUi.tap
import com.tortaro.barcelo.merchandise.MerchUi.v
import com.tortaro.barcelo.merchandise.entries.incidence.material.viewmodel.IncidenceMaterialViewModelImpl
import com.tortaro.barcelo.merchandise.entries.pending.adapter.PendingAdapter
import com.tortaro.barcelo.merchandise.entries.viewmodel.EntriesViewModel
import com.tortaro.barcelo.model.module.order.Order
import com.tortaro.barcelo.persistence.incidences.material.IncidencesMaterial
import com.tortaro.barcelo.persistence.order.OrderInCurse
import com.tortaro.barcelo.testing.AppDriver
import com.tortaro.barcelo.testing.AppDriver.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The rules the goods-entry jobs rest on: register checks, pending list search, order and drafts, line incidence photos. */
@RunWith(RobolectricTestRunner::class)
class MerchandiseRulesTest {
    /**
     * Runs MerchUi.leave after every test, including one whose assertions failed.
     */
    @After fun leave() = MerchUi.leave()

    /**
     * A getter, so each use asks Robolectric for the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun registerStopsAtTheFirstMissingFieldWithItsMessage() {
        MerchUi.enter()
        // The delivery note number is filled in, so the first missing field the register check
        // meets is the date.
        MerchUi.openOrder("4500001002")
        (v(R.id.edtxtNumber) as EditText).setText("alb-r1")
        // Pauses, taps register, waits for the summary dialog naming the order, confirms it and
        // waits for it to close. It then collects every dialog text and dismisses the latest
        // dialog, so the next attempt starts with no dialog open. If the summary never appears,
        // check fails with the dialog texts as its message.
        fun attempt(): List<String> {
            MerchUi.pause()
            tap(R.id.btRegister)
            check(waitUntil { MerchUi.dialogTexts().any { it.contains("4500001002") } }) { MerchUi.dialogTexts().toString() }
            MerchUi.dialogView(com.tortaro.barcelo.core.R.id.button_create_dialog_summary_order).performClick()
            waitUntil { MerchUi.dialogTexts().none { it.contains("4500001002") } }
            AppDriver.idle(500)
            return MerchUi.dialogTexts().also { ShadowDialog.getLatestDialog()?.dismiss(); AppDriver.idle(200) }
        }
        // The checks run in a fixed order: date, comment length, then photo. Each later attempt
        // fixes the field the previous message named.
        val noDate = attempt()
        assertTrue(noDate.toString(), noDate.any { it.contains("Select the delivery note date") })
        // Tapping the date field opens a DatePickerDialog, and its positive button accepts the
        // preset date.
        tap(R.id.edtxtDate)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); AppDriver.idle(200)
        (v(R.id.edtxtComment) as EditText).setText("x".repeat(1001))
        val longComment = attempt()
        assertTrue(longComment.toString(), longComment.any { it.contains("Comments can be up to 1000 characters long.") })
        (v(R.id.edtxtComment) as EditText).setText("")
        val noPhoto = attempt()
        assertTrue(noPhoto.toString(), noPhoto.any { it.contains("Add a photo of the delivery note.") })
    }

    @Test
    fun pendingOrdersSearchedFlaggedAndSortedAsTheFilterSays() {
        // Builds an Order from only its id, province code, province name and date.
        fun o(id: String, code: String, name: String, date: String) = Order(idOrder = id, provinceCode = code, provinceName = name, dateOrder = date)
        val orders = listOf(o("4500000002", "P0002", "Frutas Tramuntana SA", "2026-12-10"),
            o("4500000001", "P0001", "Distribuciones Mar SL", "2026-12-14"), o("4500000003", "P0003", "Bebidas del Sur SL", "2026-12-01"))
        // Each call builds a new adapter over a copy of the three orders, runs its filter in the
        // background and waits for the completion callback. It returns the ids the filter kept, in
        // their shown order.
        fun shown(query: String = ""): List<String?> {
            val adapter = PendingAdapter(app, orders.toMutableList()) { _, _ -> }
            var done = false
            adapter.filter.filter(query) { done = true }
            waitUntil { done }
            return adapter.pendingFilterList.map { it.idOrder }
        }
        // Keeps the current global settings so the lines further down can restore them.
        val stored = UserProperties.purchaseOrder to UserProperties.filterOrder
        UserProperties.purchaseOrder = "PURCHASE_ORDER"; UserProperties.filterOrder = "NAME_A_Z"
        // PURCHASE_ORDER sorts by order id, not by name. Sorting by name A to Z would give 0003,
        // 0001, 0002, because Bebidas comes before Distribuciones and Frutas.
        assertEquals(listOf("4500000001", "4500000002", "4500000003"), shown())
        UserProperties.filterOrder = "NAME_Z_A"
        assertEquals(listOf("4500000003", "4500000002", "4500000001"), shown())
        // DATE_ORDER sorts by date ascending: the 01 order, then the 10 order, then the 14 order.
        // That gives 0003, 0002, 0001 even with NAME_A_Z set.
        UserProperties.purchaseOrder = "DATE_ORDER"; UserProperties.filterOrder = "NAME_A_Z"
        assertEquals(listOf("4500000003", "4500000002", "4500000001"), shown())
        // The query matches part of a name regardless of case, and below, a province code
        // regardless of case.
        assertEquals(listOf("4500000002"), shown("tramun"))
        assertEquals(listOf("4500000003"), shown("p0003"))
        UserProperties.purchaseOrder = stored.first; UserProperties.filterOrder = stored.second
        // a stored draft flags its order only
        val flagged = EntriesViewModel(app).getListFilterOrderWithStatus(listOf(OrderInCurse("4500000001", null, null, null, null, "ALB-1", receptorDelivery = null, isFromDeliverySelected = false, temperature = null, truckStatus = null, driverStatus = null)), orders)
        // Only the order whose id matches the stored OrderInCurse is marked isInCurse.
        assertEquals(listOf("4500000001"), flagged.filter { it.isInCurse }.map { it.idOrder })
    }

    @Test
    fun materialIncidencePhotoStaysWithItsIncidenceAfterEarlierOnesWereDeleted() {
        MerchUi.enter()
        // an earlier line incidence, since deleted (as a registered entry's local data is)
        IncidenceMaterialViewModelImpl(RuntimeEnvironment.getApplication()).apply {
            // Adds one incidence for an unrelated order and then deletes all of that order's
            // incidences. The table has held and lost a row before the incidence under test is
            // created.
            insertIncidenceMaterial(IncidencesMaterial("4500000900", "CANTIDAD ERRONEA", "13", "04", "", "10"))
            deleteAllIncidenceMaterial("4500000900")
        }
        MerchUi.openLines("4500001001", "ALB-P1-0001")
        // Tapping the Aceite line opens the material management screen, where the toolbar offers
        // incidences.
        MerchUi.tapRow(R.id.rvListMaterial, "Aceite", R.id.clItem)
        assertTrue(MerchUi.at(R.id.materialGestionFragment))
        MerchUi.pause()
        main.toolbarState.onClickIncidences(); AppDriver.idle(300)
        assertTrue(MerchUi.at(R.id.incidenceFragment))
        val types = v(R.id.spIncidence) as Spinner
        // The incidence types are loaded after the screen opens, so the spinner's adapter may
        // still be null here.
        assertTrue(waitUntil { types.adapter != null })
        // Picks the first type containing the text, ignoring case. first throws if no type
        // matches.
        types.setSelection((0 until types.adapter.count).first { types.adapter.getItem(it).toString().contains("mal estado", true) }); AppDriver.idle(200)
        tap(R.id.mbAddPhoto)
        MerchUi.imageSource(com.tortaro.barcelo.R.id.radioButtonGallery)
        // The picker answers with one gallery image, which should appear as the single picture
        // row.
        MerchUi.answerPicker(name = "golpe.jpg", media = true)
        assertTrue(waitUntil { MerchUi.rows(R.id.rvPictures).size == 1 })
        tap(R.id.mbSave)
        assertTrue(MerchUi.at(R.id.materialGestionFragment))
        MerchUi.pause()
        // Reopens the saved incidence by its text. The assertion below expects that incidence's
        // one photo to still be listed.
        MerchUi.tapAnyRow("mal estado")
        assertTrue(MerchUi.at(R.id.incidenceFragment))
        assertTrue(waitUntil { MerchUi.rows(R.id.rvPictures).size == 1 })
    }
}
