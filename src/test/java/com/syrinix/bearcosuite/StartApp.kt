package com.syrinix.bearcosuite

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.syrinix.bearcosuite.stubs.AndroidKeyStoreStandIn
import com.syrinix.bearcosuite.testing.StandIns
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start (not one of the tests: its name keeps it out of the test run). Starts the
 * local stand-ins, runs MainActivity under Robolectric, leaves a picture of the screen in
 * app/target/screen.png and prints the screen's text:
 *
 *     mvn -q verify -pl stubs,app -am -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 *
 * `-Dstart.section=FIRE` opens another section (a SuiteSection name); `-Dstart.wait=8000` gives the
 * screens more milliseconds to load before the picture.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h840dp-xhdpi")
class StartApp {
    @get:Rule(order = 0)
    val keystore = AndroidKeyStoreStandIn.Rule()

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        StandIns.ensureRunning()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.waitForIdle()
        System.getProperty("start.section")?.let { DeepLinkState.pendingSection.value = SuiteSection.valueOf(it.uppercase()) }
        val until = System.currentTimeMillis() + (System.getProperty("start.wait")?.toLongOrNull() ?: 4_000L)
        while (System.currentTimeMillis() < until) {
            Thread.sleep(200)
            rule.waitForIdle()
        }

        val png = File("target/screen.png").absoluteFile
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            png.parentFile?.mkdirs()
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        val lines = mutableListOf<String>()
        fun walk(node: SemanticsNode, depth: Int) {
            val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { "[$it]" }
            if (texts.isNotEmpty()) lines += "  ".repeat(depth) + texts.joinToString(" ")
            node.children.forEach { walk(it, if (texts.isEmpty()) depth else depth + 1) }
        }
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { walk(it, 0) }
        println("── screen ($png) ──")
        lines.forEach { println(it) }
    }
}
