package sms

import app.events2.Event

/**
 * The text of an SMS the SMS Retriever delivered, posted on the event bus for the activation screen.
 */
class EventMessage(val body: String) : Event()
