package app.di4

import android.content.res.Configuration
import app.cards.tracking.EventTracker
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote.RemoteService
import app.repository.ThemeRepository
import app.data.db.ThemeDao
import feature.loadtheme.LoadThemeViewModel
import sdk.core.ActionCardsContainer

/**
 * LoadThemeViewModel - viewModel definition with parameters
 */

internal val aacStreamViewModelDefinition: (scope: Scope, parameters: ParametersHolder) -> LoadThemeViewModel = { scope, parameters ->
    val aacStreamContainer: ActionCardsContainer = parameters.get(0)
    val context = scope.androidContext()
    val isNightMode = (context.resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    val remoteService = scope.get<RemoteService>()
    val themeDao = scope.get<ThemeDao>()

    val themeRepository = ThemeRepository(
        aacStreamContainer = aacStreamContainer,
        api = remoteService,
        themeDb = themeDao,
        forceRefresh = isNightMode
    )

    val eventTracker = scope.get<EventTracker>()

    LoadThemeViewModel(
        request = aacStreamContainer,
        themeRepository = themeRepository,
        miniAnalytics = eventTracker
    )
}
