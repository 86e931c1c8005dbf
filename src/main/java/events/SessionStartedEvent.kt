package events

import app.events2.Event

/** A log-in session has started (SessionStateListener.onSessionStart). */
class SessionStartedEvent : Event()
