/*
 * Turns a selected ZensaZo account into observable fields that a details screen binds to, and
 * emits one-off banner and activity-launch events. A caller stores the account in selectedAccount,
 * and then the listener's onAccountUpdated reads it and fills DetailsState, while onError and
 * onRequestFailure send the screen to the error state through showLoadFailure. Fund rows come from
 * merging the account's fund balances with its future allocations by fund code. The message and
 * launch events go out through two SingleLiveEvent fields, and events exposes them to observers as
 * plain LiveData.
 */
package app.injection4

import android.app.Application
import android.content.Intent
import androidx.core.text.HtmlCompat
import accounts.actions.AccountActionsView
import accounts4.ZensaZoAccount
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.android.AndroidFacade
import kotlin.Pair
import nz.co.belretro.droidbanking.seldeTec.R
import nz.co.belretro.droidbanking.domain.accounts.types.ZensaZoFundBalance
import nz.co.belretro.droidbanking.domain.accounts.types.ZensaZoFutureFundAllocation
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.money.parseMoney
import nz.co.belretro.droidbanking.features.accounts.details.ui.AccountDetailsSimpleItemModel
import nz.co.belretro.droidbanking.features.accounts.summary.logic.models.AccountSummaryMessageModel
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler
import releasecontrol.ReleaseControlProvider
import accountsummary.AccountSummaryProvider
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Exposes ZensaZo account details to the layout through DetailsState. The AccountActionsListener
 * callbacks drive every change to that state.
 */
class ZensaZoDetailsViewModel(val androidFrameworkClassFactory: AndroidFacade, val accountDetailsProvider: AccountActionsView, val accountSummaryProvider: AccountSummaryProvider, val spannableProvider: SpanStyler, val releaseControlProvider: ReleaseControlProvider, val app: Application) : AndroidViewModel(app) {

    /**
     * Only one instance exists, held in state, and no field is ever replaced, so layout bindings
     * made once keep seeing every later update.
     */
    class DetailsState {

        /**
         * All three flags start false; every listener callback clears loading, and showLoadFailure
         * turns errorVisible on and contentVisible off.
         */
        @JvmField val contentVisible = ObservableBoolean(false)
        @JvmField val errorVisible = ObservableBoolean(false)
        @JvmField val loading = ObservableBoolean(false)

        /**
         * Filled only by showLoadFailure.
         */
        @JvmField val errorMessage = ObservableField<String?>()
        // observable properties
        @JvmField val balanceItem = AccountDetailsSimpleItemModel()
        /**
         * Gets the account number on both the with-detail and the no-detail paths.
         */
        @JvmField val accountItem = AccountDetailsSimpleItemModel()
        /**
         * Shows the account start date as a short date, and is hidden when the detail has none.
         */
        @JvmField val dateItem = AccountDetailsSimpleItemModel()
        /**
         * Holds detail.irdNumber and is shown whenever detail exists.
         */
        @JvmField val valueItem = AccountDetailsSimpleItemModel()
        /**
         * Holds detail.prescribedInvestorRate and is shown whenever detail exists.
         */
        @JvmField val unitsItem = AccountDetailsSimpleItemModel()
        /**
         * Set only when there is a balance effective date and at least one fund row.
         */
        @JvmField val balanceDateText = ObservableField<String>()
        @JvmField val balanceDateVisible = ObservableBoolean()
        /**
         * The account's current balance, or "0.00" when that balance is null.
         */
        @JvmField val balanceText = ObservableField<String>()

        @JvmField val fundsVisible = ObservableBoolean(false)
        /**
         * Cleared and refilled as a whole on each update that has detail, so old rows never mix
         * with new ones.
         */
        @JvmField val fundItems = ObservableArrayList<AccountDetailsSimpleItemModel>()
    }

    /**
     * Gets either a visible default-fund banner or a hidden model on each update with detail, so
     * an earlier banner is always replaced.
     */
    val messageLiveData: SingleLiveEvent<AccountSummaryMessageModel> = SingleLiveEvent()
    /**
     * FundChangeListener posts the change-fund intent here with request code 900.
     */
    val startActivityLiveData: SingleLiveEvent<Pair<Intent, Int>> = SingleLiveEvent()
    val events: Events = Events(messageLiveData, startActivityLiveData)

    /**
     * Pairs one fund's current balance with its future allocation; either can be null, and
     * futureAllocation is mutable because it is attached after a row is made from a balance.
     */
    inner class FundRow(var futureAllocation: ZensaZoFutureFundAllocation?,
                        val currentBalance: ZensaZoFundBalance?)

    data class Events(val showMessage: LiveData<AccountSummaryMessageModel>, val startActivityForResult: LiveData<Pair<Intent, Int>>)

    @JvmField val state: DetailsState = DetailsState()
    val listener: AccountActionsView.AccountActionsListener
    /**
     * Every listener callback resets this to false.
     */
    var requestInFlight: Boolean = false
    /**
     * Must be set before onAccountUpdated runs, otherwise the screen shows the load failure.
     */
    var selectedAccount: ZensaZoAccount? = null

    init {
        listener = object : AccountActionsView.AccountActionsListener {
            override fun onError(requestId: Int, errorMessage: String) {
                requestInFlight = false

                // errorVisible is cleared first, but showLoadFailure sets it back to true, so the
                // final state still shows the error.
                state.errorVisible.set(false)
                state.loading.set(false)
                showLoadFailure()
            }

            override fun onAccountUpdated() {
                requestInFlight = false

                state.errorVisible.set(false)
                state.loading.set(false)

                val account = selectedAccount

                // A null account gives the failure state before contentVisible is ever set.
                if (account == null) {
                    showLoadFailure()
                    return
                }

                state.contentVisible.set(true)

                val detail = account.zensaZoDetail

                // Without ZensaZo detail, only the balance and account number are shown. Fund,
                // units, value and date rows are hidden, and fundItems keeps its old contents.
                if (detail == null)
                {
                    // reset fields
                    state.balanceText.set(formatMoney(account.currentBalance))

                    state.accountItem.value.set(account.accountNumber())

                    state.fundsVisible.set(false)

                    state.unitsItem.visible.set(false)
                    state.valueItem.visible.set(false)
                    state.dateItem.visible.set(false)
                    state.balanceDateVisible.set(false)
                    return
                }

                // With no active fund date, a titled info banner with one action button is posted,
                // and confirming it starts the change-fund screen for this account.
                if (detail.isActiveFundDateMissing) {
                    val appContext = getApplication<Application>()
                    val text = appContext.getString(R.string.AccountDetails_ZensaZoAccountDetails_DefaultCustomerDefaultFundMessageText_V2)
                    messageLiveData.setValue(AccountSummaryMessageModel().apply {
                        visible.set(true)
                        messageType = AccountSummaryMessageModel.MessageType.Info
                        title.set(appContext.getString(R.string.AccountDetails_ZensaZoAccountDetailsDefaultCustomerMessageTitle))
                        message.set(spannableProvider.fromHtml(HtmlCompat.FROM_HTML_MODE_LEGACY, text))
                        actionVisible.set(true)
                        actionText.set(appContext.getString(R.string.AccountDetails_ZensaZoAccountDetailsDefaultCustomerMessageAction))
                        secondaryVisible.set(false)
                        dismissVisible.set(false)
                        // Captures this view model and the account so that onConfirm can build the
                        // intent and post it to startActivityLiveData.
                        actions = FundChangeListener(this@ZensaZoDetailsViewModel, account)
                    })
                } else {
                    // hide the default fund message
                    val model = AccountSummaryMessageModel()
                    // A hidden model still goes out so that any banner posted for an earlier
                    // account disappears.
                    model.visible.set(false)
                    messageLiveData.setValue(model)
                }

                state.balanceText.set(formatMoney(account.currentBalance))

                val funds = arrayListOf<FundRow>()

                // convert API view of data into something a little nicer
                detail.fundBalances?.forEach {
                    // Funds with a zero net balance are dropped here, so with balances A=100 and
                    // B=0 and an allocation of 100% to B, the result is one row for A with no
                    // allocation and one allocation-only row for B.
                    if (!it.netBalance.isZero()) {
                        funds.add(FundRow(null, it))
                    }
                }

                // Each allocation attaches to the first balance row with the same fund code, and
                // return@forEach then moves on to the next allocation; a later allocation with the
                // same code overwrites the earlier one, while allocations with no match become new
                // rows.
                detail.futureFundAllocations?.forEach { allocation ->
                    for (row in funds) {
                        // Allocation-only rows have no currentBalance, so they never match, and
                        // two unmatched allocations with one code give two rows.
                        if (row.currentBalance != null && row.currentBalance.fundCode == allocation.fundCode) {
                            row.futureAllocation = allocation
                            return@forEach
                        }
                    }

                    funds.add(FundRow(allocation, null))
                }

                if (funds.isNotEmpty()) {
                    // There is at least one fund
                    state.fundsVisible.set(true)

                    // only show fund percentages if there are multiple funds
                    val showFundPercentages = funds.size > 1

                    // Rows are built in a separate list and swapped into fundItems afterwards,
                    // after every row is done.
                    val fundItemModels = ArrayList<AccountDetailsSimpleItemModel>()

                    funds.forEach {
                        val futureAllocation = it.futureAllocation

                        val itemModel = AccountDetailsSimpleItemModel()

                        val currentBalance = it.currentBalance

                        var name = currentBalance?.name

                        // The balance's name comes first, then the allocation's, then an empty
                        // string.
                        if (name == null) {
                            name = futureAllocation?.name ?: ""
                        }

                        if (showFundPercentages) {
                            // With two or more rows, an allocation of 33.333 goes through "#0.##"
                            // as " 33.33%", and a missing percentage or missing allocation gives "
                            // 0%".
                            val percentage = if (futureAllocation != null) (" " + (futureAllocation.percentage?.let { shortAmountFormat.format(it) } ?: "0") + "%") else " 0%"
                            name += percentage
                        }

                        itemModel.title.set(name)

                        var balanceText: String

                        if (currentBalance != null) {
                            balanceText = formatMoney(currentBalance.netBalance)
                        } else {
                            // Allocation-only rows show a zero balance instead of being blank.
                            balanceText = formatMoney("0.00".parseMoney())
                        }

                        itemModel.value.set(balanceText)

                        val units = currentBalance?.unitCount
                        val unitPrice = currentBalance?.unitPrice

                        var subtitle: String?

                        if (units != null && unitPrice != null) {
                            // Units and price are both needed. Otherwise the units-only text shows
                            // the units, or "0.0000" without them.
                            subtitle = String.format(app.getString(R.string.AccountDetails_ZensaZoFundUnits), unitsFormat.format(units), unitsFormat.format(unitPrice))
                        } else {
                            // unitsFormat turns 1234.5 into "1,234.5000", and a missing unit count
                            // falls back to "0.0000".
                            subtitle = String.format(app.getString(R.string.AccountDetails_ZensaZoFundUnitsOnly), units?.let { unitsFormat.format(it) } ?: "0.0000")
                        }

                        var taxLiability: BigDecimal? = currentBalance?.pieTaxLiability

                        taxLiability?.let {
                            // The PIE tax liability is added on its own line, formatted to two
                            // decimals with thousands separators.
                            subtitle += "\n" + String.format(app.getString(R.string.AccountDetails_ZensaZoFundTax), moneyFormat.format(it))
                        }

                        itemModel.subtitle.set(subtitle)

                        // Every fund row is marked selected.
                        itemModel.selected.set(true)

                        fundItemModels.add(itemModel)
                    }

                    state.fundItems.clear()
                    state.fundItems.addAll(fundItemModels)

                    state.fundsVisible.set(true)
                } else {
                    // With no fund rows, the list is emptied and the section hidden.
                    state.fundItems.clear()
                    state.fundsVisible.set(false)
                }

                state.accountItem.value.set(account.accountNumber())

                val accountStartDate = detail.accountStartDate

                if (accountStartDate != null) {
                    state.dateItem.value.set(DateFormats.shortDate.format(accountStartDate.toDate()))
                    state.dateItem.visible.set(true)
                } else {
                    state.dateItem.visible.set(false)
                }

                state.valueItem.value.set(detail.irdNumber)
                state.valueItem.visible.set(true)

                state.unitsItem.value.set(detail.prescribedInvestorRate)
                state.unitsItem.visible.set(true)

                // A formatting failure leaves the balance date as it was
                try {
                    val effectiveDate = detail.accountBalanceEffectiveDate
                    // The balance date stays hidden when there are no fund rows, even if the date
                    // is present.
                    if (effectiveDate != null && funds.isNotEmpty()) {
                        val date = DateFormats.shortDate.format(effectiveDate.toDate())
                        // The plural form depends on the number of fund rows, not on the number of
                        // balances.
                        val formatString = app.resources.getQuantityString(R.plurals.AccountDetails_ZensaZoAccountBalanceDate, funds.size)
                        state.balanceDateText.set(String.format(formatString, date))
                        state.balanceDateVisible.set(true)
                    } else {
                        state.balanceDateVisible.set(false)
                    }
                } catch (e: IllegalArgumentException) {
                    // catch and ignore
                }
            }

            // A failed request is handled the same way as an error.
            override fun onRequestFailure(requestId: Int, errorMessage: String) {
                // Same steps as onError.
                requestInFlight = false
                state.errorVisible.set(false)
                state.loading.set(false)

                showLoadFailure()
            }

        }
    }

    /**
     * Hides content, shows the error, stops loading and sets the failure text from the
     * application's resources.
     */
    fun showLoadFailure() {
        with(state) {
            contentVisible.set(false)

            errorVisible.set(true)
            loading.set(false)
            errorMessage.set(getApplication<Application>().getString(nz.co.belretro.droidbanking.R.string.AccountDetails_RequestFailed))
        }
    }

    /**
     * Formatters shared by every instance; formatMoney gives "0.00" when the money is null.
     */
    companion object {
        // Fund allocation percentage formatter
        val shortAmountFormat: DecimalFormat = DecimalFormat("#0.##")

        /**
         * Used for the tax liability line, so 1234.5 becomes "1,234.50".
         */
        val moneyFormat: DecimalFormat = DecimalFormat("#,##0.00")

        /**
         * Format an unwrapped Money value.
         */
        fun formatMoney(money: Money?): String =
                money?.format(Money.CurrencyCodePrefix.Hide, Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Hide, Money.FractionalDigits.Show)
                        ?: "0.00"

        /**
         * Four decimal places, used for both the unit count and the unit price.
         */
        val unitsFormat: DecimalFormat = DecimalFormat("#,##0.0000")

        private val percentageFormat: DecimalFormat = DecimalFormat("0.00")
    }
}
