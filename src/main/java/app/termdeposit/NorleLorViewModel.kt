package app.termdeposit

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import accounts3.AccountRepository
import app.clock2.ClockProvider
import app.logging5.EventLogger
import app.session4.SessionStateListener

/**
 * Holds the bindable loading, save-enabled and error state for the change-maturity form.
 */
class NorleLorViewModel(
    application: Application,
    val eventBusProvider: SessionStateListener,
    val eventLoggerProvider: EventLogger,
    val sessionProvider: AccountRepository,
    val timestampProvider: ClockProvider
) : AndroidViewModel(application) {

    /**
     * Must be assigned before first read, because lateinit throws otherwise.
     */
    lateinit var formState: NorleLorFormState
    @JvmField val loadingVisible = ObservableBoolean()
    @JvmField val saveEnabled = ObservableBoolean()
    @JvmField val errorMessage = ObservableField<String?>()

    // The before-you-begin page's names for what its layout binds, in the layout's order: the
    // joint-deposit note, the reinvest message and the regular-interest note.
    val isJointAccount get() = loadingVisible
    val reinvestMessage get() = errorMessage
    val hasRegularInterest get() = saveEnabled
}
