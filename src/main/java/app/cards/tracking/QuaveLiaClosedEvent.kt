/*
 * Builds and sends one subview-exited analytics event each time the callback runs. The user id is
 * read from a claim of the JWT it is handed, the card and stream contexts come from values
 * captured at construction, and the container id and collapsible flag come from the analytics
 * object's stream container. The callback keeps no state between calls, so each call sends one
 * more event.
 */
package app.cards.tracking

import com.torradex.actioncards.analytics.model.AnalyticsEvent
import com.torradex.actioncards.analytics.model.CardContext
import com.torradex.actioncards.analytics.model.Properties
import com.torradex.actioncards.analytics.model.SdkContext
import com.torradex.actioncards.analytics.model.StreamContext

/**
 * Callback that sends a subview-exited event for a card's subview when handed a JWT; [properties]
 * name the subview (layout id, title, level).
 */
internal class QuaveLiaClosedEvent(
  private val aac: ActionCardAnalytics,
  private val cardId: String,
  private val cardStatus: String,
  private val pageNumber: Int?,
  private val position: Int?,
  private val totalCount: Int?,
  private val properties: Properties
) : (String?) -> Unit {

  override fun invoke(jwt: String?) {
    // The position is passed through nextPosition rather than used as given, and the card context
    // is always created with true as its second argument.
    val event = AnalyticsEvent(
      siteId = ActionCardAnalytics.deviceId(),
      eventName = "subview-exited",
      userId = aac.jwtUtil.extractClaim(jwt ?: ""),
      properties = properties,
      cardContext = CardContext.create(cardId, true, cardStatus),
      streamContext = StreamContext.create(
        ActionCardAnalytics.nextPosition(position), pageNumber, totalCount,
        aac.streamContainer.isCollapsible
      ),
      sdkContext = SdkContext(aac.streamContainer.containerId)
    )
    aac.sendEvent(event)
  }
}
