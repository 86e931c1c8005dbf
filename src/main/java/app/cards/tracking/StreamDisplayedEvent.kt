/*
 * Sends a "stream-displayed" event when invoked with a token, for use as a withJwt callback. It
 * describes the stream rather than one card, so the card context holds empty id and status. The
 * caller's Properties are attached.
 */
package app.cards.tracking

import com.torradex.actioncards.analytics.model.AnalyticsEvent
import com.torradex.actioncards.analytics.model.CardContext
import com.torradex.actioncards.analytics.model.Properties
import com.torradex.actioncards.analytics.model.SdkContext
import com.torradex.actioncards.analytics.model.StreamContext

internal class StreamDisplayedEvent(
  private var aac: ActionCardAnalytics, private var position: Int?,
  private var pageNumber: Int?, private var properties: Properties
) : (String?) -> Unit {
  private var visible: Boolean = true

  override fun invoke(jwt: String?) {
    val siteId = ActionCardAnalytics.deviceId()
    val userId = aac.jwtUtil.extractClaim(jwt ?: "")
    // Empty strings stand where card events pass a card id and status, because this event belongs
    // to no single card.
    val cardContext = CardContext.create(
      "", visible, ""
    )
    // Position is not shifted here: the first argument is a fixed 0, and position and pageNumber
    // fill the second and third slots, where card events pass page number and total count.
    val streamContext = StreamContext.create(
      0, position,
      pageNumber, aac.streamContainer.isCollapsible
    )
    val sdkContext = SdkContext(aac.streamContainer.containerId)
    val event = AnalyticsEvent(
      siteId = siteId,
      cardContext = cardContext,
      streamContext = streamContext,
      sdkContext = sdkContext,
      userId = userId,
      properties = properties,
      eventName = "stream-displayed"
    )
    aac.sendEvent(event)
  }
}
