/*
 * Event pairing a validity flag with the checked number, which may be null.
 */
package app.eldarex.rollover

import app.events2.Event

data class FlyBuysValidEvent(
        val valid: Boolean,
        val flyBuysNumber: String?
) : Event()
