/*
 * Backs a form for choosing how term-deposit interest is handled: compounding into principal, or
 * payout at a chosen frequency to a chosen account. Cell models and observable flags drive the
 * bound layout, CompoundingChangeCallback writes state.interestInstructions, and
 * validateSelections turns a null instruction into per-field error text. Results go out on the
 * event bus as FormValidEvent or ResponseAdapter, and picker requests go out on pickerEvents.
 * state, the frequency sets and selectedCompoundingFrequency are lateinit and must be set before
 * the callback or validation runs.
 */
package app.termdeposit

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.media.ImageLoader
import app.logging5.EventLogger
import app.session4.SessionStateListener
import accounts3.AccountRepository
import org.greenrobot.eventbus.Subscribe
import java.util.EnumSet
import java.util.Locale
import nz.co.belretro.droidbanking.accountsDrameZa.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.types.Frequency
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelectModel
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel

class ReinvestInterestViewModel(
    application: Application,
    val eventBusProvider: SessionStateListener,
    val eventLoggerProvider: EventLogger,
    val sessionProvider: AccountRepository,
    val imageLoader: ImageLoader
) : AndroidViewModel(application), SessionStateListener.SessionHandle {

    /**
     * Index 0 means add to principal; CompoundingChangeCallback reads it on each change.
     */
    val selectModel = SGSelectModel()
    @JvmField val compoundingEnabled = ObservableBoolean()
    @JvmField val payoutVisible = ObservableBoolean()

    val compoundingCell = SGCellFormModel()
    val frequencyCell = SGCellFormModel()
    val accountCell = SGCellFormModel()

    lateinit var state: NorleLorFormState
    lateinit var compoundingFrequencies: EnumSet<Frequency>
    lateinit var payoutFrequencies: EnumSet<Frequency>
    lateinit var selectedCompoundingFrequency: Frequency
    /**
     * Both stay null until chosen; null in either one leaves the payout instructions null.
     */
    var selectedPayoutFrequency: Frequency? = null
    var selectedAccount: Account? = null

    val pickerEvents = MutableLiveData<ShowPickerEvent>()
    /**
     * Returns the same object as pickerEvents, not a read-only copy.
     */
    val pickerEventsLive: MutableLiveData<ShowPickerEvent> get() = pickerEvents

    /**
     * Compounding can be chosen unless maturity is the only frequency on offer.
     */
    fun isCompoundingSelectable(): Boolean {
        // An empty set counts as AT_MATURITY alone.
        val shouldUpdate = compoundingFrequencies.size > 1
                || (compoundingFrequencies.firstOrNull() ?: Frequency.AT_MATURITY) != Frequency.AT_MATURITY
        // For example {MONTHLY} or {MONTHLY, AT_MATURITY} give true, while {AT_MATURITY} or an
        // empty set give false.
        return shouldUpdate
    }

    /**
     * With markFailures false, error text is cleared instead of shown, so background checks never
     * flag fields the user has not reached; the returned validity is the same either way.
     */
    fun validateSelections(markFailures: Boolean): Boolean {
        return if (state.interestInstructions != null) {

            // Complete instructions clear any errors left over from an earlier failed check.
            frequencyCell.errorText.set(null)
            accountCell.errorText.set(null)

            true
        } else {
            // Both payout fields are checked so each missing one gets its own message.
            var valid = true

            if (selectedAccount == null) {
                if (markFailures) {
                    accountCell.errorText.set(getApplication<Application>().getString(R.string.TermDepositNorleLor_SelectPayoutAccount))
                } else {
                    accountCell.errorText.set(null)
                }
                valid = false
            } else {
                accountCell.errorText.set(null)
            }

            if (selectedPayoutFrequency == null) {
                if (markFailures) {
                    frequencyCell.errorText.set(getApplication<Application>().getString(R.string.TermDepositNorleLor_SelectPayoutFrequency))
                } else {
                    frequencyCell.errorText.set(null)
                }
                valid = false
            } else {
                frequencyCell.errorText.set(null)
            }

            valid
        }
    }

    fun updateCompoundingText(frequency: Frequency) {
        // The frequency label is lower-cased in the default locale before it is put into the
        // format string.
        compoundingCell.value.set(getApplication<Application>().getString(R.string.TermDepositNorleLor_CompoundingFrequency,
            frequency.label.lowercase(Locale.getDefault())))
    }

    /**
     * With show true, the payout flag is set and the compounding cell is shown while the frequency
     * and account cells are hidden; with false, the cells swap.
     */
    fun applyPayoutVisibility(show: Boolean) {
        payoutVisible.set(show)
        compoundingCell.visible.set(show)
        frequencyCell.visible.set(!show)
        accountCell.visible.set(!show)
        frequencyCell.visible.set(!show)
    }

    fun showLandaZa(dialogId: Int, frequencies: EnumSet<Frequency>) {
        // One simple cell per frequency, in the EnumSet's declaration order; assigning value must
        // happen on the main thread, and footerText keeps its empty default.
        pickerEvents.value = ShowPickerEvent(
            dialogId, getApplication<Application>().getString(nz.co.belretro.droidbanking.R.string.Frequency),
            accounts = frequencies.map { SGCellSimpleModel().apply { title.set(it.label) } }
                .mapTo(ArrayList()) { it }
        )
    }

    fun postInterestInstructions() {
        // Validates without marking failures so no errors appear mid-edit; the third argument is
        // always true here.
        eventBusProvider.post(FormValidEvent(validateSelections(false), state, true))
    }

    @Subscribe
    fun nextEvent(validateFormEvent: ErrorAdapter) {
        if (validateSelections(true)) {
            eventBusProvider.post(ResponseAdapter())
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters from the bus so a cleared view model receives no further events.
        eventBusProvider.unregister(this)
    }

    data class ShowPickerEvent(
        val dialogId: Int,
        val headerText: String,
        val footerText: String = "",
        val accounts: ArrayList<SGCellSimpleModel>)
}
