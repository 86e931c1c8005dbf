/*
 * Sends a "snooze-options-displayed" event for one card when invoked with a token, for use as the
 * withJwt callback. It mirrors the canceled event apart from the event name, carrying card, stream
 * and container contexts but no Properties.
 */
package app.cards.tracking

import com.torradex.actioncards.analytics.model.AnalyticsEvent
import com.torradex.actioncards.analytics.model.CardContext
import com.torradex.actioncards.analytics.model.SdkContext
import com.torradex.actioncards.analytics.model.StreamContext

internal class SnoozeOptionsDisplayedEvent(
  private var aac: ActionCardAnalytics,
  private var cardId: String,
  private var cardStatus: String,
  private var position: Int?,
  private var pageNumber: Int?,
  private var totalCount: Int?
) : (String?) -> Unit {
  /**
   * Always true, so the card is always reported as visible.
   */
  private var visible = true

  override fun invoke(jwt: String?) {
    val siteId = ActionCardAnalytics.deviceId()
    val userId = aac.jwtUtil.extractClaim(jwt ?: "")
    val cardContext = CardContext.create(
      cardId,
      visible, cardStatus
    )
    // Position is shifted by one; page number and total count are passed unchanged.
    val streamContext = StreamContext.create(
      ActionCardAnalytics.nextPosition(position), pageNumber, totalCount,
      aac.streamContainer.isCollapsible
    )
    val sdkContext = SdkContext(aac.streamContainer.containerId)
    val event = AnalyticsEvent(
      siteId = siteId,
      eventName = "snooze-options-displayed",
      userId = userId,
      cardContext = cardContext,
      streamContext = streamContext,
      sdkContext = sdkContext
    )
    aac.sendEvent(event)
  }
}
