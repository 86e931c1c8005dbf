package app.payees.details

import android.app.Application
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import app.logging3.MessageLogger
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

/**
 * State of the payee transaction details screen: the transaction shown, the screen title for the
 * host, and the seven form cells the layout binds (to, amount, date, particulars, code, reference,
 * type); the particulars, code and reference rows have visibility flags.
 */
class FormViewModel(val app: Application, val logger: MessageLogger) : AndroidViewModel(app) {
    val context: Context
        get() = app

    var transaction: Transaction? = null

    /** The screen title; the fragment hands it to its host. */
    val title = SingleLiveEvent<String>()

    @JvmField
    val formState = FormState()

    class FormState {
        @JvmField val firstCellModel = SGCellFormModel()
        @JvmField val secondCellModel = SGCellFormModel()
        @JvmField val thirdCellModel = SGCellFormModel()
        @JvmField val fourthCellModel = SGCellFormModel()
        @JvmField val fifthCellModel = SGCellFormModel()
        @JvmField val sixthCellModel = SGCellFormModel()
        @JvmField val seventhCellModel = SGCellFormModel()
        @JvmField val fourthCellVisible = ObservableBoolean(false)
        @JvmField val fifthCellVisible = ObservableBoolean(false)
        @JvmField val sixthCellVisible = ObservableBoolean(false)
    }
}
