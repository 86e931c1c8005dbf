/*
 * Sends a "runtime-vars-updated" event for one card when invoked with a token, as a callback for
 * withJwt. It carries the caller's Properties alongside the card, stream and container contexts
 * built at invocation. A null token is replaced by an empty string before the user claim is
 * extracted.
 */
package app.cards.tracking

import com.torradex.actioncards.analytics.model.AnalyticsEvent
import com.torradex.actioncards.analytics.model.CardContext
import com.torradex.actioncards.analytics.model.Properties
import com.torradex.actioncards.analytics.model.SdkContext
import com.torradex.actioncards.analytics.model.StreamContext

internal class RuntimeVarsUpdatedEvent(
  private var aac: ActionCardAnalytics,
  private var position: Int?,
  private var pageNumber: Int?,
  private var totalCount: Int?,
  private var cardId: String,
  private var cardStatus: String,
  private var properties: Properties
) : (String?) -> Unit {
  /**
   * Always true, so the card is always reported as visible.
   */
  private var visible: Boolean = true

  override fun invoke(jwt: String?) {
    val siteId = ActionCardAnalytics.deviceId()
    val hostContext = SdkContext(aac.streamContainer.containerId)
    val userId = aac.jwtUtil.extractClaim(jwt ?: "")
    // Position goes through nextPosition, so a zero-based 0 is sent as 1.
    val streamContext = StreamContext.create(
      ActionCardAnalytics.nextPosition(position),
      pageNumber, totalCount,
      aac.streamContainer.isCollapsible
    )
    val cardContext = CardContext.create(
      cardId, visible,
      cardStatus
    )

    val event = AnalyticsEvent(
      siteId = siteId,
      userId = userId,
      properties = properties,
      sdkContext = hostContext,
      streamContext = streamContext,
      cardContext = cardContext,
      eventName = "runtime-vars-updated"
    )
    aac.sendEvent(event)
  }
}
