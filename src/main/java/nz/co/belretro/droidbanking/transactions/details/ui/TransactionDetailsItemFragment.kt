/*
 * Shows the details of one transaction by filling the observable cells in the view model's
 * formCells from a Transaction passed in the fragment arguments. The init block injects the
 * factory. onCreate uses that factory to get the view model. onCreateView binds the layout to the
 * view model and forwards its startActivity events. onViewCreated then reads the arguments, looks
 * up the account and fills every row: parties, amount, date, type, the transaction's own and payee
 * fields, managed-fund values and pending status. The view model is shared state, so onCreate must
 * run before the view callbacks, and onViewCreated throws if the arguments carry no transaction.
 */
package nz.co.belretro.droidbanking.transactions.details.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import java.math.BigDecimal
import javax.inject.Inject
import retail.fund.transaction.RetailManagedFundTransaction
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.transactions.R
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.StringMatch
import nz.co.belretro.droidbanking.util.StringUtil
import org.joda.time.IllegalFieldValueException
import app.transaction.detail.BundleArgs
import app.transaction.detail.PendingInformationListener
import app.transaction.detail.TransactionDetailsViewModel
import app.transactiondetails.databinding.PaymentDetailsBinding as TransactionDetailsItemFragmentBinding
import app.injection.PersonalDaggerHelper

class TransactionDetailsItemFragment : BNZLoggedInFragment() {

    /**
     * Filled by the member injection in init, before onCreate reads it; reading it un-injected
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    init {
        // Injection runs at construction so the factory is already set when onCreate builds the
        // view model.
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    /**
     * Assigned in onCreate; onCreateView and onViewCreated both read it, so they depend on the
     * fragment lifecycle calling onCreate first.
     */
    lateinit var viewModel: TransactionDetailsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider is scoped to this fragment, so the same view model instance is returned
        // across configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(TransactionDetailsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the framework attaches the returned root view itself.
        val binding = TransactionDetailsItemFragmentBinding.inflate(
            inflater,
            container,
            false
        )

        // The layout reads the formCells fields through this binding, so rows update as
        // onViewCreated sets them later.
        binding.setViewModel(viewModel)

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed; the
        // cast throws ClassCastException if the event value is not an Intent.
        viewModel.events.startActivity.observe(viewLifecycleOwner, { startActivity(it as Intent) })

        return binding.root
    }

    /**
     * onViewCreated fills every row in one pass, and its order matters: the arguments come before
     * the account lookup, and displayName and payeeName are computed before the status row
     * compares them.
     */
    @Suppress("LongMethod")
    override fun onViewCreated(fragmentView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(fragmentView, savedInstanceState)

        // With no arguments nothing is assigned, so the null check below throws.
        arguments?.let {
            with(BundleArgs(it)) {
                // This value is later passed to getAccountByHash to find the account.
                viewModel.currentStatus = getString("TDIBWAH")
                viewModel.transaction =
                    getSerializable("TDIBWT") as Transaction?
            }
        }

        // Precondition for the rest of the method: the exception is logged through analytics and
        // then thrown, so the screen never renders without a transaction.
        if (viewModel.transaction == null) {
            viewModel.analyticsProvider.logException(Throwable("Transaction: Missing bundle data."))
            throw RuntimeException("The transaction has not been found in the bundle")
        }

        // account is null when no value was passed or the lookup finds nothing; every later
        // account check uses a safe call, so those rows fall back to hidden or empty.
        viewModel.account =
            viewModel.currentStatus?.let { accountId ->
                viewModel.sessionProvider.getAccountByHash(accountId)
            }

        val accountName = viewModel.transaction?.description.orEmpty()
            .trim()
        val payeeName = viewModel.transaction?.otherPartyName().orEmpty()
            .trim()
        // The payee name is chosen only when the trimmed description is empty and the payee name
        // is not. Example: description "" and payee " Shop " give "Shop"; description "Rent"
        // always wins; both empty give "".
        val displayName = if (accountName == payeeName || (accountName.isNotEmpty() || payeeName.isEmpty())) {
            accountName
        } else {
            payeeName
        }

        // Names without a qualifier inside this block resolve to formCells members, except the
        // local variables declared here, which shadow members with the same name.
        with(viewModel.formCells) {
            pendingSelected.set(false)

            val accountNumber = viewModel.account?.nickname.orEmpty()
            // When an account exists, `!!` throws if accountNumber() returns null; with no account
            // the result is "".
            val accountParticulars = viewModel.account?.let { it.accountNumber()!! }.orEmpty()
            val formattedReference = viewModel.transaction?.otherPartyAccountNumber().orEmpty()
                .trim()

            senderCell.label.set(viewModel.app.getString(R.string.From))
            payeeCell.label.set(viewModel.app.getString(R.string.To))

            // For a credit, the account fills the "To" row and the other party fills the "From"
            // row. For a debit the two are swapped, so the amount summary fields follow the same
            // parties.
            if (viewModel.transaction?.isCredit() == true) {
                viewModel.bindPaymentRow(
                    accountParticulars,
                    accountNumber,
                    payeeCell,
                    amountSummaryHeader,
                    amountSummaryHint,
                    amountSummaryVisible
                )

                viewModel.bindPaymentRow(
                    formattedReference,
                    displayName,
                    senderCell,
                    amountSummaryModel,
                    amountSummaryDetail,
                    amountSummarySelected
                )
                // setDisplayValue always gets the same pair that was bound to payeeCell, in both
                // branches.
                viewModel.setDisplayValue(accountParticulars, accountNumber)
            } else {
                viewModel.bindPaymentRow(
                    accountParticulars,
                    accountNumber,
                    senderCell,
                    amountSummaryModel,
                    amountSummaryDetail,
                    amountSummarySelected
                )

                viewModel.bindPaymentRow(
                    formattedReference,
                    displayName,
                    payeeCell,
                    amountSummaryHeader,
                    amountSummaryHint,
                    amountSummaryVisible
                )
                viewModel.setDisplayValue(formattedReference, displayName)
            }

            bankCell.label.set(viewModel.app.getString(R.string.Amount))
            val amount = viewModel.transaction?.amount
            // A null or zero amount leaves the field empty. Otherwise the amount is formatted
            // without a currency prefix or suffix, with thousands separators and a negative sign.
            val actualAmount = if (amount != null && amount.isZero().not()) {
                amount.format(
                    Money.CurrencyPrefix.Hide,
                    Money.CurrencySuffix.Hide,
                    Money.ThousandsSeparator.Show,
                    Money.NegativeAmountSymbol.Show
                )
            } else {
                ""
            }

            // The same text feeds both the amount row hint and detailLabel.
            bankCell.hint.set(actualAmount)
            detailLabel.set(actualAmount)

            accountCell.label.set(viewModel.app.getString(R.string.Date))
            val dateTransaction = viewModel.transaction
            // With no date the hint is cleared and detailIcon is left unchanged.
            if (dateTransaction?.date == null) {
                accountCell.hint.set("")
            } else {
                // If formatDateTime throws IllegalFieldValueException for the date and time pair,
                // the catch formats the date alone with formatDateOrDefault.
                try {
                    val dateString = DateFormats.formatDateTime(dateTransaction?.date, dateTransaction?.time)
                    accountCell.hint.set(dateString)
                    detailIcon.set(dateString)
                } catch (e: IllegalFieldValueException) {
                    val dateString = DateFormats.formatDateOrDefault(null, viewModel.transaction?.date)
                    accountCell.hint.set(dateString)
                    detailIcon.set(dateString)
                }
            }

            with(beneficiaryCell) {
                // The type row and noteVisible are shown together only when typeDescription is
                // non-empty.
                if (viewModel.transaction?.typeDescription().orEmpty().isNotEmpty()) {
                    label.set(viewModel.app.getString(R.string.TransactionDetailsItem_TypeLabel))
                    hint.set(viewModel.transaction?.typeDescription())
                    visible.set(true)
                    with(feesCellModel) {
                        primaryText.set(viewModel.transaction?.typeDescription())
                        // splitSize takes a dimension resource id, not a pixel value.
                        splitSize.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)
                    }
                    noteVisible.set(true)
                } else {
                    visible.set(false)
                    noteVisible.set(false)
                }
            }

            with(statusCell) {
                // The other-party row appears only when the payee name is not already the display
                // name. Example: description "Rent" and payee "Shop" show "Shop", while an empty
                // description makes "Shop" the display name and hides this row.
                if (payeeName.isNotEmpty() && payeeName != displayName) {
                    visible.set(true)
                    label.set(viewModel.app.getString(R.string.TransactionDetailsItem_OtherParty))
                    hint.set(payeeName)
                } else {
                    visible.set(false)
                }
            }

            // This local is set to true by whichever of the particulars, code or reference rows is
            // shown, and it drives accountSelected.
            var anyDetailVisible = false
            with(amountCell) {
                // Particulars, code and reference share one pattern: a labelled row plus a split
                // model, each shown only for a non-empty value.
                if (viewModel.transaction?.particulars().orEmpty().isNotEmpty()) {
                    anyDetailVisible = true
                    label.set(viewModel.app.getString(R.string.TransactionDetailsItem_Your_Particulars))
                    hint.set(viewModel.transaction?.particulars())
                    visible.set(true)
                    with(amountSummaryValue) {
                        primaryText.set(viewModel.app.getString(R.string.TransactionDetailsItem_Particulars))
                        secondaryText.set(viewModel.transaction?.particulars())
                        splitSize.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)
                    }
                    amountSummaryEnabled.set(true)
                } else {
                    visible.set(false)
                    amountSummaryEnabled.set(false)
                }
            }

            with(currencyCell) {
                if (viewModel.transaction?.code().orEmpty().isNotEmpty()) {
                    anyDetailVisible = true
                    label.set(viewModel.app.getString(R.string.TransactionDetailsItem_Your_Code))
                    hint.set(viewModel.transaction?.code())
                    visible.set(true)
                    with(convertedModel) {
                        primaryText.set(viewModel.app.getString(R.string.TransactionDetailsItem_Code))
                        secondaryText.set(viewModel.transaction?.code())
                        splitSize.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)
                    }
                    convertedSelected.set(true)
                } else {
                    visible.set(false)
                    convertedSelected.set(false)
                }
            }

            with(referenceCell) {
                if (viewModel.transaction?.reference().orEmpty().isNotEmpty()) {
                    anyDetailVisible = true
                    label.set(viewModel.app.getString(R.string.TransactionDetailsItem_Your_Reference))
                    hint.set(viewModel.transaction?.reference())
                    visible.set(true)
                    with(rateModel) {
                        primaryText.set(viewModel.app.getString(R.string.TransactionDetailsItem_Reference))
                        secondaryText.set(viewModel.transaction?.reference())
                        splitSize.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)
                    }
                    rateSelected.set(true)
                } else {
                    visible.set(false)
                    rateSelected.set(false)
                }
            }

            accountSelected.set(anyDetailVisible)

            val account = viewModel.account
            val transaction = viewModel.transaction
            var anyMerchantInfoVisible = false
            // transaction cannot be null here because the earlier check throws, so `!!` only
            // unwraps it; the type code must be one of the four listed.
            val transactionIsDebitOrInternalTransaction = transaction!!.typeCode() in listOf(
                "FT",
                "BP",
                "DC",
                "TP"
            )
            // True only when all three own/payee pairs match under StringMatch.matches.
            val merchantMetadataDuplicatesCode =
                StringMatch.matches(transaction.particulars(), transaction.payeeParticulars()) &&
                    StringMatch.matches(transaction.code(), transaction.payeeCode()) &&
                    StringMatch.matches(transaction.reference(), transaction.payeeReference())
            // True only when all three payee fields are blank under StringUtil.isBlank.
            val transactionHasNoIsoClearingFields =
                StringUtil.isBlank(transaction.payeeParticulars()) &&
                        StringUtil.isBlank(transaction.payeeCode()) &&
                        StringUtil.isBlank(transaction.payeeReference())

            // Payee details are only shown when they add something beyond the transaction's own details.
            if (account?.showsPayeeDetails() == true &&
                transaction.amount?.isNegative() == true &&
                transactionIsDebitOrInternalTransaction &&
                merchantMetadataDuplicatesCode.not() &&
                transactionHasNoIsoClearingFields.not()
            ) {
                // All five conditions must hold: the account shows payee details, the amount is
                // negative, the type code is listed, the payee fields do not all duplicate the own
                // fields, and at least one payee field is not blank.
                with(purposeCell) {
                    if (viewModel.transaction?.payeeParticulars().orEmpty().isNotEmpty()) {
                        label.set(viewModel.app.getString(R.string.TransactionDetailsItem_Payee_Particulars))
                        hint.set(viewModel.transaction?.payeeParticulars())
                        visible.set(true)

                        with(sectionVisibleModel) {
                            primaryText.set(viewModel.app.getString(R.string.TransactionDetailsItem_Particulars))
                            secondaryText.set(viewModel.transaction?.payeeParticulars())
                            splitSize.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)
                        }

                        // The explicit path is needed because the local anyDetailVisible shadows
                        // this formCells property, which only the particulars row sets.
                        viewModel.formCells.anyDetailVisible.set(true)
                        anyMerchantInfoVisible = true
                    } else {
                        visible.set(false)
                        viewModel.formCells.anyDetailVisible.set(false)
                        // The code and reference rows below can still turn this flag back to true.
                        anyMerchantInfoVisible = false
                    }
                }

                with(noteCell) {
                    if (viewModel.transaction?.payeeCode().orEmpty().isNotEmpty()) {
                        label.set(viewModel.app.getString(R.string.TransactionDetailsItem_Payee_Code))
                        hint.set(viewModel.transaction?.payeeCode())
                        visible.set(true)
                        with(amountCellModel) {
                            primaryText.set(viewModel.app.getString(R.string.TransactionDetailsItem_Code))
                            secondaryText.set(viewModel.transaction?.payeeCode())
                            splitSize.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)
                        }
                        // amountVisible follows the payee code row.
                        amountVisible.set(true)
                        anyMerchantInfoVisible = true
                    } else {
                        visible.set(false)
                        amountVisible.set(false)
                    }
                }

                with(feeCell) {
                    if (viewModel.transaction?.payeeReference().orEmpty().isNotEmpty()) {
                        label.set(viewModel.app.getString(R.string.TransactionDetailsItem_Payee_Reference))
                        hint.set(viewModel.transaction?.payeeReference())
                        visible.set(true)
                        with(rateCellModel) {
                            primaryText.set(viewModel.app.getString(R.string.TransactionDetailsItem_Reference))
                            secondaryText.set(viewModel.transaction?.payeeReference())
                            splitSize.set(nz.co.belretro.droidbanking.R.dimen.SG_ViewSplit_Medium)
                        }
                        // rateVisible follows the payee reference row.
                        rateVisible.set(true)
                        anyMerchantInfoVisible = true
                    } else {
                        visible.set(false)
                        rateVisible.set(false)
                    }
                }
            } else {
                // When the payee section does not apply, all three rows and their flags are
                // hidden.
                purposeCell.visible.set(false)
                noteCell.visible.set(false)
                feeCell.visible.set(false)
                viewModel.formCells.anyDetailVisible.set(false)
                amountVisible.set(false)
                rateVisible.set(false)
            }

            // referenceSelected is true when at least one payee row was shown.
            referenceSelected.set(anyMerchantInfoVisible)

            val fundTransaction = viewModel.transaction
            // The type check smart-casts the transaction, so the fund fields can be read; both it
            // and the account flag are required.
            if (viewModel.account?.isRetailManagedFund() == true &&
                fundTransaction is RetailManagedFundTransaction
            ) {
                var anyManagedFundInfoVisible = false
                // Particulars.
                with(rateCellForm) {
                    // A null fundDescription becomes "", which hides the row.
                    val particulars = fundTransaction.fundDescription.orEmpty()
                    if (particulars.isNotEmpty()) {
                        label.set(viewModel.app.getString(R.string.TransactionDetailsItem_Particulars))
                        hint.set(particulars)
                        visible.set(true)
                        anyManagedFundInfoVisible = true
                    } else {
                        visible.set(false)
                        anyManagedFundInfoVisible = false
                    }
                }
                // Units.
                with(dateCell) {
                    // Units need both the unit count and the unit price; each is formatted with
                    // four decimals into the string resource's placeholders.
                    val units = fundTransaction.unitCount
                    val unitPrice = fundTransaction.unitPrice?.amount
                    if (units != null && unitPrice != null) {
                        label.set(viewModel.app.getString(R.string.TransactionDetailsItem_UnitsLabel))
                        hint.set(
                            viewModel.app.getString(R.string.TransactionDetailsItem_Units)
                                .format(
                                    TransactionDetailsViewModel.fourDecimalFormat.format(units),
                                    TransactionDetailsViewModel.fourDecimalFormat.format(
                                        unitPrice
                                    )
                                )
                        )
                        visible.set(true)
                        anyManagedFundInfoVisible = true
                    } else {
                        visible.set(false)
                    }
                }
                // Tax paid/refunded.
                val taxAmount = fundTransaction.deductionValue?.amount
                // A null tax amount counts as zero, so neither the tax row nor the gross row
                // appears. Example: -12.5 compares to -1, so the row is labelled as tax paid; 3
                // compares to 1, so it is labelled as refunded.
                val taxComparison = taxAmount?.compareTo(BigDecimal.ZERO) ?: 0
                if (taxComparison != 0) {
                    with(dueCell) {
                        label.set(
                            if (taxComparison > 0) {
                                viewModel.app.getString(R.string.TransactionDetailsItem_TaxRefunded)
                            } else {
                                viewModel.app.getString(R.string.TransactionDetailsItem_TaxPaid)
                            }
                        )
                        // The hint keeps the sign of taxAmount as twoDecimalFormat renders it.
                        hint.set(TransactionDetailsViewModel.twoDecimalFormat.format(taxAmount))
                        visible.set(true)
                    }
                    // Gross amount, only shown alongside a non-zero tax amount.
                    with(payerCell) {
                        // The gross row is reached only inside the non-zero tax branch, and it
                        // still needs a non-null gross value.
                        val grossAmount = fundTransaction.grossValue?.amount
                        if (grossAmount != null) {
                            label.set(viewModel.app.getString(R.string.TransactionDetailsItem_GrossAmountLabel))
                            hint.set(TransactionDetailsViewModel.twoDecimalFormat.format(grossAmount))
                            visible.set(true)
                        } else {
                            visible.set(false)
                        }
                    }
                    // A non-zero tax amount alone makes the managed-fund section count as visible.
                    anyManagedFundInfoVisible = true
                } else {
                    dueCell.visible.set(false)
                    payerCell.visible.set(false)
                }
                // feeSelected is true when any of the particulars, units or tax rows was shown.
                feeSelected.set(anyManagedFundInfoVisible)
            } else {
                // For accounts or transactions that are not managed funds, the section flag and
                // the particulars, units and tax rows are hidden.
                feeSelected.set(false)
                rateCellForm.visible.set(false)
                dueCell.visible.set(false)
                dateCell.visible.set(false)
            }

            val transactionStatus = viewModel.transaction?.status()

            with(pendingInfo) {
                // Only a Pending status styles this cell as an info row with an icon, a divider, a
                // title and a subtitle.
                if (transactionStatus == Transaction.Status.Pending) {
                    isLoading.set(true)
                    textColorRes.set(nz.co.belretro.droidbanking.R.color.SG_BlackTint7)
                    hint.set(viewModel.app.getString(R.string.TransactionDetailsItem_PendingInformation_Title))
                    iconRes.set(R.drawable.sg_ic_info_24px)
                    showDivider.set(true)
                    title.set(viewModel.app.getString(R.string.PaymentDetails_Status))
                    spacingRes.set(nz.co.belretro.droidbanking.R.dimen.SG_Space2)

                    subtitle.set(viewModel.app.getString(R.string.PaymentDetails_MoreInfo))

                    noteVisible.set(false)
                    reasonVisible.set(true)

                    // A missing pendingMessageType is treated as Merchant, so only the other type
                    // compared below takes the disabled path.
                    val pendingMessageType = viewModel.transaction?.let {
                        it.pendingMessageType ?: Transaction.PendingMessageType.Merchant
                    }
                    if (pendingMessageType == Transaction.PendingMessageType.BNZ) {
                        // For that type the cell is disabled and shows its own message in both
                        // errorText and reasonCellModel.
                        isEnabled.set(false)
                        errorText.set(viewModel.app.getString(R.string.TransactionDetailsItem_PendingInformation_BNZ_Message))
                        reasonCellModel.set(viewModel.app.getString(R.string.TransactionDetailsItem_PendingInformation_BNZ_Message))
                    } else {
                        errorText.set(viewModel.app.getString(R.string.TransactionDetailsItem_PendingInformation_Merchant_Message))
                        isEnabled.set(true)

                        // Only the merchant path gets a click action, built on the view model; the
                        // disabled path leaves action unchanged.
                        action = PendingInformationListener(viewModel)

                        reasonCellModel.set(viewModel.app.getString(R.string.TransactionDetailsItem_PendingInformation_Merchant_Message))
                    }
                } else {
                    // For any status other than Pending, the loading state and reason are hidden
                    // and the note is shown.
                    isLoading.set(false)
                    noteVisible.set(true)
                    reasonVisible.set(false)
                }
            }
        }
    }
}
