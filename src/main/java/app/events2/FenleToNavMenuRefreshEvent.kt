package app.events2

/** Asks the main hub to rebuild its navigation menu. */
class FenleToNavMenuRefreshEvent : Event()
