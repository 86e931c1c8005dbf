/*
 * Returns a new OnboardingPreferences at once and hands it, with the Android context, to a
 * PreferencesLoader inside a coroutine on a scope built from the injected CoroutineScope's
 * context.
 */
package app.di4

import app.util2.AppUtils.Companion.createCoroutineScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.onboarding.OnboardingPreferences
import app.onboarding.PreferencesLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Singleton
val playbackStateDefinition: (scope: Scope, parameters: ParametersHolder) -> OnboardingPreferences = { scope, parameters ->
    // Get all dependencies we need for initialization
    val context = scope.androidContext()
    val ioScope = createCoroutineScope(scope.get<CoroutineScope>().coroutineContext)

    // Create the preferences instance
    val preferences = OnboardingPreferences()

    // Launch async initialization
    ioScope.launch {
        // This may still be running when callers first read the returned instance.
        PreferencesLoader(preferences,context)
    }
    preferences
}
