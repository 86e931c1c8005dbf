package nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic

import accounts3.AccountRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deposits.open.MaturitySettings
import app.deposits.open.OpenDepositCallbacks
import app.deposits.open.OpenDepositUseCase
import app.deposits.open.InterestSettings
import app.deposits.open.PayoutAccount
import app.deposits.open.TermDepositLimits
import app.drameza.TermDepositApi
import app.drameza.TermDepositRate
import app.media.ImageLoader
import app.termdeposit.EligibleAccountFilter
import java.math.BigDecimal
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The open-a-term-deposit flow (v2): loads the rates on offer and the customer's accounts, keeps the
 * choices of each step (amount and funding account, rate, interest, maturity) in one UiState, and
 * opens the deposit through openDepositUseCase (doOpen, DoOpenCoroutine.kt).
 */
class OpenTermDepositViewModel(
    private val termDepositService: TermDepositApi,
    private val imageLoader: ImageLoader,
    val openDepositUseCase: OpenDepositUseCase,
    val logger: OpenDepositCallbacks,
    private val accountRepository: AccountRepository,
) : ViewModel() {

    /** Set by the activity from its launch arguments before the deposit is opened. */
    lateinit var customerNumber: String

    val uiState = MutableStateFlow(UiState())

    private var rates: List<TermDepositRate> = emptyList()
    private var eligibleAccounts: List<PayoutAccount> = emptyList()

    init {
        viewModelScope.launch { loadRates() }
    }

    private suspend fun loadRates() {
        try {
            rates = termDepositService.getTermDepositRates().rates
            eligibleAccounts = accountRepository.accounts.orEmpty().filter(EligibleAccountFilter).map { account ->
                PayoutAccount(
                    enterpriseId = account.enterpriseAccountId,
                    name = account.displayName,
                    availableBalance = account.availableBalance?.amount ?: BigDecimal.ZERO,
                    accountNumber = account.formattedAccountNumber,
                    feesMayApply = false,
                    // An account image not loaded yet shows as a plain placeholder.
                    image = imageLoader.loadImage(account.imageUrl) ?: android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888),
                )
            }
            uiState.update {
                it.copy(
                    loadingState = LoadingState.RatesLoaded,
                    minAmount = if (rates.isEmpty()) TermDepositLimits.minAmount else TermDepositLimits.lowestAmount(rates),
                ).withRatesFor(it.amount)
            }
        } catch (e: Throwable) {
            uiState.update { it.copy(loadingState = LoadingState.RatesError) }
        }
    }

    fun updateFundingAccount(account: PayoutAccount) {
        uiState.update { it.copy(selectedAccount = account) }
    }

    fun updateFundingAmount(amount: BigDecimal) {
        uiState.update { it.copy(amount = amount).withRatesFor(amount) }
    }

    fun updateMaturity(maturity: MaturitySettings) {
        uiState.update { it.copy(maturitySettings = maturity) }
    }

    /**
     * The rates whose amount range holds the amount: the featured ones, and the first half (short
     * terms) and the rest (long terms), as the change-maturity screen splits them; the accounts
     * with enough money for it (the amount screen's picker lists only those). A chosen rate or
     * account that no longer applies is dropped.
     */
    private fun UiState.withRatesFor(amount: BigDecimal): UiState {
        val offered = rates.filter { amount >= it.minAmount && amount <= it.maxAmount }
        return copy(
            isAmountValid = amount >= minAmount && amount <= maxAmount,
            accounts = eligibleAccounts.filter { it.availableBalance >= amount }.toImmutableList(),
            selectedAccount = selectedAccount?.takeIf { it.availableBalance >= amount },
            featuredRates = offered.filter { it.isFeatured }.toImmutableList(),
            shortTermRates = offered.filterIndexed { index, _ -> index < offered.size / 2 }.toImmutableList(),
            longTermRates = offered.filterIndexed { index, _ -> index >= offered.size / 2 }.toImmutableList(),
            selectedRate = selectedRate?.takeIf { it in offered },
        )
    }

    data class UiState(
        val loadingState: LoadingState = LoadingState.LoadingRates,
        val accounts: ImmutableList<PayoutAccount> = persistentListOf(),
        val selectedAccount: PayoutAccount? = null,
        val amount: BigDecimal = BigDecimal.ZERO,
        val minAmount: BigDecimal = TermDepositLimits.minAmount,
        val maxAmount: BigDecimal = TermDepositLimits.maxAmount,
        val isAmountValid: Boolean = false,
        val featuredRates: ImmutableList<TermDepositRate> = persistentListOf(),
        val shortTermRates: ImmutableList<TermDepositRate> = persistentListOf(),
        val longTermRates: ImmutableList<TermDepositRate> = persistentListOf(),
        val selectedRate: TermDepositRate? = null,
        val interestSettings: InterestSettings? = null,
        val maturitySettings: MaturitySettings = MaturitySettings(MaturityType.Reinvest, null),
        /** The rate the bank gave a staff-rate (SD) deposit, shown after opening. */
        val staffRate: BigDecimal? = null,
    )

    enum class LoadingState {
        LoadingRates,
        RatesError,
        RatesLoaded,
        Opening,
        OpenError,
        OpenSuccessStaffRate,
        FinishedSuccess,
        FinishedFailure,
    }
}
