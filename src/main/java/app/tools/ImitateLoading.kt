/*
 * Raises the LoadingImitator's progress by step after each delay, sending each new value to
 * onProgress on the main dispatcher, and calls onFinished once progress reaches 100.
 */
package app.tools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ImitateLoading(
    private val imitator: LoadingImitator,
    private val delay: Long,
    private val step: Int,
    private val onProgress: (Int) -> Unit,
    private val onFinished: () -> Unit
) 
{
    suspend operator fun invoke() {
        while (true) 
        {
            // The check runs before each increment, so progress can pass 100: a step of 30 reports
            // 30, 60, 90, 120.
            if (imitator.progress >= 100) 
            {
                withContext(Dispatchers.Main) { onFinished() }
                break
            }
            if (delay > 0) delay(delay)
            imitator.progress += step
            withContext(Dispatchers.Main) { onProgress(imitator.progress) }
        }
    }
}
