/*
 * Keeps the screen's state in one flow. loadTermDepositDetails needs account set first; it marks
 * the state Loading, fetches the term deposit by account number and fills details with four label
 * and value rows, or logs the exception and marks the state Error. Nested helpers wrap error
 * logging, the page-shown analytics event and the card icon. A RESULT_OK return from a launched
 * screen loads the details again.
 */
package xg

import accounts3.AccountRepository
import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.drameza.TermDepositApi
import app.launchdarkly.LaunchDarklyProvider
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import l50.AccountCardModel
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountstermdeposits.accountv2.logic.LoadingState
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.ErrorLogger
import nz.co.belretro.droidbanking.util.SingleLiveEvent

/**
 * A term deposit's details on a screen of their own: the account's card, then its start and maturity dates, rate and
 * next interest date as the bank gives them.
 */
class TermDepositAccountDetailsViewModel(
    app: Application,
    val accountsProvider: AccountRepository,
    private val termDepositApi: TermDepositApi,
    eventLogger: EventLogger,
    val featureFlags: LaunchDarklyProvider
) : AndroidViewModel(app) {

    /**
     * The defaults are the first state: loading, with no card, no update message and no rows.
     */
    data class UiState(
        val loadingState: LoadingState = LoadingState.Loading,
        val accountCard: AccountCardModel? = null,
        val clrUpdateInfo: ClrUpdateInfo? = null,
        val details: List<Pair<String, String>> = emptyList()
    )

    val mutableState = MutableStateFlow(UiState())

    val errorLogger = ErrorReporter()
    val analytics = Analytics(eventLogger)
    val iconProvider = IconProvider()

    var account: Account? = null
    var balance: BigDecimal? = null

    val launchIntent = SingleLiveEvent<Intent>()
    val startActivityIntent = SingleLiveEvent<Intent>()

    class ErrorReporter {
        fun log(exception: Exception) = ErrorLogger.logException(exception)
    }

    class Analytics(private val eventLogger: EventLogger) {
        fun trackAccountViewed(accountNumber: String, isBusiness: Boolean) {
            // Sends the page-shown event with the account number and the business flag as the text
            // true or false.
            EventLoggerProvider.EventBuilder().setId("TDAccountDetails:pageShown")
                .putData("accountNumber", accountNumber)
                .putData("isBusiness", isBusiness.toString())
                .build(eventLogger)
        }
    }

    class IconProvider {
        /** Every account's card shows the account tile. */
        fun getIcon(iconKey: String?): Int = R.drawable.ic_account_tile_default
    }

    /** Loads the details from the bank; a failed call shows the error. */
    suspend fun loadTermDepositDetails() {
        // With no account nothing loads and the state is left as it was.
        val account = account ?: return
        mutableState.value = mutableState.value.copy(loadingState = LoadingState.Loading)
        // Each result is copied from the current value, so fields other than loadingState and
        // details keep what they held.
        mutableState.value = try {
            val details = termDepositApi.getTermDeposit(account.accountNumber())
            val app = getApplication<Application>()
            // Dates use the long date format; the rate loses trailing zeros and is shown in plain
            // notation, so 4.50 gives 4.5% and 5.00 gives 5%.
            mutableState.value.copy(
                loadingState = LoadingState.Loaded,
                details = listOf(
                    app.getString(R.string.AccountDetails_StartDate) to DateFormats.longDate.format(details.startDate.toDate()),
                    app.getString(R.string.AccountDetails_MaturityDate) to DateFormats.longDate.format(details.endDate.toDate()),
                    app.getString(R.string.AccountDetails_InterestRate) to "${details.rate.stripTrailingZeros().toPlainString()}%",
                    app.getString(R.string.AccountDetails_TermDepositNextInterestPayment) to DateFormats.longDate.format(details.interestDueDate.toDate())
                )
            )
        } catch (e: Exception) {
            // Any exception from the fetch or from formatting lands here, is logged, and ends in
            // Error.
            errorLogger.log(e)
            mutableState.value.copy(loadingState = LoadingState.Error)
        }
    }

    /** Back from a screen this one started: the details again when it changed them. */
    fun onLaunchActivityResult(resultCode: Int) {
        // Any other result code, such as a cancel, leaves the details as they are.
        if (resultCode == Activity.RESULT_OK) {
            // The reload runs in the view-model scope, so it is cancelled if the view model is
            // cleared.
            viewModelScope.launch { loadTermDepositDetails() }
        }
    }
}
