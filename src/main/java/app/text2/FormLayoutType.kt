package app.text2

/**
 * Which theme of the payload a card is drawn with: the feed's or the workflow's (subviews, forms).
 */
enum class FormLayoutType {
    feed,
    workflow
}
