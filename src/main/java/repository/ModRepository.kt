package repository

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import java.net.URL
import kotlin.concurrent.thread

/**
 * Downloads a mod's file into a folder off the main thread; progress and result reach the
 * callbacks on the main thread.
 */
class ModRepository {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun download(url: String, dir: File, onProgress: (Int) -> Unit, onDone: (File) -> Unit, onFail: () -> Unit) {
        thread {
            try {
                val connection = URL(url).openConnection()
                val length = connection.contentLengthLong
                val file = File(dir.apply { mkdirs() }, File(connection.url.path).name)
                connection.getInputStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var total = 0L
                        var read = input.read(buffer)
                        while (read >= 0) {
                            output.write(buffer, 0, read)
                            total += read
                            val progress = if (length > 0) (total * 100 / length).toInt() else 0
                            mainHandler.post { onProgress(progress) }
                            read = input.read(buffer)
                        }
                    }
                }
                mainHandler.post { onDone(file) }
            } catch (exception: IOException) {
                mainHandler.post(onFail)
            }
        }
    }
}
