/*
 * Drives a three-page wizard, publishing each page as a triple of its index, its title and the
 * shared form state. Back and next events arrive through event bus subscriptions and move the
 * index by one. Going back from page 0 logs a close and fires a one-shot close event instead.
 * showStep must run before any back or next event, because both read the current step with a
 * non-null assertion.
 */
package app.termdeposit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.greenrobot.eventbus.Subscribe
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import app.session4.SessionStateListener
import nz.co.belretro.droidbanking.accountsDrameZa.R
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class NorleLorWizardViewModel(
    app: Application,
    val eventBusProvider: SessionStateListener,
    val eventLoggerProvider: EventLogger
) : AndroidViewModel(app), SessionStateListener.SessionHandle {

    private val _step = MutableLiveData<Triple<Int, String, NorleLorFormState>>()
    val step: LiveData<Triple<Int, String, NorleLorFormState>> = _step

    class CloseRequestHolder {
        val closeEvent = SingleLiveEvent<Boolean>()
    }

    val closeRequest = CloseRequestHolder()

    fun goBack() {
        // Throws if showStep has not yet published a step.
        when (step.value!!.first) {
            0 -> {
                EventLoggerProvider.EventBuilder().setId("TDNorleLor:formClosed")
                    .build(eventLoggerProvider)
                // A single-live event, so the close is delivered once rather than replayed to new
                // observers.
                closeRequest.closeEvent.value = true
            }
            else -> showStep(step.value!!.first - 1, step.value!!.third)
        }
    }

    @Subscribe
    fun onBackEvent(event: PayloadAdapter) {
        goBack()
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters this handle when the view model is destroyed, so no later bus events reach
        // it.
        eventBusProvider.removeHandle(this)
    }

    @Subscribe
    fun onNextEvent(event: RequestAdapter) {
        showStep(step.value!!.first + 1, step.value!!.third)
    }

    fun showStep(position: Int, formState: NorleLorFormState) {
        // The index is clamped, so next on page 2 asks for 3 and shows page 2 again; back below 0
        // cannot happen because page 0 closes instead.
        when (position.coerceIn(0, 2)) {
            0 -> {
                _step.value = Triple(0, getApplication<Application>().getString(R.string.TermDepositNorleLor_BeforeYouBegin), formState)
            }
            1 -> {
                _step.value = Triple(1, getApplication<Application>().getString(R.string.TermDepositNorleLor_AtMaturity), formState)
            }
            2 -> {
                _step.value = Triple(2, getApplication<Application>().getString(R.string.TermDepositNorleLor_SetupNextTerm), formState)
            }
        }
    }
}
