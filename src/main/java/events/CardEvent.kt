package events

/**
 * What happened to a card in a container's feed, passed to the container's onEvent listener
 * (ActionCardsContainer.dispatchEvent).
 */
enum class CardEvent {
    Submitted,
    SubmitFailed,
    Dismissed,
    DismissFailed,
    Snoozed,
    SnoozeFailed,
    VotedUseful,
    VotedNotUseful
}
