package instruction

/**
 * Holds the instruction screen's view and the step it shows, counted from 1.
 */
class InstructionPresenter(val view: InstructionView) {
    var index = 1
}
