package app.quataza.zeffereoring

import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.quataza.zeffereoring.Host.navController
import app.quataza.zeffereoring.Host.texts
import app.quataza.zeffereoring.Host.tap
import app.quataza.zeffereoring.Host.waitUntil
import app.quataza.zeffereoring.ui.MainActivity
import micraft.jailbreak.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket

/**
 * Runs on the JVM. The main looper moves forward only through Host.waitUntil.
 */
@RunWith(RobolectricTestRunner::class)
class AppTest {

    /**
     * Each test starts routed to the stub server. A test can reroute before Host.start to make
     * loads fail.
     */
    @Before
    fun route() = Host.route()

    private fun list(activity: MainActivity): RecyclerView = activity.findViewById(R.id.recyclerViewMods)

    private fun startAtList(): MainActivity {
        val activity = Host.start()
        waitUntil { navController(activity).currentDestination?.id == R.id.homeFragment }
        // Sky World is the last of the three rows, so seeing it means every post was parsed and
        // bound.
        waitUntil { (list(activity).adapter?.itemCount ?: 0) > 0 && texts(activity).contains("Sky World") }
        return activity
    }

    @Test
    fun splashFillsItsProgressThenOpensTheModList() {
        val activity = Host.start()
        val progressBar = activity.findViewById<ProgressBar>(R.id.progressBarSplash)
        // Progress must be seen partway, neither empty nor full, which shows the splash fills
        // gradually.
        waitUntil { progressBar.progress in 10..90 }
        assertEquals(R.id.splashFragment, navController(activity).currentDestination?.id)
        waitUntil { navController(activity).currentDestination?.id == R.id.homeFragment }
        // Back from the list finishes the activity, so the splash is not left on the back stack.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun modListShowsTheListedPostsAndOpensOne() {
        val activity = startAtList()
        assertEquals(3, list(activity).adapter!!.itemCount)
        // Texts come in drawing order: the screen title, then each row's title and its button
        // label.
        assertEquals(listOf("Mods", "Castle Pack", "Download", "Broken Blocks", "Download", "Sky World", "Download"), texts(activity))

        // Index 2 is the third row's button, which is Sky World.
        tap(activity, R.id.buttonModItemDownload, 2)
        waitUntil { texts(activity).contains("Islands in the sky. Coming soon.") }
        assertEquals("Sky World", activity.findViewById<android.widget.TextView>(R.id.textViewModTitle).text)

        // Back on the list, the loaded mods show at once, with no request.
        activity.onBackPressedDispatcher.onBackPressed()
        // Nothing can be reached on port 0, so a filled list here must come from ModRequest.mods.
        Host.route(0)
        waitUntil { navController(activity).currentDestination?.id == R.id.homeFragment && texts(activity).contains("Castle Pack") }
        // Tapping the row itself, not its button, also opens the mod.
        list(activity).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil { texts(activity).contains("Broken Blocks") && navController(activity).currentDestination?.id == R.id.modFragment }
    }

    @Test
    fun failedLoadShowsTheErrorSnackbar() {
        // The port is bound and then closed at once, so requests to it fail to connect.
        Host.route(ServerSocket(0).use { it.localPort })
        val activity = Host.start()
        waitUntil { texts(activity).contains(activity.getString(R.string.error_loading)) }
        assertEquals(0, list(activity).adapter?.itemCount ?: 0)
    }

    @Test
    fun instructionsWalkThreeStepsAndLeave() {
        val activity = startAtList()
        tap(activity, R.id.imageViewButtonInfo)
        // Each Next moves one step. On the third step the label reads Done, and pressing it
        // leaves.
        waitUntil { texts(activity).contains("1/3") }
        assertTrue(texts(activity).containsAll(listOf("Download", activity.getString(R.string.instruction_description_1), "Next")))
        tap(activity, R.id.buttonNext)
        assertTrue(texts(activity).containsAll(listOf("Check and install", "2/3", "Next")))
        tap(activity, R.id.buttonNext)
        assertTrue(texts(activity).containsAll(listOf("Play", "3/3", "Done")))
        tap(activity, R.id.buttonNext)
        waitUntil { navController(activity).currentDestination?.id == R.id.homeFragment }

        tap(activity, R.id.imageViewButtonInfo)
        waitUntil { texts(activity).contains("1/3") }
        // Cancel also leaves from the first step.
        tap(activity, R.id.imageViewInstructionCancel)
        waitUntil { navController(activity).currentDestination?.id == R.id.homeFragment }
    }
}
