package app.maybe

import filters.StreamFilter

/**
 * The filters a stream subscription asks the server to apply, sent with the websocket's subscribe
 * message.
 */
class SubscriptionFilters(val filters: List<StreamFilter>)
