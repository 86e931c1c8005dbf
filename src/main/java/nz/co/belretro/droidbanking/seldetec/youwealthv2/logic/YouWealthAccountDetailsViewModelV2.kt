/*
 * Builds the display state for a managed fund account's details screen each time the hosting
 * fragment resumes. onResume reads the account from the fragment's arguments and rejects anything
 * that is not an enabled RetailManagedFundAccount with fund detail. It then merges current fund
 * balances with future allocations into FundRow entries. Each row becomes a fund info card with an
 * illustration chosen by fund name and a feature flag, plus formatted balance, unit, price and tax
 * text, and one detail card holds the product name and start date. Results are published through
 * UiState's observable fields, and every normal return leaves loading false.
 */
package nz.co.belretro.droidbanking.seldetec.youwealthv2.logic

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import accounts4.RetailManagedFundAccount
import app.di7.MoneyFormatter
import app.launchdarkly.LaunchDarklyProvider
import logging.Logger
import accountsummary.AccountSummaryProvider
import java.math.BigDecimal
import java.util.Locale
import nz.co.belretro.droidbanking.seldeTec.R
import nz.co.belretro.droidbanking.seldetec.common.logic.SeldeTecFundDetailCardModel
import nz.co.belretro.droidbanking.seldetec.common.logic.SeldeTecFundInfoCardModel
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.retailmanagedfunds.VelmeVanAllocation
import nz.co.belretro.droidbanking.domain.retailmanagedfunds.RetailManagedFundBalance
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.styleguide.cells.carousel.logic.SGCellCarouselDnModel
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.StringUtil
import org.joda.time.LocalDate

/**
 * Must observe a Fragment's lifecycle, because onResume throws for any other owner type.
 */
class YouWealthAccountDetailsViewModelV2 constructor(
    val accountSummaryProvider: AccountSummaryProvider,
    app: Application,
    val launchDarklyProvider: LaunchDarklyProvider
) : AndroidViewModel(app), DefaultLifecycleObserver {

    val app: Application = app
    /**
     * Pairs a current balance with the future allocation for the same fund, and either side may be
     * null. A row with only an allocation is a fund that receives future contributions but holds
     * no balance yet; allocation is mutable so the merge can attach it after the row exists.
     */
    class FundRow(val balance: RetailManagedFundBalance? = null, var allocation: VelmeVanAllocation? = null)
    /**
     * Starts in the loading state with empty carousels, and the view observes these fields for
     * changes.
     */
    class UiState {
        @JvmField val balanceCarousel: ObservableField<SGCellCarouselDnModel> = ObservableField(SGCellCarouselDnModel())
        @JvmField val detailsCarousel: ObservableField<SGCellCarouselDnModel> = ObservableField(SGCellCarouselDnModel())
        @JvmField val loading: ObservableBoolean = ObservableBoolean(true)
        @JvmField val failed: ObservableBoolean = ObservableBoolean(false)
        @JvmField val errorMessage: ObservableField<String> = ObservableField("")
        @JvmField val balanceDateText: ObservableField<String> = ObservableField("")
    }

    @JvmField val state: UiState = UiState()

    override fun onResume(owner: LifecycleOwner) {
        Logger.instance.log("YouWealthAccountDetailsViewModelV2 : onResume")
        if (owner !is Fragment) {
            throw IllegalArgumentException("Unexpected lifecycle owner " + owner.javaClass.simpleName)
        }
        // The account comes from the fragment's arguments bundle, so the fragment must be created
        // with them for this to succeed.
        val account = accountSummaryProvider.accountFromBundle(owner.arguments)

        if (account !is RetailManagedFundAccount) {
            this.updateFailedState(app)
            return
        }

        // takeIf yields null for a disabled account, so the check below fails for both a disabled
        // account and a missing fund detail.
        val fundDetail = account.managedFundDetail.takeIf { account.isEnabled() }

        if (account.managedFundDetail == null || fundDetail == null) {
            this.updateFailedState(app)
            return
        }

        // Resets both flags so a failed state from an earlier resume is cleared when data is now
        // usable.
        state.loading.set(true)
        state.failed.set(false)

        // Seeds one row per current balance in the order received; a missing balance list gives no
        // rows.
        val tempFunds = ArrayList((fundDetail.balance?.fundBalances?.map { FundRow(it) } ?: listOf()))
        fundDetail.futureFundAllocations?.fundAllocations?.forEach { allocation ->
            var existFund: Boolean = false
            // Only the first fund with the same name takes the allocation
            for (fundRow in tempFunds) {
                // Matching uses exact, case-sensitive equality of fund names. For example,
                // balances [Growth Fund, Balanced Fund] and allocations [Balanced Fund, Income
                // Fund] give the rows Growth (balance only), Balanced (both) and Income
                // (allocation only, appended at the end).
                if (fundRow.balance?.fund == allocation.fund) {
                    fundRow.allocation = allocation
                    existFund = true;
                    break;
                }
            }
            if (!existFund) {
                tempFunds.add(FundRow(null, allocation));
            }
        }

        val funds: kotlin.collections.ArrayList<SeldeTecFundInfoCardModel> =
            kotlin.collections.ArrayList<SeldeTecFundInfoCardModel>()
        for (fundRow in tempFunds) {
            val allocation: VelmeVanAllocation? = fundRow.allocation
            val balance: RetailManagedFundBalance? = fundRow.balance

            if (balance != null || allocation != null) {
                var res: Int
                // The name comes from the balance if present, otherwise from the allocation; an
                // empty name falls through to the default illustration.
                val fundCode: String = balance?.fund?: allocation?.fund?: ""
                // The flag selects between two illustration sets. Names are lowercased with
                // Locale.ROOT, so "Growth Fund" matches regardless of the device language. With
                // the flag off, "high growth fund" has no entry and gets the default, and
                // conservative and income share one drawable.
                launchDarklyProvider.isFlagEnabled(BooleanFlag.HIGH_GROWTH_FUND_ENABLED).let { isEnabled ->
                    if (isEnabled) {
                        res = when (fundCode.lowercase(Locale.ROOT)) {
                            "conservative fund" -> R.drawable.ic_fund_tree_2
                            "moderate fund" -> R.drawable.ic_fund_tree_3
                            "balanced fund" -> R.drawable.ic_fund_tree_4
                            "balanced growth fund" -> R.drawable.ic_fund_tree_5
                            "growth fund" -> R.drawable.ic_fund_tree_6
                            "high growth fund" -> R.drawable.ic_fund_tree_7
                            "income fund" -> R.drawable.ic_fund_tree_1
                            else -> MoneyFormatter.fundTreeIllustrationRes
                        }
                    } else {
                        res = when (fundCode.lowercase(Locale.ROOT)) {
                            "conservative fund" -> R.drawable.ic_illustration_cash_fund
                            "moderate fund" -> R.drawable.ic_illustration_first_home
                            "balanced fund" -> R.drawable.ic_illustration_moderate
                            "balanced growth fund" -> R.drawable.ic_illustration_balanced
                            "growth fund" -> R.drawable.ic_illustration_growth
                            "income fund" -> R.drawable.ic_illustration_cash_fund
                            else -> MoneyFormatter.balanceIllustrationRes
                        }
                    }
                }

                var balanceText = ""
                var returnText: String = ""
                var valueText: String = ""
                var rightText: String = ""
                var unitText: String
                // A balance row shows net value, units ("0.0000" when units are missing) and PIE
                // tax liability. An allocation-only row shows zero units and the
                // future-contributions label instead.
                if (balance != null) {
                    balanceText = MoneyFormatter.formatMoney(Money(balance.netValue))
                    unitText = String.format(
                        app.getString(R.string.AccountDetails_ZensaZoFundUnitsOnly),
                        balance.units?.let { MoneyFormatter.currencyFormat.format(it) } ?: "0.0000"
                    )

                    // The per-unit price is shown only when a price exists and the net value is
                    // non-zero, so an emptied holding shows no price.
                    if (balance.price != null && balance.netValue.signum() != 0)
                    {
                        valueText = String.format(
                            app.getString(R.string.AccountDetails_ZensaZoFundPerUnitsOnly),
                            MoneyFormatter.formatMoney(Money(balance.price, MoneyFormatter.styleConfig))
                        )
                    }

                    returnText = String.format(
                        app.getString(R.string.AccountDetails_ZensaZoFundTax),
                        MoneyFormatter.formatMoney(Money(balance.pieTaxLiability))
                    )
                } else {
                    unitText = String.format(
                        app.getString(R.string.AccountDetails_ZensaZoFundUnitsOnly),
                        MoneyFormatter.currencyFormat.format(BigDecimal(0.0)) ?: "0.0000"
                    )
                    // rightText is only set here and is shown as the fund name text, so balance
                    // rows leave that text empty.
                    rightText = app.getString(R.string.AccountDetails_KiwSaver_AccountDetails_FutureContributions)
                }

                // Cards are appended inside apply, keeping the merged row order.
                SeldeTecFundInfoCardModel().apply {
                    fundNameText.set(rightText)
                    infoCell.imageRes.set(res)
                    fundCodeText.set(fundCode)
                    balanceText.let { this.balanceText.set(it) }
                    unitText.let { priceText.set(it) }
                    valueText.let { this.valueText.set(it) }
                    returnText.let { this.returnText.set(it) }
                    funds.add(this)
                }
            }
        }

        val accounts = ArrayList<SeldeTecFundDetailCardModel>()
        val accountType = account.productName
        // With no start date, the date text is empty, and the "joined" label below is then blank
        // too, so the label and the date appear or disappear together.
        val joinedDate: String =
            fundDetail.accountStartDate?.toDate()?.let { DateFormats.shortDate.format(it) } ?: ""
        val openedText: String = if (!StringUtil.isBlank(joinedDate)) {
            app.getString(R.string.AccountDetails_YouWealthAccountDetailsJoined)
        } else {
            ""
        }

        // Exactly one detail card is built, holding the product name and start date.
        val model = SeldeTecFundDetailCardModel()
        model.dataTwoD.primaryText.set(app.getString(R.string.AccountDetails_KiwSaver_AccountDetails))

        model.leftDataThreeA.apply {
            primaryText.set(app.getString(nz.co.belretro.droidbanking.R.string.AccountDetails_AccountType))
            secondaryText.set(accountType)
        }

        model.rightDataThreeA.apply {
            primaryText.set(openedText)
            secondaryText.set(joinedDate)
        }
        accounts.add(model)

        val effectiveDate: LocalDate? = fundDetail.balance?.effectiveDate
        // The balance carousel is replaced only when at least one fund card exists; otherwise the
        // previous model stays.
        if (funds.isNotEmpty()) {
            state.balanceCarousel.apply {
                set(SGCellCarouselDnModel().apply {
                    setItems(funds)
                    title.set(app.getString(R.string.AccountDetails_ZensaZoNetBalance))
                })
            }
            // The plural form depends on the number of fund cards, and the date is substituted
            // into it. A missing effective date or an IllegalArgumentException while building the
            // text gives an empty string.
            state.balanceDateText.set(effectiveDate?.let {
                try {
                    app.resources.getQuantityString(
                        R.plurals.AccountDetails_ZensaZoAccountBalanceDate,
                        funds.size
                    )?.format(DateFormats.shortDate.format(it.toDate()))
                } catch (e: IllegalArgumentException) {
                    ""
                }?: ""
            } ?: "")
        } else {
            state.loading.set(false)
        }

        if (accounts.isNotEmpty()) {
            state.detailsCarousel.apply {
                set(SGCellCarouselDnModel().apply {
                    setItems(accounts)
                    title.set(app.getString(R.string.AccountDetails_KiwSaver_AccountDetails_Details))
                })
            }
        } else {
            state.loading.set(false)
        }
        // Cleared unconditionally so the spinner stops whatever the branches above did.
        state.loading.set(false)
    }

    /**
     * Marks the screen failed with a fixed error message. It leaves the carousels untouched, so
     * content from an earlier successful resume remains in them.
     */
    private fun updateFailedState(application: Application) {
        state.loading.set(false)
        state.failed.set(true)
        state.errorMessage.set(application.getString(R.string.AccountDetails_ZensaZoRequestFailed))
    }
}
