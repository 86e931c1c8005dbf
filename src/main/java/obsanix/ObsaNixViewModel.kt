/*
 * Holds the state of a cell reordering screen. SingleLiveEvent fields deliver one-shot signals:
 * the success and failure animations, a dialog, and finishing the activity. Events passes these
 * same objects to observers typed as read-only LiveData. ReorderState keeps observable flags the
 * UI binds to. canExit reads those flags to decide whether leaving is allowed, and
 * onSaveButtonPressed sets the same flags during a save.
 */
package obsanix

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.logging5.EventLogger
import app.media.ImageLoader
import app.preferences2.SettingsStore
import accounts3.AccountRepository
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class ObsaNixViewModel(
    val app: Application,
    val sessionProvider: AccountRepository,
    val imageLoader: ImageLoader,
    val preferencesProvider: SettingsStore,
    val eventLoggerProvider: EventLogger
) : AndroidViewModel(app) {

    // **********************************************
    // Events
    // **********************************************

    val animateAndExitWithSuccess = SingleLiveEvent<Void>()
    val animateWithFailure = SingleLiveEvent<Void>()
    /**
     * The pair holds the dialog parameters and an Int sent along with them; canExit sends -1.
     */
    val showDialog = SingleLiveEvent<Pair<SGMaterialAlertDialogFragment.DialogParams, Int>>()
    val finishActivity = SingleLiveEvent<Void>()

    /**
     * These are the same objects as the fields above, typed as LiveData, so observers cannot post
     * to them.
     */
    val events = Events(animateAndExitWithSuccess, animateWithFailure, showDialog, finishActivity)

    // **********************************************
    // ReorderState
    // **********************************************

    inner class ReorderState {
        // The ObsaNixCellModel entries here, in list order, set the account order that gets saved.
        val cells = ObservableArrayList<SGCellModel>()
        val doneTitle = ObservableField(app.getString(R.string.Done))
        val doneEnabled = ObservableBoolean(false)
        val busy = ObservableBoolean(false)
        val updatingText = ObservableField("Updating")
        val isUpdating = ObservableBoolean(false)
        // While this is true, canExit refuses without showing anything.
        val isSaving = ObservableBoolean(false)
        // This makes canExit show the unsaved-changes dialog; a save clears it before starting.
        val hasUnsavedChanges = ObservableBoolean(false)
    }

    val reorderState = ReorderState()
    /**
     * A failed save replaces this message, choosing the text by the failure's exception type.
     */
    var errorMessage: String = app.getString(R.string.ObsaNix_Error_Message)
    var cellModels = listOf<SGCellModel>()

    // **********************************************
    // Logic
    // **********************************************

    fun canExit(): Boolean {
        with(reorderState) {
            // The saving check comes first, so a save in progress blocks exit even when changes
            // are unsaved.
            when {
                isSaving.get() -> return false
                hasUnsavedChanges.get() -> {
                    showDialog.value = SGMaterialAlertDialogFragment.DialogParams().apply {
                        title = app.getString(R.string.ObsaNix_UnsavedChanges_Heading)
                        message = app.getString(R.string.ObsaNix_UnsavedChanges_Message)
                        positiveText = app.getString(R.string.ObsaNix_UnsavedChanges_PositiveButtonTitle)
                        negativeText = app.getString(R.string.ObsaNix_UnsavedChanges_NegativeButtonTitle)
                        useDarkTheme = true
                        cancelable = true
                        // The dialog's buttons report back through a callback that holds this view
                        // model.
                        listener = AlertDialogCallback(this@ObsaNixViewModel)
                    } to -1
                    return false
                }
                else -> {
                    // Exit is allowed only here, after finishActivity has been posted.
                    finishActivity.value = null
                    return true
                }
            }
        }
    }

    // **********************************************
    // Event Types
    // **********************************************

    data class Events(
        val animateAndExitWithSuccess: LiveData<Void>,
        val animateWithFailure: LiveData<Void>,
        val showDialog: LiveData<Pair<SGMaterialAlertDialogFragment.DialogParams, Int>>,
        val finishActivity: LiveData<Void>
    )

}
