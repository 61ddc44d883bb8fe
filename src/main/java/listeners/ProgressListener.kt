package listeners

import app.quataza.zeffereoring.ui.splash.SplashFragment

/**
 * Shows the loading progress on the splash's progress bar.
 */
class ProgressListener(private val fragment: SplashFragment) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        fragment.binding.progressBarSplash.progress = progress
    }
}
