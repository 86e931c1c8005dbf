package app.text2

/**
 * Border colour keys of a theme's border colour group.
 */
enum class ThemeColorKey {
    card,
    component,
    inputActive,
    inputInactive
}
