package app.links2

/**
 * How the locator shows its locations: on the map or in a list.
 */
enum class LocatorDisplayType {
    Map,
    List
}
