package card.actions

import overlay.ModalActionType

/**
 * The result of a modal action.
 *
 * @property actionType Type of action performed
 * @property cardId The ID of the card in which the action was performed
 */
internal data class ModalCardActionOverlayResult(val actionType: ModalActionType = ModalActionType.cancel,
                                                 val cardId: String = "")
