/*
 * Sends a "card-voted-up" event when invoked with a token, matching the (String?) -> Unit callback
 * that withJwt expects. It uses the same fields as the voted-down event, including the caller's
 * Properties, and reads container id and collapsibility from the analytics instance when it runs.
 */
package app.cards.tracking

import com.torradex.actioncards.analytics.model.AnalyticsEvent
import com.torradex.actioncards.analytics.model.CardContext
import com.torradex.actioncards.analytics.model.Properties
import com.torradex.actioncards.analytics.model.SdkContext
import com.torradex.actioncards.analytics.model.StreamContext

internal class CardVotedUpEvent(
  private var aac: ActionCardAnalytics,
  private var position: Int?,
  private var pageNumber: Int?,
  private var totalCount: Int?,
  private var cardId: String,
  private var cardStatus: String,
  private var properties: Properties
) : (String?) ->
Unit {
  /**
   * Always true, so the card is always reported as visible.
   */
  private var visible: Boolean = true


  override fun invoke(jwtToken: String?) {
    val siteId = ActionCardAnalytics.deviceId()
    val hostContext = SdkContext(aac.streamContainer.containerId)
    val userId = aac.jwtUtil.extractClaim(jwtToken ?: "")
    // For example, position 2 is reported as 3 and a null position stays null, while page number
    // and total count are passed as given.
    val streamContext = StreamContext.create(
      ActionCardAnalytics.nextPosition(position),
      pageNumber,
      totalCount,
      aac.streamContainer.isCollapsible
    )
    val cardContext = CardContext.create(
      cardId, visible,
      cardStatus
    )

    val event = AnalyticsEvent(
      siteId = siteId,
      userId = userId,
      eventName = "card-voted-up",
      sdkContext = hostContext,
      streamContext = streamContext,
      cardContext = cardContext,
      properties = properties,

    )
    aac.sendEvent(event)
  }
}
