package cardfeed

/**
 * The actions a card's overflow menu offers; OverflowMenuSelectionListener runs the one picked.
 */
enum class CardMenuAction {
    DISMISS,
    SNOOZE,
    VOTING_USEFUL,
    VOTING_NOT_USEFUL
}
