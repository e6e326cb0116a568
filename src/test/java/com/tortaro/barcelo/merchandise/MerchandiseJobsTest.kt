/*
 * Drives each goods-entry job end to end under Robolectric: every test starts with
 * MerchUi.enter(), which empties the Room tables, logs in and opens the pending list, and the
 * @After hook sends the app home again. Steps go through MerchUi helpers that tap views, wait for
 * the NavController's destination and read texts from rows laid out at a phone's size.
 * MerchUi.main is shared state: each helper reads it, so a test that recreates the activity must
 * store the new one there. Results that depend on the server or on a list reload are polled with
 * waitUntil, and MerchUi.pause separates navigations that the app would otherwise ignore within a
 * second of each other.
 */
package com.tortaro.barcelo.merchandise

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Spinner
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.merchandise.MerchUi.all
import com.tortaro.barcelo.merchandise.MerchUi.at
import com.tortaro.barcelo.merchandise.MerchUi.main
import com.tortaro.barcelo.merchandise.MerchUi.rowTexts
import com.tortaro.barcelo.merchandise.MerchUi.tap
import com.tortaro.barcelo.merchandise.MerchUi.v
import com.tortaro.barcelo.persistence.BarceloDatabase
import com.tortaro.barcelo.persistence.order.OrderInCurse
import com.tortaro.barcelo.testing.AppDriver
import com.tortaro.barcelo.testing.AppDriver.shows
import com.tortaro.barcelo.testing.AppDriver.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.tortaro.barcelo.merchandise.entries.viewerscan.view.ViewerScannedDocumentActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** One test per goods-entry job (M1–M12 of JOBS.md), from the login through the screens. */
@RunWith(RobolectricTestRunner::class)
class MerchandiseJobsTest {
    /**
     * MerchUi.leave only goes home when main was set, so a test that fails before enter() does not
     * fail again in teardown.
     */
    @After fun leave() = MerchUi.leave()

    @Test
    fun m11_m12_registeredEntryLeavesPendingDraftsAndShowsInHistoryWithItsDetail() {
        MerchUi.enter()
        // Order 4500001003 has several delivery notes, so openOrder picks the radio button whose
        // text holds this note.
        MerchUi.openOrder("4500001003", "ALB-P3-0456")
        (v(R.id.edtxtNumber) as EditText).setText("alb-test-11")
        // The photo is attached before registering, which is why the summary's warning about an
        // entry without a capture must stay hidden below.
        MerchUi.deliveryNotePhoto()
        tap(R.id.btRegister)
        // The summary dialog is recognised by showing the order number.
        assertTrue(waitUntil { MerchUi.dialogTexts().any { it.contains("4500001003") } })
        // the summary's warning of an entry without a delivery-note photo says so, and stays hidden here
        val noCapture = MerchUi.dialogView(com.tortaro.barcelo.core.R.id.lnlDeliveryWithoutCapture)
        // The warning view exists with the string resource as its only text, yet is not shown,
        // because a photo was attached.
        assertTrue(!noCapture.isShown && MerchUi.textsOf(noCapture) == listOf(main.getString(com.tortaro.barcelo.R.string.warning_delivery_without_capture)))
        MerchUi.dialogView(com.tortaro.barcelo.core.R.id.button_create_dialog_summary_order).performClick()
        // The failure message joins the screen's and the dialog's texts; saving waits up to 15
        // seconds.
        assertTrue(AppDriver.texts(main).toString() + MerchUi.dialogTexts(),
            waitUntil(15_000) { MerchUi.dialogTexts().any { it.contains("The delivery note has been saved.") } })
        // the entry reached the server and the order's local draft is gone
        val db = BarceloDatabase.getInstance(RuntimeEnvironment.getApplication())!!
        // Starts at -1 so that, if the query never assigns it, the check below fails instead of
        // passing.
        var left = -1
        // Same pattern as MerchUi.enter: the database is read on a worker thread that is joined
        // before left is checked.
        kotlin.concurrent.thread { left = db.query("SELECT * FROM ${OrderInCurse.TABLE_NAME}", null).count }.join()
        assertEquals(0, left)
        // Closes the saved message before leaving the screen.
        ShadowDialog.getLatestDialog()?.dismiss()
        MerchUi.main.goHome(); AppDriver.idle(300)
        AppDriver.click(main, "Merchandise entries")
        at(R.id.nav_entries)
        MerchUi.tab(1)
        // The number was typed as "alb-test-11" and is looked for as "ALB-TEST-11": the app shows
        // it upper-cased.
        assertTrue(waitUntil { rowTexts(R.id.rvHistorical).any { r -> r.any { it.contains("ALB-TEST-11") } } })
        MerchUi.tapRow(R.id.rvHistorical, "ALB-TEST-11")
        assertTrue(at(R.id.detailEntryFragment))
        assertTrue(AppDriver.texts(main).toString(), shows(main, "ALB-TEST-11"))
    }

    /**
     * Registration must still reach the summary when the order's lines cannot be fetched.
     */
    @Test
    fun m11_entryOfferedWithZeroLinesWhenTheOrdersLinesCannotBeFetched() {
        MerchUi.enter()
        MerchUi.openOrder("4500001003", "ALB-P3-0456")
        (v(R.id.edtxtNumber) as EditText).setText("alb-test-11b")
        MerchUi.deliveryNotePhoto()
        // ServerSocket(0) binds a free port and use closes it again, leaving a port where nothing
        // listens.
        val closedPort = java.net.ServerSocket(0).use { it.localPort }
        System.setProperty("barcelo.base_url", Regex(":\\d+/").replaceFirst(AppDriver.server.baseUrl(), ":$closedPort/"))
        tap(R.id.btRegister)
        // Passing means the summary opened for the order even though its lines could not be
        // loaded.
        assertTrue(waitUntil { MerchUi.dialogTexts().any { it.contains("4500001003") } })
    }

    @Test
    fun m1_pendingOfTheCentreDraftFlaggedAndHistoryTab() {
        MerchUi.enter()
        // All rows' texts in one list, so a check can match text from any row.
        val pending = rowTexts(R.id.rvPendings).flatten()
        assertTrue(pending.toString(), pending.any { it.contains("4500001003") } && pending.any { it.contains("4500001001") })
        assertFalse(pending.toString(), pending.any { it.contains("4500002001") })      // the other centre's order
        // The database was just emptied, so no order may be flagged yet.
        assertFalse(pending.any { it.contains("In progress") })
        MerchUi.openOrder("4500001003", "ALB-P3-0456")
        (v(R.id.edtxtNumber) as EditText).setText("alb-draft-5")
        (v(R.id.edtxtComment) as EditText).setText("Caja abierta")
        // Leaving the delivery screen with typed values is what keeps them as a draft.
        MerchUi.back()
        AppDriver.idle(1000)
        // Going home and back makes the pending list load again, so the new flag can appear.
        main.goHome(); AppDriver.idle(300)
        AppDriver.click(main, "Merchandise entries")
        assertTrue(at(R.id.nav_entries))
        // The order number and "In progress" must sit in the same row.
        assertTrue(MerchUi.nav.currentDestination?.label.toString() + rowTexts(R.id.rvPendings),
            waitUntil { rowTexts(R.id.rvPendings).any { r -> r.any { it.contains("4500001003") } && r.any { it.contains("In progress") } } })
        MerchUi.tab(1)
        // Nothing was registered here, so this history row comes from the data the app loads.
        assertTrue(waitUntil { rowTexts(R.id.rvHistorical).any { r -> r.any { it.contains("ALB-P3-0400") } } })
    }

    @Test
    fun m8_linesOfTheOrderWithTheDeliveryNotesPositions() {
        MerchUi.enter()
        MerchUi.openOrder("4500001001", "ALB-P1-0001")
        // The same steps as MerchUi.lines, but with the destination label in the failure message.
        MerchUi.all(MerchUi.current!!.requireView()).first { it.id == R.id.txtDetail }.performClick()
        assertTrue(MerchUi.nav.currentDestination?.label.toString() + AppDriver.texts(main),
            waitUntil(20_000) { MerchUi.nav.currentDestination?.id == R.id.materialListFragment })
        AppDriver.idle(300)
        assertTrue(waitUntil { MerchUi.rows(R.id.rvListMaterial).isNotEmpty() })
        val lines = rowTexts(R.id.rvListMaterial).flatten()
        // Matches case-insensitively.
        assertTrue(lines.toString(), lines.any { it.contains("Aceite de oliva", true) })
        // a manual line: the form's unit spinner shows its rows, the line joins the order's lines
        tap(R.id.fabAddMaterial)
        (v(R.id.etDescription) as EditText).setText("sal gruesa")
        (v(R.id.etQuantity) as EditText).setText("3")
        tap(R.id.mbAddMaterial)
        // The typed "sal gruesa" is expected back upper-cased.
        assertTrue(rowTexts(R.id.rvListMaterial).toString(), waitUntil { rowTexts(R.id.rvListMaterial).flatten().any { it.contains("SAL GRUESA") } })
    }

    @Test
    fun m4_entryWithoutOrderListsTheCentresProviders() {
        MerchUi.enter()
        tap(R.id.mbWithoutOrder)
        assertTrue(at(R.id.providerFragment))
        // The provider screen's own TabLayout is taken as the first one under the current
        // fragment's view, then its second tab.
        MerchUi.all(MerchUi.current!!.requireView()).filterIsInstance<com.google.android.material.tabs.TabLayout>().first().getTabAt(1)!!.select()
        // containsAll needs both names as whole texts, not as parts of a text.
        assertTrue(rowTexts(R.id.rvProvider).toString(), waitUntil { rowTexts(R.id.rvProvider).flatten().containsAll(listOf("Distribuciones Mar SL", "Frutas Tramuntana SA")) })
    }

    /**
     * v fails with the screen's texts when the id is missing, so a wrong screen shows up in the
     * error.
     */
    private fun text(id: Int) = (v(id) as android.widget.TextView).text.toString()

    @Test
    fun m5_deliveryHeaderKeptAsDraftAndRestoredOnReopening() {
        MerchUi.enter()
        // Without a note, a select screen would get its first radio button; this order goes
        // straight to the delivery screen.
        MerchUi.openOrder("4500001002")
        // updateDate counts months from zero, so the later check looks only for the day and the
        // year.
        tap(R.id.edtxtDate)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2026, 11, 14); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        AppDriver.idle(200)
        (v(R.id.edtxtNumber) as EditText).setText("alb-m5")
        (v(R.id.edtxtComment) as EditText).setText("Sin incidencias")
        (v(R.id.etTemperatureTruck) as EditText).setText("4.5")
        tap(R.id.rbHygieneTruckUp)
        tap(R.id.rbHygieneDriverDown)
        // The shown text is kept so the reopened screen can be compared with it whatever the
        // format.
        val date = text(R.id.edtxtDate)
        assertTrue(date, date.contains("14") && date.contains("2026"))
        MerchUi.back()
        main.goHome(); AppDriver.idle(300)
        AppDriver.click(main, "Merchandise entries")
        at(R.id.nav_entries)
        waitUntil { MerchUi.rows(R.id.rvPendings).isNotEmpty() }
        MerchUi.openOrder("4500001002")
        // "alb-m5" comes back as "ALB-M5", upper-cased as shown.
        assertEquals("ALB-M5", text(R.id.edtxtNumber))
        assertEquals("Sin incidencias", text(R.id.edtxtComment))
        assertEquals("4.5", text(R.id.etTemperatureTruck))
        assertEquals(date, text(R.id.edtxtDate))
        // The hygiene buttons keep their choice in isSelected, not a checked state: exactly one of
        // each pair is selected.
        assertTrue(v(R.id.rbHygieneTruckUp).isSelected && !v(R.id.rbHygieneTruckDown).isSelected)
        assertTrue(v(R.id.rbHygieneDriverDown).isSelected && !v(R.id.rbHygieneDriverUp).isSelected)
    }

    @Test
    fun m2_orderWithSeveralDeliveryNotesOpensTheChosenOne() {
        MerchUi.enter()
        // Tapping an order with several delivery notes stops at the choice screen.
        MerchUi.tapRow(R.id.rvPendings, "4500001003")
        assertTrue(at(R.id.selectDeliveryFragment))
        val options = all(v(R.id.rgDelivery)).filterIsInstance<RadioButton>()
        // The options come in this order, with "None" last.
        assertEquals(listOf("ALB-P3-0456", "ALB-P3-0460", "None"), options.map { it.text.toString() })
        options[1].performClick()
        tap(R.id.btnApplySelect)
        assertTrue(at(R.id.deliveryFragment))
        // The chosen note fills the number and locks the field; the same number heads the PDF
        // label.
        assertEquals("ALB-P3-0460", text(R.id.edtxtNumber))
        assertFalse(v(R.id.edtxtNumber).isEnabled)
        assertEquals("ALB-P3-0460", text(R.id.txtvNumberDeliveryPdf))
    }

    /**
     * True only when one row shows both the order and "In progress".
     */
    private fun inCurse(order: String) = rowTexts(R.id.rvPendings).any { r -> r.any { it.contains(order) } && r.any { it.contains("In progress") } }

    @Test
    fun m3_draftDiscardedBySwipingItsRow() {
        MerchUi.enter()
        MerchUi.openOrder("4500001002")
        (v(R.id.edtxtNumber) as EditText).setText("alb-m3")
        MerchUi.back()
        // reenter pauses before tapping home's entry again, so the list reloads with the draft
        // flagged.
        MerchUi.reenter()
        assertTrue(waitUntil { inCurse("4500001002") })
        // The finger starts at 95% of the row's width and moves 7.5% twelve times: on a 1080-pixel
        // row, from x 1026 to 54.
        MerchUi.swipeLeft(R.id.rvPendings, "4500001002")
        // Taps 40 pixels inside the row's right edge, where the swipe uncovered the button.
        MerchUi.tapUnderlay(R.id.rvPendings, "4500001002")
        assertTrue(MerchUi.dialogTexts().toString(), MerchUi.dialogTexts().any { it.contains("Do you want to remove the in-progress status of this order?") })
        MerchUi.dialogView(com.tortaro.barcelo.R.id.button_accept_dialog_confirmation).performClick()
        // The order stays pending but without the flag.
        assertTrue(rowTexts(R.id.rvPendings).toString(), waitUntil { !inCurse("4500001002") && rowTexts(R.id.rvPendings).flatten().any { it.contains("4500001002") } })
        MerchUi.openOrder("4500001002")
        // The reopened order has an empty number, so the draft was dropped.
        assertEquals("", text(R.id.edtxtNumber))
    }

    @Test
    fun m9_oneLineQuantityByCalculatorUnitTemperatureWarehouseAndTraceability() {
        MerchUi.enter()
        MerchUi.openLines("4500001001", "ALB-P1-0001")
        // R.id.clItem makes tapRow click that view inside the row instead of the row itself.
        MerchUi.tapRow(R.id.rvListMaterial, "Aceite", R.id.clItem)
        assertTrue(at(R.id.materialGestionFragment))
        tap(R.id.ivCalculator)
        // Keys are tapped by their exact text; 4 + 2 = gives 6.
        listOf("4", "+", "2", "=").forEach { AppDriver.clickExact(main, it) }
        AppDriver.click(main, "OK")
        assertEquals("6", text(R.id.etQuantityReceived))
        // Entering a quantity ticks both boxes.
        assertTrue((v(R.id.cbReceived) as CheckBox).isChecked && (v(R.id.cbFinalDelivery) as CheckBox).isChecked)
        tap(R.id.rbBase)
        // Switching to the base unit turns 6 into 72, twelve per unit.
        assertEquals("72", text(R.id.etQuantityReceived))
        (v(R.id.etTemperatureMaterial) as EditText).setText("3.5")
        tap(R.id.tvWarehouse)
        assertTrue(waitUntil { MerchUi.rows(R.id.rvWarehouse).isNotEmpty() })
        MerchUi.tapRow(R.id.rvWarehouse, "Cocina")
        assertTrue(waitUntil { text(R.id.tvWarehouse).contains("Cocina") })
        // Choosing the warehouse shows the line's existing lot L2401.
        assertTrue(waitUntil { rowTexts(R.id.rvTraceability).flatten().any { it.contains("L2401") } })
        tap(R.id.mbAddTraceability)
        assertTrue(at(R.id.traceabilityFragment))
        assertEquals("67", text(R.id.etTraceabilityQuantity))
        (v(R.id.etLot) as EditText).setText("l2402")
        // The expiry picker is accepted as it opens, so only a non-blank value is checked.
        tap(R.id.etExpiration)
        AppDriver.click(main, "Accept")
        assertTrue(text(R.id.etExpiration).isNotBlank())
        tap(R.id.rbColorUp); tap(R.id.rbTextureDown); tap(R.id.rbScentUp)
        (v(R.id.etComment) as EditText).setText("caja golpeada")
        tap(R.id.btAddTraceability)
        assertTrue(at(R.id.materialGestionFragment))
        // The typed lot "l2402" is listed upper-cased.
        assertTrue(rowTexts(R.id.rvTraceability).toString(), waitUntil { rowTexts(R.id.rvTraceability).flatten().any { it.contains("L2402") } })
        MerchUi.back()
        assertTrue(at(R.id.materialListFragment))
        assertTrue(rowTexts(R.id.rvListMaterial).toString(), waitUntil { rowTexts(R.id.rvListMaterial).any { r -> r.any { it.contains("Aceite") } && r.any { it.contains("72 UN") } } })
        // a line the order marks for return shows it, also when a search found it
        MerchUi.pause()
        (v(R.id.searchMaterial) as android.widget.SearchView).setQuery("deterg", false)
        // The search "deterg" leaves a single row, the detergent line.
        assertTrue(waitUntil { rowTexts(R.id.rvListMaterial).size == 1 })
        MerchUi.tapRow(R.id.rvListMaterial, "Detergente", R.id.clItem)
        assertTrue(at(R.id.materialGestionFragment))
        assertTrue(AppDriver.texts(main).toString(), waitUntil { shows(main, "Returnable") })
    }

    @Test
    fun m7_headerIncidenceCreatedWithPhotoEditedAndDeleted() {
        MerchUi.enter()
        MerchUi.openOrder("4500001002")
        // Before any incidence the toolbar's first icon is the plain one; saving one switches it
        // to INCIDENCE_ACTIVE.
        assertEquals(MenuEnum.INCIDENCE, main.toolbarState.icons.first())
        main.toolbarState.onClickIncidences(); AppDriver.idle(300)
        assertTrue(at(R.id.incidenceFragment))
        val types = v(R.id.spIncidence) as Spinner
        assertTrue(waitUntil { types.adapter != null })
        val listed = (0 until types.adapter.count).map { types.adapter.getItem(it).toString() }
        // The types offered include BULTOS DANADOS but not CADUCIDAD PROXIMA.
        assertTrue(listed.toString(), listed.any { it.contains("BULTOS DANADOS", true) } && listed.none { it.contains("CADUCIDAD PROXIMA", true) })
        types.setSelection(listed.indexOfFirst { it.contains("BULTOS DANADOS", true) }); AppDriver.idle(200)
        tap(R.id.rbSerious)
        (v(R.id.etComment) as EditText).setText("dos cajas rotas")
        tap(R.id.mbAddPhoto)
        MerchUi.imageSource(com.tortaro.barcelo.R.id.radioButtonGallery)
        // media = true hands the photo over as a content URI served by PickedMedia, whose query
        // gives the file's _data path.
        MerchUi.answerPicker(name = "bultos.jpg", media = true)
        assertTrue(waitUntil { MerchUi.rows(R.id.rvPictures).size == 1 })
        // The picked JPEG is 40 by 30 pixels; a drawable wider than 24 within a second means the
        // photo is shown without reopening the screen.
        assertTrue(waitUntil(1_000) { MerchUi.rows(R.id.rvPictures)[0].findViewById<ImageView>(R.id.ivDeliveryNote).drawable.let { it != null && it.intrinsicWidth > 24 } })   // the photo shows at once
        tap(R.id.mbSave)
        assertTrue(at(R.id.deliveryFragment))
        assertTrue(waitUntil { rowTexts(R.id.rvIncidents).flatten().any { it.contains("Bultos danados") } })
        assertEquals(MenuEnum.INCIDENCE_ACTIVE, main.toolbarState.icons.first())
        // edit: the saved values and photo come back
        MerchUi.tapRow(R.id.rvIncidents, "Bultos danados")
        assertTrue(at(R.id.incidenceFragment))
        assertEquals("dos cajas rotas", text(R.id.etComment))
        assertTrue((v(R.id.rbSerious) as android.widget.RadioButton).isChecked)
        assertTrue(waitUntil { MerchUi.rows(R.id.rvPictures).size == 1 })
        (v(R.id.etComment) as EditText).setText("tres cajas rotas")
        tap(R.id.mbSave)
        assertTrue(at(R.id.deliveryFragment))
        // The edited comment is listed as "Tres cajas rotas", capitalised.
        assertTrue(waitUntil { rowTexts(R.id.rvIncidents).flatten().any { it.contains("Tres cajas rotas") } })
        // delete from its screen
        MerchUi.tapRow(R.id.rvIncidents, "Bultos danados")
        assertTrue(at(R.id.incidenceFragment))
        // The toolbar's bin action deletes the incidence once the confirmation is accepted.
        main.toolbarState.onClickBinTraceability(); AppDriver.idle(300)
        MerchUi.dialogView(com.tortaro.barcelo.R.id.button_accept_dialog_confirmation).performClick()
        assertTrue(at(R.id.deliveryFragment))
        assertTrue(waitUntil { MerchUi.rows(R.id.rvIncidents).isEmpty() })
        // With no incidence left the toolbar drops the active icon.
        assertFalse(main.toolbarState.icons.contains(MenuEnum.INCIDENCE_ACTIVE))
    }

    @Test
    fun m10_linesFilteredAndOrderedAndKeptForTheProvider() {
        MerchUi.enter()
        MerchUi.openLines("4500001001", "ALB-P1-0001")
        // A right swipe starts at 20% of the width and moves 6% twelve times, to 92%; afterwards
        // the Received filter lists only this line.
        MerchUi.swipeLeft(R.id.rvListMaterial, "Atun", right = true)
        main.toolbarState.onClickFilter(); AppDriver.idle(300)
        assertTrue(at(R.id.materialFilterFragment))
        tap(R.id.rdbProviderName); tap(R.id.rdbReceived)
        (v(R.id.spnOrderListFor) as Spinner).setSelection(2); AppDriver.idle(200)
        tap(R.id.btnFilterApply)
        assertTrue(at(R.id.materialListFragment))
        assertEquals(listOf("ATUN EN CONSERVA 900G"), MerchUi.lineTitles())
        assertEquals(MenuEnum.FILTER_ACTIVE, main.toolbarState.icons.first())
        // Waits out the app's one-second guard before opening the filter again.
        MerchUi.pause()
        main.toolbarState.onClickFilter(); AppDriver.idle(300)
        assertTrue(at(R.id.materialFilterFragment))
        tap(R.id.rdbAll)
        tap(R.id.btnFilterApply)
        assertTrue(at(R.id.materialListFragment))
        val zToA = listOf("DETERGENTE LAVAVAJILLAS 5L", "ATUN EN CONSERVA 900G", "ACEITE DE OLIVA VIRGEN EXTRA 1L")
        assertEquals(zToA, MerchUi.lineTitles())
        // another provider's order keeps its own (default) view; this provider's comes back
        MerchUi.back(); at(R.id.deliveryFragment); MerchUi.back()
        assertTrue(at(R.id.nav_entries))
        MerchUi.pause()
        MerchUi.openLines("4500001003", "ALB-P3-0456")
        assertEquals(listOf("Agua mineral 50cl", "Refresco de cola 33cl"), MerchUi.lineTitles())
        MerchUi.back(); at(R.id.deliveryFragment); MerchUi.back()
        assertTrue(at(R.id.nav_entries))
        MerchUi.pause()
        // Without a note openOrder takes the first option, and the Z to A order chosen for this
        // provider is back.
        MerchUi.openLines("4500001001")
        assertEquals(zToA, MerchUi.lineTitles())
    }

    @Test
    fun m6_deliveryNoteAndDocumentPhotosShownAndOneDeletedInTheViewer() {
        MerchUi.enter()
        MerchUi.openOrder("4500001002")
        tap(R.id.btPhotoDelivery)
        MerchUi.imageSource(com.tortaro.barcelo.R.id.radioButtonTakePhoto)
        // Taking a photo for the delivery note only shows this message here, so the gallery route
        // is used next.
        assertTrue(AppDriver.texts(main).toString(), waitUntil { AppDriver.shows(main, "The document scanner could not be started.") })
        MerchUi.deliveryNotePhoto()
        // The other document comes from the camera: a camera app answers, writing its photo to the given output.
        AppDriver.installCamera(main)
        tap(R.id.buttonOther)
        MerchUi.imageSource(com.tortaro.barcelo.R.id.radioButtonTakePhoto)
        // The camera request just started is answered by the installed camera.
        AppDriver.takePicture(main, shadowOf(main).nextStartedActivityForResult.intent)
        assertTrue(waitUntil { MerchUi.rows(R.id.rvPictures).size == 2 })
        MerchUi.rows(R.id.rvPictures)[0].performClick(); AppDriver.idle(300)
        // Robolectric only records the viewer's start; the test builds that activity from the same
        // intent.
        val request = shadowOf(main).nextStartedActivityForResult
        val viewer = Robolectric.buildActivity(ViewerScannedDocumentActivity::class.java, request.intent).setup().get()
        viewer.findViewById<android.view.View>(R.id.imgDelete).performClick(); AppDriver.idle(200)
        MerchUi.dialogView(com.tortaro.barcelo.R.id.button_accept_dialog_confirmation).performClick(); AppDriver.idle(200)
        // The viewer's result goes back to the main activity as if the viewer had closed.
        shadowOf(main).receiveResult(request.intent, shadowOf(viewer).resultCode, shadowOf(viewer).resultIntent)
        assertTrue(waitUntil { MerchUi.rows(R.id.rvPictures).size == 1 })
    }

    @Test
    fun m12_historyDetailShowsIncidenceQualityPositionsAndTraceability() {
        MerchUi.enter()
        MerchUi.openOrder("4500001004")
        tap(R.id.edtxtDate)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); AppDriver.idle(200)
        (v(R.id.edtxtNumber) as EditText).setText("alb-m12")
        main.toolbarState.onClickIncidences(); AppDriver.idle(300)
        assertTrue(at(R.id.incidenceFragment))
        val types = v(R.id.spIncidence) as Spinner
        assertTrue(waitUntil { types.adapter != null })
        // Picks the first type containing "fuera de horario", case-insensitively.
        types.setSelection((0 until types.adapter.count).first { types.adapter.getItem(it).toString().contains("fuera de horario", true) }); AppDriver.idle(200)
        tap(R.id.mbSave)
        assertTrue(at(R.id.deliveryFragment))
        // Waits out the guard, as the incidence screen has just closed.
        MerchUi.pause()
        MerchUi.lines()
        // The same right swipe as in the filtering test before the line is opened.
        MerchUi.swipeLeft(R.id.rvListMaterial, "Naranja", right = true)
        MerchUi.tapRow(R.id.rvListMaterial, "Naranja", R.id.clItem)
        assertTrue(at(R.id.materialGestionFragment))
        tap(R.id.mbAddTraceability)
        assertTrue(at(R.id.traceabilityFragment))
        (v(R.id.etLot) as EditText).setText("nar-7")
        tap(R.id.rbColorUp)
        tap(R.id.btAddTraceability)
        assertTrue(at(R.id.materialGestionFragment))
        MerchUi.back(); assertTrue(at(R.id.materialListFragment))
        MerchUi.back(); assertTrue(at(R.id.deliveryFragment))
        MerchUi.deliveryNotePhoto()
        tap(R.id.btRegister)
        assertTrue(waitUntil { MerchUi.dialogTexts().any { it.contains("4500001004") } })
        MerchUi.dialogView(com.tortaro.barcelo.core.R.id.button_create_dialog_summary_order).performClick()
        // the order asks for the R4 quality form
        assertTrue(AppDriver.texts(main).toString(), at(R.id.r4CocFragment))
        assertTrue(waitUntil { MerchUi.rows(R.id.rvQuality).isNotEmpty() })
        // Clicks the rbUp button inside the "Packaging conditions" row.
        MerchUi.tapRow(R.id.rvQuality, "Packaging conditions", R.id.rbUp)
        tap(R.id.mbApply)
        // The entry is saved only after the form is applied.
        assertTrue(waitUntil(15_000) { MerchUi.dialogTexts().any { it.contains("The delivery note has been saved.") } })
        ShadowDialog.getLatestDialog()?.dismiss()
        MerchUi.reenter()
        MerchUi.tab(1)
        assertTrue(waitUntil { rowTexts(R.id.rvHistorical).any { r -> r.any { it.contains("ALB-M12") } } })
        MerchUi.tapRow(R.id.rvHistorical, "ALB-M12")
        assertTrue(at(R.id.detailEntryFragment))
        assertTrue(rowTexts(R.id.rvIncidents).toString(), waitUntil { rowTexts(R.id.rvIncidents).flatten().any { it.contains("fuera de horario", true) } })
        tap(R.id.btQuality)
        assertTrue(at(R.id.historicalQualityFragment))
        assertTrue(AppDriver.texts(main).toString(), AppDriver.shows(main, "Packaging conditions"))
        MerchUi.back(); assertTrue(at(R.id.detailEntryFragment))
        MerchUi.all(MerchUi.current!!.requireView()).first { it.id == R.id.txtDetail }.performClick()
        assertTrue(at(R.id.positionsFragment))
        assertTrue(waitUntil { rowTexts(R.id.rvListMaterial).flatten().any { it.contains("Naranja", true) } })
        MerchUi.tapRow(R.id.rvListMaterial, "Naranja", R.id.clItem)
        assertTrue(at(R.id.positionGestionFragment))
        // The lot typed as "nar-7" shows as "Batch: NAR-7".
        assertTrue(AppDriver.texts(main).toString(), waitUntil { AppDriver.shows(main, "Batch: NAR-7") })
        // recreate() stands in for a rotation; the new activity is stored in MerchUi.main because
        // every helper reads it.
        MerchUi.main = AppDriver.mainController.recreate().get()     // a rotation keeps the page's line
        assertTrue(AppDriver.texts(main).toString(), waitUntil { AppDriver.shows(main, "Batch: NAR-7") })
        // tapAnyRow skips rows that hold a RecyclerView, so it taps the batch row and not the page
        // around it.
        MerchUi.tapAnyRow("Batch: NAR-7")
        assertTrue(at(R.id.traceabilityHistoricalFragment))
        assertTrue(AppDriver.shows(main, "NAR-7"))
    }
}
