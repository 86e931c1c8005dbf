package app.events2

/** The extra details of the session's accounts (loan and rollover details) have loaded. */
class ExtraDetailsLoadedEvent : Event()
