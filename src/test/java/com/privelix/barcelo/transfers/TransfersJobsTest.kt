/*
 * Drives the transfers feature end to end under Robolectric. Each test logs in to MainActivity
 * through AppDriver, opens Transfers from home, and works on the real views found by walking the
 * window's view tree. It asserts on the current navigation destination's label and on the texts
 * shown. The @Before step empties the app database, so every test starts with no drafts. The
 * helpers build on each other: views flattens the tree, tap and tapMaterial click the nearest
 * clickable ancestor of a text, tapInDialog waits for a dialog, and newDraft chains these into the
 * form. On failure, the current texts and destination are reported as the assertion message.
 */
package com.privelix.barcelo.transfers

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.privelix.barcelo.transfers.viewmodel.TransfersViewModel
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_main.MainActivity
import com.tortaro.barcelo.testing.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import com.tortaro.barcelo.persistence.BarceloDatabase
import kotlin.concurrent.thread
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import you.thiago.signaturepad.views.SignaturePad
import com.tortaro.barcelo.losses.R as LossesR

/** Jobs T1–T7: the transfers feature from the home screen against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class TransfersJobsTest {

    /**
     * This is the NavController of the main_content host. Every destination check in the tests
     * goes through it.
     */
    private fun nav(main: MainActivity) = main.findNavController(com.tortaro.barcelo.R.id.main_content)

    /**
     * When there is no destination, the null label becomes the string "null", so comparisons with
     * fragment names fail rather than throw.
     */
    private fun at(main: MainActivity) = nav(main).currentDestination?.label.toString()

    private fun home(main: MainActivity) = nav(main).currentDestination?.id == com.tortaro.barcelo.R.id.nav_home

    /**
     * Returns the TransfersViewModel scoped to the activity, so tests can read the values held
     * there.
     */
    private fun vm(main: MainActivity) = ViewModelProvider(main)[TransfersViewModel::class.java]

    /**
     * Walks the tree depth-first, with each parent before its children and the root included. The
     * first() calls that use it therefore pick the topmost-earliest match.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** Taps the row (nearest clickable parent) that shows exactly [text]. */
    private fun tap(main: Activity, text: String) {
        // Matches the whole text of a shown TextView. If nothing matches, first() throws
        // NoSuchElementException and the test fails.
        var v: View? = views(main.window.decorView).first { it.isShown && (it as? TextView)?.text?.toString() == text }
        // The matching text usually sits inside a row, so the loop climbs parents until one has a
        // click listener.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        // The !! fails the test when no ancestor is clickable.
        v!!.performClick()
        AppDriver.idle()
    }

    /** The material rows of the materials screen's lists, laid out (ViewPager2 pages lay out lazily). */
    private fun materialRows(main: Activity): List<View> = views(main.window.decorView)
        .filter { it.id == LossesR.id.rvMaterialsGroup && it.isAttachedToWindow && ((it as RecyclerView).adapter?.itemCount ?: 0) > 0 }
        .flatMap { rv ->
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            // Forcing measure and layout at a fixed size makes the RecyclerView bind its rows, so
            // views(rv) finds their text views even on pages not yet laid out.
            rv.layout(0, 0, 1080, 1920)
            views(rv)
        }

    private fun materialShown(main: Activity, text: String) = materialRows(main).any { (it as? TextView)?.text?.toString() == text }

    private fun tapMaterial(main: Activity, text: String) {
        // Like tap, but the search is limited to the material lists, so the same name shown
        // elsewhere on screen is not hit.
        var v: View? = materialRows(main).first { (it as? TextView)?.text?.toString() == text }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        AppDriver.idle()
    }

    /**
     * The cast to T is unchecked. Asking for the wrong view type fails only where the result is
     * used as that type.
     */
    private fun <T : View> view(main: Activity, id: Int): T = views(main.window.decorView).first { it.id == id && it.isShown } as T

    /**
     * Goes back through the toolbar's back handler, the same path as the screen's back arrow, then
     * idles 500 ms for the navigation.
     */
    private fun back(main: MainActivity) { main.toolbarState.onClickBack(); AppDriver.idle(500) }

    @Before
    fun freshDatabase() {
        // clearAllTables runs on its own thread, because Room rejects database calls on the main
        // thread. join() makes the test wait until the tables are empty.
        thread { BarceloDatabase.getInstance(RuntimeEnvironment.getApplication())?.clearAllTables() }.join()
    }

    /**
     * Returns true once either destination is reached. TransfersFragment is expected with no
     * drafts and PendingTransfersFragment when drafts exist, as t1 and t2 assert.
     */
    private fun enter(main: MainActivity): Boolean {
        if (AppDriver.shows(main, "Release notes")) AppDriver.click(main, "Accept")
        AppDriver.click(main, "Transfers")
        return AppDriver.waitUntil { at(main) == "TransfersFragment" || at(main) == "PendingTransfersFragment" }
    }

    /** T3 path: supplier A001 → requester [requester] → stock type ([stock], else the first: own stock) → confirm; lands on the form. */
    private fun newDraft(main: MainActivity, requester: String = "A002", stock: String? = null) {
        assertTrue(AppDriver.texts(main).toString(), enter(main))
        assertTrue(AppDriver.texts(main).toString() + " at " + at(main), AppDriver.waitUntil { AppDriver.shows(main, "A001") })
        tap(main, "A001")
        assertTrue(AppDriver.texts(main).toString() + " at " + at(main), AppDriver.waitUntil { AppDriver.shows(main, requester) })
        tap(main, requester)
        // After the requester, either the stock screen or a dialog with btnAccept appears
        // directly, and both are accepted.
        assertTrue(AppDriver.texts(main).toString() + " at " + at(main), AppDriver.waitUntil { at(main) == "SelectStockTransfersFragment" || ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(LossesR.id.btnAccept) != null } })
        if (at(main) == "SelectStockTransfersFragment") {
            val rv = view<RecyclerView>(main, LossesR.id.rvStocks)
            assertTrue(AppDriver.texts(main).toString() + " at " + at(main), AppDriver.waitUntil { rv.findViewHolderForAdapterPosition(0) != null })
            // Every row must be bound for the !! to hold. With no stock given the first row wins;
            // otherwise it is the first row with a text containing stock.
            val row = (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
                .first { stock == null || views(it).any { v -> (v as? TextView)?.text?.contains(stock) == true } }
            row.performClick()
            AppDriver.idle()
            // the confirmation names the stock type just tapped
            if (stock != null) assertTrue(AppDriver.texts(main).toString(), AppDriver.waitUntil { AppDriver.texts(main).count { it.contains(stock) } > 1 })
        }
        // The accept button of the confirmation dialog creates the draft and opens
        // TransferRegistryFragment.
        tapInDialog(main, LossesR.id.btnAccept)
        assertTrue(AppDriver.texts(main).toString() + " at " + at(main), AppDriver.waitUntil { at(main) == "TransferRegistryFragment" })
        AppDriver.idle(500)
    }

    /** The dialog on screen that holds the view [id] (waits for it), then taps that view. */
    private fun tapInDialog(main: Activity, id: Int) {
        var dialog: android.app.Dialog? = null
        assertTrue(AppDriver.texts(main).toString(), AppDriver.waitUntil {
            // lastOrNull picks the most recently shown dialog that holds the view, since earlier
            // dialogs may still be listed.
            dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }; dialog != null })
        dialog!!.findViewById<View>(id).performClick()
        AppDriver.idle()
    }

    private fun sign(main: Activity, id: Int) {
        // A 40x20 all-black bitmap set directly on the pad makes it non-empty without drawing any
        // strokes.
        val bm = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        view<SignaturePad>(main, id).signatureBitmap = bm
    }

    /**
     * Returns 0 while the list has no adapter, so waitUntil can poll it safely.
     */
    private fun pictures(main: Activity) = view<RecyclerView>(main, R.id.rvTransferPictures).adapter?.itemCount ?: 0

    /** On the form: adds a photo through the gallery picker (which answers with one image file). */
    private fun pickPhoto(main: Activity) {
        view<View>(main, R.id.btnAddPhoto).performClick(); AppDriver.idle()
        tapInDialog(main, com.tortaro.barcelo.R.id.radioButtonGallery)
        tapInDialog(main, com.tortaro.barcelo.R.id.button_continue_dialog_image)
        // Captures the picker Intent that the gallery choice started, so its result can be
        // answered below.
        val request = org.robolectric.Shadows.shadowOf(main).nextStartedActivityForResult
        val img = java.io.File(main.cacheDir, "albaran.jpg")
        // Writes a real JPEG into cacheDir, so reading the returned Uri gives decodable image
        // data.
        java.io.FileOutputStream(img).use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it) }
        // Delivers RESULT_OK with the file's Uri, as if the gallery had returned this image.
        org.robolectric.Shadows.shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(img)))
        AppDriver.idle(300)
    }

    private fun pendingRows(main: MainActivity): RecyclerView = view(main, LossesR.id.rvPending)

    /** Home, then Transfers again (a second later: the home buttons ignore a tap within a second of the last). */
    private fun reenter(main: MainActivity) {
        main.goHome(); AppDriver.idle(300)
        Thread.sleep(1000)
        assertTrue(AppDriver.texts(main).toString() + " at " + at(main), enter(main))
        AppDriver.idle(300)
    }

    @Test
    fun t1_enteringWithNoDraftsOpensTheSupplierChoice() {
        // The variable is var because recreate() replaces the activity and later lookups need the
        // new instance.
        var main = AppDriver.loginToMain()
        assertTrue(AppDriver.texts(main).toString(), enter(main))
        assertEquals("TransfersFragment", at(main))
        assertTrue(AppDriver.texts(main).toString() + " at " + at(main), AppDriver.waitUntil { AppDriver.shows(main, "Almacen general") })
        // after a rotation, the supplier's pick still leads on to the requester's choice
        main = AppDriver.mainController.recreate().get()
        assertTrue(AppDriver.texts(main).toString(), AppDriver.waitUntil { AppDriver.shows(main, "A001") })
        tap(main, "A001")
        assertTrue(AppDriver.texts(main).toString() + " at " + at(main), AppDriver.waitUntil {
            // The requester choice is reached when a TransfersFragment sits on top of another
            // TransfersFragment in the back stack.
            at(main) == "TransfersFragment" && nav(main).previousBackStackEntry?.destination?.label == "TransfersFragment" })
    }

    @Test
    fun t2_draftIsResumedWithItsSummaryOrDiscarded() {
        val main = AppDriver.loginToMain()
        newDraft(main)
        view<EditText>(main, R.id.actvSolicitant).setText("Ana")
        view<EditText>(main, R.id.actvSupplier).setText("Luis")
        reenter(main)                                        // the form's pause keeps the draft
        assertEquals("PendingTransfersFragment", at(main))
        // Exactly one pending row is expected: the draft from newDraft.
        assertTrue(AppDriver.waitUntil { (pendingRows(main).adapter?.itemCount ?: 0) == 1 })
        pendingRows(main).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppDriver.idle()
        // The summary shows the supplier name typed into the form and the requester code chosen in
        // newDraft.
        assertTrue(AppDriver.texts(main).toString(), AppDriver.waitUntil { AppDriver.shows(main, "Luis") && AppDriver.shows(main, "A002") })
        // btnSend in the summary resumes the draft on the form instead of sending it.
        tapInDialog(main, LossesR.id.btnSend)
        assertTrue(AppDriver.texts(main).toString() + " at " + at(main), AppDriver.waitUntil { at(main) == "TransferRegistryFragment" })
        AppDriver.idle(300)
        assertEquals("Ana", view<EditText>(main, R.id.actvSolicitant).text.toString())
        reenter(main)
        assertTrue(AppDriver.waitUntil { (pendingRows(main).adapter?.itemCount ?: 0) == 1 })
        val rv = pendingRows(main)
        // The swipe handler is found among the RecyclerView's item decorations, where an attached
        // ItemTouchHelper is registered.
        val helper = (0 until rv.itemDecorationCount).map { rv.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
        // ItemTouchHelper has no public getter for its callback, so the private mCallback is read
        // by reflection.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // Calls onSwiped directly with RIGHT instead of simulating a drag gesture.
        callback.onSwiped(rv.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.RIGHT)
        AppDriver.idle()
        // Accepting the confirmation dialog deletes the swiped draft.
        tapInDialog(main, LossesR.id.btnAccept)
        assertEquals(0, pendingRows(main).adapter!!.itemCount)   // the row goes at once
        reenter(main)
        assertEquals("TransfersFragment", at(main))             // no draft left
    }

    @Test
    fun t3_newTransferPicksSupplierRequesterAndStockType() {
        val main = AppDriver.loginToMain()
        // Picks requester A003 and the stock row whose text contains the given name.
        newDraft(main, "A003", stock = "Bebidas del Sur")
        val texts = AppDriver.texts(main).toString()
        assertTrue(texts, AppDriver.shows(main, "A003"))
        assertTrue(texts, AppDriver.shows(main, "Supplier: Bebidas del Sur"))
        // The view model keeps the supplier warehouse tapped first and the stock type chosen by
        // its text.
        assertEquals("A001", vm(main).actualSupplierWarehouse?.code)
        assertEquals("P0003", vm(main).actualStockType.provCode)
    }

    @Test
    fun t4_formIsKeptAsDraftWhenLeftAndReopened() {
        val main = AppDriver.loginToMain()
        newDraft(main)
        view<EditText>(main, R.id.actvSolicitant).setText("Ana")
        view<EditText>(main, R.id.actvSupplier).setText("Luis")
        view<EditText>(main, R.id.etComment).setText("Para cocina")
        sign(main, R.id.spSolicitant)
        pickPhoto(main)                                          // before the new draft is first left
        assertTrue(AppDriver.waitUntil { pictures(main) == 1 })
        fun leaveAndReturn() {
            view<View>(main, LossesR.id.tvDetails).performClick()    // leaves the form for the materials
            assertTrue(AppDriver.texts(main).toString() + " at " + at(main), AppDriver.waitUntil { at(main) == "MaterialsTransferFragment" })
            back(main)
            assertTrue(AppDriver.texts(main).toString() + " at " + at(main), AppDriver.waitUntil { at(main) == "TransferRegistryFragment" })
            AppDriver.idle(500)
        }
        leaveAndReturn()
        assertEquals("Ana", view<EditText>(main, R.id.actvSolicitant).text.toString())
        assertEquals("Luis", view<EditText>(main, R.id.actvSupplier).text.toString())
        assertEquals("Para cocina", view<EditText>(main, R.id.etComment).text.toString())
        // Only the requester pad was signed, so after returning the supplier pad must still be
        // empty: each signature is restored on its own.
        assertFalse(view<SignaturePad>(main, R.id.spSolicitant).isEmpty)
        assertTrue(view<SignaturePad>(main, R.id.spSupplier).isEmpty)
        assertTrue(AppDriver.waitUntil { pictures(main) == 1 })
    }

    @Test
    fun t5_materialsAreListedSearchedAndCounted() {
        val main = AppDriver.loginToMain()
        newDraft(main)
        view<View>(main, LossesR.id.tvDetails).performClick()
        assertTrue(AppDriver.texts(main).toString() + " at " + at(main), AppDriver.waitUntil { at(main) == "MaterialsTransferFragment" && materialShown(main, "Agua mineral 50cl") })
        // Filters the materials by "agua". The second argument does not submit the query.
        view<SearchView>(main, LossesR.id.svMaterials).setQuery("agua", false)
        AppDriver.idle(300)
        assertTrue(materialShown(main, "Agua mineral 50cl"))
        // waitUntil is used because the other material may take a moment to leave the filtered
        // list.
        assertTrue(AppDriver.waitUntil { !materialShown(main, "Aceite de oliva virgen extra 1L") })
        tapMaterial(main, "Agua mineral 50cl")
        assertTrue(AppDriver.texts(main).toString() + " at " + at(main), AppDriver.waitUntil { at(main) == "TransferCountFragment" })
        view<EditText>(main, LossesR.id.etQuantityLost).setText("3")
        back(main)
        assertTrue(AppDriver.texts(main).toString() + " at " + at(main), AppDriver.waitUntil { at(main) == "MaterialsTransferFragment" })
        // checkTransferCount returns a Deferred, so the test waits for isCompleted before reading
        // the result.
        val counted = vm(main).checkTransferCount()
        assertTrue(AppDriver.texts(main).toString() + " at " + at(main), AppDriver.waitUntil { counted.isCompleted })
        // The typed "3" becomes a counted quantity of 3.0f on the one counted material.
        assertEquals(listOf(3.0f), counted.getCompleted().map { it.quantityCounted })
        // filter and order rules, on the list just loaded and counted
        fun names() = vm(main).getTransferMaterialDataFiltered("DESCRIPTION")
            .filterIsInstance<com.tortaro.barcelo.persistence.transferMaterial.TransferMaterial>().map { it.name!! }
        // Clears the search so that the filter and order checks below start from the full list.
        view<SearchView>(main, LossesR.id.svMaterials).setQuery("", false)
        AppDriver.waitUntil { materialShown(main, "Aceite de oliva virgen extra 1L") }
        try {
            // UserProperties is shared across tests, so the finally block restores ALL and
            // NAME_A_Z for the tests that follow.
            UserProperties.filterMaterialApply = "COUNTED"
            assertEquals(listOf("Agua mineral 50cl"), names())
            UserProperties.filterMaterialApply = "NOT_COUNTED"
            UserProperties.filterMaterialOrder = "NAME_Z_A"
            val rest = names()
            // NOT_COUNTED must drop the counted material, and NAME_Z_A must return the rest in
            // descending name order.
            assertTrue(rest.isNotEmpty() && "Agua mineral 50cl" !in rest)
            assertEquals(rest.sortedDescending(), rest)
        } finally {
            UserProperties.filterMaterialApply = "ALL"
            UserProperties.filterMaterialOrder = "NAME_A_Z"
        }
    }

    @Test
    fun t6_registerChecksThenSendsAndClearsTheDraft() {
        val main = AppDriver.loginToMain()
        newDraft(main)
        // each check in turn: both names, then both signatures, then a counted material
        fun register(expect: String) {
            view<View>(main, R.id.btnRegisterTransfer).performClick()
            AppDriver.idle()
            assertTrue(AppDriver.texts(main).toString(), AppDriver.waitUntil { AppDriver.shows(main, expect) })
        }
        // The checks fire one at a time and in a fixed order. Each one is satisfied before the
        // next click.
        register("The name of the requester is missing")
        tapInDialog(main, com.tortaro.barcelo.R.id.button_accept_dialog_confirmation)
        view<EditText>(main, R.id.actvSolicitant).setText("Ana")
        register("The name of the supplier is missing")
        tapInDialog(main, com.tortaro.barcelo.R.id.button_accept_dialog_confirmation)
        view<EditText>(main, R.id.actvSupplier).setText("Luis")
        register("The signature of the requester is missing")
        tapInDialog(main, com.tortaro.barcelo.R.id.button_accept_dialog_confirmation)
        sign(main, R.id.spSolicitant)
        register("The signature of the supplier is missing")
        tapInDialog(main, com.tortaro.barcelo.R.id.button_accept_dialog_confirmation)
        sign(main, R.id.spSupplier)
        register("No material counted")
        tapInDialog(main, com.tortaro.barcelo.R.id.button_accept_dialog_confirmation)                          // opens the materials
        assertTrue(AppDriver.texts(main).toString() + " at " + at(main), AppDriver.waitUntil { at(main) == "MaterialsTransferFragment" && materialRows(main).any { (it as? TextView)?.text == "Agua mineral 50cl" } })
        tapMaterial(main, "Agua mineral 50cl")
        assertTrue(AppDriver.waitUntil { at(main) == "TransferCountFragment" })
        // Counting 4 here makes the last check pass, so the summary below reports one counted
        // material.
        view<EditText>(main, LossesR.id.etQuantityLost).setText("4")
        back(main)
        assertTrue(AppDriver.waitUntil { at(main) == "MaterialsTransferFragment" })
        // The second back leaves the materials screen for the form.
        back(main)
        assertTrue(AppDriver.texts(main).toString() + " at " + at(main), AppDriver.waitUntil { at(main) == "TransferRegistryFragment" })
        AppDriver.idle(300)
        view<View>(main, R.id.btnRegisterTransfer).performClick()
        AppDriver.idle()
        assertTrue(AppDriver.texts(main).toString(), AppDriver.waitUntil { AppDriver.shows(main, "1 material counted") })
        // Sending from the summary shows the registration dialog with the number the server
        // returned.
        tapInDialog(main, LossesR.id.btnSend)
        assertTrue(AppDriver.texts(main).toString(), AppDriver.waitUntil { AppDriver.shows(main, "Transfer registered. Number: ") })
        tapInDialog(main, com.tortaro.barcelo.R.id.button_accept_dialog_confirmation)
        AppDriver.idle(500)
        // Accepting the registration dialog must land on the home destination.
        assertEquals(com.tortaro.barcelo.R.id.nav_home, nav(main).currentDestination?.id)
        reenter(main)
        assertEquals("TransfersFragment", at(main))             // the draft is gone
    }

    @Test
    fun t7_historicTransferOpensReadOnlyWithItsPdf() {
        val main = AppDriver.loginToMain()
        assertTrue(AppDriver.texts(main).toString(), enter(main))
        // The historic button opens a list in PendingTransfersFragment, using the same rvPending
        // list as the drafts.
        view<View>(main, LossesR.id.fabHistoric).performClick()
        // The by lazy delegate delays the lookup until its first read inside waitUntil, after the
        // navigation has started.
        val rv by lazy { view<RecyclerView>(main, LossesR.id.rvPending) }
        assertTrue(AppDriver.texts(main).toString() + " at " + at(main), AppDriver.waitUntil { at(main) == "PendingTransfersFragment" && (rv.adapter?.itemCount ?: 0) > 0 })
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(AppDriver.texts(main).toString() + " at " + at(main), AppDriver.waitUntil { at(main) == "TransferRegistryFragment" && AppDriver.shows(main, "View pdf") })
        // A historic transfer opens read-only, which is checked here through the disabled
        // signature pad.
        assertFalse(view<View>(main, R.id.spSolicitant).isEnabled)
        AppDriver.click(main, "View pdf")
        val pdf = AppDriver.nextStartedActivity()!!
        // The PDF_BYTES extra holds a file path, and the file it names must not be empty.
        assertTrue(java.io.File(pdf.getStringExtra("PDF_BYTES")!!).length() > 0)
    }
}
