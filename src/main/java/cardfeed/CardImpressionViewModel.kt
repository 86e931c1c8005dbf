/*
 * Sends the card feed's analytics through tracker: one stream impression, per-card impressions,
 * taps, actions and runtime variable updates. The position field and resolveCount feed all of
 * these except the variable updates, so position should be set before tracking. trackingEnabled
 * gates only the stream and card impression events.
 */
package cardfeed

import androidx.lifecycle.ViewModel
import app.cards.tracking.ActionCardAnalytics
import app.cards.tracking.CardDisplayedEvent
import app.cards.tracking.RuntimeVarsUpdatedEvent
import app.cards.tracking.StreamDisplayedEvent
import app.global.SdkGlobal
import com.torradex.actioncards.analytics.model.Properties
import com.torradex.actioncards.feed.data.model.Card
import sdk.core.ActionCardsContainer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.HashMap

internal class CardImpressionViewModel(
    val streamContainer: ActionCardsContainer,
    val tracker: ActionCardAnalytics,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {
    var position: Int = 0
    var overrideCount: Int? = null
    var trackingEnabled: Boolean = true
    var seenCardIds: List<String> = emptyList()
    var impressionPending = true

    /**
     * overrideCount wins when set; otherwise a collapsible container gets fallback and any other
     * gets 1. With no override and fallback 4, a collapsible container gives 4 and a
     * non-collapsible one gives 1.
     */
    fun resolveCount(fallback: Int): Int {
        val resolved =
            overrideCount ?: if (streamContainer.isCollapsible) fallback else 1
        return resolved
    }

    /**
     * Sends at most one stream impression until impressionPending is set true again. When tracking
     * is off it returns without clearing the flag, so a call made after tracking is re-enabled
     * still sends.
     */
    fun trackFeedView() {
        if (!trackingEnabled || !impressionPending) return
        val pos = position
        val total = resolveCount(position)
        tracker.withJwt(
            StreamDisplayedEvent(
                tracker,
                position = pos,
                pageNumber = total,
                properties = Properties(),
            )
        )
        impressionPending = false
    }

    /**
     * cardIndexes must pair with cards by index and be at least as long, or the lookup throws.
     * seenCardIds is replaced by this batch, not extended, so a card is skipped only if the
     * previous call included it. Each card not skipped is added to SdkGlobal's pendingRequests
     * even with tracking off.
     */
    fun trackCardImpressions(cards: ArrayList<Card>, cardIndexes: ArrayList<Int>) {
        for ((index, card) in cards.withIndex()) {
            if (seenCardIds.contains(card.instance.id)) continue
            val cardPosition = cardIndexes[index]
            if (trackingEnabled) {
                tracker.withJwt(
                    CardDisplayedEvent(
                        tracker,
                        cardId = card.instance.id,
                        cardStatus = card.instance.status,
                        position = cardPosition,
                        pageNumber = position,
                        totalCount = resolveCount(position),
                    )
                )
            }
            SdkGlobal.instance?.pendingRequests?.add(card.instance.id)
        }
        seenCardIds = cards.map { it.instance.id }
    }

    fun trackCardTap(card: Card?, cardPosition: Int, url: String?) {
        tracker.trackUserRedirect(
            cardId = card?.instance?.id.orEmpty(),
            cardStatus = card?.instance?.status.orEmpty(),
            analyticsEnabled = true,
            urlRedirect = true,
            id = url,
            payload = null,
            position = cardPosition,
            pageNumber = position,
            totalCount = resolveCount(position),
        )
    }

    /**
     * The same redirect call as trackCardTap, but marked as not a URL redirect and carrying
     * payload instead of an id.
     */
    fun trackCardAction(card: Card?, cardPosition: Int, payload: Map<String, Any>) {
        tracker.trackUserRedirect(
            cardId = card?.instance?.id.orEmpty(),
            cardStatus = card?.instance?.status.orEmpty(),
            analyticsEnabled = true,
            urlRedirect = false,
            id = null,
            payload = payload,
            position = cardPosition,
            pageNumber = position,
            totalCount = resolveCount(position),
        )
    }

    /**
     * The list index is the position, and cards.size is both the page number and resolveCount's
     * fallback. The configuration's trackRuntimeVariables is checked for each card, and a repeated
     * variable name keeps the last value.
     */
    fun trackCardVariables(cards: List<Card>) {
        for ((index, card) in cards.withIndex()) {
            if (card.runtimeVariables.isEmpty()) continue
            val cardPos = index
            val total = resolveCount(cards.size)
            if (tracker.streamContainer.getConfiguration().trackRuntimeVariables) {
                val vars = HashMap<String, String>()
                for (variable in card.runtimeVariables) {
                    vars[variable.name] = variable.resolvedValue
                }
                if (vars.isNotEmpty()) {
                    tracker.withJwt(
                        RuntimeVarsUpdatedEvent(
                            tracker,
                            position = cardPos,
                            pageNumber = cards.size,
                            totalCount = total,
                            cardId = card.instance.id,
                            cardStatus = card.instance.status,
                            properties = Properties(resolvedVariables = vars),
                        )
                    )
                }
            }
        }
    }
}
