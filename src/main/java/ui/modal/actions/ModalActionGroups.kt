/*
 * Joins several groups into one list of sheet items, in group order.
 */
package ui.modal.actions

data class ModalActionGroups(val modalActionGroups: ArrayList<ModalActionGroup>) {

    val flattenedActions: ArrayList<ModalItem> = ArrayList()

    init {
        modalActionGroups.forEach {
            flattenedActions.addAll(it.modalActions)
        }
    }

}
