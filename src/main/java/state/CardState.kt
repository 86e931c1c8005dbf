package state

/**
 * Display state of a card in the feed. The order matters: CardFeedAdapter.bindCard picks its
 * animation by ordinal, and it compares the "ing" and "ed" endings of the names.
 */
enum class CardState {
    Active,
    Dismissing,
    SingleStepCompleted,
    Snoozing,
    Dismissed,
    Completed,
    Snoozed,
    Completing
}
