package app.events2

/** The main hub's navigation drawer has opened. */
class NavMenuDrawerOpenedEvent : Event()
