package nz.co.belretro.droidbanking.locator.map.ui

/**
 * What the locator's app bar shows: the screen title, or the search field.
 */
enum class LocatorAppBarMode {
    Initial,
    Search
}
