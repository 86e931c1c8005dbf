/*
 * Sends a "card-displayed" event when invoked with a token; being a (String?) -> Unit, it can be
 * passed straight to ActionCardAnalytics.withJwt. Container id and collapsibility are read from
 * the analytics instance at call time, not at construction.
 */
package app.cards.tracking

import com.torradex.actioncards.analytics.model.AnalyticsEvent
import com.torradex.actioncards.analytics.model.CardContext
import com.torradex.actioncards.analytics.model.SdkContext
import com.torradex.actioncards.analytics.model.StreamContext

internal class CardDisplayedEvent(
  private var aac: ActionCardAnalytics,
  private var cardId: String,
  private var cardStatus: String,
  private var position: Int?,
  private var pageNumber: Int?,
  private var totalCount: Int?
) : (String?) -> Unit {
  /**
   * Always true, so every card-displayed event marks the card as visible.
   */
  private var visible: Boolean = true
  override fun invoke(jwt: String?) {
    val siteId = ActionCardAnalytics.deviceId()
    val hostContext = SdkContext(aac.streamContainer.containerId)
    val cardContext = CardContext.create(
      cardId, visible, cardStatus
    )
    val userId = aac.jwtUtil.extractClaim(jwt ?: "")
    // Position is shifted by one through nextPosition, while page number and total count pass
    // through unchanged.
    val streamContext = StreamContext.create(
      ActionCardAnalytics.nextPosition(position),
      pageNumber,
      totalCount,
      aac.streamContainer.isCollapsible
    )
    val event = AnalyticsEvent(
      siteId = siteId,
      userId = userId,
      sdkContext = hostContext,
      streamContext = streamContext,
      eventName = "card-displayed",
      cardContext = cardContext
    )
    aac.sendEvent(event)
  }

}
