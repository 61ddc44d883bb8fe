package indicator

import animation.IndicatorAnimation

/**
 * The geometry of a page indicator, in pixels: count items of the given radius and stroke, padding
 * apart.
 */
class IndicatorConfig(
    val count: Int,
    val radius: Int,
    val stroke: Int,
    val padding: Int,
    val paddingLeft: Int,
    val paddingTop: Int,
    private val orientation: IndicatorOrientation,
    private val animationType: IndicatorAnimation
) {
    fun orientation() = orientation

    fun animationType() = animationType
}
