/*
 * Modal events that carry a submission's outcome and the action that triggered it.
 */
package app.quavelia

import actions.ActionEvent
import modal.ModalEvent

internal sealed class QuaveLiaEvent : ModalEvent {
    class ResultEvent(val target: SubmitResult, val event: ActionEvent) : QuaveLiaEvent()
}
