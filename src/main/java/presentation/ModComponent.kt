package presentation

/**
 * The mod screen's subcomponent: it holds the screen's view.
 */
interface ModComponent
