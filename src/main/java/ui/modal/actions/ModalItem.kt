package ui.modal.actions

/**
 * One entry of a modal action sheet: an action row or a separator.
 */
abstract class ModalItem
