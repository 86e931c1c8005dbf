/*
 * Builds the account list for a term-deposit account picker and exposes it, with the picker's text
 * and state, to the view as LiveData. populateAccountPicker reads the accounts held by the session
 * repository and keeps only those ActiveAccountFilter accepts. It turns each one into a simple
 * cell showing an image, a display name and a balance, then posts a single ShowPickerEvent on
 * accountsPicker. Each MutableLiveData field is paired with a read-only LiveData view of the same
 * object, so the view model writes one and the view observes the other. The coroutine scope is
 * created on the main dispatcher at construction and cancelled in onCleared.
 */
package app.termdeposit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import accounts3.AccountRepository
import app.clock2.ClockProvider
import app.coroutines3.DispatcherProvider
import app.logging5.EventLogger
import app.media.ImageLoader
import app.session4.SessionStateListener
import app.drameza.TermDepositApi
import app.drameza.TermDepositRepository
import app.drameza.TermDepositV3Api
import app.ui.extensions.AccountLabels
import app.util2.AppUtils
import app.launchdarkly.LaunchDarklyProvider
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelectModel
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class AccountPickerViewModel(
        app: Application,
        val eventBusProvider: SessionStateListener,
        val termDepositService: TermDepositApi,
        val termDepositV3Service: TermDepositV3Api,
        val sessionProvider: AccountRepository,
        val eventLoggerProvider: EventLogger,
        val imageLoader: ImageLoader,
        val timestampProvider: ClockProvider,
        val launchDarklyProvider: LaunchDarklyProvider,
        val detailsCache: TermDepositRepository,
        coroutineDispatcherProvider: DispatcherProvider)
    : AndroidViewModel(app) {

    /**
     * Receives the ShowPickerEvent built by populateAccountPicker; as a plain MutableLiveData it
     * replays the last event to any new observer.
     */
    val accountsPicker = MutableLiveData<ShowPickerEvent>()
    val accountsPickerLiveData: LiveData<ShowPickerEvent> = accountsPicker
    val pickerTitle = MutableLiveData<String>()
    val pickerTitleLiveData: LiveData<String> = pickerTitle
    val pickerError = MutableLiveData<String>()
    val pickerErrorLiveData: LiveData<String> = pickerError
    val pickerLoading = MutableLiveData<String>()
    val pickerLoadingLiveData: LiveData<String> = pickerLoading
    val pickerVisible = MutableLiveData<Boolean>()
    val pickerVisibleLiveData: LiveData<Boolean> = pickerVisible
    val pickerSubtitle = MutableLiveData<String>()
    val pickerSubtitleLiveData: LiveData<String> = pickerSubtitle
    val pickerDismissed = MutableLiveData<Boolean>()
    val pickerDismissedLiveData: LiveData<Boolean> = pickerDismissed
    val pickerHeader = MutableLiveData<String>()
    val pickerHeaderLiveData: LiveData<String> = pickerHeader
    val pickerFooter = MutableLiveData<String>()
    val pickerFooterLiveData: LiveData<String> = pickerFooter
    val pickerAccounts = MutableLiveData<String>()
    val pickerAccountsLiveData: LiveData<String> = pickerAccounts
    val pickerSelection = MutableLiveData<String>()
    val pickerSelectionLiveData: LiveData<String> = pickerSelection
    /** The reinvest term as text, shown on the at-maturity page. */
    val termText = MutableLiveData<String>()
    /**
     * Holds the loading flag as a SingleLiveEvent rather than a plain MutableLiveData.
     */
    val loadingState = LoadingStateHolder()
    @JvmField val selectModel = SGSelectModel()
    val formModel = SGCellFormModel()

    @JvmField var selectedAccount: Account? = null
    var loadJob: Job? = null
    var formState: NorleLorFormState? = null
    /**
     * Day without padding, full month name and four-digit year, fixed to English so month names do
     * not follow the device locale; SimpleDateFormat is not thread-safe, so use it from one
     * thread.
     */
    val dateFormat = SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH)
    /**
     * Bound to the main dispatcher and cancelled in onCleared, so work launched here ends with the
     * view model.
     */
    val coroutineScope: CoroutineScope = AppUtils.createCoroutineScope(coroutineDispatcherProvider.mainDispatcher)

    class LoadingStateHolder {
        val state = SingleLiveEvent<Boolean>()
    }

    /**
     * Callers here set only headerText and accounts; dialogId and footerText keep their defaults.
     */
    data class ShowPickerEvent(val dialogId: Int = 0, val headerText: String, val footerText: String = "", val accounts: ArrayList<SGCellSimpleModel>)

    fun populateAccountPicker() {

        val pickerHeader = getApplication<Application>().getString(R.string.Accounts)

        /**
         * A null list from the repository gives an empty picker instead of failing.
         */
        val accounts = sessionProvider.accounts ?: emptyList()

        /**
         * toList materialises the filtered sequence before map, so the cells are built eagerly
         * from the filtered list.
         */
        val accountsList = accounts.asSequence()
            .filter(ActiveAccountFilter).toList()
            .map {
                val cell = SGCellSimpleModel()
                cell.textConfig.image.set(imageLoader.loadImage(it.imageUrl))
                cell.title.set(AccountLabels.displayName(it))
                // Balance without currency code, prefix or suffix, but with thousands separators,
                // a minus sign for negatives and fractional digits, formatted with the application
                // context.
                cell.subtitle.set(
                    it.formatBalance(
                        Money.CurrencyCodePrefix.Hide,
                        Money.CurrencyPrefix.Hide,
                        Money.CurrencySuffix.Hide,
                        Money.ThousandsSeparator.Show,
                        Money.NegativeAmountSymbol.Show,
                        Money.FractionalDigits.Show,
                        getApplication<Application>()))
                // The cell is the lambda's last expression and therefore the mapped value.
                cell
            }.toCollection(ArrayList<SGCellSimpleModel>())

        /**
         * Setting value must happen on the main thread; another thread would need postValue.
         */
        accountsPicker.value = ShowPickerEvent(headerText = pickerHeader, accounts = accountsList)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any coroutines still running in the scope once the view model is discarded.
        AppUtils.cancelScope(coroutineScope)
    }
}
