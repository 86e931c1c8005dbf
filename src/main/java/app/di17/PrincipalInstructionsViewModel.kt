/*
 * Holds the principal-instructions step of the term deposit form: the account picker, the form
 * cell shown for pay-out, and the account chosen to receive the principal. PrincipalChangeCallback
 * writes state.principalInstructions and calls publishValidity. That posts a FormValidEvent
 * carrying both validity and whether the choice differs from defaultPrincipalOptions. state and
 * defaultPrincipalOptions are lateinit and must be assigned before the first publish.
 */
package app.di17

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import accounts3.AccountRepository
import app.logging5.EventLogger
import app.media.ImageLoader
import app.session4.SessionStateListener
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.types.Method
import nz.co.belretro.droidbanking.domain.accounts.types.PrincipalInstructions
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelectModel
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel

class PrincipalInstructionsViewModel(
    val context: Context,
    val eventBusProvider: SessionStateListener,
    val eventLoggerProvider: EventLogger,
    val sessionProvider: AccountRepository,
    val imageLoader: ImageLoader
) : ViewModel() {

    /**
     * Baseline that publishValidity compares against the current instructions to compute
     * wasChanged.
     */
    lateinit var defaultPrincipalOptions: PrincipalInstructions

    lateinit var state: OpenTermDepositFormState

    val accountPickerModel = SGSelectModel()

    val principalFormModel = SGCellFormModel()

    val pickerEvents = MutableLiveData<ShowPickerEvent>()

    val pickerEventsView = pickerEvents

    /**
     * Source of the enterprise account id that PrincipalChangeCallback stores for pay-out.
     */
    var account: Account? = null

    fun publishValidity() {
        val instructions = state.principalInstructions
        // REINVEST is always valid. PAY_NOMINATED needs a non-null payment account. Null
        // instructions give false.
        val isValid = instructions?.method == Method.REINVEST || (instructions?.method == Method.PAY_NOMINATED && instructions.paymentAccount != null)
        // Uses equals, so the result follows PrincipalInstructions' equality; a null current value
        // counts as changed.
        val wasChanged = (defaultPrincipalOptions != state.principalInstructions)
        eventBusProvider.onTokenRefreshed(FormValidEvent(isValid, state, wasChanged))
    }

    data class ShowPickerEvent(
        val dialogId: Int = 0,
        val headerText: String,
        val footerText: String = "",
        val accounts: ArrayList<SGCellSimpleModel>
    )
}
