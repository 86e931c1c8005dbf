/*
 * An Event that carries update text, a store URL and a cancelable flag.
 */
package app.events2

data class UpdateEvent(val text: String, val appStoreUrl: String, val cancelable: Boolean) : Event()
