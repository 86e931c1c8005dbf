package app.events2

/** The balances of the session's accounts have changed. */
class AccountBalancesUpdatedEvent : Event()
