package modal

/**
 * Marker for the one-off events a modal screen's view model posts to its activity.
 */
interface ModalEvent
