package links

/**
 * How the user reached a card action: its button, the overflow menu, the swipe menu or a video.
 * Sent with the card's events and kept in CardFeedContext.
 */
enum class LinkMethod {
    cardButton,
    overflowMenu,
    swipeMenu,
    video,
    Unknown
}
