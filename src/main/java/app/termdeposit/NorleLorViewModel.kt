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

    // The before-you-begin page: whether the deposit is joint, which reinvest message shows and
    // whether interest is paid out regularly.
    val isJointAccount = ObservableBoolean()
    val reinvestMessage = ObservableField<String>()
    val hasRegularInterest = ObservableBoolean()
}
