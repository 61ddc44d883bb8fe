package indicator

enum class IndicatorOrientation { HORIZONTAL, VERTICAL }
