/*
 * Carries a snooze outcome: the chosen time, the card id and the action source.
 */
package app.feed.actions

import links.LinkMethod

data class SnoozeResult(val snoozeDateTime: String?, val cardId: String, val source: LinkMethod)
