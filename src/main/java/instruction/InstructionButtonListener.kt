package instruction

import android.view.View
import app.quataza.zeffereoring.ui.instruction.InstructionFragment
import micraft.jailbreak.R

/**
 * Code 0 is Next: it shows the following step, or leaves after the last one. Code 1 is cancel: it
 * leaves at once.
 */
class InstructionButtonListener(private val fragment: InstructionFragment, private val code: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val presenter = fragment.presenter
        val view = presenter.view
        if (code == 1 || presenter.index == HEADERS.size) {
            view.navController.popBackStack()
            return
        }
        val context = view.provideContext()
        val step = ++presenter.index
        view.showHeader(context.getString(HEADERS[step - 1]))
        view.showDescription(context.getString(DESCRIPTIONS[step - 1]))
        view.showIndicator(context.getString(R.string.indicator, step, HEADERS.size))
        if (step == HEADERS.size) {
            view.showNextLabel(context.getString(R.string.finish))
        }
    }

    companion object {
        private val HEADERS = intArrayOf(
            R.string.instruction_header_1, R.string.instruction_header_2, R.string.instruction_header_3
        )
        private val DESCRIPTIONS = intArrayOf(
            R.string.instruction_description_1, R.string.instruction_description_2, R.string.instruction_description_3
        )
    }
}
