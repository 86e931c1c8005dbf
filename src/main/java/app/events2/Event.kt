package app.events2

/** Base of the events posted on the app's event bus (see eventbus.BaseEventBusPoster). */
abstract class Event
