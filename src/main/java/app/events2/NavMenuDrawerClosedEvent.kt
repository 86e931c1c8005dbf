package app.events2

/** The main hub's navigation drawer has closed. */
class NavMenuDrawerClosedEvent : Event()
