/*
 * Holds a feed screen's signals: three triggers carry a card container to set up or tear down and
 * an Intent to start. Events exposes these triggers as LiveData, alongside a card count taken from
 * atomicProvider.
 */
package app.viewmodel

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import atomic.NavigationSource
import app.darktheme.DarkThemeStore
import app.android.AndroidFacade
import app.logging5.EventLogger
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import app.prefs.PreferenceStore
import sdk.core.ActionCardsContainer

class FeedViewModel(
        val atomicProvider: NavigationSource,
        val context: Context,
        val sharedPreferencesProvider: PreferenceStore,
        val androidFrameworkClassFactory: AndroidFacade,
        val eventLoggerProvider: EventLogger,
        val darkThemeProvider: DarkThemeStore

) : ViewModel() {

    val setupFeedTrigger = SingleLiveEvent<ActionCardsContainer>()

    val destroyFeedTrigger = SingleLiveEvent<ActionCardsContainer>()

    val startActivityTrigger = SingleLiveEvent<Intent>()

    /**
     * Nullable and mutable; it stays null until some caller assigns a container.
     */
    var currentState: ActionCardsContainer? = null

    /**
     * Properties initialise in declaration order, so this must stay below the three triggers it
     * captures; observeCount is called only once, during construction.
     */
    val events: Events = Events(
            setupFeedTrigger,
            destroyFeedTrigger,
            startActivityTrigger,
            atomicProvider.observeCount()
    )

    data class Events(
            val setupFeed: LiveData<ActionCardsContainer>,
            val destroyFeed: LiveData<ActionCardsContainer>,
            val startActivity: LiveData<Intent>,
            val cardCountObserver: LiveData<Int>
    )

}
