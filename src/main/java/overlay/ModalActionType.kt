package overlay

/**
 * The action chosen in a card's overflow (modal action) overlay, returned to the feed under MODAL_ACTION.
 * The feed acts on the ordinal: dismiss, snooze, (cancel: nothing), useful, not useful (feedback).
 */
enum class ModalActionType {
    dismiss,
    snooze,
    cancel,
    useful,
    notUseful,
}
