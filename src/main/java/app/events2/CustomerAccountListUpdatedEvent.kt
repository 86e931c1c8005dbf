package app.events2

/** Accounts were added to the customer's account list, or their balances changed. */
class CustomerAccountListUpdatedEvent : Event()
