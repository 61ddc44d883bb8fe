package presentation

import app.quataza.zeffereoring.ui.mod.ModFragment
import interactor.ModInteractor
import micraft.jailbreak.R
import repository.ModIntegrityChecker
import repository.ModRepository
import repository.ModRequest
import java.io.File

/**
 * Takes the selected mod through its steps, one a button press: download, check, install, start.
 */
class ModPresenter(
    val view: ModView,
    private val repository: ModRepository,
    private val interactor: ModInteractor,
    private val integrityChecker: ModIntegrityChecker
) {

    /** The step that the next press runs. */
    var state = ModFragment.DEFAULT_STATE

    private lateinit var file: File

    /** Read while the view is attached: onError also reports that the view has gone. */
    private val errorMessage = view.viewContext().getString(R.string.error)

    fun onError() = view.showMessage(errorMessage)

    fun onModButtonClick() {
        val context = view.viewContext()
        when (state) {
            DOWNLOAD -> repository.download(
                ModRequest.load().downloads[0], File(context.filesDir, "mods"), view::showLoadingProgress,
                onDone = {
                    file = it
                    state = CHECK
                    view.showCheckButton()
                },
                onFail = { fail(R.string.error_download) }
            )
            CHECK -> integrityChecker.check(file, view::showCheckingProgress) { whole ->
                if (whole) {
                    state = INSTALL
                    view.showInstallButton()
                } else {
                    // A broken file is downloaded again.
                    view.showMessage(context.getString(R.string.error_broken))
                    state = DOWNLOAD
                    onModButtonClick()
                }
            }
            INSTALL -> {
                view.showInstallingProgress(0)
                if (interactor.install(context, file)) {
                    view.showInstallingProgress(100)
                    state = START
                    view.showStartButton()
                } else {
                    fail(R.string.error_game)
                }
            }
            else -> if (!interactor.start(context)) fail(R.string.error_game)
        }
    }

    private fun fail(message: Int) {
        view.showMessage(view.viewContext().getString(message))
        view.showButton()
    }

    companion object {
        const val DOWNLOAD = ModFragment.DEFAULT_STATE
        const val CHECK = 1
        const val INSTALL = 2
        const val START = 3
    }
}
