package events

import app.events2.Event

/** The account summary's details section was opened with its toggle button. */
class ToggleDetailsEvent : Event()
