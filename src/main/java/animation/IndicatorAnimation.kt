package animation

enum class IndicatorAnimation { SLIDE, DROP }
