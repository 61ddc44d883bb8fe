package instruction

/**
 * The instruction screen's subcomponent: it holds the screen's view.
 */
interface InstructionComponent
