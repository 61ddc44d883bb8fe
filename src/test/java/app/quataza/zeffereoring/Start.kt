package app.quataza.zeffereoring

import android.graphics.Bitmap
import android.graphics.Canvas
import app.quataza.zeffereoring.Host.texts
import app.quataza.zeffereoring.Host.views
import app.quataza.zeffereoring.Host.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command: launches the app under Robolectric against the stand-in server, then runs the
 * lines of the steps file named by -Dsteps: "tap <view id name> [index]", "back", "wait <ms>".
 * After the start and after each step it prints the screen's texts and the intents sent out, and
 * writes target/screens/<n>.png. -Dgame makes the game present.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class Start {

    @Test
    fun start() {
        Host.route()
        if (System.getProperty("game") != null) Host.installGame()
        val activity = Host.start()
        // Blank lines are dropped. Without -Dsteps, only the start screen is captured.
        val steps = System.getProperty("steps")?.let { File(it).readLines() }.orEmpty().filter { it.isNotBlank() }
        File("target/screens").mkdirs()
        (listOf("start") + steps).forEachIndexed { n, step ->
            val words = step.trim().split(Regex("\\s+"))
            // An unknown word does nothing, but a screen is still captured for it.
            when (words[0]) {
                "tap" -> {
                    // An unknown name gives 0. No shown view has that id, so tap times out.
                    val id = activity.resources.getIdentifier(words[1], "id", activity.packageName)
                    Host.tap(activity, id, words.getOrNull(2)?.toInt() ?: 0)
                }
                "back" -> activity.onBackPressedDispatcher.onBackPressed()
                "wait" -> pause(words[1].toLong())
            }
            // Half a second for animations and loads to settle before the capture.
            pause(500)
            val root = activity.window.decorView
            // Width and height of 0 would make createBitmap throw. The Config qualifier gives the
            // decor view a size.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            // NATIVE graphics mode makes draw produce real pixels.
            root.draw(Canvas(bitmap))
            File("target/screens/$n.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== $n: $step (target/screens/$n.png)")
            texts(activity).forEach { println("  $it") }
            // Drains every intent sent since the last step, so each one prints only once.
            generateSequence { shadowOf(activity.application).nextStartedActivity }.forEach { println("  sent: $it") }
        }
    }

    private fun pause(millis: Long) {
        val end = System.currentTimeMillis() + millis
        // The extra second keeps waitUntil from timing out before end, while the looper advances
        // 20 ms per round.
        waitUntil(millis + 1000) { System.currentTimeMillis() >= end }
    }
}
