/*
 * Shows the details of one transaction. onViewCreated reads the transaction and payee names from
 * the fragment arguments into the view model, then fills observable fields on the view model's
 * viewState, which the data-bound layout from onCreateView reads. The view model also passes
 * events: LiveData for starting activities, status messages, screen sharing and the action bottom
 * sheet is observed in onCreateView against the view lifecycle and acted on here. The action_more
 * menu item is visible only for transactions with type code "PUR" while a feature flag is on, and
 * tapping it sends dispute and share actions back through the view model. onCreate must run before
 * the other callbacks, because every one of them reads the viewModel it creates.
 */
package nz.co.belretro.droidbanking.transactions.details.ui

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import retail.fund.transaction.RetailManagedFundTransaction
import javax.inject.Inject
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.transactions.R as TransactionsR
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGActionBottomSheetFragmentDn
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import nz.co.belretro.droidbanking.util.BundleWrapper
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.IllegalFieldValueException
import app.transaction.detail.OnDisputeMenuItemClicked
import app.transaction.detail.ShareOverflowMenuTappedAction
import app.transaction.detail.StableBundleArgs
import app.transaction.detail.TransactionDetailsContentViewModel
import app.ui.callbacks.CellActionSheetListener as ActionSheetListener
import app.transactiondetails.databinding.TransactionDetailsPendingBindingBase as TransactionDetailsContentBinding
import app.injection.PersonalDaggerHelper
import java.math.BigDecimal

class TransactionDetailsContentFragment : BNZLoggedInFragment() {

    /**
     * Filled by the injectMembers call in init, so it is ready before onCreate builds the view
     * model from it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreate; every later callback, including onActivityResult and the menu
     * callbacks, depends on it being set.
     */
    lateinit var viewModel: TransactionDetailsContentViewModel

    /**
     * Assigned in onCreateView and read by the share and status message observers, which run only
     * while that view exists.
     */
    lateinit var viewBinding: TransactionDetailsContentBinding

    init {
        // Runs in the constructor, so injection is complete before any lifecycle callback reads
        // viewModelFactory.
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    /**
     * Only request code 200 with RESULT_OK and a non-null intent is handled here. A non-empty
     * message is posted to showStatusMessageEvent, and the observer registered in onCreateView
     * then shows it in statusMessageView. Every result, handled or not, is then forwarded to the
     * parent fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // If this result carries a status message, get the data from it and pass it on to the view model
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
            data.extras?.let { extras ->
                val statusMessageExtras = StatusMessageExtras(extras)
                // An empty message posts nothing, so no blank status banner appears.
                if (statusMessageExtras.message.isNotEmpty()) {
                    viewModel.showStatusMessageEvent.value =
                            statusMessageExtras.message to statusMessageExtras.statusType
                }
            }
        }

        // pass on to any parent fragment
        parentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Invalidating the menu makes onCreateOptionsMenu run again, so the action_more visibility is
     * recomputed from the current flag and transaction.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        activity?.invalidateOptionsMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The overflow (dispute, share) is this fragment's menu: onCreateOptionsMenu runs only once it is asked for.
        setHasOptionsMenu(true)

        // Scoped to this fragment, so the same view model instance survives view re-creation and
        // carries the transaction and viewState between onCreateView and onViewCreated.
        viewModel = ViewModelProvider(this, viewModelFactory).get(
                TransactionDetailsContentViewModel::class.java
        )
    }

    /**
     * Clearing first keeps repeated invalidations from stacking copies of the inflated items.
     * action_more is visible only when the dispute flag is enabled and the transaction's type code
     * is exactly "PUR". A null transaction gives a null type code, so the item stays hidden.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menu.clear()
        menuInflater.inflate(TransactionsR.menu.transaction_dispute_menu, menu)
        menu.findItem(TransactionsR.id.action_more)?.isVisible =
                viewModel.launchDarklyProvider.isEnabled(BooleanFlag.DISPUTE_OVERFLOW_MENU) &&
                        viewModel.transaction?.typeCode() == "PUR"
    }

    /**
     * Inflates the binding without attaching it to the container and hands the view model to the
     * layout for data binding. Each observer uses viewLifecycleOwner, so it is removed when the
     * view is destroyed and registered again on the next onCreateView without piling up.
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        viewBinding = TransactionDetailsContentBinding.inflate(inflater, container, false)
        viewBinding.viewModel = viewModel

        viewModel.run {
            startActivityEvent.observe(
                    viewLifecycleOwner,
                    Observer<Intent> { intent -> startActivity(intent) }
            )
            // The request code comes from the event itself, so results come back through
            // onActivityResult with whatever code the view model chose.
            startActivityForResultEvent.observe(
                    viewLifecycleOwner,
                    Observer<Pair<Intent, Int>> { (intent, requestCode) ->
                        startActivityForResult(intent, requestCode)
                    }
            )
            showStatusMessageEvent.observe(
                    viewLifecycleOwner,
                    Observer<Pair<String, StatusMessageView.StatusType>> { (message, statusType) ->
                        viewBinding.statusMessageView.show(statusType, message)
                    }
            )
            // Snapshots detailsLayout at its current size into an ARGB_8888 bitmap by drawing the
            // view onto a canvas backed by it. Bitmap.createBitmap throws when the width or height
            // is zero, so this relies on the layout having been measured before the event fires.
            startShareFlowEvent.observe(viewLifecycleOwner, Observer<Void?> {

                val bitmap = Bitmap.createBitmap(
                        viewBinding.detailsLayout.width,
                        viewBinding
                                .detailsLayout.height,
                        Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                viewBinding.detailsLayout.draw(canvas)
                canvas.save()

                // attempt to write the bitmap as a file to disk,
                // so that it can be shared with other apps as URI
                var intent: Intent? = null
                // The same file name is passed on every share. When saveBitmapAsJpeg returns null,
                // no intent is built and nothing is started. Otherwise its result becomes the
                // EXTRA_STREAM of an ACTION_SEND intent with type image/jpeg.
                viewModel.fileSystemProvider.saveBitmapAsJpeg(bitmap, "tmpFileName.jpg")?.let {
                    intent = viewModel.androidFrameworkClassFactory.newActionIntent(Intent.ACTION_SEND)
                    intent?.let { intent ->
                        intent.putExtra(Intent.EXTRA_STREAM, it)
                        intent.type = "image/jpeg"
                    }
                }
                intent?.let {
                    startActivity(it)
                }
            })
            // This observer uses the view lifecycle as owner, so it stays registered for this
            // view's lifetime only.
            showActionBottomSheetEvent.observe(
                viewLifecycleOwner, Observer { actions ->

                // inflate the action sheet to show
                val models = arrayListOf<SGCellModel>()
                // Only the first element of each pair, the cell model, is shown in the sheet. The
                // full pairs go to ActionSheetListener, which maps a tapped cell to its action.
                actions.mapTo(models) { it.first }

                SGActionBottomSheetFragmentDn.Factory.create(models).also { actionSheetDn ->
                    actionSheetDn.listener = ActionSheetListener(actions)
                    // Shown against the hosting activity rather than this fragment, with the fixed
                    // tag string as its dialog tag.
                    actionSheetDn.showDialog(
                        this@TransactionDetailsContentFragment.requireActivity(),
                        "nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment"
                    )
                }
            })
        }

        return viewBinding.root
    }

    /**
     * For action_more, builds the dispute and share entries, each holding this view model, and
     * posts them to showActionBottomSheetEvent. The observer set up in onCreateView turns that
     * list into the bottom sheet, and returning true marks the tap as consumed.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == TransactionsR.id.action_more) {
            // show the overflow actions in a bottom sheet
            val context = viewModel.context

            val disputeMenuItem = TransactionDetailsContentViewModel.createMenuItem(
                R.drawable.sg_icon_search_dn,
                context.getString(TransactionsR.string.menu_item_dispute_transaction),
                    OnDisputeMenuItemClicked(this@TransactionDetailsContentFragment.viewModel)
            )
            val shareMenuItem = TransactionDetailsContentViewModel.createMenuItem(
                R.drawable.sg_icon_share_dn,
                context.getString(TransactionsR.string.menu_item_share_transaction),
                    ShareOverflowMenuTappedAction(this@TransactionDetailsContentFragment.viewModel))
            // The list order sets the sheet order: dispute first, then share.
            viewModel.showActionBottomSheetEvent.value = arrayListOf(disputeMenuItem, shareMenuItem)
            return true
        }
        // Menu items other than action_more are passed on to the default handling.
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Fills viewState in a fixed order: arguments, header, amount, date status, then the detail
     * rows. The retail managed fund and pending sections run after the generic rows because they
     * overwrite some of the same fields.
     */
    override fun onViewCreated(fragmentView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(fragmentView, savedInstanceState)

        // Attempt to get the various arguments from the fragment, if set
        arguments?.let { arguments ->
            val argsWrapper: BundleWrapper = StableBundleArgs(arguments)

            with(argsWrapper) {
                // The cast throws if the stored value is not a Transaction, and it gives null if
                // the key is missing. The cached payee name below falls back to the transaction's
                // payeeName only when its own key is absent.
                viewModel.transaction =
                        getSerializable("TDCBWET") as Transaction?

                viewModel.cachedPayeeName =
                        getString("TDCBWEAH")
                                ?: viewModel.transaction?.payeeName

                viewModel.payeeNameOverride =
                        getString("TDCBWOANO")
            }
        }

        viewModel.imageLoader.setImageDimension(R.dimen.SG_Cell_ImageCornerRadius)

        // Missing arguments or a missing transaction key end here with an exception, after the
        // arguments have been read but before any viewState is bound.
        if (viewModel.transaction == null) {
            throw IllegalStateException("The transaction has not been found in the bundle.")
        }

        // The refresh is launched in viewModelScope and not awaited, so binding continues with
        // whatever payee data is already loaded.
        if (!viewModel.payeesRepository.isLoaded()) {
            viewModel.viewModelScope.launch {
                viewModel.payeesRepository.refresh()
            }
        }

        // Cache the account for the future use
        viewModel.account = viewModel.cachedPayeeName?.let(viewModel.sessionProvider::getAccountByName)

        // The account was looked up by the cached payee name; a null name gives a null account.
        // The transaction and this possibly null account are then passed to
        // bindTransactionDetails.
        val transaction = viewModel.transaction

        // Set the header title.
        with(viewModel.viewState) {
            transaction?.let {
                // An empty description falls back to the other party name, so "" with a party name
                // of "Cafe" gives the title "Cafe".
                headerTitle.set(if (it.description().isNotEmpty()) it.description() else it.otherPartyName())
            }
        }

        viewModel.bindTransactionDetails(viewModel.account, viewModel.transaction)

        // Now set the amount status text, and colour
        val money = viewModel.transaction?.amount

        // A null amount counts as zero, so both the subtitle and the amount text become empty. In
        // the else branch money is non-null and non-zero. The subtitle is formatted with the
        // negative sign shown and the amount text with it hidden, so for a negative amount only
        // the subtitle carries the minus.
        val zeroMoney = money?.isZero() ?: true
        if (zeroMoney) {
            viewModel.viewState.headerSubtitle.set("")
            viewModel.viewState.amountText.set("")
        } else {
            viewModel.viewState.headerSubtitle.set(
                    if (money?.isZero() == true) "" else money?.format(
                            Money.CurrencyPrefix.Show,
                            Money.CurrencySuffix.Hide,
                            Money.ThousandsSeparator.Show,
                            Money.NegativeAmountSymbol.Show
                    )
            )
            viewModel.viewState.amountText.set(
                    money?.format(
                            Money.CurrencyPrefix.Show,
                            Money.CurrencySuffix.Hide,
                            Money.ThousandsSeparator.Show,
                            Money.NegativeAmountSymbol.Hide
                    )
            )
        }

        // Only a negative amount picks the primary text colour; zero, positive and null amounts
        // all get the success colour.
        viewModel.viewState.statusIconRes.set(if (money?.isNegative() == true) R.color.SG_DN_TextColor_Primary else R.color.SG_DN_TextColor_Success)

        viewModel.transaction?.let {
            try {
                // When formatDateTime throws IllegalFieldValueException for the date and time
                // pair, the status text falls back to formatDateOrDefault with a null first
                // argument and the date.
                viewModel.viewState.statusText.set(DateFormats.formatDateTime(it.date, it.time))
            } catch (illegalFieldValueException: IllegalFieldValueException) {
                viewModel.viewState.statusText.set(DateFormats.formatDateOrDefault(null, it.date))
            }
        }

        // bind merchant details cell
        with(viewModel.viewState) {
            // The transaction in this block is the outer local from above. The merchant cell is
            // shown only when the other party name is non-empty, though the pending section later
            // hides it again.
            if (transaction != null && transaction.otherPartyName().isNotEmpty()) {
                with(merchantDetailModel) {
                    primaryTextType.set(SGTextType.SGTextNameDn)
                    primaryTextColor.set(R.color.SG_DN_TextColor_Primary)
                    primaryText.set(viewModel.transaction?.otherPartyName())
                    splitSize.set(R.dimen.SG_ViewSplit_Medium)
                }

                merchantVisible.set(true)
            } else {
                merchantVisible.set(false)
            }

            // bind fee row to the content, which may or may not have content
            val feeDetails = viewModel.transaction?.particulars ?: ""
            // Each of the three rows in this group shows only when its source string is non-empty,
            // and its block returns whether it was shown. For example, particulars "" with code
            // "ABC" and reference "" show only the code row, and feeVisible is still true.
            val feeDetailsAdded =
                with(feeDetailModel) {
                    if (feeDetails.isNotEmpty()) {
                        primaryTextType.set(SGTextType.SGTextNameDn)
                        primaryTextColor.set(R.color.SG_DN_TextColor_Primary)
                        secondaryTextType.set(SGTextType.SGTextNameDn)
                        primaryText.set(viewModel.context.getString(TransactionsR.string.TransactionDetailsItem_Particulars))
                        secondaryText.set(viewModel.transaction?.particulars)
                        splitSize.set(R.dimen.SG_ViewSplit_Medium)
                        feeRowVisible.set(true)
                        true
                    } else {
                        feeRowVisible.set(false)
                        false
                    }
                }

            // bind reference row
            val referenceDetails = viewModel.transaction?.code ?: ""
            val referenceDetailAdded =
                with(referenceDetailModel) {
                    if (referenceDetails.isNotEmpty()) {
                        primaryTextType.set(SGTextType.SGTextNameDn)
                        primaryTextColor.set(R.color.SG_DN_TextColor_Primary)
                        secondaryTextType.set(SGTextType.SGTextNameDn)
                        primaryText.set(viewModel.context.getString(TransactionsR.string.TransactionDetailsItem_Code))
                        secondaryText.set(viewModel.transaction?.code)
                        splitSize.set(R.dimen.SG_ViewSplit_Medium)
                        referenceVisible.set(true)
                        true
                    } else {
                        referenceVisible.set(false)
                        false
                    }
                }

            // bind note row
            val noteDetails = viewModel.transaction?.reference ?: ""
            val noteDetailAdded =
                    with(noteDetailModel) {
                        if (noteDetails.isNotEmpty()) {
                            primaryTextType.set(SGTextType.SGTextNameDn)
                            primaryTextColor.set(R.color.SG_DN_TextColor_Primary)
                            secondaryTextType.set(SGTextType.SGTextNameDn)
                            primaryText.set(viewModel.context.getString(TransactionsR.string.TransactionDetailsItem_Reference))
                            secondaryText.set(viewModel.transaction?.reference)
                            splitSize.set(R.dimen.SG_ViewSplit_Medium)
                            noteVisible.set(true)
                            true
                        } else {
                            noteVisible.set(false)
                            false
                        }
                    }

            // Show the feeRow if any of the three above conditions are met
            feeVisible.set(feeDetailsAdded || referenceDetailAdded || noteDetailAdded)

            // bind the date detail row
            val dateDetails = viewModel.transaction?.payeeParticulars() ?: ""
            // The second group follows the same pattern with the payee strings. The
            // payeeParticulars row toggles amountVisible, the payeeCode row toggles
            // balanceVisible, and the payeeReference row toggles categoryVisible.
            val dateDetailsAdded =
                    with(dateDetailModel) {
                        if (dateDetails.isNotEmpty()) {
                            primaryTextType.set(SGTextType.SGTextNameDn)
                            primaryTextColor.set(R.color.SG_DN_TextColor_Primary)
                            secondaryTextType.set(SGTextType.SGTextNameDn)
                            primaryText.set(viewModel.context.getString(TransactionsR.string.TransactionDetailsItem_Particulars))
                            secondaryText.set(viewModel.transaction?.payeeParticulars())
                            splitSize.set(R.dimen.SG_ViewSplit_Medium)
                            amountVisible.set(true)
                            true
                        } else {
                            amountVisible.set(false)
                            false
                        }
                    }

            // bind the amount detail row
            val amountDetails = viewModel.transaction?.payeeCode() ?: ""
            val amountDetailsAdded =
                    with(amountDetailModel) {
                        if (amountDetails.isNotEmpty()) {
                            primaryTextType.set(SGTextType.SGTextNameDn)
                            primaryTextColor.set(R.color.SG_DN_TextColor_Primary)
                            secondaryTextType.set(SGTextType.SGTextNameDn)
                            primaryText.set(viewModel.context.getString(TransactionsR.string.TransactionDetailsItem_Code))
                            secondaryText.set(viewModel.transaction?.payeeCode())
                            splitSize.set(R.dimen.SG_ViewSplit_Medium)
                            balanceVisible.set(true)
                            true
                        } else {
                            balanceVisible.set(false)
                            false
                        }
                    }

            // bind the balance detail row
            val balanceDetails = viewModel.transaction?.payeeReference() ?: ""
            val balanceDetailsAdded =
                    with(balanceDetailModel) {
                        if (balanceDetails.isNotEmpty()) {
                            primaryTextType.set(SGTextType.SGTextNameDn)
                            primaryTextColor.set(R.color.SG_DN_TextColor_Primary)
                            secondaryTextType.set(SGTextType.SGTextNameDn)
                            primaryText.set(viewModel.context.getString(TransactionsR.string.TransactionDetailsItem_Reference))
                            secondaryText.set(viewModel.transaction?.payeeReference())
                            splitSize.set(R.dimen.SG_ViewSplit_Medium)
                            categoryVisible.set(true)
                            true
                        } else {
                            categoryVisible.set(false)
                            false
                        }
                    }

            // The group is visible when at least one of payeeParticulars, payeeCode or
            // payeeReference was non-empty.
            dateVisible.set(dateDetailsAdded || amountDetailsAdded || balanceDetailsAdded)

            // Declares a new local that shadows the outer transaction. Being a local val, it lets
            // the is-check below smart-cast to RetailManagedFundTransaction.
            val transaction = viewModel.transaction

            // Both conditions must hold: the account must be a retail managed fund and the
            // transaction must have the fund type. Otherwise every fund-only visibility flag is
            // cleared in the else branch.
            if (viewModel.account?.isRetailManagedFund() == true && transaction is RetailManagedFundTransaction) {
                val fundDescription = transaction.fundDescription ?: ""

                // A non-empty fund description replaces whatever particulars the fee row held and
                // forces feeVisible true, even if all three rows in the first group were empty.
                if (fundDescription.isNotEmpty()) {
                    with(feeDetailModel) {
                        primaryTextType.set(SGTextType.SGTextNameDn)
                        primaryTextColor.set(R.color.SG_DN_TextColor_Primary)
                        secondaryTextType.set(SGTextType.SGTextNameDn)
                        primaryText.set(
                                viewModel.context
                                        .getString(TransactionsR.string.TransactionDetailsItem_Particulars)
                        )
                        secondaryText.set(fundDescription)
                        splitSize.set(R.dimen.SG_ViewSplit_Medium)
                        feeRowVisible.set(true)
                    }
                    feeVisible.set(true)
                }

                //Unit and price
                val unitCount = transaction.unitCount
                val unitPriceAmount = transaction.unitPrice?.amount
                // Both the unit count and the unit price are needed. The count fills the primary
                // text, and the price fills the secondary text through a format string. Each uses
                // the four-decimal format, and locationVisible toggles the row.
                if (unitCount != null && unitPriceAmount != null) {
                    with(unitPriceDetailModel) {
                        primaryTextType.set(SGTextType.SGTextNameDn)
                        primaryTextColor.set(R.color.SG_DN_TextColor_Primary)
                        secondaryTextType.set(SGTextType.SGTextNameDn)
                        primaryText.set(TransactionDetailsContentViewModel.fourDecimalFormat.format(unitCount))
                        secondaryText.set(this@TransactionDetailsContentFragment.viewModel.context
                                .getString(
                                        TransactionsR.string.TransactionDetailsItem_UnitsPrice,
                                        TransactionDetailsContentViewModel.fourDecimalFormat.format(unitPriceAmount)
                                ))
                        splitSize.set(R.dimen.SG_ViewSplit_Medium)
                        locationVisible.set(true)
                    }
                } else {
                    locationVisible.set(false)
                }

                // tax deduction
                val deductionValueAmount = transaction.deductionValue?.amount
                // This value is BigDecimal.ZERO whenever a deduction amount exists and null
                // otherwise, so the check below reduces to a non-null deduction that is not zero
                // by compareTo.
                val deductionValueAmountZero = deductionValueAmount?.let { BigDecimal.ZERO }

                // compareTo ignores scale, so a deduction of 0.00 counts as zero and hides all
                // three tax rows. A deduction of 3.20 is labelled TaxRefunded, while -12.50 is
                // labelled TaxPaid, and both are shown with the two-decimal format.
                if (deductionValueAmount != null && deductionValueAmountZero != null && deductionValueAmountZero.compareTo(deductionValueAmount) != 0) {
                    disputeVisible.set(true)

                    val taxLabel = if (deductionValueAmount.compareTo(deductionValueAmountZero) > 0) {
                        this@TransactionDetailsContentFragment.viewModel.context
                                .getString(TransactionsR.string.TransactionDetailsItem_TaxRefunded)
                    } else {
                        this@TransactionDetailsContentFragment.viewModel.context
                                .getString(TransactionsR.string.TransactionDetailsItem_TaxPaid)
                    }

                    with(disputeDetailModel) {
                        primaryTextType.set(SGTextType.SGTextNameDn)
                        primaryTextColor.set(R.color.SG_DN_TextColor_Primary)
                        secondaryTextType.set(SGTextType.SGTextNameDn)
                        primaryText.set(taxLabel)
                        secondaryText.set(TransactionDetailsContentViewModel.twoDecimalFormat.format(deductionValueAmount))
                        splitSize.set(R.dimen.SG_ViewSplit_Medium)
                        shareVisible.set(true)
                    }

                    // The gross value row, toggled by receiptVisible, appears only when a tax row
                    // is shown and a gross value is present.
                    val grossValue = transaction.grossValue?.amount

                    if (grossValue != null) {
                        with(shareDetailModel) {
                            primaryTextType.set(SGTextType.SGTextNameDn)
                            primaryTextColor.set(R.color.SG_DN_TextColor_Primary)
                            secondaryTextType.set(SGTextType.SGTextNameDn)
                            primaryText.set(
                                    this@TransactionDetailsContentFragment.viewModel.context
                                            .getString(TransactionsR.string.TransactionDetailsItem_GrossAmountLabel)
                            )
                            secondaryText.set(TransactionDetailsContentViewModel.twoDecimalFormat.format(grossValue))
                            splitSize.set(R.dimen.SG_ViewSplit_Medium)
                            receiptVisible.set(true)
                        }
                    } else {
                        receiptVisible.set(false)
                    }

                } else {
                    disputeVisible.set(false)
                    shareVisible.set(false)
                    receiptVisible.set(false)
                }
            } else {
                locationVisible.set(false)
                disputeVisible.set(false)
                shareVisible.set(false)
                receiptVisible.set(false)
            }

            // bind pending info row
            if (viewModel.transaction?.status == Transaction.Status.Pending) {
                merchantVisible.set(false)
                // A null pendingMessageType defaults to Merchant, so only the one other type
                // checked below selects its own message; every other value gets the merchant
                // message.
                val type = if (viewModel.transaction?.pendingMessageType != null) {
                    viewModel.transaction?.pendingMessageType
                } else {
                    Transaction.PendingMessageType.Merchant
                }
                if (type == Transaction.PendingMessageType.BNZ) {
                    receiptLabel.set(this@TransactionDetailsContentFragment.viewModel.context
                            .getString(TransactionsR.string.TransactionDetailsItem_PendingInformation_BNZ_Message))
                } else {
                    // Writes to the same receiptLabel field as the branch above, reached through
                    // the full path instead of the with receiver.
                    this@TransactionDetailsContentFragment
                            .viewModel.viewState
                            .receiptLabel.set(
                                    this@TransactionDetailsContentFragment.viewModel.context.getString(
                                            TransactionsR.string.TransactionDetailsItem_PendingInformation_Merchant_Message
                                    )
                            )
                }

                repeatVisible.set(true)
            } else {
                repeatVisible.set(false)
            }
        }

        viewModel.transaction?.let {
            val trimmedDescription = it.description().trim()

            // The card fee row needs all three: a description that is not blank after trimming,
            // type code "DC", and a negative amount. A "DC" transaction of -2.50 with description
            // "  " stays hidden.
            val showFee = trimmedDescription.isNotEmpty() &&
                    "DC" == it.typeCode() &&
                    it.amount?.isNegative() == true
            viewModel.viewState.cardFeeVisible.set(showFee)
        }

        with(viewModel) {
            val loadedTransaction = viewModel.transaction
            val displayName = getDisplayName()
            // Only whether isPending is non-null is checked here; its true or false value does not
            // matter.
            val isRecurring = viewModel.transaction?.isPending

            // Loading international payment details needs a non-empty display name, a non-null
            // isPending, isCardPaymentFee() true, and a transaction. The load is launched in
            // viewModelScope and not awaited, and editEnabled is not changed on that path.
            if (displayName.isNotEmpty() && isRecurring != null &&
                    isCardPaymentFee() && loadedTransaction != null
            ) {
                viewModel.viewModelScope.launch {
                    viewModel.loadInternationalPaymentDetails(loadedTransaction)
                }
            } else {
                // Any unmet condition disables editing and starts no load.
                viewState.editEnabled.set(false)
            }
        }
    }
}
