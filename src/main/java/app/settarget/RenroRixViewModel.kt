/*
 * Holds the target-setting screen's observable form state, its header texts and the one-shot
 * events the screen observes. The createBudgetClicked extension uses its API, session, logging and
 * frequency members and writes its result to these events. Coroutines run in a main-dispatcher
 * scope tied to a Job that onCleared cancels. serverDate and cashFlowFrequency are lateinit and
 * must be set by the screen before they are read.
 */
package app.settarget

import accounts3.AccountRepository
import activity.cashflow.TargetCalculator
import android.app.Application
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.clock2.ClockProvider
import app.coroutines3.DispatcherProvider
import app.logging3.ErrorLogger
import app.logging5.EventLogger
import dateperiod.DateFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.activity.R as Rc
import nz.co.belretro.droidbanking.features.activity.models.TargetDetailsDTO
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import org.joda.time.LocalDate
import programmes.api.ProgrammesApi

class RenroRixViewModel(
        app: Application,
        val sessionProvider: AccountRepository,
        val eventLoggerProvider: EventLogger,
        val tipsService: ProgrammesApi,
        coroutineDispatcherProvider: DispatcherProvider,
        val crashlyticsProvider: ErrorLogger,
        val timestampProvider: ClockProvider,
        val cashFlowProvider: TargetCalculator
) : AndroidViewModel(app) {
    /**
     * An inner class so that its initial texts can be read from the application's resources when
     * the view model is built.
     */
    inner class FormState {
        val cellFormModel: SGCellFormModel = SGCellFormModel()
        val confirmationText: ObservableField<String> = ObservableField(
            getApplication<Application>().getString(Rc.string.RenroRix_ConfirmationText)
        )
        val isSubmitting: ObservableBoolean = ObservableBoolean(false)
        val isCancelable: ObservableBoolean = ObservableBoolean(false)
        val progressText: ObservableField<String> = ObservableField(
            getApplication<Application>().getString(Rc.string.RenroRix_ProgressText)
        )
        val isError: ObservableBoolean = ObservableBoolean(false)
        val isFormVisible: ObservableBoolean = ObservableBoolean(false)
        val amountText: ObservableField<String> = ObservableField("")
        val frequencyText: ObservableField<String> = ObservableField("")
        val targetText: ObservableField<String> = ObservableField("")
        /**
         * Unlike the form-visible flag, which starts false, the confirm button starts enabled.
         */
        val isConfirmButtonEnabled: ObservableBoolean = ObservableBoolean(true)
    }

    /**
     * Built once, as the view model is constructed; Header reads its fields through getters.
     */
    @JvmField val formState: FormState = FormState()
    /**
     * Private, yet reachable from the companion's showErrorDialog, which reads strings through it.
     */
    private val application: Application = app
    val targetCreatedEvent = SingleLiveEvent<TargetDetailsDTO>()
    /**
     * Exposed as a plain field, with no getter.
     */
    @JvmField val finishActivityEvent = SingleLiveEvent<Void>()
    val finishWithEmptyResultEvent = SingleLiveEvent<Void>()
    val hideKeyboardEvent = SingleLiveEvent<Void>()
    val showDialogEvent = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()

    /**
     * Read-only LiveData views of the events, so observers cannot post values.
     */
    data class Events(
        val showDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
        val animateAndExitWithResult: LiveData<TargetDetailsDTO>,
        val finishActivity: LiveData<Void>,
        val hideKeyboard: LiveData<Void>,
        val finishActivityWithEmptyResult: LiveData<Void>
    )

    /**
     * Argument order maps targetCreatedEvent to animateAndExitWithResult and
     * finishWithEmptyResultEvent to finishActivityWithEmptyResult.
     */
    val events = Events(
            showDialogEvent, targetCreatedEvent, finishActivityEvent, hideKeyboardEvent, finishWithEmptyResultEvent)

    val job = Job()
    /**
     * All work launched here runs on the main dispatcher and stops when job is cancelled.
     */
    val coroutineScope = CoroutineScope(coroutineDispatcherProvider.mainDispatcher + job)

    var selectedDate: LocalDate? = null

    /** The server's date, set by the screen before updateUI runs; target periods end from it. */
    lateinit var serverDate: LocalDate

    /**
     * The screen's title, subtitle and help texts, which name the target's frequency. The screen's binding shows the
     * subtitle above the amount (the form state's frequencyText) and the help under it (targetText).
     */
    inner class Header {
        val title = ObservableField<String>()
        /**
         * Returns the same ObservableField instance, so setting either one updates the other.
         */
        val subTitle: ObservableField<String> get() = formState.frequencyText
        val help: ObservableField<String> get() = formState.targetText
    }

    /**
     * Declared after formState, although its getters would read formState only when called.
     */
    val header = Header()
    /**
     * Reads the application on each access.
     */
    val context: Context get() = getApplication()

    /**
     * Its runtime type decides the timeframe that createBudgetClicked reports.
     */
    lateinit var cashFlowFrequency: DateFormatter

    companion object {
        /**
         * Kept in the companion so that the extension function can call it with any view model.
         * The dialog cannot be dismissed by back or outside taps, and its listener receives this
         * view model.
         */
        fun showErrorDialog(viewModel: RenroRixViewModel) {
            viewModel.showDialogEvent.value = SGMaterialAlertDialogFragment.DialogParams().apply {
                positiveText = viewModel.application.getString(R.string.Ok)
                title = viewModel.application.getString(Rc.string.RenroRix_Error_Title)
                message = viewModel.application.getString(Rc.string.RenroRix_Error_SubTitle)
                cancelable = false
                listener = ClearTargetDialogListener(viewModel)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels coroutines still running in coroutineScope, such as an in-flight
        // createBudgetClicked.
        job.cancel()
    }
}
