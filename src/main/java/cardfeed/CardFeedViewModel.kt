/*
 * Drives the card feed screen by mapping the repository's observed card results into a sorted list
 * the screen reads. Fetches and local reloads are launched on background dispatchers, and their
 * results come back through that same observed LiveData rather than as return values. One-off
 * outcomes go to the screen as CardFeedEvent values through postEvent, and API error bodies go
 * into state, which errorState and feedMessage expose. Selection (selectedCardId, selectedIndex,
 * cards) lives here and decides whether CardsShown or NoCards is posted. Sending a card response
 * reports the outcome to the container, posts it to the screen, then reloads the feed from local
 * data.
 */
package cardfeed

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.maybe.ApiErrorBody
import app.maybe.ApiResult
import app.maybe.CardActionResult
import app.maybe.Value
import app.onboarding.OnboardingPreferences
import app.repository.CardFeedProvider
import analytics.store.AnalyticsDao
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.data.model.CardResponse
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment
import com.torradex.actioncards.renderer.theme.ThemeManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import links.LinkMethod
import logging.Logger
import sdk.core.ActionCardsContainer
import ui.modal.actions.EventViewModel
import events.CardEvent as SubmitStatus

class CardFeedViewModel(
    val container: ActionCardsContainer,
    val themeManager: ThemeManager,
    val actionCardsPreferences: OnboardingPreferences,
    val cardFeedRepository: CardFeedProvider,
    val dispatcher: CoroutineDispatcher,
    val analyticsDao: AnalyticsDao
) : EventViewModel<CardFeedEvent>(), CoroutineScope {
    /**
     * Backs the CoroutineScope this class implements, so a bare launch, as in onRefreshRequested,
     * runs under this Job on the main dispatcher unless told otherwise, separate from
     * viewModelScope.
     */
    val scope = CoroutineScope(Dispatchers.Main + Job())

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * errorState is this same object, so anything posted to state reaches errorState and
     * feedMessage observers too.
     */
    val state = MutableLiveData<ApiErrorBody>()
    val errorState: MutableLiveData<ApiErrorBody> = state

    /**
     * The JvmName keeps this getter from clashing with getCards() below, which would otherwise
     * have the same JVM signature; a null value means no selection filter, which is what lets
     * onRefreshRequested fetch.
     */
    @get:JvmName("getSelectedCards")
    var cards: List<Card>? = null

    // Source of truth sen repository - UI consume from here
    @Suppress("UNCHECKED_CAST")
    val feedState: LiveData<CardActionResult> = cardFeedRepository.observeCards() as LiveData<CardActionResult>

    // The list cardsLive last took: map runs the lambda at once when feedState already holds a
    // result, before cardsLive is assigned, so the branches that keep the list read it here.
    private var lastCards: List<Card>? = null

    // Prezetnuje w UI
    val cardsLive: LiveData<List<Card>?> = feedState.map { result ->
        when (val status = result.result) {
            is ApiResult.Idle -> lastCards
            is ApiResult.Loading -> null
            is ApiResult.Success<*> -> {
                (status.data as List<Card>?)?.let { value ->
                    value.toMutableList()
                        .sortedWith(CardTieBreakComparator(CardOrderComparator<Card>()))
                }
            }
            is ApiResult.ApiErrorResponse -> {
                // The error body goes to state while the list keeps its previous value, so an API
                // error does not blank the cards already shown.
                state.postValue(status.errorBody)
                lastCards
            }
            else -> lastCards
        }.also { lastCards = it }
    }
    /**
     * The same unmapped LiveData as feedState: observers see every raw result, Loading and errors
     * included, while cardsLive gives only the sorted list.
     */
    val feedSource: LiveData<CardActionResult> = feedState

    /**
     * hasSelection needs both this and selectedIndex non-null; filterCardsById sets them together.
     */
    var selectedCardId: String? = null
    var selectedIndex: Int? = null
    /**
     * Passed into every fetchFeedPage call here; this class reads it but does not set it.
     */
    var inDataError: Boolean = false
    var pendingRefresh: Boolean = false

    /**
     * Returns an empty list while cardsLive has no value yet or the mapping gave null, for example
     * during Loading.
     */
    fun getCards(): List<Card> = cardsLive.value ?: emptyList()

    /**
     * Narrows cards to those whose instance id equals id, then, when index > 0, to the last index
     * of them: three matches with index 2 keep the last two, and index 0 keeps all three. An empty
     * id clears the filter to null, and the posted state then depends on the whole feed.
     * hasSelection() is always true by the time a state is built, since both fields were just set.
     */
    fun filterCardsById(index: Int, id: String) {
        selectedCardId = id
        selectedIndex = index

        val allCards = getCards()

        cards = allCards.filter { it.instance.id == id }

        val stateEmitted = if (id.isEmpty()) {
            cards = null
            if (getCards().isEmpty()) {
                CardFeedState.NoCards(false, hasSelection())
            } else {
                CardFeedState.CardsShown(false, hasSelection())
            }
        } else {
            // Last N cards
            if (index > 0) {
                cards = cards?.takeLast(index)
            }
            val current = cards
            if (current == null || current.isNotEmpty()) {
                CardFeedState.CardsShown(false, hasSelection())
            } else {
                CardFeedState.NoCards(false, hasSelection())
            }
        }

        postEvent(CardFeedEvent.StateChanged(stateEmitted))
    }

    // has selection
    fun hasSelection() = !(selectedCardId == null || selectedIndex == null)

    /**
     * Fetches only when isResumed; otherwise it only logs. The fetch runs on IO under
     * NonCancellable so it finishes even if the view model is cleared, and its result arrives
     * through feedState.
     */
    fun onFeedUpdateRequested(isResumed: Boolean) {
        if (isResumed) {
            Logger.log("\uD83D\uDE80 MELTEVEX CardFeedViewModel - refreshCardFeed")
            viewModelScope.launch(Dispatchers.IO + NonCancellable) {
                val wrap = if (isResumed) Value.Present.INSTANCE else Value.Loading.INSTANCE
                cardFeedRepository.fetchFeedPage(container, false, wrap, inDataError)
            }
        }
        Logger.log("\uD83D\uDE80 MELTEVEX CardFeedViewModel.onFeedUpdateRequested isResumed: $isResumed")
    }

    // on refresh requested
    fun onRefreshRequested(context: Context, forced: Boolean) {
        // When offline and not forced, this starts watching the connection again but does not
        // return, so the fetch below still runs.
        if (cardFeedRepository.isConnected().not() && !forced) {
            // Launched on the injected dispatcher in this class's own scope, not in
            // viewModelScope.
            launch(dispatcher) {
                watchConnectivity(context)
            }
        }
        // Fetches only when no selection filter is set. A non-forced refresh posts Loading first
        // and fetches with Value.Loading; a forced one skips the Loading state and fetches with
        // Value.Present.
        if (cards == null) {
            if (!forced) {
                postEvent(CardFeedEvent.StateChanged(CardFeedState.Loading))
            }
            viewModelScope.launch(Dispatchers.IO + NonCancellable) {
                val wrap = when {
                    forced -> {
                        Value.Present.INSTANCE
                    }
                    else -> {
                        Value.Loading.INSTANCE
                    }
                }
                Logger.log("In dataerror state: $inDataError")
                val inDatError = inDataError
                cardFeedRepository.fetchFeedPage(container, false, wrap, inDatError)
            }
        }
    }

    /**
     * Calls loadCardFeed with Value.Missing instead of fetchFeedPage; as with the fetches, the
     * result reaches the screen through feedState. sendResponse calls this after every outcome.
     */
    fun refreshCardFeedWithLocalData() {
        viewModelScope.launch(Dispatchers.IO + NonCancellable) {
            cardFeedRepository.loadCardFeed(container, Value.Missing.INSTANCE)
        }
    }

    /**
     * Set before the feed opens another screen, so the resume when it returns skips one refresh.
     */
    var skipRefresh: Boolean = false

    /**
     * Where the feed's repository work runs.
     */
    val ioContext: CoroutineContext
        get() = dispatcher

    /**
     * Error bodies the feed shows as a message; the same LiveData as errorState.
     */
    val feedMessage: LiveData<ApiErrorBody>
        get() = errorState

    /**
     * The sorted cards the list shows.
     */
    val feedUpdate: LiveData<List<Card>?>
        get() = cardsLive

    /**
     * First load of the feed: optionally shows the loading state, then fetches a page.
     */
    fun loadCards(showLoading: Boolean) {
        if (showLoading) {
            postEvent(CardFeedEvent.StateChanged(CardFeedState.Loading))
        }
        // Runs on the injected dispatcher through ioContext, whereas the other fetches here use
        // Dispatchers.IO directly.
        viewModelScope.launch(ioContext + NonCancellable) {
            cardFeedRepository.fetchFeedPage(container, false, Value.Loading.INSTANCE, inDataError)
        }
    }

    /**
     * Fetches the feed again, as when the feed comes back to the foreground.
     */
    fun refresh() = onFeedUpdateRequested(true)

    /**
     * Hands the repository the context it watches the connection with, so the feed can reload
     * when the device comes back online.
     */
    fun watchConnectivity(context: Context) {
        cardFeedRepository.initialise(context, container, false)
    }

    /**
     * Called when the list's first item is bound or the list empties: posts whether cards are
     * shown.
     */
    fun onRecyclerViewFirstItemUpdate() {
        val shown = if (getCards().isEmpty()) {
            CardFeedState.NoCards(false, hasSelection())
        } else {
            CardFeedState.CardsShown(false, hasSelection())
        }
        postEvent(CardFeedEvent.StateChanged(shown))
    }

    /**
     * A card could not be rendered with the theme.
     */
    fun onEmptyTheme() {
        postEvent(CardFeedEvent.ThemeError)
    }

    override fun onCleared() {
        super.onCleared()
        // Runs once as the view model is cleared, handing the repository the container's container
        // and instance ids.
        cardFeedRepository.setCardPreference(container.containerId, container.instanceId)
    }

    // deleteCard
    fun deleteCard(cardId: String) {
        // NonCancellable lets this complete even after the calling coroutine or the view model is
        // gone.
        viewModelScope.launch(dispatcher + NonCancellable) {
            cardFeedRepository.hasCard(container, cardId)
        }
    }

    // sendResponse
    fun sendResponse(
        card: Card,
        response: CardResponse,
        callback: CardFeedFragment.ButtonClickHandler,
        saasText: String?,
        variables: Map<String, String>?
    ) {
        // Maps the repository result to one outcome. Idle posts a CardRejectedEvent and reports
        // SubmitFailed. Success reports Submitted, posts a CardOpenEvent and removes the card.
        // ApiErrorResponse posts a CardFailedEvent, stores the error body and reports
        // SubmitFailed. Any other result only reaches the local reload.
        viewModelScope.launch(Dispatchers.IO + NonCancellable) {
            when (val result = cardFeedRepository.applyCardResponse(container, response).result) {
                is ApiResult.Idle -> {
                    postEvent(
                        CardFeedEvent.CardResponseSent(
                            card,
                            CardEvent.CardRejectedEvent(card, LinkMethod.cardButton, null),
                            response,
                            callback,
                            saasText,
                            variables
                        )
                    )
                    container.dispatchEvent(SubmitStatus.SubmitFailed)
                }
                is ApiResult.Success<*> -> {
                    container.dispatchEvent(SubmitStatus.Submitted)
                    // The Success event is queued on the main looper rather than posted directly,
                    // so it can reach the screen after deleteCard and the local reload have
                    // already been launched.
                    Handler(Looper.getMainLooper()).post {
                        postEvent(
                            CardFeedEvent.CardResponseSent(
                                card = card,
                                action = CardEvent.CardOpenEvent(
                                    card,
                                    LinkMethod.Unknown
                                ),
                                response = response,
                                callback = callback,
                                saasText = saasText,
                                variables = variables
                            )
                        )
                    }
                    // Remove the card
                    deleteCard(card.instance.id)
                }
                is ApiResult.ApiErrorResponse -> {
                    postEvent(
                        CardFeedEvent.CardResponseSent(
                            card,
                            CardEvent.CardFailedEvent(card, LinkMethod.cardButton, null),
                            response,
                            callback,
                            saasText,
                            variables
                        )
                    )
                    state.postValue(result.errorBody)
                    container.dispatchEvent(SubmitStatus.SubmitFailed)
                }
                else -> Unit
            }
            // Runs after every branch, unhandled results included, so the list is always reloaded
            // from local data once the response is settled.
            refreshCardFeedWithLocalData()
        }
    }
}
