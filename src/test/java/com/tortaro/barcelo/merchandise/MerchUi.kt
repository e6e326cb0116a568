package com.tortaro.barcelo.merchandise

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.os.ParcelFileDescriptor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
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
import org.robolectric.Robolectric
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

    /** Taps the list row (in any list of the screen, not a pager's page) that shows [text]. */
    fun tapAnyRow(text: String) {
        all(main.window.decorView).filterIsInstance<RecyclerView>().filter { it.isShown }
            .flatMap { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
            .first { r -> textsOf(r).any { it.contains(text, true) } && all(r).none { it is RecyclerView } }.performClick()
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

    /** The order's delivery screen, then its lines ("Detail"). */
    fun openLines(order: String, deliveryNote: String? = null) {
        openOrder(order, deliveryNote)
        lines()
    }

    /** From the delivery screen, its lines ("Detail"). */
    fun lines() {
        all(current!!.requireView()).first { it.id == R.id.txtDetail }.performClick()
        check(AppDriver.waitUntil(20_000) { nav.currentDestination?.id == R.id.materialListFragment }) { AppDriver.texts(main).toString() }
        AppDriver.waitUntil { rows(R.id.rvListMaterial).isNotEmpty() }
    }

    /** The titles of the shown order lines, top to bottom. */
    fun lineTitles() = rows(R.id.rvListMaterial).map { (it.findViewById<TextView>(R.id.tvTitleMaterial)).text.toString() }

    /** The latest dialog's texts. */
    fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.window?.decorView?.let { textsOf(it) }?.filter { it.isNotBlank() } ?: emptyList()
    fun dialogView(id: Int): View = all(ShadowDialog.getLatestDialog()!!.window!!.decorView).first { it.id == id }

    /**
     * Answers the photo picker the app just opened with one JPEG file; [media] gives it as the
     * device's media store does (a content URI whose _data column names the file).
     */
    fun answerPicker(activity: Activity = main, name: String = "picked.jpg", media: Boolean = false) {
        val request = shadowOf(activity).nextStartedActivityForResult
        val img = File(activity.cacheDir, name)
        FileOutputStream(img).use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it) }
        val uri = if (media) {
            Robolectric.setupContentProvider(PickedMedia::class.java, PickedMedia.AUTHORITY)
            Uri.parse("content://${PickedMedia.AUTHORITY}/$name")
        } else Uri.fromFile(img)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        AppDriver.idle(500)
    }

    /** The device's media store as the photo picker hands it out: files of the cache folder, with their _data path. */
    class PickedMedia : ContentProvider() {
        private fun file(uri: Uri) = File(context!!.cacheDir, uri.lastPathSegment!!)
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Files.FileColumns.DATA)).apply { addRow(arrayOf(file(uri).path)) }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        companion object { const val AUTHORITY = "media.picked" }
    }

    /** On the delivery screen: the delivery-note photo through the picker option of the image dialog. */
    fun deliveryNotePhoto() {
        tap(R.id.btPhotoDelivery)
        dialogView(com.tortaro.barcelo.R.id.radioButtonGallery).performClick(); AppDriver.idle(100)
        dialogView(com.tortaro.barcelo.R.id.button_continue_dialog_image).performClick(); AppDriver.idle(100)
        answerPicker()
    }

    fun back() { main.toolbarState.onClickBack(); AppDriver.idle(500) }

    /** A user's pause: the app ignores a second navigation or server call within a second of the last (SafeSingleAction). */
    fun pause() { Thread.sleep(1100); AppDriver.idle(50) }

    /** Home, then "Merchandise entries" again: the pending list loads afresh. */
    fun reenter() {
        main.goHome(); AppDriver.idle(300)
        pause()
        AppDriver.click(main, "Merchandise entries")
        at(R.id.nav_entries)
        AppDriver.waitUntil { rows(R.id.rvPendings).isNotEmpty() }
    }

    private fun draw(v: View) = v.draw(Canvas(Bitmap.createBitmap(maxOf(v.width, 1), maxOf(v.height, 1), Bitmap.Config.ARGB_8888)))

    private fun touch(action: Int, x: Float, y: Float, down: Long, t: Long) {
        val e = MotionEvent.obtain(down, t, action, x, y, 0)
        main.window.decorView.dispatchTouchEvent(e)
        e.recycle()
    }

    /** The row of a list (laid out by its window) that shows [text], and where the list sits in the window. */
    private fun rowIn(rvId: Int, text: String): Pair<View, IntArray> {
        val rv = v(rvId) as RecyclerView
        rv.requestLayout(); AppDriver.idle(100)
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { r -> textsOf(r).any { it.contains(text, true) } }
        // a row below the list's visible part is scrolled into view first, as a user does
        if (row.bottom > rv.height) { rv.scrollBy(0, row.bottom - rv.height); AppDriver.idle(100) }
        return row to IntArray(2).also { rv.getLocationInWindow(it) }
    }

    /** Drags the row showing [text] to the left (or right) with a finger, as a user swipes it, and lets it settle. */
    fun swipeLeft(rvId: Int, text: String, right: Boolean = false) {
        val (row, at) = rowIn(rvId, text)
        val y = at[1] + row.top + row.height / 2f
        // a right swipe starts clear of the screen's left edge, where the drawer takes the finger
        val step = row.width * (if (right) 0.06f else -0.075f)
        val x0 = at[0] + row.left + row.width * (if (right) 0.2f else 0.95f)
        val down = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, x0, y, down, down)
        for (i in 1..12) {
            touch(MotionEvent.ACTION_MOVE, x0 + step * i, y, down, down + 16L * i)
            draw(v(rvId)); AppDriver.idle(16)
        }
        touch(MotionEvent.ACTION_UP, x0 + step * 12, y, down, down + 16L * 13)
        repeat(20) { draw(v(rvId)); AppDriver.idle(50) }
    }

    /** Taps the button uncovered at the right end of the swiped row showing [text]. */
    fun tapUnderlay(rvId: Int, text: String) {
        val (row, at) = rowIn(rvId, text)
        val x = at[0] + row.right - 40f
        val y = at[1] + row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, x, y, down, down)
        touch(MotionEvent.ACTION_UP, x, y, down, down + 50)
        AppDriver.idle(600)
    }

    /** Chooses [option] (radio id) in the image-source dialog and continues. */
    fun imageSource(option: Int) {
        dialogView(option).performClick(); AppDriver.idle(100)
        dialogView(com.tortaro.barcelo.R.id.button_continue_dialog_image).performClick(); AppDriver.idle(300)
    }
}
