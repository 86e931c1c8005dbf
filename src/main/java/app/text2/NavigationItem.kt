package app.text2

/**
 * Shadow colour key of the navigation bar.
 */
enum class NavigationItem {
    navigation
}
