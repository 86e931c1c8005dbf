package app.styleguide.tabs

/**
 * One tab of the style guide's Tabs row: the text it shows.
 */
interface TabItem {
    val title: String
}
