package carousel

/**
 * Told by a carousel cell (SGCellCarouselDn) when the page snapped to changes.
 */
fun interface SGCellCarouselBinding {
    fun onPositionChanged(position: Int)
}
