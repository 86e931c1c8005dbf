package events

import app.events2.Event

/** The logged-in session is back in use (SessionStateListener.onSessionResume). */
class SessionResumedEvent : Event()
