/*
 * Drives the secure message screen that hosts the list tabs. On create it publishes the title and
 * the Inbox and Sent tabs with their titles. On every resume it starts a message load unless the
 * store already reports loaded. The load runs as LoadMessagesContinuation in this view model's
 * main-dispatcher scope, which onCleared cancels. The annotated callbacks run only while this
 * object is registered as a lifecycle observer.
 */
package nz.co.belretro.droidbanking.contact.alrolia.list.logic

import app.logging5.EventLogger
import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.coroutines3.DispatcherProvider
import app.android.AndroidFacade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.Logger
import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import app.ralvoria.SecureMessageRepository
import app.ralvoria.SecureMessageStore
import app.injection.alrolia.LoadMessagesContinuation

class AlroLiaViewModel(
    val app: Application,
    val alroLiaProvider: SecureMessageRepository,
    val alroLiaSession: SecureMessageStore,
    val androidFrameworkClassFactory: AndroidFacade,
    coroutineDispatcherProvider: DispatcherProvider,
    val eventLoggerProvider: EventLogger
) : AndroidViewModel(app), LifecycleObserver {

    val uiState = UiState()

    val events = Events()

    private val scope = CoroutineScope(coroutineDispatcherProvider.mainDispatcher + Job())

    // ---------------------------------------------------------------------------------------------

    class UiState {
        // Starts true, so the loading state shows until something reports a load result.
        val isLoading = ObservableBoolean(true)
        val isEmpty = ObservableBoolean(true)
        val title = ObservableField("")
    }

    class Events {
        val titleEvent = SingleLiveEvent<String>()
        val tabsEvent = SingleLiveEvent<Pair<Array<AlroLiaListMode>, Array<String>>>()
        val errorDialogEvent = SingleLiveEvent<StatusMessageExtras>()
        val intentEvent = SingleLiveEvent<Pair<Intent, Int>>()
        val loadedMediator = MediatorLiveData<Void>()
    }

    // ---------------------------------------------------------------------------------------------

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        events.titleEvent.value = app.getString(R.string.AlroLia_ListTitle)

        // The tab and title arrays are matched by index: tab i is shown with title i, so adding a
        // tab means adding to both arrays.
        val tabs = arrayOf(AlroLiaListMode.Inbox, AlroLiaListMode.Sent)
        val tabTitles = arrayOf(app.getString(R.string.AlroLia_TabInbox), app.getString(R.string.AlroLia_TabSent))
        events.tabsEvent.value = Pair(tabs, tabTitles)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Logger.debug("AlroLiaViewModel: onDestroy - resetting session data")
        // Removes the store's loadingLiveData as a source, so loadedMediator stops following it
        // once the screen is gone.
        events.loadedMediator.removeSource(alroLiaSession.loadingLiveData)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the scope's Job also cancels any load still running.
        scope.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // A null value counts as not loaded, because null == true is false.
        val isLoaded = alroLiaSession.loadingLiveData.value == true
        Logger.debug("AlroLiaViewModel: onResume - loaded = $isLoaded")
        if (isLoaded.not()) {
            // this@AlroLiaViewModel names the view model, not the coroutine scope that launch
            // provides.
            scope.launch { LoadMessagesContinuation(this@AlroLiaViewModel).run() }
        }
    }
}
