package com.torradex.actioncards.feed.feature.feedback

import feedback.FeedbackType
import links.LinkMethod

/**
 * What FeedbackActivity hands back to the card feed: the card, the reason picked, the optional
 * message typed for "other", and where the feedback was started.
 */
data class FeedbackResult(
    val cardId: String,
    val feedbackType: FeedbackType,
    val message: String?,
    val actionSource: LinkMethod
)
