package app.global

import android.content.Context

/**
 * Started by MelteVex.init with the application context; the class is looked up through
 * ServiceLocator, so a host may register its own implementation before init.
 */
interface StartupComponent {
    fun start(context: Context)
}
