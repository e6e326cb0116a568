package com.tortaro.barcelo.testing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.tortaro.barcelo.feature_login.presentation.LoginActivity
import com.tortaro.barcelo.feature_main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import stubserver.StubServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Drives the running app as a user would, for the tests and the start command: starts the server
 * stand-in and points the app at it, lets the main looper and Compose frames run, reads what the
 * screen shows (views and Compose semantics) and clicks or types into it.
 */
object AppDriver {
    lateinit var server: StubServer
    /** The running MainActivity's controller, to recreate it as the system does on a rotation. */
    lateinit var mainController: ActivityController<MainActivity>

    fun startServer(): StubServer {
        if (!::server.isInitialized) {
            server = StubServer(0)
            server.start()
        }
        System.setProperty("barcelo.base_url", server.baseUrl())
        return server
    }

    /** Runs the main looper (and Compose frames) for a while. */
    fun idle(millis: Long = 100) {
        val looper = shadowOf(Looper.getMainLooper())
        var left = millis
        while (left > 0) {
            looper.idleFor(Duration.ofMillis(16))
            left -= 16
        }
    }

    /** Waits, letting the app and its background calls run, until [condition] holds. */
    fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            idle(50)
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }

    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /** The activity's window and every other window on screen (dialogs, pop-ups), dialogs last. */
    private fun roots(activity: Activity): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val all = (field.get(instance) as List<View>).filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }
        return listOf(activity.window.decorView) + all.filter { it !== activity.window.decorView && owner(it.context) === activity }
    }

    private fun owner(context: android.content.Context?): android.content.Context? =
        if (context is Activity || context !is android.content.ContextWrapper) context else owner(context.baseContext)

    private fun allViews(activity: Activity): List<View> = roots(activity).flatMap { views(it) }

    private fun nodes(activity: Activity, shownOnly: Boolean = false): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return allViews(activity).filterIsInstance<ViewRootForTest>().filter { !shownOnly || (it as View).isShown }
            .flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun nodeText(n: SemanticsNode): String =
        (n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } ?: "") +
            (n.config.getOrNull(SemanticsProperties.EditableText)?.text?.let { " $it" } ?: "")

    /** Every text the screen shows: the views' texts and the Compose texts, in screen order. */
    fun texts(activity: Activity): List<String> =
        allViews(activity).filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }
            .plus(nodes(activity).map { nodeText(it).trim() }).filter { it.isNotEmpty() }

    fun shows(activity: Activity, text: String) = texts(activity).any { it.contains(text, ignoreCase = true) }

    /** The shown view with [id] in the activity's window or its dialogs (the topmost window wins), or null. */
    fun viewById(activity: Activity, id: Int): View? = allViews(activity).lastOrNull { it.id == id && it.isShown }

    /** Clicks the Compose element or view that shows [text] (or has that content description). */
    fun click(activity: Activity, text: String) {
        val node = nodes(activity).lastOrNull {
            it.config.getOrNull(SemanticsActions.OnClick) != null && (nodeText(it).contains(text, true) ||
                it.config.getOrNull(SemanticsProperties.ContentDescription)?.any { d -> d.contains(text, true) } == true ||
                it.children.any { c -> nodeText(c).contains(text, true) })
        }
        if (node != null) {
            node.config[SemanticsActions.OnClick].action?.invoke()
        } else {
            val view = allViews(activity).last { it.isShown && ((it as? TextView)?.text?.contains(text, true) == true || it.contentDescription?.contains(text, true) == true) }
            view.performClick()
        }
        idle()
    }

    /** Clicks the Compose element holding an icon described as [description] (icon-only buttons such as a FAB). */
    fun clickIcon(activity: Activity, description: String) {
        iconNode(activity, description).config[SemanticsActions.OnClick].action?.invoke()
        idle()
    }

    /** The last clickable Compose element holding an icon described as [description]. */
    private fun iconNode(activity: Activity, description: String): SemanticsNode {
        fun described(n: SemanticsNode): Boolean =
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.any { it.contains(description, true) } == true || n.children.any { described(it) }
        return nodes(activity).last { it.config.getOrNull(SemanticsActions.OnClick) != null && described(it) }
    }

    /** How many elements of the shown Compose screens are described as [description] (e.g. "Image": photo thumbnails). */
    fun described(activity: Activity, description: String): Int {
        layout(activity)
        return nodes(activity, shownOnly = true).count { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }
    }

    /** A camera app is present and the camera permission granted: the app's ACTION_IMAGE_CAPTURE finds it. */
    fun installCamera(activity: Activity) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera.app"; name = "Camera" } })
    }

    /** The camera app answers the app's [capture] request: it writes a picture where the app asked and returns OK. */
    fun takePicture(activity: Activity, capture: Intent) {
        activity.contentResolver.openOutputStream(capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it)
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null)
    }

    /** Accepts the release-notes dialog MainActivity shows on the first start of a version, if it comes up. */
    fun closeReleaseNotes(main: Activity) {
        if (waitUntil(1_500) { shows(main, "Changes in version") }) click(main, "Accept")
    }

    /** Types [value] into the [index]-th editable Compose field. */
    fun type(activity: Activity, index: Int, value: String) {
        val field = nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
        idle()
    }

    /** Flips the [index]-th switch shown on the Compose screen (e.g. the login's "save credentials"). */
    fun toggle(activity: Activity, index: Int = 0) {
        nodes(activity, shownOnly = true).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }[index]
            .config[SemanticsActions.OnClick].action?.invoke()
        idle()
    }

    /** Writes a PNG of the activity's window and returns the file. */
    fun screenshot(activity: Activity, file: File): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** The next activity the app started (and forgets it), or null. */
    fun nextStartedActivity(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    fun launchLogin(): LoginActivity {
        startServer()
        // FileProvider keeps each authority's roots in a static cache, and every test has new directories
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
        // SnackbarManager is a static singleton too: a snackbar still current from the last test (its
        // timeout went with that test's looper) can hold back this test's first snackbar
        Class.forName("com.google.android.material.snackbar.SnackbarManager").let { m ->
            val manager = m.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
            for (f in listOf("currentSnackbar", "nextSnackbar")) m.getDeclaredField(f).apply { isAccessible = true }.set(manager, null)
        }
        return Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    /** Types user and password into the login screen and presses the login button. */
    fun submitLogin(login: Activity, user: String, password: String) {
        waitUntil(5_000) { shows(login, "Log in") }
        type(login, 0, user)
        type(login, 1, password)
        click(login, "Log in")
    }

    /**
     * Logs in from the program's start as a user would and returns the running MainActivity: on a
     * first login the configuration screen comes first, where [centre] is chosen and saved.
     */
    fun loginToMain(user: String = "ADMIN", password: String = "admin123", centre: String = "Barcelo Santa Ponsa"): MainActivity {
        val login = launchLogin()
        submitLogin(login, user, password)
        var next: Intent? = null
        check(waitUntil(15_000) { next = nextStartedActivity(); next != null || shows(login, "Save changes") }) { texts(login).toString() }
        // The configuration screen may still be loading the stored settings, which empties the centre
        // field again: type and save again until MainActivity starts.
        for (attempt in 1..4) {
            if (next != null) break
            type(login, 0, centre)
            click(login, "Save changes")
            waitUntil(if (attempt == 4) 15_000 else 4_000) { next = nextStartedActivity(); next != null }
        }
        check(next != null) { texts(login).toString() }
        mainController = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        val main = mainController.get()
        waitUntil(5_000) { texts(main).isNotEmpty() }
        return main
    }

    /** Clicks the Compose element whose own text (or a child's) is exactly [text], e.g. a calculator key "4". */
    fun clickExact(activity: Activity, text: String) {
        nodes(activity).last { it.config.getOrNull(SemanticsActions.OnClick) != null &&
            (nodeText(it).trim() == text || it.children.any { c -> nodeText(c).trim() == text }) }
            .config[SemanticsActions.OnClick].action?.invoke()
        idle()
    }

    /**
     * Measures and lays out Compose content that changed without changing its window's size (e.g. a
     * Compose NavHost moving to another route): Compose lays such changes out while drawing, and
     * Robolectric's legacy graphics mode never draws.
     */
    fun layout(activity: Activity) {
        measureAndLayout(activity)
        idle()
    }

    private fun measureAndLayout(activity: Activity) =
        allViews(activity).filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }

    /**
     * Opens the drop-down menu that shows [opener] and picks [option]. While a Compose pop-up is
     * shown it polls its place on every frame, so the looper runs a bounded number of tasks there.
     */
    fun pickFromMenu(activity: Activity, opener: String, option: String) {
        val looper = shadowOf(Looper.getMainLooper())
        for (text in listOf(opener, option)) {
            nodes(activity).last { it.config.getOrNull(SemanticsActions.OnClick) != null &&
                (nodeText(it).contains(text, true) || it.children.any { c -> nodeText(c).contains(text, true) }) }
                .config[SemanticsActions.OnClick].action?.invoke()
            repeat(400) { looper.runOneTask() }
            measureAndLayout(activity)
        }
        idle()
    }

    /** Says [words] into the screen's microphone: a speech service is present and Robolectric's recogniser hears them. */
    fun speak(activity: Activity, words: String) {
        val service = ComponentName("speech.app", "Recognizer")
        shadowOf(activity.packageManager).addServiceIfNotPresent(service)
        shadowOf(activity.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        iconNode(activity, "microphone").config[SemanticsActions.OnClick].action?.invoke()
        // only the tasks due now: while the listening microphone pulses, idle() does not return (as with pop-ups)
        val looper = shadowOf(Looper.getMainLooper())
        repeat(400) { looper.runOneTask() }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
            .triggerOnResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(words)) })
        idle(500)
    }
}
