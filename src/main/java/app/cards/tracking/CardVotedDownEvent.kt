/*
 * Sends a "card-voted-down" event when invoked with a token, so it fits withJwt as its callback.
 * It combines the captured card, position and paging data with the container state read at call
 * time. Unlike the displayed and snooze events, it also carries the Properties given at
 * construction.
 */
package app.cards.tracking

import com.torradex.actioncards.analytics.model.AnalyticsEvent
import com.torradex.actioncards.analytics.model.CardContext
import com.torradex.actioncards.analytics.model.Properties
import com.torradex.actioncards.analytics.model.SdkContext
import com.torradex.actioncards.analytics.model.StreamContext

internal class CardVotedDownEvent(
  private var aac: ActionCardAnalytics,
  private var position: Int?,
  private var pageNumber: Int?,
  private var totalCount: Int?,
  private var cardId: String,
  private var cardStatus: String,
  private var properties: Properties
) :
  (String?) -> Unit {
  /**
   * Always true, so the card is always reported as visible.
   */
  private var visible: Boolean = true

  override fun invoke(jwt: String?) {
    val siteId = ActionCardAnalytics.deviceId()
    val hostContext = SdkContext(aac.streamContainer.containerId)
    // A null token becomes an empty string before claim extraction.
    val userId = aac.jwtUtil.extractClaim(jwt ?: "")
    val streamContext = StreamContext.create(
      ActionCardAnalytics.nextPosition(position),
      pageNumber, totalCount,
      aac.streamContainer.isCollapsible
    )
    val cardContext = CardContext.create(
      cardId, visible, cardStatus
    )
    val event = AnalyticsEvent(
      siteId = siteId,
      userId = userId,
      eventName = "card-voted-down",
      cardContext = cardContext,
      streamContext = streamContext,
      sdkContext = hostContext,
      properties = properties

    )
    aac.sendEvent(event)
  }
}
