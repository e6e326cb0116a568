package com.tortaro.barcelo.merchandise

import android.widget.EditText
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** One test per goods-entry job (M1–M12 of JOBS.md), from the login through the screens. */
@RunWith(RobolectricTestRunner::class)
class MerchandiseJobsTest {
    @After fun leave() = MerchUi.leave()

    @Test
    fun m11_m12_registeredEntryLeavesPendingDraftsAndShowsInHistoryWithItsDetail() {
        MerchUi.enter()
        MerchUi.openOrder("4500001003", "ALB-P3-0456")
        (v(R.id.edtxtNumber) as EditText).setText("alb-test-11")
        MerchUi.deliveryNotePhoto()
        tap(R.id.btRegister)
        assertTrue(waitUntil { MerchUi.dialogTexts().any { it.contains("4500001003") } })
        MerchUi.dialogView(com.tortaro.barcelo.core.R.id.button_create_dialog_summary_order).performClick()
        assertTrue(AppDriver.texts(main).toString() + MerchUi.dialogTexts(),
            waitUntil(15_000) { MerchUi.dialogTexts().any { it.contains("Label delivery note saved") } })
        // the entry reached the server and the order's local draft is gone
        val db = BarceloDatabase.getInstance(RuntimeEnvironment.getApplication())!!
        var left = -1
        kotlin.concurrent.thread { left = db.query("SELECT * FROM ${OrderInCurse.TABLE_NAME}", null).count }.join()
        assertEquals(0, left)
        ShadowDialog.getLatestDialog()?.dismiss()
        MerchUi.main.goHome(); AppDriver.idle(300)
        AppDriver.click(main, "Merchandise entries")
        at(R.id.nav_entries)
        MerchUi.tab(1)
        assertTrue(waitUntil { rowTexts(R.id.rvHistorical).any { r -> r.any { it.contains("ALB-TEST-11") } } })
        MerchUi.tapRow(R.id.rvHistorical, "ALB-TEST-11")
        assertTrue(at(R.id.detailEntryFragment))
        assertTrue(AppDriver.texts(main).toString(), shows(main, "ALB-TEST-11"))
    }

    @Test
    fun m1_pendingOfTheCentreDraftFlaggedAndHistoryTab() {
        MerchUi.enter()
        val pending = rowTexts(R.id.rvPendings).flatten()
        assertTrue(pending.toString(), pending.any { it.contains("4500001003") } && pending.any { it.contains("4500001001") })
        assertFalse(pending.toString(), pending.any { it.contains("4500002001") })      // the other centre's order
        assertFalse(pending.any { it.contains("In curse") })
        MerchUi.openOrder("4500001003", "ALB-P3-0456")
        (v(R.id.edtxtNumber) as EditText).setText("alb-draft-5")
        (v(R.id.edtxtComment) as EditText).setText("Caja abierta")
        MerchUi.back()
        AppDriver.idle(1000)
        main.goHome(); AppDriver.idle(300)
        AppDriver.click(main, "Merchandise entries")
        assertTrue(at(R.id.nav_entries))
        assertTrue(MerchUi.nav.currentDestination?.label.toString() + rowTexts(R.id.rvPendings),
            waitUntil { rowTexts(R.id.rvPendings).any { r -> r.any { it.contains("4500001003") } && r.any { it.contains("In curse") } } })
        MerchUi.tab(1)
        assertTrue(waitUntil { rowTexts(R.id.rvHistorical).any { r -> r.any { it.contains("ALB-P3-0400") } } })
    }

    @Test
    fun m8_linesOfTheOrderWithTheDeliveryNotesPositions() {
        MerchUi.enter()
        MerchUi.openOrder("4500001001", "ALB-P1-0001")
        MerchUi.all(MerchUi.current!!.requireView()).first { it.id == R.id.txtDetail }.performClick()
        assertTrue(MerchUi.nav.currentDestination?.label.toString() + AppDriver.texts(main),
            waitUntil(20_000) { MerchUi.nav.currentDestination?.id == R.id.materialListFragment })
        AppDriver.idle(300)
        assertTrue(waitUntil { MerchUi.rows(R.id.rvListMaterial).isNotEmpty() })
        val lines = rowTexts(R.id.rvListMaterial).flatten()
        assertTrue(lines.toString(), lines.any { it.contains("Aceite de oliva", true) })
    }

    @Test
    fun m4_entryWithoutOrderListsTheCentresProviders() {
        MerchUi.enter()
        tap(R.id.mbWithoutOrder)
        assertTrue(at(R.id.providerFragment))
        MerchUi.all(MerchUi.current!!.requireView()).filterIsInstance<com.google.android.material.tabs.TabLayout>().first().getTabAt(1)!!.select()
        assertTrue(AppDriver.texts(main).toString(), waitUntil { shows(main, "Distribuciones Mar SL") && shows(main, "Frutas Tramuntana SA") })
    }
}
