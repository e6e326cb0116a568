package com.tortaro.barcelo.losses

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.tortaro.barcelo.feature_main.MainActivity
import com.tortaro.barcelo.losses.viewmodel.LossesViewModel
import com.tortaro.barcelo.persistence.BarceloDatabase
import com.tortaro.barcelo.testing.AppDriver
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream
import kotlin.concurrent.thread

/** Steps of the losses screens shared by the losses tests (a user's taps, through the app's own code). */
object LossesUi {
    lateinit var main: MainActivity
    val nav get() = (main.supportFragmentManager.findFragmentById(com.tortaro.barcelo.R.id.main_content) as NavHostFragment).navController
    val vm get() = ViewModelProvider(main)[LossesViewModel::class.java]
    fun at(dest: Int) {
        assertTrue("at ${nav.currentDestination?.label}: " + AppDriver.texts(main), AppDriver.waitUntil { nav.currentDestination?.id == dest })
        AppDriver.idle(300)
    }

    /** Waits until the screen (or a dialog on it) shows [text]. */
    fun see(text: String) = assertTrue("'$text' not in " + AppDriver.texts(main), AppDriver.waitUntil { AppDriver.shows(main, text) })

    /** Logs in from the start (with an empty database: Room outlives a test) and taps "Losses" on home. */
    fun enter(): MainActivity {
        thread { BarceloDatabase.getInstance(RuntimeEnvironment.getApplication())?.clearAllTables() }.join()
        main = AppDriver.loginToMain()
        AppDriver.click(main, "Losses")
        AppDriver.waitUntil { nav.currentDestination?.id in setOf(R.id.lossesFragment, R.id.pendingLossesFragment) }
        AppDriver.idle(500)
        return main
    }

    /** Back to home at a test's end: the losses screens leave the app's static state as on a real return home. */
    fun leave() { if (::main.isInitialized) { main.goHome(); AppDriver.idle(1000); Thread.sleep(500); AppDriver.idle(200) } }

    /** Taps "Losses" again from home, a second later as a user would (home ignores a second tap within one second). */
    fun reenter() {
        main.goHome(); AppDriver.idle(300); Thread.sleep(1100); AppDriver.idle(200)
        AppDriver.click(main, "Losses")
        AppDriver.waitUntil { nav.currentDestination?.id in setOf(R.id.lossesFragment, R.id.pendingLossesFragment) }
        AppDriver.idle(500)
    }

    fun v(id: Int): View = checkNotNull(AppDriver.viewById(main, id)) { "no view $id in " + AppDriver.texts(main) }
    fun tap(id: Int) { v(id).performClick(); AppDriver.idle(300) }

    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    /** The shown rows of a list (laid out at a phone's size first). */
    fun rows(rvId: Int): List<View> {
        val rv = v(rvId) as RecyclerView
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        AppDriver.idle(100)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    fun rowWith(rvId: Int, text: String): View = rows(rvId).first { r -> all(r).any { (it as? TextView)?.text?.contains(text, true) == true } }

    fun tapRow(rvId: Int, text: String, clickId: Int? = null) {
        val row = rowWith(rvId, text)
        (if (clickId == null) row else all(row).first { it.id == clickId }).performClick()
        AppDriver.idle(300)
    }

    /** Swipes a row of a list sideways (ItemTouchHelper.LEFT or RIGHT), as a finger would. */
    fun swipe(rvId: Int, text: String, direction: Int) {
        val rv = v(rvId) as RecyclerView
        val row = rowWith(rvId, text)
        val helper = (0 until rv.itemDecorationCount).map { rv.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        callback.onSwiped(rv.getChildViewHolder(row), direction)
        AppDriver.idle(300)
    }

    /** Home → Losses → a warehouse with only its own stock → accept the creation → the loss header. */
    fun newLoss(warehouse: String = "Cocina") {
        enter()
        tapRow(R.id.rvWarehouses, warehouse, R.id.clRowWarehouse)
        AppDriver.waitUntil { AppDriver.viewById(main, R.id.btnAccept) != null }
        tap(R.id.btnAccept)
        at(R.id.registryFragment)
    }

    /** From the loss header: today's date from the date picker and a signature drawn on the pad. */
    fun dateAndSignature() {
        tap(R.id.etLossDate)
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick()
        AppDriver.idle(200)
        val sig = Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        (v(R.id.spNotifier) as you.thiago.signaturepad.views.SignaturePad).setSignatureBitmap(sig)
    }

    /** From the loss header: opens the materials and waits for them. */
    fun details() {
        tap(R.id.tvDetails)
        at(R.id.materialsFragment)
        AppDriver.waitUntil { AppDriver.viewById(main, R.id.rvMaterialsGroup)?.let { (it as RecyclerView).adapter?.itemCount ?: 0 } ?: 0 > 0 }
        AppDriver.idle(300)
    }

    /** On the count screen: adds a photo through the gallery picker (the picker answers with one image file). */
    fun pickPhoto() {
        tap(R.id.btnAddPhoto)
        tap(com.tortaro.barcelo.R.id.radioButtonGallery)
        tap(com.tortaro.barcelo.R.id.button_continue_dialog_image)
        val request = shadowOf(main).nextStartedActivityForResult
        val img = File(main.cacheDir, "picked.jpg")
        FileOutputStream(img).use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it) }
        shadowOf(main).receiveResult(request.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(Uri.fromFile(img)))
        AppDriver.waitUntil { ((AppDriver.viewById(main, R.id.rvPhotosLoss) as? RecyclerView)?.adapter?.itemCount ?: 0) > 0 }
    }

    /** From the materials: counts [material] with [qty] and one picked photo, then goes back to the list. */
    fun countWithPhoto(material: String, qty: String) {
        tapRow(R.id.rvMaterialsGroup, material, R.id.llRowMaterial)
        at(R.id.countFragment)
        (v(R.id.etQuantityLost) as TextView).text = qty
        pickPhoto()
        back()
        at(R.id.materialsFragment)
    }

    /** The toolbar's back arrow. */
    fun back() { main.toolbarState.onClickBack(); AppDriver.idle(500) }
}
