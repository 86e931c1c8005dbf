package handlers

import actions.ActionEvent
import actions.ActionListener

/**
 * A renderer's event listeners, keyed by event name ("click"), each entry a list of ActionListeners.
 */
class ClickHandlerMap(initialCapacity: Int) {
    val map = HashMap<String, Any?>(initialCapacity)

    /** Hands the event to every "click" listener, in the order they were added. */
    fun dispatch(event: ActionEvent) {
        (map["click"] as? List<*>)?.forEach { (it as ActionListener).onAction(event) }
    }
}
