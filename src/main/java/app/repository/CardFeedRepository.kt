package app.repository

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.analytics4.JwtUtils
import app.coroutines2.ErrorLogger
import app.data.db.StreamContainerDao
import app.data.db.StreamContainerEntity
import app.global.SdkGlobal
import app.maybe.ApiResult
import app.maybe.CardActionResult
import app.maybe.Value
import app.remote.RefreshTokenCoroutine
import app.remote.RemoteService
import app.util2.AppUtils
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.data.model.CardFeed
import com.torradex.actioncards.feed.data.model.CardResponse
import com.torradex.actioncards.feed.data.model.CardResponseFormat
import io.atomic.twoway.MELTEVEXRemoveEventService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sdk.core.ActionCardsContainer
import sdk.core.DeviceIdProvider
import sdk.core.MelteVex

/**
 * The card feeds of the stream containers (CardFeedProvider): each page is fetched from the
 * action-card service with the user's JWT, kept per container and user in the local store, and
 * posted to observeCards as a CardActionResult whose Success carries the list of cards. Dismiss,
 * snooze and card responses are sent to the service. Once the two-way service is bound
 * (WebsocketServiceConnection), each container also takes the server's live card updates.
 */
class CardFeedRepository(
    private val remote: RemoteService,
    private val cacheDao: StreamContainerDao,
    private val jwtUtils: JwtUtils,
) : BaseRepository(), CardFeedProvider {

    internal val feedState = MutableLiveData<CardActionResult>()

    internal val dispatcher = Dispatchers.IO

    /** The bound two-way service, once WebsocketServiceConnection has it. */
    internal var eventService: MELTEVEXRemoveEventService? = null

    /** Instance ids of the containers subscribed to live updates; cleared when the socket closes. */
    internal val openInstanceIds = HashSet<String>()

    internal var connectionState: MelteVex.SdkState = MelteVex.SdkState.Unready

    /** The instance id each container's view last used (setCardPreference). */
    private val instancePreferences = HashMap<String, String>()

    private var connected = true
    private var authToken = ""

    override fun clearCache() {
        instancePreferences.clear()
        feedState.postValue(CardActionResult(ApiResult.Idle, Value.Missing.INSTANCE))
    }

    override fun observeCards(): MutableLiveData<CardActionResult> = feedState

    /**
     * Shows the stored feed (unless skipCache), fetches the first page and binds the two-way
     * service for the container's live updates.
     */
    override fun initialise(context: Context, container: ActionCardsContainer, skipCache: Boolean): Any {
        context.bindService(
            Intent(context, MELTEVEXRemoveEventService::class.java),
            WebsocketServiceConnection(this, container),
            Context.BIND_AUTO_CREATE
        )
        AppUtils.createCoroutineScope(Dispatchers.IO).launch {
            if (!skipCache) loadCardFeed(container, Value.Missing.INSTANCE)
            fetchFeedPage(container, false, Value.Loading.INSTANCE, false)
        }
        return Unit
    }

    /** Removes the card from the container's stored feed; true when it was there. */
    override suspend fun hasCard(container: ActionCardsContainer, cardId: String): Boolean {
        val userId = userId() ?: return false
        val stored = withContext(Dispatchers.IO) { cacheDao.findByContainer(container.containerId, userId) } ?: return false
        val cards = stored.cardFeed.cardInstances
        val removed = cards.removeAll { it.instance.id == cardId }
        if (removed) {
            withContext(Dispatchers.IO) { cacheDao.insert(stored) }
            postCards(container, cards, Value.Missing.INSTANCE)
        }
        return removed
    }

    override suspend fun fetchFeedPage(
        container: ActionCardsContainer,
        forceRefresh: Boolean,
        maybeAfter: Value,
        isPagination: Boolean,
    ) {
        val token = try {
            getToken(forceRefresh)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            feedState.postValue(CardActionResult(ApiResult.Cancelled, maybeAfter))
            return
        }
        val userId = jwtUtils.extractClaim(token)
        val stored = withContext(Dispatchers.IO) { cacheDao.findByContainer(container.containerId, userId) }
        // The stored etag lets the service answer "not modified" when the feed is unchanged.
        val etag = if (forceRefresh || stored == null) "" else stored.etag
        val result = remote.fetchFeed(DeviceIdProvider.getId(), token, etag, container.containerId, container.instanceId, null)
        connected = result !is ApiResult.Failure
        when {
            result is ApiResult.Success<*> && result.data is StreamContainerEntity -> {
                val entity = (result.data as StreamContainerEntity).copy(userId = userId)
                withContext(Dispatchers.IO) { cacheDao.insert(entity) }
                postCards(container, entity.cardFeed.cardInstances, maybeAfter)
            }
            result is ApiResult.Redirection && stored != null -> postCards(container, stored.cardFeed.cardInstances, maybeAfter)
            else -> {
                (result as? ApiResult.ApiErrorResponse)?.body?.let { SdkGlobal.instance?.eventLogger?.trackError(it) }
                feedState.postValue(CardActionResult(result, maybeAfter))
            }
        }
    }

    /** Dismisses the card at the service. */
    override suspend fun refreshCard(container: ActionCardsContainer, card: Card): CardActionResult =
        cardAction { token ->
            remote.dismissCard(DeviceIdProvider.getId(), token, card.instance.id, container.containerId, container.instanceId)
        }

    override fun setCardPreference(cardId: String, preference: String) {
        instancePreferences[cardId] = preference
    }

    /** Snoozes the card at the service for the given ISO 8601 interval. */
    override suspend fun updateCardAction(container: ActionCardsContainer, card: Card, action: String): CardActionResult =
        cardAction { token ->
            remote.snoozeCard(DeviceIdProvider.getId(), token, card.instance.id, action, container.containerId, container.instanceId)
        }

    override fun isConnected(): Boolean = connected

    override fun onAppBackground() {
        SdkGlobal.instance?.scheduler?.cancelPending()
    }

    override fun onContainerRemoved(containerId: String, instanceId: String) {
        if (instancePreferences[containerId] == instanceId) instancePreferences.remove(containerId)
    }

    override fun removeCard(cardId: String) {
        AppUtils.createCoroutineScope(Dispatchers.IO).launch {
            SdkGlobal.instance?.storage?.containers?.values?.toList()?.forEach { hasCard(it, cardId) }
        }
    }

    /** Keeps the new token and sends it to the open socket, which re-authenticates with it. */
    override fun updateAuthToken(authToken: String) {
        this.authToken = authToken
        val remoteEvent = eventService?.remoteEvent ?: return
        CoroutineScope(dispatcher).launch(
            block = RefreshTokenCoroutine(authToken, null, remoteEvent) as suspend CoroutineScope.() -> Unit
        )
    }

    /**
     * Subscribes the container's instance to the live updates of the bound service and collects
     * them until the socket closes or the instance is unsubscribed.
     */
    internal suspend fun openWebSockets(request: ActionCardsContainer) {
        val service = eventService ?: return
        if (!openInstanceIds.add(request.instanceId)) return
        val token = try {
            getToken(false)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            openInstanceIds.remove(request.instanceId)
            return
        }
        val scope = AppUtils.createCoroutineScope(dispatcher)
        scope.launch { WebsocketUpdatesCollector(this@CardFeedRepository, request, request.containerId).collect(scope) }
        // addContainer suspends while the socket's events are collected, so it runs on its own.
        scope.launch { service.addContainer(token, request.containerId, request.instanceId) }
        connectionState = MelteVex.SdkState.Ready
    }

    /** Stores a feed the server replaced wholesale and posts its cards. */
    internal suspend fun updateStreamContainerOnLocalStorage(
        streamContainerRequest: ActionCardsContainer,
        streamContainer: StreamContainerEntity,
        scrollStateId: Value,
        cancelPendingLoads: Boolean,
    ) {
        val userId = userId() ?: return
        withContext(Dispatchers.IO) { cacheDao.insert(streamContainer.copy(userId = userId)) }
        postCards(streamContainerRequest, streamContainer.cardFeed.cardInstances, scrollStateId)
    }

    /** Puts an updated card into the container's stored feed, in place of the card with its id. */
    internal suspend fun putCard(container: ActionCardsContainer, card: Card) {
        val userId = userId() ?: return
        val stored = withContext(Dispatchers.IO) { cacheDao.findByContainer(container.containerId, userId) }
            ?: StreamContainerEntity(container.containerId, CardFeed(), "", userId)
        val cards = stored.cardFeed.cardInstances
        val index = cards.indexOfFirst { it.instance.id == card.instance.id }
        if (index >= 0) cards[index] = card else cards.add(0, card)
        withContext(Dispatchers.IO) { cacheDao.insert(stored) }
        postCards(container, cards, Value.Missing.INSTANCE)
    }

    /** Posts the stored feed; a Value.Present or Value.Loading also fetches the page anew. */
    override suspend fun loadCardFeed(container: ActionCardsContainer, maybeForceRefresh: Value) {
        val userId = userId()
        val stored = userId?.let { withContext(Dispatchers.IO) { cacheDao.findByContainer(container.containerId, it) } }
        if (stored != null) postCards(container, stored.cardFeed.cardInstances, maybeForceRefresh)
        if (maybeForceRefresh !is Value.Missing) fetchFeedPage(container, maybeForceRefresh is Value.Present, maybeForceRefresh, false)
    }

    override suspend fun findCard(container: ActionCardsContainer, cardId: String): Card? {
        val userId = userId() ?: return null
        val stored = withContext(Dispatchers.IO) { cacheDao.findByContainer(container.containerId, userId) }
        return stored?.cardFeed?.cardInstances?.firstOrNull { it.instance.id == cardId }
    }

    /** Submits the card's response values; a card that was answered leaves the feed. */
    override suspend fun applyCardResponse(container: ActionCardsContainer, response: CardResponse): CardActionResult {
        val result = cardAction { token ->
            remote.submitCardResponse(
                DeviceIdProvider.getId(), token, CardResponseFormat(response.responseValues, response.cardId),
                container.containerId, container.instanceId
            )
        }
        if (result.result is ApiResult.Success<*>) hasCard(container, response.cardId)
        return result
    }

    private suspend fun cardAction(call: suspend (String) -> ApiResult): CardActionResult {
        val token = try {
            getToken(false)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            return CardActionResult(ApiResult.Cancelled, Value.Missing.INSTANCE)
        }
        val result = call(token)
        connected = result !is ApiResult.Failure
        (result as? ApiResult.ApiErrorResponse)?.body?.let { SdkGlobal.instance?.eventLogger?.trackError(it) }
        return CardActionResult(result, Value.Missing.INSTANCE)
    }

    private suspend fun userId(): String? =
        try {
            jwtUtils.extractClaim(getToken(false))
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            null
        }

    private fun postCards(container: ActionCardsContainer, cards: List<Card>, value: Value) {
        feedState.postValue(CardActionResult(ApiResult.Success(cards.toList(), container.containerId), value))
    }
}
