package app.events2

/** The session's accounts (or their loan details) have been reloaded. */
class AccountsChangedEvent : Event()
