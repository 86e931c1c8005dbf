/*
 * Fetches a theme through the repository and reports the outcome as posted ThemeEvents. fetchTheme
 * posts Loading and stores the repository result in state. For Success or Stored results it loads
 * the cached theme for the stored container and posts Themed. An error response has its body, if
 * present, sent to the event tracker. A second check then posts ShowError or ShowOffline, so an
 * error is tracked before it is shown.
 */
package feature.loadtheme

import app.cards.tracking.EventTracker
import app.maybe.ApiResult
import app.maybe.CardActionResult
import app.maybe.Maybe
import app.repository.ThemeRepository
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.torradex.actioncards.sdk.AACInterfaceStyle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import sdk.core.ActionCardsContainer
import ui.modal.actions.EventViewModel

/**
 * Load theme view model.
 *
 * @property request request
 * @property themeRepository theme repository
 * @property miniAnalytics mini analytics
 * @property dispatcher IO dispatcher
 * @property state state
 */
internal class LoadThemeViewModel(
    val request: ActionCardsContainer,
    val themeRepository: ThemeRepository,
    val miniAnalytics: EventTracker,
) : EventViewModel<ThemeEvent>() {

    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    var state = CardActionResult(result = ApiResult.Loading, value = Maybe.Empty.INSTANCE)

    suspend fun fetchTheme() {
        postEvent(ThemeEvent.Loading)
        state = themeRepository.getAndRefreshTheme()
        when (val apiResult = state.result) {
            is ApiResult.Success<*> -> loadStoredTheme()
            is ApiResult.ApiErrorResponse -> apiResult.body?.run { miniAnalytics.track(this) }
            is ApiResult.Stored -> loadStoredTheme()
            else -> Unit
        }
        // Only error and offline results map to an event; any other result returns here, so a
        // successful fetch posts at most Themed.
        when (state.result) {
            is ApiResult.ApiErrorResponse -> ThemeEvent.ShowError
            is ApiResult.Offline -> ThemeEvent.ShowOffline
            else -> return
        }.run { postEvent(event = this) }
    }

    private suspend fun loadStoredTheme() {
        val stored = themeRepository.aacStreamContainer
        val theme = themeRepository.themeDb.findByStreamContainerId(stored.containerId)?.theme
        // With no theme stored for the container id nothing is posted, leaving Loading as the last
        // event.
        if (theme != null) {
            val style = when (val configured = stored.getConfiguration().interfaceStyle) {
                // AUTOMATIC resolves to DARK when forceRefresh is set, else LIGHT; other
                // configured styles pass through unchanged.
                AACInterfaceStyle.AUTOMATIC -> if (themeRepository.forceRefresh) {
                    AACInterfaceStyle.DARK
                } else {
                    AACInterfaceStyle.LIGHT
                }
                else -> configured
            }
            theme.interfaceStyle = style
            postEvent(ThemeEvent.Themed(ThemeManager(theme)))
        }
    }
}
