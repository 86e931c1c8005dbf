package app.events2

/** An account of the session was replaced by a fresher copy. */
class AccountUpdatedEvent : Event()
