/*
 * Turns account update callbacks into observable screen state for a retail managed fund account's
 * details. The caller sets account, and then the AccountActionsView listener in
 * accountDetailsCallback reports success or failure. Every callback clears requestInFlight and the
 * progress flag, and each failure goes to showRequestFailed. On success, fund balances and future
 * allocations are merged into FundRow pairs, which become list items in
 * AccountDetailsState.fundItems next to the total, the account number, the start date and the
 * balance date. Navigation leaves through startActivityEvents, which ShareClickListener fills and
 * Events exposes as LiveData.
 */
package seldetec.viewmodel

import android.app.Application
import android.content.Intent
import android.view.View

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import java.util.ArrayList

import accounts.actions.AccountActionsView
import app.format.MoneyFormats
import app.logging3.MessageLogger
import accounts4.RetailManagedFundAccount
import accountsummary.AccountSummaryProvider
import nz.co.belretro.droidbanking.seldeTec.R
import nz.co.belretro.droidbanking.domain.money.formatMoney
import nz.co.belretro.droidbanking.domain.money.parseMoney
import nz.co.belretro.droidbanking.domain.money.parseMoneyOrNull
import nz.co.belretro.droidbanking.domain.retailmanagedfunds.VelmeVanAllocation
import nz.co.belretro.droidbanking.domain.retailmanagedfunds.RetailManagedFundBalance
import nz.co.belretro.droidbanking.features.accounts.details.ui.AccountDetailsSimpleItemModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.DateFormats

/**
 * accountDetailsProvider, analyticsProvider and app are public because ShareClickListener reads
 * them from outside this class.
 */
class AccountDetailsViewModel(
    val accountDetailsProvider: AccountActionsView,
    val accountSummaryProvider: AccountSummaryProvider,
    val analyticsProvider: MessageLogger,
    val app: Application
) : AndroidViewModel(app) {

    /**
     * Pairs one fund's current balance with its future allocation, and either side may be null.
     * allocation is a var because allocations are matched onto balance rows after those rows are
     * built.
     */
    inner class FundRow(var allocation: VelmeVanAllocation?, val balance: RetailManagedFundBalance?)

    val startActivityEvents = SingleLiveEvent<Intent>()
    /**
     * Hands out the same event object typed as LiveData, so observers cannot post to it.
     */
    val events = Events(startActivityEvents)
    @JvmField val state = AccountDetailsState()

    /**
     * Must be set before onAccountUpdated runs; if it is still null there, the failure view is
     * shown instead of the content.
     */
    var account: RetailManagedFundAccount? = null
    /**
     * Every callback sets this to false, and nothing in this class sets it to true.
     */
    var requestInFlight = false

    /**
     * Built once and attached to balancesItem only when the account has managed fund details.
     */
    val shareClickListener: View.OnClickListener = ShareClickListener(this)

    val accountDetailsCallback = object : AccountActionsView.AccountActionsListener {
        // errorVisible is cleared here, but showRequestFailed then sets it again, so this path
        // ends with the error view shown and the content hidden.
        override fun onError(errorCode: Int, errorMessage: String) {
            requestInFlight = false
            state.errorVisible.set(false)
            state.progressVisible.set(false)
            showRequestFailed()
        }

        override fun onAccountUpdated() {
            requestInFlight = false
            state.errorVisible.set(false)
            state.progressVisible.set(false)
            val account = this@AccountDetailsViewModel.account
            if (account == null) {
                showRequestFailed()
                return
            }
            state.contentVisible.set(true)
            // A null total shows as 0.00 rather than as an empty field.
            state.balanceTotal.set(account.total?.formatMoney(true) ?: "0.00")
            val details = account.managedFundDetail
            val balanceDateVisible = state.balanceDateVisible
            val fundsVisible = state.fundsVisible
            val dateItem = state.dateItem
            val balancesItem = state.balancesItem

            // Without managed fund details only the account number is shown: the share listener is
            // not attached, and the fund list, the balance date and the start date are hidden.
            if (details == null) {
                balancesItem.value.set(account.formattedAccountNumber)
                balanceDateVisible.set(false)
                fundsVisible.set(false)
                dateItem.visible.set(false)
                return
            }

            val fundDetails = ArrayList<FundRow>()

            // A fund whose net value is exactly zero gets no row, so a net value of 0.40 still
            // gets one.
            details.balance?.fundBalances?.forEach { balance ->
                if (balance.netValue.toDouble() != 0.0) {
                    fundDetails.add(FundRow(null, balance))
                }
            }

            // Each future allocation is matched by fund name to the first balance row for that
            // fund. An allocation whose fund has no nonzero balance gets its own row with a null
            // balance. For example, balances for A and B with allocations for B and C give rows A
            // (no allocation), B (both) and C (allocation only).
            details.futureFundAllocations?.fundAllocations?.forEach { allocation ->
                var keepLooking = true
                for (i in fundDetails.indices) {
                    val fundDetail = fundDetails[i]
                    val balance = fundDetail.balance
                    if (balance != null && balance.fund == allocation.fund) {
                        fundDetail.allocation = allocation
                        keepLooking = false
                        break
                    }
                }
                if (keepLooking) {
                    fundDetails.add(FundRow(allocation, null))
                }
            }

            if (fundDetails.isEmpty()) {
                state.fundItems.clear()
                fundsVisible.set(false)
            } else {
                fundsVisible.set(true)
                // Percentages are appended only when there is more than one row, so a single fund
                // shows its bare name. With several rows, a row with no allocation, or with a null
                // percentage, shows 0%.
                val displayPercentages = fundDetails.size > 1
                val financialResourceItems = arrayListOf<AccountDetailsSimpleItemModel>()
                fundDetails.forEach {
                    it.let { fund ->
                        val allocation = fund.allocation
                        val financialResourceItem = AccountDetailsSimpleItemModel()

                        // The title uses the balance's fund name first, then the allocation's fund
                        // name, and otherwise an empty string.
                        var title = fund.balance?.fund ?: allocation?.fund ?: ""
                        if (displayPercentages) {
                            allocation?.let { fundAllocation ->
                                title += " ${fundAllocation.percentage?.let { percentage -> MoneyFormats.wholeNumberFormat.format(percentage) } ?: "0"}%"
                            } ?: run {
                                title += " 0%"
                            }
                        }
                        financialResourceItem.title.set(title)

                        // The net value is turned into a string and parsed with parseMoneyOrNull
                        // before it is formatted; an unparseable value or a row with no balance
                        // shows 0.00.
                        val balance = fund.balance?.let {
                            it.netValue?.toString().parseMoneyOrNull()?.formatMoney(true) ?: "0.00"
                        } ?: "0.00".parseMoney()?.formatMoney(true) ?: "0.00"
                        financialResourceItem.value.set(balance)

                        val fundBalance = fund.balance
                        // Units and price are shown only when both exist. Otherwise the units-only
                        // text gets the units, or 0.0000 without them.
                        var subtitle = if (fundBalance?.units != null && fundBalance.price != null) {
                            app.getString(R.string.AccountDetails_RetailManagedFundFundUnits)
                                    .format(fundBalance.units?.let { units -> MoneyFormats.preciseFormat.format(units) } ?: "0.0000",
                                            fundBalance.price?.let { price -> MoneyFormats.preciseFormat.format(price) } ?: "0.0000")
                        } else {
                            app.getString(R.string.AccountDetails_RetailManagedFundFundUnitsOnly).format(fundBalance?.units?.let { units -> MoneyFormats.preciseFormat.format(units) } ?: "0.0000")
                        }

                        // When pieTaxLiability is present, the tax line is added below the units
                        // text, on its own line.
                        fund.balance?.pieTaxLiability?.let {
                            app.getString(R.string.AccountDetails_RetailManagedFundFundTax)
                                    .format(MoneyFormats.moneyFormat.format(it)).let { taxStatement ->
                                        subtitle += "\n".plus(taxStatement)
                                    }
                        }
                        financialResourceItem.subtitle.set(subtitle)

                        financialResourceItem.selected.set(true)
                        financialResourceItems.add(financialResourceItem)
                    }
                }
                // Clearing before addAll ensures that no rows from an earlier update remain.
                state.fundItems.clear()
                state.fundItems.addAll(financialResourceItems)
                fundsVisible.set(true)
            }

            balancesItem.let {
                it.value.set(account.formattedAccountNumber)
                it.clickListener.set(shareClickListener)
            }

            //the account effective date
            details.accountStartDate?.toDate()?.let {
                // The date item is hidden when the start date is null or when toDate() returns
                // null.
                dateItem.value.set(DateFormats.shortDate.format(it))
                dateItem.visible.set(true)
            } ?: dateItem.let { it.visible.set(false) }

            //the balance effective date
            try {
                details.balance?.effectiveDate?.let { date ->
                    if (!fundDetails.isEmpty()) {
                        val formattedDate = DateFormats.shortDate.format(date.toDate())
                        val message = app.resources.getQuantityString(R.plurals.AccountDetails_RetailManagedFundAccountBalanceDate, fundDetails.size).format(formattedDate)
                        state.balanceDate.set(message)
                        balanceDateVisible.set(true)
                    } else {
                        balanceDateVisible.set(false)
                    }
                } ?: run {
                    balanceDateVisible.set(false)
                }
            } catch (exec: IllegalArgumentException) {
                // the balance date is left as it was
            }
        }

        // A failed request also ends in the failure view, and nothing is re-requested here.
        override fun onRequestFailure(errorCode: Int, errorMessage: String) {
            requestInFlight = false
            state.errorVisible.set(false)
            state.progressVisible.set(false)
            showRequestFailed()
        }
    }

    /**
     * The error code and message from the callbacks are not used here; the same generic
     * request-failed text is shown every time.
     */
    fun showRequestFailed() {
        state.contentVisible.set(false)
        state.errorVisible.set(true)
        state.progressVisible.set(false)
        state.errorMessage.set(app.getString(nz.co.belretro.droidbanking.R.string.AccountDetails_RequestFailed))

    }

    data class Events(
        val startActivity: LiveData<Intent>
    )

    class AccountDetailsState {
        @JvmField val contentVisible = ObservableBoolean()
        @JvmField val errorVisible = ObservableBoolean()
        @JvmField val progressVisible = ObservableBoolean()
        @JvmField val errorMessage = ObservableField<String>()
        @JvmField val summaryItem = AccountDetailsSimpleItemModel()
        @JvmField val balancesItem = AccountDetailsSimpleItemModel()
        @JvmField val dateItem = AccountDetailsSimpleItemModel()
        @JvmField val balanceDate = ObservableField<String>()
        @JvmField val balanceDateVisible = ObservableBoolean()
        @JvmField val balanceTotal = ObservableField<String>()
        @JvmField val fundsVisible = ObservableBoolean()
        @JvmField val fundItems = ObservableArrayList<AccountDetailsSimpleItemModel>()
    }
}
