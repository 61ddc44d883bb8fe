package app.quataza.zeffereoring

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.quataza.zeffereoring.Host.navController
import app.quataza.zeffereoring.Host.texts
import app.quataza.zeffereoring.Host.tap
import app.quataza.zeffereoring.Host.waitUntil
import app.quataza.zeffereoring.ui.MainActivity
import com.google.android.material.button.MaterialButton
import com.smarteist.autoimageslider.SliderView
import micraft.jailbreak.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.ModRequest
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ModTest {

    /**
     * Runs before each test, so the proxy port is set before Host.start makes the first request.
     */
    @Before
    fun route() = Host.route()

    /** Starts the app and opens the mod of the row from the list. */
    private fun open(row: Int): MainActivity {
        val activity = Host.start()
        // The first wait is longer because it covers the first fetch of the list; "Sky World"
        // appearing in the texts shows the rows have loaded, not just the home destination.
        waitUntil(15_000) { navController(activity).currentDestination?.id == R.id.homeFragment && texts(activity).contains("Sky World") }
        // row counts among the shown download buttons in drawing order, so row 0 opens the first
        // mod listed.
        tap(activity, R.id.buttonModItemDownload, row)
        waitUntil { title(activity).isNotEmpty() }
        return activity
    }

    /**
     * Null-safe because the title view does not exist while the home screen shows; it then yields
     * "".
     */
    private fun title(activity: MainActivity) = activity.findViewById<TextView>(R.id.textViewModTitle)?.text?.toString().orEmpty()

    private fun button(activity: MainActivity) = activity.findViewById<MaterialButton>(R.id.buttonModDownload)

    /** Presses the mod button and waits until it shows again with the label. */
    private fun press(activity: MainActivity, label: String) {
        button(activity).performClick()
        // Both conditions are needed: the button can carry the old label while the step runs, so
        // waiting for the label alone could pass too early.
        waitUntil { button(activity).isShown && button(activity).text == label }
    }

    @Test
    fun modScreenShowsTheSelectedMod() {
        val activity = open(0)
        assertEquals("Castle Pack", title(activity))
        assertEquals("A stone castle with towers and a moat.\n\nDownload", activity.findViewById<TextView>(R.id.textViewModDescription).text.toString().trim())
        val slider = activity.findViewById<SliderView>(R.id.sliderViewModPictures)
        // One child, because the slider shows one slide at a time.
        assertTrue(slider.isShown && slider.childCount == 1)
        assertTrue(button(activity).isShown)
        tap(activity, R.id.imageViewModCancel)
        waitUntil { navController(activity).currentDestination?.id == R.id.homeFragment }

        // No pictures: no slider. No downloads: no button.
        tap(activity, R.id.buttonModItemDownload, 1)
        waitUntil { title(activity) == "Broken Blocks" }
        // GONE, not just hidden, so the slider takes no space for a mod without pictures.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.sliderViewModPictures).visibility)
        assertTrue(button(activity).isShown)
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { navController(activity).currentDestination?.id == R.id.homeFragment }
        tap(activity, R.id.buttonModItemDownload, 2)
        waitUntil { title(activity) == "Sky World" }
        assertEquals(View.GONE, button(activity).visibility)
        assertTrue(activity.findViewById<View>(R.id.sliderViewModPictures).isShown)

        // No selected mod: an error, and back.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { navController(activity).currentDestination?.id == R.id.homeFragment }
        // With no mod selected, the mod screen shows the error and navigates back home; the last
        // assert checks that it went back.
        ModRequest.selectedMod = null
        navController(activity).navigate(R.id.modFragment)
        waitUntil { texts(activity).contains(activity.getString(R.string.error)) }
        assertEquals(R.id.homeFragment, navController(activity).currentDestination?.id)
    }

    @Test
    fun modFlowDownloadsChecksInstallsAndStartsTheGame() {
        // Must come before open, so the game is found later when Start is pressed.
        Host.installGame()
        val activity = open(0)
        press(activity, "Check")
        val file = File(activity.filesDir, "mods/castle.mcpack")
        // Compared as lists, because assertEquals on arrays would compare identity, not bytes.
        assertEquals(File("stubs/data/files/castle.mcpack").readBytes().toList(), file.readBytes().toList())
        press(activity, "Install")
        press(activity, "Start")
        val game = activity.getString(R.string.game_package)
        // The first queued intent is the install intent, sent by the click that led to the Start
        // label.
        val install = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals(game, install.`package`)
        // The file is shared through the FileProvider authority, with its path under mods.
        assertEquals("content://micraft.jailbreak.provider/mods/castle.mcpack", install.data.toString())
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        // With the label at Start, this click launches the game, so the next intent is the
        // launcher one.
        button(activity).performClick()
        val start = shadowOf(activity.application).nextStartedActivity
        assertEquals(game, start.component?.packageName)
        assertTrue(start.hasCategory(Intent.CATEGORY_LAUNCHER))
    }

    @Test
    fun brokenArchiveIsReportedAndDownloadedAgain() {
        // Row 1 opens Broken Blocks, whose archive fails the check.
        val activity = open(1)
        press(activity, "Check")
        button(activity).performClick()
        waitUntil { texts(activity).contains(activity.getString(R.string.error_broken)) }
        // After the error, the button comes back labelled Check.
        waitUntil { button(activity).isShown && button(activity).text == "Check" }
    }

    @Test
    fun missingGameIsReported() {
        // The game is not installed here, so the launch cannot find it.
        val activity = open(0)
        press(activity, "Check")
        press(activity, "Install")
        press(activity, "Start")
        button(activity).performClick()
        waitUntil { texts(activity).contains(activity.getString(R.string.error_game)) }
        assertTrue(button(activity).isShown)
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity.application).nextStartedActivity.action)
        // The queue is empty after the install intent, so no launch intent was sent.
        assertNull(shadowOf(activity.application).nextStartedActivity)
    }
}
