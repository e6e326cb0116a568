package com.tortaro.barcelo.testing

import com.tortaro.barcelo.feature_login.presentation.LoginActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start (not a test; the build's tests leave it out): launches LoginActivity under
 * Robolectric against the server stand-in and writes what its screen shows to target/start/:
 * screen.png and screen.txt. Run it with README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    @Test
    fun start() {
        AppDriver.startServer()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        AppDriver.waitUntil(5_000) { AppDriver.texts(activity).isNotEmpty() }
        AppDriver.idle(500)
        val out = File(System.getProperty("start.dir", "target/start"))
        AppDriver.screenshot(activity, File(out, "screen.png"))
        File(out, "screen.txt").writeText(AppDriver.texts(activity).joinToString("\n") + "\n")
        println("Start: the login screen is in " + out.absolutePath + " (screen.png, screen.txt)")
    }
}
