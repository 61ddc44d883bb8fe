package app.tools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Imitates a loading: progress goes from where it stands to 100 in steps of 1 over the duration,
 * off the main thread; the callbacks run on the main thread.
 */
class LoadingImitator {

    var progress = 0

    fun imitateLoading(duration: Long, onProgress: (Int) -> Unit, onFinished: () -> Unit) {
        GlobalScope.launch(Dispatchers.Default) {
            ImitateLoading(this@LoadingImitator, duration / 100, 1, onProgress, onFinished)()
        }
    }
}
