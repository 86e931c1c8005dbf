package feedback

/**
 * Why a card was marked not useful, chosen on the feedback screen and returned to the card feed
 * under the "feedbackType" extra.
 */
enum class FeedbackType {
    notRelevant,
    tooOften,
    other
}
