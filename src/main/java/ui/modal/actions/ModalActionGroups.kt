package ui.modal.actions

import collections.addAllTo

data class ModalActionGroups(val modalActionGroups: ArrayList<ModalActionGroup>) {

    val flattenedActions: ArrayList<ModalItem> = ArrayList()

    init {
        modalActionGroups.forEach {
            // Appends each group's items in order, so adapter positions follow group order.
            it.modalActions.addAllTo(flattenedActions)
        }
    }

}
