package app.events2

/** The log-in answer was read into the session: what it shows is refreshed. */
class RefreshEvent : Event()
