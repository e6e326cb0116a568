package com.tortaro.barcelo.inventories

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.NavController
import you.thiago.signaturepad.views.SignaturePad
import com.tortaro.barcelo.InitialInventoriesFragment
import com.tortaro.barcelo.feature_main.MainActivity
import com.tortaro.barcelo.persistence.BarceloDatabase
import com.tortaro.barcelo.testing.AppDriver
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import kotlin.concurrent.thread
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import org.robolectric.Shadows.shadowOf

/** Steps of the inventories screens shared by the inventories tests (a user's taps, through the app's own code). */
object InvUi {
    lateinit var main: MainActivity

    /** The inventories Compose NavHost's controller (held by InitialInventoriesFragment). */
    val nav: NavController
        get() {
            val frag = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .first { it is InitialInventoriesFragment }
            return frag.javaClass.getDeclaredField("navController").apply { isAccessible = true }.get(frag) as NavController
        }

    val db: BarceloDatabase get() = BarceloDatabase.getInstance(RuntimeEnvironment.getApplication())!!

    /** Runs [block] off the main thread (Room refuses the main thread) and returns its result. */
    fun <T> io(block: () -> T): T { var r: T? = null; thread { r = block() }.join(); @Suppress("UNCHECKED_CAST") return r as T }

    /** Logs in from the start with an empty database (Room outlives a test) and taps "Inventories" on home. */
    fun enter(centre: String = "Barcelo Santa Ponsa", user: String = "ADMIN", password: String = "admin123"): MainActivity {
        io { db.clearAllTables() }
        main = AppDriver.loginToMain(user, password, centre)
        AppDriver.closeReleaseNotes(main)
        AppDriver.click(main, "Inventories")
        AppDriver.waitUntil(3_000) { AppDriver.layout(main); nav.currentDestination?.route != null }
        return main
    }

    /** Goes home and taps "Inventories" again. */
    fun reenter() {
        main.goHome(); AppDriver.idle(500)
        AppDriver.click(main, "Inventories")
        AppDriver.waitUntil(3_000) { AppDriver.layout(main); nav.currentDestination?.route != null }
    }

    /** Cuts or restores the device's network (Robolectric's ConnectivityManager); a restore calls the app's NetworkCallbacks' onAvailable. */
    fun network(on: Boolean) { shadowOf(main.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(on); AppDriver.idle(300) }

    /** The user's open counts as the server holds them (its JSON answer), asked with the app's session token. */
    fun serverCounts(user: String): String {
        val c = java.net.URL(AppDriver.server.baseUrl() + "inventarios/conteos_pendientes").openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer " + com.tortaro.barcelo.config.UserProperties.tokenSession)
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("{\"usuario\":\"$user\"}".toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    /** Back to home at a test's end. */
    fun leave() { if (::main.isInitialized) { main.goHome(); AppDriver.idle(800) } }

    fun texts() = run { AppDriver.layout(main); AppDriver.texts(main) }
    fun shows(text: String) = texts().any { it.contains(text, ignoreCase = true) }

    /** Waits until the screen (or a dialog on it) shows [text]. */
    fun see(text: String) = assertTrue("'$text' not in " + AppDriver.texts(main), AppDriver.waitUntil { shows(text) })

    /** Waits until the NavHost is at [route] (prefix). */
    fun at(route: String) = assertTrue("at ${nav.currentDestination?.route}: " + AppDriver.texts(main),
        AppDriver.waitUntil { AppDriver.layout(main); nav.currentDestination?.route?.startsWith(route) == true })

    /** Waits for [text] and clicks it. */
    fun tap(text: String) { see(text); AppDriver.click(main, text); AppDriver.layout(main) }

    private fun nodes(): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
        return views(main.window.decorView).filterIsInstance<ViewRootForTest>().filter { (it as View).isShown }
            .flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** Clicks the [index]-th icon of the Compose toolbar (BStoresToolbar: 0 = drawer menu, then its menu items in order). */
    fun toolbarIcon(index: Int) {
        AppDriver.layout(main)
        toolbarNodes().sortedBy { it.boundsInRoot.left }[index].config[SemanticsActions.OnClick].action?.invoke()
        AppDriver.idle(); AppDriver.layout(main)
    }

    /** Whether the element that shows [text] starts below the bottom of the toolbar's icons. */
    fun belowToolbar(text: String): Boolean {
        AppDriver.layout(main)
        return nodes().first { nodeText(it).contains(text) }.boundsInRoot.top >= toolbarNodes().maxOf { it.boundsInRoot.bottom }
    }

    private fun toolbarNodes() =
        nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.bottom <= 60f && it.boundsInRoot.top >= 0f && it.boundsInRoot.height > 0f }

    /** Clicks the first clickable element inside the clickable row that shows [text] (e.g. an icon without a label, such as a star). */
    fun tapInRow(text: String) {
        AppDriver.layout(main)
        val row = nodes().last { it.config.getOrNull(SemanticsActions.OnClick) != null && it.children.any { c -> nodeText(c).contains(text, true) } }
        click(row.children.first { it.config.getOrNull(SemanticsActions.OnClick) != null })
    }

    private fun allViews(v: View = main.window.decorView): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else emptyList()

    private fun click(n: SemanticsNode) { n.config[SemanticsActions.OnClick].action?.invoke(); AppDriver.idle(); AppDriver.layout(main) }

    /** Draws a stroke on the [index]-th signature pad shown and presses its save (check) button. */
    fun sign(index: Int) {
        AppDriver.layout(main)
        val pad = allViews().filterIsInstance<SignaturePad>().filter { it.isShown }[index]
        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_UP to 220f))
            pad.onTouchEvent(MotionEvent.obtain(t, t, action, x, 40f, 0))
        val root = allViews().filterIsInstance<ViewRootForTest>().first { r -> allViews(r as View).contains(pad) } as View
        val padAt = IntArray(2).also { pad.getLocationInWindow(it) }
        val rootAt = IntArray(2).also { root.getLocationInWindow(it) }
        val bottom = (padAt[1] - rootAt[1] + pad.height).toFloat()
        click(nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.top in (bottom - 2f)..(bottom + 60f) }
            .maxBy { it.boundsInRoot.left })
    }

    /** Swipes the Compose row showing [text] sideways (right to left unless [leftwards] is false), as a finger would. */
    fun swipe(text: String, leftwards: Boolean = true) {
        AppDriver.layout(main)
        val root = allViews().filterIsInstance<ViewRootForTest>().filter { (it as View).isShown }
            .first { r -> nodesOf(r).any { nodeText(it).contains(text, true) } }
        val row = nodesOf(root).first { nodeText(it).contains(text, true) }.boundsInRoot
        val view = root as View
        val t0 = SystemClock.uptimeMillis()
        val y = row.center.y
        val step = if (leftwards) -30f else 30f
        var x = if (leftwards) view.width - 20f else 20f
        view.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..10) {
            AppDriver.idle(16); x += step
            view.dispatchTouchEvent(MotionEvent.obtain(t0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        AppDriver.idle(600); AppDriver.layout(main)
    }

    private fun nodesOf(r: ViewRootForTest): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return walk(r.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun nodeText(n: SemanticsNode) = (n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } ?: "") +
        (n.config.getOrNull(SemanticsProperties.EditableText)?.text ?: "")

    /** Flips the [index]-th switch shown. */
    fun toggle(index: Int = 0) { AppDriver.layout(main); AppDriver.toggle(main, index); AppDriver.layout(main) }

    /** "Add photo" with [source] (the camera or the gallery option): the camera app or the photo picker answers with a picture. */
    fun addPhoto(source: String) {
        AppDriver.installCamera(main)
        tap("Add photo"); tap(source); tap("Accept")
        val request = shadowOf(main).nextStartedActivityForResult
        if (request.intent.action == MediaStore.ACTION_IMAGE_CAPTURE) {      // the camera writes to the file it is given
            AppDriver.takePicture(main, request.intent)
        } else {
            val picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
            val file = File(main.cacheDir, "picked.jpg").apply { outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 80, it) } }
            shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        AppDriver.idle(500)
    }
}
