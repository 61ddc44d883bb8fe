package presentation

import android.content.Context
import androidx.navigation.NavController
import model.Mod

interface ModView {
    fun navController(): NavController
    fun viewContext(): Context
    fun showMod(mod: Mod)
    fun showLoadingProgress(progress: Int)
    fun showCheckingProgress(progress: Int)
    fun showInstallingProgress(progress: Int)
    fun showMessage(message: String)
    fun showCheckButton()
    fun showInstallButton()
    fun showStartButton()
    /** Shows the button again, as it is, in place of the progress. */
    fun showButton()
}
