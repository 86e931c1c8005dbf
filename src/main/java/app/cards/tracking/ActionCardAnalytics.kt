/*
 * Builds action-card analytics events and hands them to the inherited sendEvent. Each track method
 * prepares its properties at once, then withJwt fetches a token on a coroutine scope built from
 * the injected dispatcher. The callback then assembles the device id, a container context, card
 * and stream contexts and the user id taken from the token, and sends the event. The companion
 * helpers, together with streamContainer and jwtUtil, are shared with the event classes in this
 * package, which build their events the same way when passed to withJwt as callbacks.
 */
package app.cards.tracking

import android.content.Context
import analytics.AacAnalytics
import analytics.VideoState
import app.analytics4.JwtUtils
import app.util2.AppUtils.Companion.createCoroutineScope
import app.global.SdkGlobal
import app.repository.FeedTracker
import com.torradex.actioncards.analytics.model.AnalyticsEvent
import com.torradex.actioncards.analytics.model.CardContext
import com.torradex.actioncards.analytics.model.Properties
import com.torradex.actioncards.analytics.model.SdkContext
import com.torradex.actioncards.analytics.model.StreamContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import sdk.core.ActionCardsContainer
import sdk.core.DeviceIdProvider

internal class ActionCardAnalytics(
  private val aacStreamContainer: ActionCardsContainer,
  val jwtUtil: JwtUtils,
  analyticsRepository: FeedTracker,
  private val dispatcher: CoroutineDispatcher, context: Context
) : AacAnalytics(analyticsRepository, context) {

  /**
   * Exposes the private container so the event classes can read containerId and isCollapsible when
   * they are invoked.
   */
  val streamContainer: ActionCardsContainer
    get() = aacStreamContainer

  companion object {

    /**
     * Turns a zero-based position into the reported one by adding one, so 0 becomes 1 and 4
     * becomes 5; a null position stays null instead of failing.
     */
    fun nextPosition(position: Int?): Int? {
      return position?.let { it + 1 }
    }

    fun deviceId(): String {
      return DeviceIdProvider.getId()
    }

  }

  fun trackVideoState(
    cardId: String, cardStatus: String, position: Int?, url: String,
    videoState: VideoState?
  ) {

    val properties = Properties(url = url)
    // Any state other than VIDEO_PLAYED, null included, is reported as "video-completed".
    val eventName =
      if (videoState == VideoState.VIDEO_PLAYED) "video-played" else "video-completed"
    withJwt { jwtToken: String? ->
      val siteId = deviceId()
      val hostContext = SdkContext(aacStreamContainer.containerId)
      // The second argument is fixed at true here, while trackUserRedirect passes its
      // analyticsEnabled flag in the same slot.
      val cardContext = CardContext.create(
        cardId,
        true, cardStatus
      )
      // A null token is replaced with an empty string before extraction, so extractClaim never
      // receives null.
      val userId = jwtUtil.extractClaim(jwtToken ?: "")
      // Video events send no page number or total count, only the shifted position and the
      // container's collapsibility.
      val streamContext = StreamContext.create(
        nextPosition(position),
        null, null, aacStreamContainer.isCollapsible
      )
      val event = AnalyticsEvent(
        siteId = siteId,
        sdkContext = hostContext,
        eventName = eventName,
        userId = userId,
        streamContext = streamContext,
        properties = properties,
        cardContext = cardContext
      )
      sendEvent(event)
    }
  }

  @Suppress("LongParameterList")
  fun trackUserRedirect(
    cardId: String?, cardStatus: String?, analyticsEnabled: Boolean,
    urlRedirect: Boolean, id: String?, payload: Map<String, Any>?,
    position: Int?, pageNumber: Int?, totalCount: Int?
  ) {
    // urlRedirect picks the link method: a URL redirect stores id as the url, otherwise the
    // payload map is sent and id is not used.
    val properties = if (urlRedirect) {
      Properties(linkMethod = "url", url = id)
    } else {
      Properties(linkMethod = "payload", payload = payload)
    }
    withJwt { jwtToken: String? ->

      val siteId = deviceId()
      val hostContext = SdkContext(aacStreamContainer.containerId)
      val userId = jwtUtil.extractClaim(jwtToken ?: "")
      val streamContext = StreamContext.create(
        nextPosition(position),
        pageNumber, totalCount,
        aacStreamContainer.isCollapsible
      )
      val cardContext = CardContext.create(
        cardId, analyticsEnabled, cardStatus
      )
      val event = AnalyticsEvent(
        siteId = siteId, eventName = "user-redirected",
        sdkContext = hostContext,
        streamContext = streamContext,
        properties = properties, userId = userId, cardContext = cardContext
      )
      sendEvent(event)
    }
  }

  /**
   * The callback runs inside a launched coroutine on the given dispatcher, so the event is sent
   * after the calling track method has already returned.
   */
  fun withJwt(onResult: (String?) -> Unit) {
    createCoroutineScope(dispatcher).launch {
      // SdkGlobal.instance must be set before any tracking call, or the !! throws inside the
      // coroutine and no event is sent.
      val jwtToken = SdkGlobal.instance!!.config.getToken(false)
      onResult(jwtToken)
    }
  }
}
