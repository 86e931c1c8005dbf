package app.text2

/**
 * Blur radius keys of a theme's shape map.
 */
enum class BlurKey {
    cardShadow,
    navigationShadow
}
