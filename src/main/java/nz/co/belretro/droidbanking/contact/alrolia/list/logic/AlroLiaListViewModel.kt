/*
 * Holds the state behind one tab of the secure message list: the cell models the view binds to, a
 * single selected item, and one-shot events for dialogs, intents and selection changes. listMode
 * picks which store LiveData feeds the tab, so it must be set before getMessagesForMode is called.
 * On resume, the selected cell's footer is shown again and the selection state is re-emitted. On
 * destroy, the mode's LiveData is removed as a source of listChanged. The deleteSecureMessage
 * extension reads selectedItem, and in every case that reaches its try block it clears the
 * selection.
 */
package nz.co.belretro.droidbanking.contact.alrolia.list.logic

import app.logging5.EventLogger
import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.clock2.ClockProvider
import app.coroutines3.DispatcherProvider
import app.android.AndroidFacade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import nz.co.belretro.droidbanking.features.alrolia.logic.models.SecureMessage
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import app.ralvoria.SecureMessageRepository
import app.ralvoria.SecureMessageStore

class AlroLiaListViewModel(
    val app: Application,
    val timestampProvider: ClockProvider,
    private val androidFrameworkClassFactory: AndroidFacade,
    coroutineDispatcherProvider: DispatcherProvider,
    val alroLiaProvider: SecureMessageRepository,
    val alroLiaSession: SecureMessageStore,
    val eventLoggerProvider: EventLogger
) : AndroidViewModel(app), LifecycleObserver {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so onDestroy
     * checks isInitialized before using it.
     */
    internal lateinit var listMode: AlroLiaListMode

    val uiState = ListUiState()

    val events = ListEvents()

    /**
     * Null means nothing is selected; position indexes uiState.items, so it must stay within that
     * list's bounds for deselectItem and onResume.
     */
    var selectedItem: SecureMessageItem? = null

    /**
     * Runs on the main dispatcher under its own Job, so its coroutines share one parent.
     */
    val scope = CoroutineScope(coroutineDispatcherProvider.mainDispatcher + Job())

    fun getMessagesForMode(): MutableLiveData<List<SecureMessage>> = when (listMode) {
        AlroLiaListMode.Inbox -> alroLiaSession.archivedMessagesLiveData
        AlroLiaListMode.Sent -> alroLiaSession.messagesLiveData
    }

    // ---------------------------------------------------------------------------------------------

    fun updateSelectionState() {
        // Emits true when there is no selection and false otherwise.
        events.selectionEmptyEvent.value = selectedItem == null
    }

    /**
     * Only hides the footer; it leaves selectedItem set, so callers that want the selection gone
     * must clear it themselves.
     */
    fun deselectItem() {
        selectedItem?.let { selectedItem ->
            val model = uiState.items[selectedItem.position]
            // Only flexi cells have a footer; other cell types are left unchanged.
            if (model is SGCellFlexiModel)
                model.footerVisible.set(false)
        }
    }

    // ---------------------------------------------------------------------------------------------

    data class SecureMessageItem(var position: Int, var message: SecureMessage)

    // ---------------------------------------------------------------------------------------------

    class ListUiState {
        val items = ObservableArrayList<SGCellModel>()
        val hasItems = ObservableBoolean(false)
        val subtitle = ObservableField("")
    }

    class ListEvents {
        /**
         * Void-typed, so observers react only to the change signal and receive no value.
         */
        val listChanged = MediatorLiveData<Void>()
        val dialogEvent = SingleLiveEvent<Pair<DialogParams, Int>>()
        val intentEvent = SingleLiveEvent<Pair<Intent, Int>>()
        val selectionEmptyEvent = SingleLiveEvent<Boolean>()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The safe cast skips non-flexi cells instead of throwing.
        selectedItem?.let {
            (uiState.items[it.position] as? SGCellFlexiModel)?.footerVisible?.set(true)
        }
        updateSelectionState()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Guards the case where the screen is destroyed before a mode was ever assigned.
        if (this::listMode.isInitialized) {
            events.listChanged.removeSource(getMessagesForMode())
        }
    }
}
