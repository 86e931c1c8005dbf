package app.maybe

import com.torradex.actioncards.services.model.AACWebsocketServerCardUpdate
import com.torradex.actioncards.services.model.AACWebsocketServerEventsProcessedBody

/**
 * What the two-way socket hands on to the card feeds (RemoteEventClient.eventFlow, collected by
 * WebsocketUpdatesCollector).
 */
sealed class RemoteEventAction {
    /** Card changes pushed by the server. */
    class CardsUpdated(val updates: List<AACWebsocketServerCardUpdate>) : RemoteEventAction()

    /** The socket closed; with refetch the feed is fetched again over HTTP. */
    class CloseEvent(val refetch: Boolean) : RemoteEventAction()

    /** The server confirmed that the subscription with this id ended. */
    class Unsubscribed(val subscriptionId: String) : RemoteEventAction()

    /** The token expired and re-authenticating failed; a fresh token is needed. */
    object AuthExpired : RemoteEventAction()

    /** A new token was accepted. */
    object Reauthenticated : RemoteEventAction()

    /** The server processed the analytics events sent over the socket. */
    class EventsProcessed(val result: AACWebsocketServerEventsProcessedBody) : RemoteEventAction()
}
