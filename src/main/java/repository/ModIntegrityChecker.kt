package repository

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.zip.ZipInputStream
import kotlin.concurrent.thread

/**
 * Checks off the main thread that a mod's file is a readable zip archive: at least one entry, and
 * every entry reads whole with a matching checksum. Progress and result reach the callbacks on the
 * main thread.
 */
class ModIntegrityChecker {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun check(file: File, onProgress: (Int) -> Unit, onResult: (Boolean) -> Unit) {
        thread {
            val whole = try {
                FileInputStream(file).use { input ->
                    val zip = ZipInputStream(input)
                    var entries = 0
                    while (zip.nextEntry != null) {
                        zip.readBytes()
                        entries++
                        val progress = (input.channel.position() * 100 / file.length()).toInt()
                        mainHandler.post { onProgress(progress) }
                    }
                    entries > 0
                }
            } catch (exception: IOException) {
                false
            }
            mainHandler.post { onResult(whole) }
        }
    }
}
