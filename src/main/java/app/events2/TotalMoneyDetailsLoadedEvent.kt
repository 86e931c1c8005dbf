package app.events2

/** The total-money details (offset, pooling and loan groups) of the session's accounts have loaded. */
open class TotalMoneyDetailsLoadedEvent : Event()
