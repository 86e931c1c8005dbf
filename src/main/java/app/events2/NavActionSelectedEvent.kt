/*
 * An Event that carries the string id of a selected navigation action.
 */
package app.events2

data class NavActionSelectedEvent(val navActionId: String) : Event()
