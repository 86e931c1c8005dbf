package app.storage

/**
 * Holds the shared ConfigStore (the icon name to glyph table) that the card renderer creates once
 * and the button and text components read.
 */
object CacheHolder {
    @JvmStatic
    var store: ConfigStore? = null
}
