package app.quavelia

/**
 * What a subview hands back to the feed under "subviewResult": submitted (first, the one the feed acts
 * on) or closed without submitting.
 */
enum class SubviewResult {
    Submitted,
    Cancelled,
}
