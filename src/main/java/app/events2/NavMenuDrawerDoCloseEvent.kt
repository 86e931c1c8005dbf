package app.events2

/** Asks the main hub to close its navigation drawer. */
class NavMenuDrawerDoCloseEvent : Event()
