package instruction

import base.BaseView
import base.ViewContract

interface InstructionView : BaseView, ViewContract {
    fun showHeader(text: String)
    fun showDescription(text: String)
    fun showIndicator(text: String)
    fun showNextLabel(text: String)
}
