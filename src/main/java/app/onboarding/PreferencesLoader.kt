package app.onboarding

import android.content.Context

/**
 * Loads the action cards SharedPreferences into the owning preferences holder.
 */
class PreferencesLoader(
    private val owner: OnboardingPreferences,
    private val context: Context
) {

    fun load() {
        // MODE_PRIVATE limits this file to the app; the name picks which store loads.
        val prefs = context.getSharedPreferences("com.torradex.actioncards.release", Context.MODE_PRIVATE)
        owner.preferences = prefs
    }
}
