package repository

import android.content.Context
import android.os.Handler
import android.os.Looper
import model.Mod
import org.json.JSONArray
import org.json.JSONObject
import tasks.TaskDispatcher

/**
 * Turns the site's posts into mods on the dispatcher's threads and hands them back on the main
 * thread.
 */
class ModsRepository(val context: Context, private val dispatcher: TaskDispatcher) {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun parse(posts: JSONArray, onFinish: (List<Mod>) -> Unit) {
        // Parsing runs on a dispatcher thread, and onFinish always runs on the main thread.
        dispatcher.execute {
            val mods = (0 until posts.length()).map { toMod(posts.getJSONObject(it)) }
            mainHandler.post { onFinish(mods) }
        }
    }

    private fun toMod(post: JSONObject): Mod {
        val html = post.getJSONObject("content").getString("rendered")
        // Group 1 is the link itself. distinct drops a link the post repeats and keeps first-seen
        // order.
        val downloads = DOWNLOAD.findAll(html).map { it.groupValues[1] }.distinct().toList()
        // optString gives an empty string when a post has no featured picture, rather than
        // throwing.
        return Mod(
            post.getJSONObject("title").getString("rendered"),
            html,
            post.optString("jetpack_featured_media_url"),
            downloads
        )
    }

    companion object {
        /** A link to a mod archive: .mcpack, .mcaddon, .mcworld or .zip. */
        private val DOWNLOAD = Regex("href\\s*=\\s*['\"]([^'\"]+\\.(?:mcpack|mcaddon|mcworld|zip))['\"]", RegexOption.IGNORE_CASE)
    }
}
