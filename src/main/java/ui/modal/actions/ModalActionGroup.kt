/*
 * One group of sheet items, which are separators or actions.
 */
package ui.modal.actions

data class ModalActionGroup(val modalActions: ArrayList<ModalItem>)
