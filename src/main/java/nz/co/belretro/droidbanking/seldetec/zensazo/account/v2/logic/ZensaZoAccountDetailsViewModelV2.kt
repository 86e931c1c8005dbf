/*
 * Builds the observable state for a fund account's details screen each time its fragment resumes.
 * It reads the account from the fragment's arguments, pairs each fund's current balance with its
 * future allocation by fund code, and formats one carousel card per fund plus two cards of account
 * and tax details. All output goes through the FundDetailsState fields, which data binding can
 * observe. An account that cannot be used switches that state to an error message instead. The
 * view model must observe a Fragment's lifecycle, because onResume rejects any other owner.
 */
package nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import accounts4.ZensaZoAccount
import app.launchdarkly.LaunchDarklyProvider
import java.math.BigDecimal
import nz.co.belretro.droidbanking.seldeTec.R
import nz.co.belretro.droidbanking.seldetec.common.logic.SeldeTecFundDetailCardModel
import nz.co.belretro.droidbanking.seldetec.common.logic.SeldeTecFundInfoCardModel
import nz.co.belretro.droidbanking.domain.accounts.types.ZensaZoFundBalance
import nz.co.belretro.droidbanking.domain.accounts.types.ZensaZoFutureFundAllocation
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.styleguide.cells.carousel.logic.SGCellCarouselDnModel
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.StringUtil
import logging.Logger
import accountsummary.AccountSummaryProvider
import formatting.AccountDetailsFormatter

/**
 * The feature-flag provider picks between two icon sets for each fund, and the summary provider
 * turns fragment arguments into an account.
 */
class ZensaZoAccountDetailsViewModelV2(
    private val accountSummaryProvider: AccountSummaryProvider,
    app: Application,
    private val launchDarklyProvider: LaunchDarklyProvider
) : AndroidViewModel(app), DefaultLifecycleObserver {

    /**
     * Holds every value the screen binds to. onResume sets contentVisible and errorVisible
     * together at its start, but may later clear contentVisible alone when there are no fund
     * cards, which leaves both hidden.
     */
    class FundDetailsState {
        @JvmField val fundCarousel: ObservableField<SGCellCarouselDnModel> =
            ObservableField(SGCellCarouselDnModel())
        @JvmField val detailsCarousel: ObservableField<SGCellCarouselDnModel> = ObservableField(SGCellCarouselDnModel())
        @JvmField val contentVisible: ObservableBoolean = ObservableBoolean(true)
        @JvmField val errorVisible: ObservableBoolean = ObservableBoolean(false)
        @JvmField val errorMessage: ObservableField<String> = ObservableField("")
        /**
         * The 'balance date' to be displayed beneath a Fund's balance information. Should either
         * be a valid date or an empty string.
         */
        @JvmField val balanceDateText: ObservableField<String> = ObservableField("")
    }

    /**
     * Pairs a fund's current balance with its future allocation. allocation is a var because it is
     * attached after the list of balances is built, and either side may be null.
     */
    private class BalanceAllocation(
        val balance: ZensaZoFundBalance? = null,
        var allocation: ZensaZoFutureFundAllocation? = null
    )

    /**
     * One instance lives as long as the view model, so each resume overwrites the previous values
     * rather than replacing the object.
     */
    @JvmField val cardState = FundDetailsState()

    /**
     * Refresh the displayed account detail.
     */
    override fun onResume(owner: LifecycleOwner) {
        Logger.log("onResume")
        /**
         * Throws IllegalArgumentException for any non-Fragment owner, because the account is read
         * from the fragment's arguments bundle.
         */
        require(owner is Fragment) { "Unexpected lifecycle owner ${owner::class.java.simpleName}" }

        /**
         * A missing account, an account of another type, a closed account and an account without
         * zensaZoDetail all lead to the same error state below.
         */
        val account = accountSummaryProvider.accountFromBundle(owner.arguments) as? ZensaZoAccount
        val details = account?.takeIf { it.isOpen }
            ?.zensaZoDetail

        /**
         * On the error path the content is hidden and the request-failed message is shown; the
         * carousels keep whatever an earlier resume put in them.
         */
        if (account == null || details == null) {
            cardState.contentVisible.set(false)
            cardState.errorVisible.set(true)
            cardState.errorMessage.set(
                getApplication<Application>().getString(R.string.AccountDetails_ZensaZoRequestFailed)
            )
            return
        }

        /**
         * Clears the error state that an earlier failed resume may have left.
         */
        cardState.contentVisible.set(true)
        cardState.errorVisible.set(false)

        /**
         * Fund list, calculated from Balances and Allocations so that there is one entry
         * per fund code
         */
        val fundItems = mutableListOf<SeldeTecFundInfoCardModel>()

        /**
         * Set up a list of balances and allocations.
         */
        val allocations = details.fundBalances?.map { balance ->
            BalanceAllocation(balance)
        }?.toMutableList() ?: mutableListOf()

        /**
         * Each future allocation attaches to the first balance with the same fund code, and an
         * allocation with no matching balance is appended after all balances. Example: balances A
         * and B with allocations B and C give the entries A (balance only), B (both) and C
         * (allocation only).
         */
        details.futureFundAllocations?.forEach { futureAllocation ->
            val matchingBalance = allocations.find { it.balance?.fundCode == futureAllocation.fundCode }
            if (matchingBalance != null) {
                matchingBalance.allocation = futureAllocation
            } else {
                allocations.add(BalanceAllocation(null, futureAllocation))
            }
        }

        /**
         * Create a list of fund item cards from the merged balance/allocation info
         */
        allocations.forEach { balanceAlloc ->

            val futureAllocation = balanceAlloc.allocation
            val currentBalance = balanceAlloc.balance

            // Skips an entry that has neither a balance nor an allocation.
            if (currentBalance == null && futureAllocation == null) return@forEach

            // The name falls back from the balance to the allocation to an empty string, and
            // fundCode can stay null, which picks the default icon below.
            val fundName = currentBalance?.name
                ?: futureAllocation?.name
                ?: ""
            val fundCode = currentBalance?.fundCode ?: futureAllocation?.fundCode

            var formattedBalance = ""
            // This zero-units text stays only on allocation-only funds. The literal fallback is
            // used only if the formatter returns null.
            var formattedUnits = String.format(
                getApplication<Application>().getString(R.string.AccountDetails_ZensaZoFundUnitsOnly),
                AccountDetailsFormatter.unitsFormat.format(BigDecimal(0.0)) ?: "0.0000"
            )
            var formattedUnitPrice = ""
            var formattedTaxLiability = ""

            // For a fund with a balance, the share is blank when there are no future allocations
            // at all. It is 0% when this fund has no allocation, 100% when exactly one allocation
            // exists, and otherwise the allocation's own percentage. An allocation-only fund shows
            // its own percentage, or a blank. Example: allocations [B 60, C 40] with balances A
            // and B give A 0%, B 60%, C 40%.
            val formattedFundShare = if (currentBalance != null) {
                if (!details.futureFundAllocations.isNullOrEmpty()) {
                    if (futureAllocation == null) {
                        AccountDetailsFormatter.formatPercentage(BigDecimal(0))
                    } else if (details.futureFundAllocations?.size == 1) {
                        AccountDetailsFormatter.formatPercentage(BigDecimal(100))
                    } else {
                        AccountDetailsFormatter.formatPercentage(futureAllocation.percentage)
                    }
                } else {
                    ""
                }
            } else {
                futureAllocation?.percentage?.let { AccountDetailsFormatter.formatPercentage(it) } ?: ""
            }
            // The future-contributions placeholder stays only on allocation-only cards, because a
            // current balance clears it just below.
            var futureFundPlaceHolder = getApplication<Application>()
                .getString(
                    R.string.AccountDetails_KiwSaver_AccountDetails_FutureContributions
                )

            // With a balance present, every formatted field is overwritten from the balance's own
            // values.
            currentBalance?.apply {
                futureFundPlaceHolder = ""
                formattedBalance = AccountDetailsFormatter.formatMoney(netBalance)

                formattedUnits = String.format(
                    getApplication<Application>().getString(R.string.AccountDetails_ZensaZoFundUnitsOnly),
                    (unitCount?.let { AccountDetailsFormatter.unitsFormat.format(it) } ?: "0.0000")
                )

                val unitPriceValue = unitPrice
                // The unit price line is shown only when a price is known and the net balance is
                // non-zero; otherwise it stays blank.
                if (unitPriceValue != null && !netBalance.isZero()) {
                    formattedUnitPrice = String.format(
                        getApplication<Application>().getString(R.string.AccountDetails_ZensaZoFundPerUnitsOnly),
                        AccountDetailsFormatter.formatMoney(
                            Money(
                                unitPriceValue,
                                AccountDetailsFormatter.currency
                            )
                        )
                    )
                }

                // The tax line is filled for every fund that has a balance.
                formattedTaxLiability = String.format(
                    getApplication<Application>().getString(R.string.AccountDetails_ZensaZoFundTax),
                    AccountDetailsFormatter.formatMoney(Money(pieTaxLiability))
                )
            }

            // Pick the icon set based on the high growth fund feature flag
            val iconRes = if (launchDarklyProvider.isEnabled(BooleanFlag.HIGH_GROWTH_FUND_ENABLED)) {
                // The flag is checked once per fund. Unknown or null codes get the formatter's
                // default icon, and the flagged set maps one code that the other set sends to its
                // default.
                when (fundCode) {
                    "BNZ0012001", "BNZ0012007" -> R.drawable.ic_fund_tree_5
                    "BNZ0012002" -> R.drawable.ic_fund_tree_1
                    "BNZ0012003" -> R.drawable.ic_fund_tree_3
                    "BNZ0012004" -> R.drawable.ic_fund_tree_6
                    "BNZ0012005" -> R.drawable.ic_fund_tree_4
                    "BNZ0012006" -> R.drawable.ic_fund_tree_2
                    "BNZ0012008" -> R.drawable.ic_fund_tree_7
                    else -> AccountDetailsFormatter.defaultFundTreeIcon
                }
            } else {
                when (fundCode) {
                    "BNZ0012001", "BNZ0012007" -> R.drawable.ic_illustration_balanced
                    "BNZ0012002" -> R.drawable.ic_illustration_cash_fund
                    "BNZ0012003" -> R.drawable.ic_illustration_conservative
                    "BNZ0012004" -> R.drawable.ic_illustration_growth
                    "BNZ0012005" -> R.drawable.ic_illustration_moderate
                    "BNZ0012006" -> R.drawable.ic_illustration_first_home
                    else -> AccountDetailsFormatter.defaultIllustrationIcon
                }
            }

            // The card's fields are filled as follows: the placeholder goes to fundNameText, the
            // fund name to fundCodeText, the share to unitsText, the units text to priceText, the
            // unit price to valueText and the tax to returnText.
            fundItems.add(SeldeTecFundInfoCardModel().apply {
                fundNameText.set(futureFundPlaceHolder)
                fundCodeText.set(fundName)
                balanceText.set(formattedBalance)
                unitsText.set(formattedFundShare)
                priceText.set(formattedUnits)
                valueText.set(formattedUnitPrice)
                returnText.set(formattedTaxLiability)
                infoCell.imageRes.set(iconRes)
            })
        }

        /**
         * Always yields two cards: account type with join date, then a tax card with irdNumber and
         * prescribedInvestorRate.
         */
        val accountDetailsItems = buildList {
            this += SeldeTecFundDetailCardModel().apply {
                dataTwoD.primaryText.set(getApplication<Application>()
                    .getString(R.string.AccountDetails_KiwSaver_AccountDetails)
                )
                leftDataThreeA.primaryText.set(getApplication<Application>()
                    .getString(nz.co.belretro.droidbanking.R.string.AccountDetails_AccountType)
                )
                leftDataThreeA.secondaryText.set(account.productName)
                // The joined label appears only when a start date could be formatted, so a missing
                // start date leaves both label and value blank.
                val balanceDate = details.accountStartDate?.toDate()?.let {
                    DateFormats.shortDate.format(it)
                } ?: ""
                val zensaZoJoined = if (!StringUtil.isBlank(balanceDate)) {
                    getApplication<Application>()
                        .getString(R.string.AccountDetails_ZensaZoAccountDetailsJoined)
                } else {
                    ""
                }
                rightDataThreeA.primaryText.set(zensaZoJoined)
                rightDataThreeA.secondaryText.set(balanceDate)
            }
            this += SeldeTecFundDetailCardModel().apply {
                dataTwoD.primaryText.set(getApplication<Application>()
                    .getString(R.string.AccountDetails_KiwSaver_TaxDetails)
                )
                leftDataThreeA.primaryText.set(getApplication<Application>()
                    .getString(R.string.AccountDetails_ZensaZoAccountDetailsIRDNumber)
                )
                leftDataThreeA.secondaryText.set(details.irdNumber)
                rightDataThreeA.primaryText.set(getApplication<Application>()
                    .getString(R.string.AccountDetails_ZensaZoAccountDetailsPIR)
                )
                rightDataThreeA.secondaryText.set(details.prescribedInvestorRate)
            }
        }

        /**
         * This is the effective date of the balances, separate from the start date shown in the
         * account card.
         */
        val balanceDate = details.accountBalanceEffectiveDate
        if (fundItems.isNotEmpty()) {
            // A fresh carousel model is set on each resume, holding a copy of the fund cards.
            cardState.fundCarousel.set(SGCellCarouselDnModel().apply {
                setItems(ArrayList(fundItems))
                title.set(getApplication<Application>()
                    .getString(R.string.AccountDetails_ZensaZoNetBalance)
                )
            })
            // Cleared first, so a missing date, or an IllegalArgumentException while converting or
            // formatting it, leaves empty text rather than an earlier resume's date. The plural
            // form is chosen by the number of fund cards.
            cardState.balanceDateText.set("")
            if (balanceDate != null) {
                try {
                    if (fundItems.isNotEmpty()) {
                        val dateStr = DateFormats.shortDate.format(balanceDate.toDate())
                        cardState.balanceDateText.set(String.format(
                            getApplication<Application>().resources.getQuantityString(
                                R.plurals.AccountDetails_ZensaZoAccountBalanceDate,
                                fundItems.size
                            ),
                            dateStr
                        ))
                    }
                } catch (e: IllegalArgumentException) {
                }
            }
        } else {
            // With no fund cards the whole content area is hidden, but the error message is not
            // shown.
            cardState.contentVisible.set(false)
        }
        if (accountDetailsItems.isNotEmpty()) {
            // The details carousel gets a copy of the two detail cards under its own title.
            cardState.detailsCarousel.set(SGCellCarouselDnModel().apply {
                setItems(ArrayList(accountDetailsItems))
                title.set(getApplication<Application>()
                    .getString(R.string.AccountDetails_KiwSaver_AccountDetails_Details)
                )
            })
        } else {
            cardState.contentVisible.set(false)
        }
    }
}
