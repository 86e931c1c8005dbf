package app.events2

/** The session's cached transactions were cleared, so transaction lists must load again. */
class TransactionListInvalidatedEvent : Event()
