package app.text2

/**
 * Shape key of a card's border width.
 */
enum class CardKey {
    card
}
