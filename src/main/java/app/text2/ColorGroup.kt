package app.text2

/**
 * Colour groups of a theme payload's colours map; the name is the payload key.
 */
enum class ColorGroup {
    text,
    icon,
    background,
    border,
    shadow
}
