package listeners

import androidx.navigation.fragment.findNavController
import app.quataza.zeffereoring.ui.splash.SplashFragment
import micraft.jailbreak.R

/**
 * Opens the mod list in place of the splash once the loading is done, if the splash is still
 * shown.
 */
class FinishListener(private val fragment: SplashFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.isAdded) {
            fragment.findNavController().navigate(R.id.actionSplashToHome)
        }
    }
}
