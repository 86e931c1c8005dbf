/*
 * Holds the state behind the transaction details screen: the current transaction, status and
 * account, a FormCells set of observable cell models, and a single-shot event stream for starting
 * activities. setDisplayValue and bindPaymentRow write into those observables. They choose what to
 * show from a value and a display name, falling back to the transaction description.
 * bindPaymentRow passes non-empty input to bindFormRow, which either fills the three-A cell with
 * both texts or fills the two-D cell with one.
 */
package app.transaction.detail

import accounts3.AccountRepository
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.android.AndroidFacade
import app.logging3.MessageLogger
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsViewModel
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel
import nz.co.belretro.droidbanking.styleguide.cells.basedata.two.SGCellBaseDataTwoDModel
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormViewModel
import nz.co.belretro.droidbanking.styleguide.drawable.models.SGImagePlaceholderModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import java.text.DecimalFormat

class TransactionDetailsViewModel(
    val sessionProvider: AccountRepository,
    val analyticsProvider: MessageLogger,
    val androidFrameworkClassFactory: AndroidFacade,
    val app: Application
) : AndroidViewModel(app) {

    var transaction: Transaction? = null
    var currentStatus: String? = null
    var account: Account? = null
    val formCells = FormCells()

    val intentEvents = SingleLiveEvent<Intent>()
    /**
     * Exposes intentEvents typed as LiveData. PendingInformationListener posts intents to
     * intentEvents, and observers of startActivity receive them.
     */
    val events: Events = Events(startActivity = intentEvents)

    /**
     * The display name wins over the value, and the transaction description is used only when both
     * are empty. With no transaction, the field is set to null.
     */
    fun setDisplayValue(value: String, displayName: String) {
        val display = when {
            displayName.isNotEmpty() -> displayName
            value.isNotEmpty() -> value
            else -> transaction?.description()
        }
        formCells.detailValue.set(display)
    }

    /**
     * Both cells get the same placeholder image model and are made visible before the branch. With
     * both strings empty, the form cell is hidden and the two-D cell shows the description. When
     * displayName is present it is passed first, so it becomes the hint and main text while value
     * goes to the error text and secondary text. When only value is present, it goes to the two-D
     * cell in name style.
     */
    fun bindPaymentRow(
        value: String,
        displayName: String,
        formCell: SGCellFormViewModel,
        base3A: SGCellBaseDataThreeAModel,
        base2D: SGCellBaseDataTwoDModel,
        selected: ObservableBoolean
    ) {
        val model = SGImagePlaceholderModel("", SGImagePlaceholderModel.Variation.SMALL_ROUNDED_SQUARE)
        base3A.imageModel.placeholder.set(model)
        base3A.visibility.set(View.VISIBLE)
        base2D.imageModel.placeholder.set(model)
        base2D.visibility.set(View.VISIBLE)
        if (value.isEmpty() && displayName.isEmpty()) {
            formCell.visible.set(false)

            base2D.primaryText.set(transaction?.description())
            base2D.primaryTextType.set(SGTextType.SGTextValue)
            selected.set(true)
        } else if (displayName.isNotEmpty()) {
            bindFormRow(displayName, value, formCell, base3A, base2D, selected, true)
        } else {
            bindFormRow(value, displayName, formCell, base3A, base2D, selected, false)
        }
    }

    data class Events(val startActivity: LiveData<Intent>)

    /**
     * Observable state for the screen's cells. Every ObservableBoolean flag starts false, and the
     * String fields start null.
     */
    class FormCells {
        val senderCell = SGCellFormViewModel()
        val payeeCell = SGCellFormViewModel()
        val bankCell = SGCellFormViewModel()
        val accountCell = SGCellFormViewModel()
        val accountSelected = ObservableBoolean(false)
        val amountCell = SGCellFormViewModel()
        val currencyCell = SGCellFormViewModel()
        val referenceCell = SGCellFormViewModel()
        val referenceSelected = ObservableBoolean(false)
        val purposeCell = SGCellFormViewModel()
        val noteCell = SGCellFormViewModel()
        val feeCell = SGCellFormViewModel()
        val feeSelected = ObservableBoolean(false)
        val rateCellForm = SGCellFormViewModel()
        val dateCell = SGCellFormViewModel()
        val dueCell = SGCellFormViewModel()
        val payerCell = SGCellFormViewModel()
        val beneficiaryCell = SGCellFormViewModel()
        val statusCell = SGCellFormViewModel()
        val pendingInfo = PaymentDetailsViewModel()
        val pendingSelected = ObservableBoolean(false)
        val detailValue = ObservableField<String>()
        val detailLabel = ObservableField<String>()
        val detailIcon = ObservableField<String>()
        val amountSummaryModel = SGCellBaseDataThreeAModel()
        val amountSummaryDetail = SGCellBaseDataTwoDModel()
        val amountSummarySelected = ObservableBoolean(false)
        val amountSummaryHeader = SGCellBaseDataThreeAModel()
        val amountSummaryHint = SGCellBaseDataTwoDModel()
        val amountSummaryVisible = ObservableBoolean()
        val amountSummaryValue = SGCellBaseDataTwoDModel()
        val amountSummaryEnabled = ObservableBoolean(false)
        val convertedModel = SGCellBaseDataTwoDModel()
        val convertedSelected = ObservableBoolean(false)
        val rateModel = SGCellBaseDataTwoDModel()
        val rateSelected = ObservableBoolean(false)
        val sectionVisibleModel = SGCellBaseDataTwoDModel()
        val anyDetailVisible = ObservableBoolean(false)
        val amountCellModel = SGCellBaseDataTwoDModel()
        val amountVisible = ObservableBoolean(false)
        val rateCellModel = SGCellBaseDataTwoDModel()
        val rateVisible = ObservableBoolean(false)
        val feesCellModel = SGCellBaseDataTwoDModel()
        val feesVisible = ObservableBoolean(false)
        val reasonCellModel = ObservableField<String>()
        val reasonVisible = ObservableBoolean(false)
        val extraVisible = ObservableBoolean(false)
        val noteVisible = ObservableBoolean(false)
    }

    companion object {
        /**
         * Sets the form cell hint to value and shows the cell, copying displayName into the error
         * text only when it is present. Example: value "Main" with displayName "0123" sets the
         * three-A primary to "Main" and secondary to "0123", and clears selected. Value "Main"
         * with an empty displayName puts "Main" in the two-D cell, styled as a value when
         * useValueStyle is true, and sets selected.
         */
        fun bindFormRow(
            value: String,
            displayName: String,
            formCell: SGCellFormViewModel,
            base3A: SGCellBaseDataThreeAModel,
            base2D: SGCellBaseDataTwoDModel,
            selected: ObservableBoolean,
            useValueStyle: Boolean
        ) {
            formCell.hint.set(value)
            if (displayName.isNotEmpty()) {
                formCell.errorText.set(displayName)
            }
            formCell.visible.set(true)

            if (displayName.isNotEmpty()) {
                base3A.primaryText.set(value)
                base3A.primaryStyle.set(SGTextType.SGTextValue)
                base3A.secondaryText.set(displayName)
                selected.set(false)
            } else {
                base2D.primaryText.set(value)
                base2D.primaryTextType.set(if (useValueStyle) SGTextType.SGTextValue else SGTextType.SGTextName)
                selected.set(true)
            }
        }

        /**
         * Shared grouping formats, with separators taken from the default locale. For example,
         * 1234.5 gives 1,234.5000 here and 1,234.50 below.
         */
        val fourDecimalFormat = DecimalFormat("#,##0.0000")
        val twoDecimalFormat = DecimalFormat("#,##0.00")
    }
}
