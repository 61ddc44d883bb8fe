package app.quataza.zeffereoring

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.quataza.zeffereoring.ui.MainActivity
import com.squareup.picasso.PicassoProvider
import micraft.jailbreak.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.ModRequest
import stubs.StubServer
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.net.URL
import java.net.URLStreamHandler
import java.time.Duration

/**
 * Does the host's part for the tests and the start command: the stand-in server with this JVM's
 * HTTP(S) requests sent to it, a fresh process state, Picasso's provider, and the game when asked.
 */
object Host {

    /**
     * Started on first use, once per JVM, on a free port. Every test class shares it.
     */
    val server by lazy { StubServer(File("stubs/data")) }

    /**
     * Written on the test thread and read on request threads.
     */
    @Volatile
    private var proxyPort = 0

    /**
     * Lazy, so the factory and proxy selector are set once per JVM. A second
     * setURLStreamHandlerFactory throws an Error, which runCatching absorbs.
     */
    private val routes by lazy {
        // https is fetched as plain http, and every http request goes to the proxy port.
        runCatching {
            // Returning null leaves every protocol but https to its default handler.
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    // Host, port and file (path plus query) carry over. Only the scheme changes.
                    override fun openConnection(url: URL) = URL("http", url.host, url.port, url.file).openConnection()
                }
            }
        }
        ProxySelector.setDefault(object : ProxySelector() {
            // Every URI, whatever its host, goes to the current proxyPort, so route() takes effect
            // on the next request.
            override fun select(uri: URI) = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", proxyPort)))
            override fun connectFailed(uri: URI?, address: SocketAddress?, exception: IOException?) {}
        })
    }

    /** Sends the app's requests to the port: the stand-in's unless another is given. */
    fun route(port: Int = server.port) {
        // Touching routes installs the handlers before the port is used.
        routes
        proxyPort = port
    }

    /** Starts the app as a new process would, from its launcher Activity. */
    fun start(): MainActivity {
        // ModRequest lives for the whole JVM. Without this, mods from an earlier test would show
        // with no request.
        ModRequest.mods = emptyList()
        ModRequest.selectedMod = null
        // FileProvider keeps path strategies in a static map. Clearing it makes each start read
        // them again, as a new process would.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        // Set up before the activity, which loads pictures through Picasso.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "micraft.jailbreak.com.squareup.picasso")
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Makes the game present, with an Activity that the launcher starts. */
    fun installGame() {
        val app = RuntimeEnvironment.getApplication()
        // The package comes from the app's own resources, so the app's lookup of the game finds
        // it.
        val game = ComponentName(app.getString(R.string.game_package), "Game")
        shadowOf(app.packageManager).addActivityIfNotPresent(game)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            game, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
        )
    }

    /** Runs the main thread, in steps of 20 ms of both clocks, until the condition holds. */
    fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        // Deadline is wall-clock. Sleeping lets network and dispatcher threads run in real time,
        // while idleFor advances the paused main looper.
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            // The condition is checked first, so one that already holds returns even with no time
            // left.
            check(System.currentTimeMillis() < end) { "Timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    fun navController(activity: MainActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    /** The shown views of the screen, in drawing order. */
    fun views(activity: MainActivity): List<View> {
        // A hidden view is skipped with its whole subtree. The walk goes depth-first.
        fun walk(view: View): List<View> = if (!view.isShown) emptyList() else
            listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { walk(group.getChildAt(it)) } } ?: emptyList())
        return walk(activity.window.decorView)
    }

    /**
     * Blank texts are dropped, so empty labels don't shift the expected lists.
     */
    fun texts(activity: MainActivity) = views(activity).filterIsInstance<TextView>().map { it.text.toString().trim() }.filter { it.isNotEmpty() }

    /** Taps the index-th shown view of the id once it shows. */
    fun tap(activity: MainActivity, id: Int, index: Int = 0) {
        // Needs index + 1 matching views: index 2 waits for three.
        waitUntil { views(activity).count { it.id == id } > index }
        views(activity).filter { it.id == id }[index].performClick()
    }
}
