package di

import android.content.Context
import instruction.InstructionComponent
import instruction.InstructionView
import mods.ui.HomeComponent
import mods.ui.ModsView
import presentation.ModComponent
import presentation.ModView

/**
 * The app's object graph, written by hand. Each screen takes a subcomponent from it and sets its
 * own view there before building its presenter.
 */
abstract class AppComponent {

    abstract val context: Context

    inner class ModFragmentSubcomponent(module: Any?) : ModComponent {
        lateinit var view: ModView
    }
}

class DaggerAppComponent(override val context: Context) : AppComponent() {

    inner class HomeSubcomponent(module: Any?) : HomeComponent {
        lateinit var view: ModsView
    }

    inner class InstructionSubcomponent(module: Any?) : InstructionComponent {
        lateinit var view: InstructionView
    }
}
