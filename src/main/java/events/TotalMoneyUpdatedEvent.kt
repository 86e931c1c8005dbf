package events

import app.events2.Event

/** The total money groups were read again; screens showing them refresh. */
class TotalMoneyUpdatedEvent : Event()
