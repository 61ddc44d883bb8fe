package toolbox

import android.content.Context
import com.android.volley.toolbox.DiskBasedCache
import java.io.File

/**
 * The folder of the request cache, in the app's cache directory.
 */
class CacheDirSupplier(private val context: Context) : DiskBasedCache.FileSupplier {
    /**
     * Gives a new File on each call and does not create the folder.
     */
    override fun get() = File(context.cacheDir, "requests")
}
