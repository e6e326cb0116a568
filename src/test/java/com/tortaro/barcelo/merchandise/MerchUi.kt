package com.tortaro.barcelo.merchandise

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.tortaro.barcelo.feature_main.MainActivity
import com.tortaro.barcelo.persistence.BarceloDatabase
import com.tortaro.barcelo.testing.AppDriver
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import kotlin.concurrent.thread

/** Steps of the goods-entry screens shared by the merchandise tests (a user's taps, through the app's own code). */
object MerchUi {
    lateinit var main: MainActivity
    val nav get() = (main.supportFragmentManager.findFragmentById(com.tortaro.barcelo.R.id.main_content) as NavHostFragment).navController
    val current get() = (main.supportFragmentManager.findFragmentById(com.tortaro.barcelo.R.id.main_content) as NavHostFragment).childFragmentManager.primaryNavigationFragment
    fun at(dest: Int) = AppDriver.waitUntil { nav.currentDestination?.id == dest }.also { AppDriver.idle(300) }

    /** Logs in from the start (empty database: Room outlives a test) and taps "Merchandise entries" on home. */
    fun enter(): MainActivity {
        thread { BarceloDatabase.getInstance(RuntimeEnvironment.getApplication())?.clearAllTables() }.join()
        main = AppDriver.loginToMain()
        AppDriver.click(main, "Merchandise entries")
        at(R.id.nav_entries)
        AppDriver.waitUntil { rows(R.id.rvPendings).isNotEmpty() }
        return main
    }

    fun leave() { if (::main.isInitialized) { main.goHome(); AppDriver.idle(300) } }

    fun v(id: Int): View = checkNotNull(AppDriver.viewById(main, id)) { "no view $id in " + AppDriver.texts(main) }
    fun tap(id: Int) { v(id).performClick(); AppDriver.idle(300) }

    fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
    fun textsOf(v: View) = all(v).mapNotNull { (it as? TextView)?.text?.toString() }

    /** The shown rows of a list (laid out at a phone's size first). */
    fun rows(rvId: Int): List<View> {
        val rv = AppDriver.viewById(main, rvId) as? RecyclerView ?: return emptyList()
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 6000)
        AppDriver.idle(100)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    fun rowTexts(rvId: Int) = rows(rvId).map { textsOf(it) }

    fun tapRow(rvId: Int, text: String, clickId: Int? = null) {
        val row = rows(rvId).first { r -> textsOf(r).any { it.contains(text, true) } }
        (if (clickId == null) row else all(row).first { it.id == clickId }).performClick()
        AppDriver.idle(300)
    }

    fun tab(index: Int) { (v(R.id.tablayoutEntries) as TabLayout).getTabAt(index)!!.select(); AppDriver.idle(500) }

    /** Pending tab → the order → (its delivery note) → the delivery screen. */
    fun openOrder(order: String, deliveryNote: String? = null) {
        tapRow(R.id.rvPendings, order)
        AppDriver.waitUntil { nav.currentDestination?.id != R.id.nav_entries }
        if (nav.currentDestination?.id == R.id.selectDeliveryFragment) {
            all(v(R.id.rgDelivery)).filterIsInstance<android.widget.RadioButton>()
                .first { deliveryNote == null || it.text.contains(deliveryNote) }.performClick()
            tap(R.id.btnApplySelect)
        }
        at(R.id.deliveryFragment)
        AppDriver.idle(500)
    }

    /** The latest dialog's texts. */
    fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.window?.decorView?.let { textsOf(it) }?.filter { it.isNotBlank() } ?: emptyList()
    fun dialogView(id: Int): View = all(ShadowDialog.getLatestDialog()!!.window!!.decorView).first { it.id == id }

    /** Answers the photo picker the app just opened with one JPEG file. */
    fun answerPicker(activity: Activity = main, name: String = "picked.jpg") {
        val request = shadowOf(activity).nextStartedActivityForResult
        val img = File(activity.cacheDir, name)
        FileOutputStream(img).use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it) }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(img)))
        AppDriver.idle(500)
    }

    /** On the delivery screen: the delivery-note photo through the picker option of the image dialog. */
    fun deliveryNotePhoto() {
        tap(R.id.btPhotoDelivery)
        dialogView(com.tortaro.barcelo.R.id.radioButtonGallery).performClick(); AppDriver.idle(100)
        dialogView(com.tortaro.barcelo.R.id.button_continue_dialog_image).performClick(); AppDriver.idle(100)
        answerPicker()
    }

    fun back() { main.toolbarState.onClickBack(); AppDriver.idle(500) }
}
