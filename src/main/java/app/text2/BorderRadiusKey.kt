package app.text2

/**
 * Border radius keys of a theme's shape map.
 */
enum class BorderRadiusKey {
    card,
    button
}
