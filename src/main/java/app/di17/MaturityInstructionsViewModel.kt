/*
 * Holds the maturity-instructions step of the term deposit form: compounding versus pay-out, the
 * frequency options for each, and the form cells bound to the screen. CompoundingChangeCallback
 * drives it. It calls setCompoundingEnabled, writes state.interestInstructions, then calls
 * publishValidity, which posts a FormValidEvent through eventBusProvider. showLandaZa turns a
 * frequency set into a picker event for the view to observe. The state and frequency fields are
 * lateinit, so they must be assigned before any of these run.
 */
package app.di17

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import accounts3.AccountRepository
import app.logging5.EventLogger
import app.media.ImageLoader
import app.session4.SessionStateListener
import java.util.EnumSet
import nz.co.belretro.droidbanking.accountsDrameZa.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.types.Frequency
import nz.co.belretro.droidbanking.domain.accounts.types.Method
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelectModel
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel

class MaturityInstructionsViewModel(
    val context: Context,
    val eventBusProvider: SessionStateListener,
    val eventLoggerProvider: EventLogger,
    val sessionProvider: AccountRepository,
    val imageLoader: ImageLoader
) : ViewModel() {

    /**
     * Shared form state that CompoundingChangeCallback writes interestInstructions into and
     * publishValidity reads back.
     */
    lateinit var state: OpenTermDepositFormState
    /**
     * May stay null; pay-out instructions then carry a null account number, and publishValidity
     * reports them invalid.
     */
    var account: Account? = null

    /**
     * Read by CompoundingChangeCallback when index 0 is picked, so it must be set before the
     * picker first changes.
     */
    lateinit var selectedCompoundingFrequency: Frequency

    lateinit var selectedPayoutFrequency: Frequency

    /**
     * An empty set counts as AT_MATURITY alone in isFrequencySelectionValid.
     */
    lateinit var compoundingFrequencies: EnumSet<Frequency>

    lateinit var payoutFrequencies: EnumSet<Frequency>

    var isCompounding: Boolean = false

    val pickerModel = SGSelectModel()

    @JvmField val principalEnabled = ObservableBoolean()
    @JvmField val compoundEnabled = ObservableBoolean()

    val compoundingFrequencyField = SGCellFormModel()
    val compoundingFields = SGCellFormModel()
    val payoutFields = SGCellFormModel()

    val pickerEvents = MutableLiveData<ShowPickerEvent>()
    /**
     * Refers to the same LiveData object as pickerEvents.
     */
    val pickerEventsView = pickerEvents

    /**
     * Fills the compounding-frequency cell from a format string, using the frequency's display
     * name in lowercase.
     */
    fun updateCompoundingLabel(frequency: Frequency) {
        compoundingFrequencyField.value.set(
            context.getString(
                R.string.TermDepositNorleLor_CompoundingFrequency,
                frequency.displayName().lowercase()
            )
        )
    }

    /**
     * Compounding shows only the compounding-frequency field; otherwise that field hides and the
     * compounding and payout groups show.
     */
    fun setCompoundingEnabled(compounding: Boolean) {
        compoundEnabled.set(compounding)
        compoundingFrequencyField.visible.set(compounding)
        compoundingFields.visible.set(compounding.not())
        payoutFields.visible.set(compounding.not())
        compoundingFields.visible.set(compounding.not())
    }

    /**
     * Each frequency becomes a simple cell titled with its displayName, in EnumSet order (enum
     * declaration order). footerText keeps its empty default.
     */
    fun showLandaZa(dialogId: Int, frequencies: EnumSet<Frequency>) {
        pickerEvents.value = ShowPickerEvent(
            dialogId,
            context.getString(nz.co.belretro.droidbanking.R.string.Frequency),
            accounts = frequencies.map {
                SGCellSimpleModel().apply {
                    title.set(it.displayName())
                }
            }.toCollection(ArrayList())
        )
    }

    /**
     * PAY_NOMINATED is valid only with an account number and a frequency. ADD_TO_PRINCIPAL needs a
     * frequency. Null instructions or any other method give false.
     */
    fun publishValidity() {
        val instructions = state.interestInstructions
        val isValid = instructions?.let {
            when (instructions.method) {
                Method.PAY_NOMINATED -> it.accountNumber != null && instructions.frequency != null
                Method.ADD_TO_PRINCIPAL -> instructions.frequency != null
                else -> false
            }
        } ?: false
        // This step always reports wasChanged as false.
        eventBusProvider.onTokenRefreshed(FormValidEvent(isValid, state, false))
    }

    /**
     * With two or more options this is true. With one option it is true unless that option is
     * AT_MATURITY, so {AT_MATURITY} gives false.
     */
    fun isFrequencySelectionValid(): Boolean {
        return if (compoundingFrequencies.size <= 1) {
            val frequency = compoundingFrequencies.firstOrNull() ?: Frequency.AT_MATURITY
            frequency != Frequency.AT_MATURITY
        } else true
    }

    /**
     * Posted on pickerEvents; accounts holds the cells the picker lists.
     */
    data class ShowPickerEvent(
        val dialogId: Int,
        val headerText: String,
        val footerText: String = "",
        val accounts: ArrayList<SGCellSimpleModel>
    )
}
