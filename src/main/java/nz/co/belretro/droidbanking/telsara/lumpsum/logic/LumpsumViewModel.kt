package nz.co.belretro.droidbanking.telsara.lumpsum.logic

import accounts3.AccountRepository
import android.app.Application
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.accounts2.AccountSource
import app.android.AndroidFacade
import app.coroutines2.ErrorLogger.DefaultErrorReporter
import app.coroutines3.DispatcherProvider
import app.logging3.ErrorLogger
import app.logging5.EventLogger
import app.media.ImageLoader
import app.threading.MainThreadDispatcher
import app.transactions4.AccountTransactionsContract
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.money.formatMoney
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.BusinessLendingService
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.LumpsumAssesmentResultDto
import nz.co.belretro.droidbanking.features.itempicker.logic.providers.contracts.IAccountWarningProvider
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.logic.SGMediaTileModel

/**
 * Logic of a business loan's lump-sum screen (LumpsumActivity, lumpsum_pay): the loan and the accounts the money can
 * come from, the amount entered, the server's last assessment of it and the confirmation the pay button asks for.
 * Written from its callers (LumpsumPayBinding, LumpsumViewModelFactory's argument order; the factory's last argument,
 * LumpsumResources, is in no file and nothing here reads it).
 */
class LumpsumViewModel(
    @get:JvmName("application") val application: Application,
    val accountRepository: AccountRepository,
    val imageLoader: ImageLoader,
    val mainThreadDispatcher: MainThreadDispatcher,
    val delayer: MainThreadDispatcher,
    val androidFacade: AndroidFacade,
    val analytics: EventLogger,
    val dispatcherProvider: DispatcherProvider,
    val businessLendingService: BusinessLendingService,
    val errorLogger: ErrorLogger,
    val transactionsContract: AccountTransactionsContract,
    val accountSource: AccountSource,
    val warningProvider: IAccountWarningProvider
) : AndroidViewModel(application) {

    /** What the layout shows: the loan's tile, the from-account tile, the amount form, the title, body and buttons. */
    class Tiles {
        val loanAccountTile = SGMediaTileModel()
        val fromAccountTile = SGMediaTileModel()
        val amountForm = SGCellFormModel()
        val titleText = ObservableField<String>()
        val bodyText = ObservableField<String>()
        val actionVisible = ObservableBoolean(false)
        val contentVisible = ObservableField(false)
    }

    val context: Context get() = application
    val tiles = Tiles()
    val errorReporter = DefaultErrorReporter

    lateinit var loanAccount: TermLoanAccount
    /** The accounts the lump sum can be paid from, in the picker's order. */
    var fromAccounts: List<Account> = emptyList()
    /** The picked from-account's index in fromAccounts; -1 while none is picked. */
    var selectedFromAccountId = -1
    /** Set while the payment is being submitted. */
    var callInFlight = false
    /** The server's assessment of the amount last entered. */
    var lastAssessment: LumpsumAssesmentResultDto? = null

    /** The confirmation sheet to show, with the buttons' listener the screen handed in. */
    val confirmationSheet = MutableLiveData<Pair<SGConfirmationBottomSheet.ConfirmationSheetAction, SGConfirmationBottomSheet.SheetArguments?>>()
    var confirmationListener: SGConfirmationBottomSheet.SheetArguments? = null

    /** The amount typed in the form, as typed. */
    fun enteredAmount(): String? = tiles.amountForm.value.get()

    fun formatAmount(amount: Money?): String = amount.formatMoney(true)

    /** The from-account's line under the confirmation's message. */
    fun fromAccountDetails(account: Account): String = "\n" + account.accountNumber
}
