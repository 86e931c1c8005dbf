package events

import app.events2.Event

/** The logged-in session has timed out (SessionStateListener.onSessionExpired). */
class SessionExpiredEvent : Event()
