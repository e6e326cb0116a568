package com.tortaro.barcelo.requests

import android.app.DatePickerDialog
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.tortaro.barcelo.feature_main.MainActivity
import com.tortaro.barcelo.persistence.BarceloDatabase
import com.tortaro.barcelo.testing.AppDriver
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import you.thiago.signaturepad.views.SignaturePad

/** Steps of the requests screens (a Compose NavHost in InitialRequestsFragment) shared by the tests. */
object RequestsUi {
    lateinit var main: MainActivity

    /** Logs in and opens the requests feature from home; its first screen lists the pending requests. */
    fun enter() {
        // The app's database is a process-wide singleton bound to the first test's (since torn down)
        // application: each test starts on a database of its own
        BarceloDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // and the process-wide "request loaded last" goes with it, or a new request with the same id
        // would read its (empty) materials from that database instead of the server
        com.tortaro.barcelo.requests.Utils.Properties.RegistryProperties.lastRegistry = ""
        main = AppDriver.loginToMain()
        AppDriver.closeReleaseNotes(main)
        AppDriver.click(main, "Requests")
        see("Pending")
    }

    fun texts() = AppDriver.layout(main).let { AppDriver.texts(main) }
    fun shows(text: String) = texts().any { it.contains(text, ignoreCase = true) }

    /** Waits until the screen shows [text]. */
    fun see(text: String) = assertTrue("no \"$text\" in " + AppDriver.texts(main), AppDriver.waitUntil { shows(text) })

    fun tap(text: String) {
        see(text)
        AppDriver.click(main, text)
        AppDriver.layout(main)
    }

    fun icon(description: String) {
        AppDriver.layout(main)
        AppDriver.clickIcon(main, description)
        AppDriver.layout(main)
    }

    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    private fun rootsAndNodes(): List<Pair<View, SemanticsNode>> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return views(main.window.decorView).filterIsInstance<ViewRootForTest>().filter { it.view.isShown }
            .flatMap { r -> walk(r.semanticsOwner.unmergedRootSemanticsNode).map { r.view to it } }
    }

    private fun nodes(): List<SemanticsNode> = rootsAndNodes().map { it.second }

    private fun text(n: SemanticsNode): String =
        (n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } ?: "") + " " + (n.config.getOrNull(SemanticsProperties.EditableText)?.text ?: "")

    /** Clicks the innermost clickable element holding [text] anywhere inside it. */
    fun tapAround(text: String) {
        AppDriver.layout(main)
        fun holds(n: SemanticsNode): Boolean = text(n).contains(text, true) || n.children.any { holds(it) }
        nodes().last { it.config.getOrNull(SemanticsActions.OnClick) != null && holds(it) }.config[SemanticsActions.OnClick].action?.invoke()
        AppDriver.layout(main)
    }

    /** Clicks the first clickable element below the text [label] (a field under its label). */
    fun tapBelow(label: String) {
        AppDriver.layout(main)
        val top = nodes().first { text(it).trim() == label }.boundsInWindow.bottom
        nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.top >= top - 1 }
            .minBy { it.boundsInWindow.top }.config[SemanticsActions.OnClick].action?.invoke()
        AppDriver.layout(main)
    }

    /** Clicks the clickable element right above the text [label] (a category's icon over its name). */
    fun tapAbove(label: String) {
        see(label)
        val name = nodes().first { text(it).trim().equals(label, true) }.boundsInWindow
        nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.bottom <= name.top + 1 && it.boundsInWindow.left < name.right && it.boundsInWindow.right > name.left }
            .maxBy { it.boundsInWindow.bottom }.config[SemanticsActions.OnClick].action?.invoke()
        AppDriver.layout(main)
    }

    /** Drags the element showing [text] sideways by [dx] pixels with the finger, in small steps. */
    fun swipe(text: String, dx: Float) {
        AppDriver.layout(main)
        val (root, node) = rootsAndNodes().last { text(it.second).contains(text, true) }
        val at = IntArray(2).also { root.getLocationInWindow(it) }
        val x = node.boundsInWindow.center.x - at[0]; val y = node.boundsInWindow.center.y - at[1]
        val t0 = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, i: Int) {
            val e = android.view.MotionEvent.obtain(t0, t0 + i * 20L, action, x + dx * i / 20, y, 0)
            root.dispatchTouchEvent(e); e.recycle(); AppDriver.idle(20)
        }
        send(android.view.MotionEvent.ACTION_DOWN, 0)
        for (i in 1..20) send(android.view.MotionEvent.ACTION_MOVE, i)
        send(android.view.MotionEvent.ACTION_UP, 20)
        AppDriver.idle(500)
        AppDriver.layout(main)
    }

    /** The back arrow at the right of the screen's toolbar. */
    fun toolbarBack() = toolbarIcon(0)

    /** The [fromRight]-th icon of the screen's toolbar counted from the right (0 = back, 1 = the one left of it). */
    fun toolbarIcon(fromRight: Int) {
        AppDriver.layout(main)
        nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.top < 10 }.sortedByDescending { it.boundsInWindow.left }[fromRight]
            .config[SemanticsActions.OnClick].action?.invoke()
        AppDriver.layout(main)
    }

    /** Leaves the feature for home and opens it again from the home button. */
    fun reenter() {
        AppDriver.waitUntil(3_000) { AppDriver.shows(main, "Merchandise entries") }
        AppDriver.click(main, "Requests")
        see("Pending")
    }

    /** Clicks the [index]-th icon (0 QR, 1 categories, 2 cart, 3 favourites, 4 search) of the materials screens' bottom bar. */
    fun bottomIcon(index: Int) {
        fun icons() = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }
        AppDriver.waitUntil { AppDriver.layout(main); icons().size >= 5 }
        val icons = icons()
        val bottom = icons.maxOf { it.boundsInWindow.top }
        icons.filter { it.boundsInWindow.top == bottom }.sortedBy { it.boundsInWindow.left }[index].config[SemanticsActions.OnClick].action?.invoke()
        AppDriver.layout(main)
    }

    /** From the new request's warehouse list: [warehouse], then create the request in the summary dialog. */
    fun newRequest(warehouse: String) {
        icon("Add registry")
        tap(warehouse)
        tap("Create")
        see("Request")
    }

    /** On the request header: today as delivery date, [requester], and a signature saved on the pad. */
    fun fillHeader(requester: String) {
        AppDriver.layout(main)
        AppDriver.type(main, 0, requester)
        tapBelow("Delivery date")
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        AppDriver.layout(main)
        val pad = views(main.window.decorView).filterIsInstance<SignaturePad>().single()
        pad.signatureBitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.BLACK) }
        // the pad's save button: the rightmost button just below the pad
        val at = IntArray(2).also { pad.getLocationInWindow(it) }
        val bottom = at[1] + pad.height
        nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.top >= bottom - 1 }
            .minWith(compareBy<SemanticsNode> { it.boundsInWindow.top }.thenByDescending { it.boundsInWindow.left })
            .config[SemanticsActions.OnClick].action?.invoke()
        AppDriver.layout(main)
    }

    /** On the count screen: a photo taken with the camera (a camera app answers, writing its picture to the given output). */
    fun takePhoto() {
        AppDriver.installCamera(main)
        tap("Add photo")
        tap("Accept")       // the camera is the option chosen at first
        AppDriver.takePicture(main, shadowOf(main).nextStartedActivityForResult.intent)
    }
}
