package com.garsalor.methodcall

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

// The start command of the README, not a test: launches the app's launcher activity under Robolectric
// as the manifest declares it, lets the first screen settle, writes that screen to a PNG and prints its path.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun start() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        val scenario = ActivityScenario.launch<MainActivity>(application.packageManager.getLaunchIntentForPackage(application.packageName))
        composeRule.waitForIdle()
        val png = File("target/start-screen.png").absoluteFile
        scenario.onActivity { activity ->
            val screen = activity.window.decorView
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(bitmap))
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("Start screen: $png")
    }
}
