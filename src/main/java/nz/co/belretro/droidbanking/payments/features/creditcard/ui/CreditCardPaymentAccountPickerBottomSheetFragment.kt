/*
 * Shows a bottom sheet that lists the accounts able to fund a credit card payment, leaving out the
 * card being paid and ticking the account already chosen. onAttach takes the listener from the
 * host Context, and setupDialog inflates the layout, wires the bottom sheet behaviour and rebuilds
 * the view model's cell list from the fragment arguments. Changes to the view model's from and to
 * selections are passed on to the listener. onStart expands the sheet and relies on setupDialog
 * having already assigned bottomSheetBehavior.
 */
package nz.co.belretro.droidbanking.payments.features.creditcard.ui

import accountpicker.AccountPickerCellType
import accountpicker.CreditCardPaymentAccountPickerBottomSheetViewModel
import accountpickerui.AccountPickerToolbarListener
import accountpickerui.CreditCardPaymentAccountPickerListener
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import databinding.CreditCardPaymentAccountPickerBottomSheetFragmentBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.Resource
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.types.CreditCardAccount
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.payments.features.creditcard.logic.AccountModel
import nz.co.belretro.droidbanking.payments.features.creditcard.logic.CreditCardPaymentBundleWrapper
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import nz.co.belretro.droidbanking.util.BundleWrapper

@AndroidEntryPoint
class CreditCardPaymentAccountPickerBottomSheetFragment : Hilt_CreditCardPaymentAccountPickerBottomSheetFragment() {
    /**
     * Set to true only in onCancel and never cleared here, so it stays true for the rest of this
     * instance's life.
     */
    var cancelled = false
    private val viewModel: CreditCardPaymentAccountPickerBottomSheetViewModel by viewModels()

    lateinit var binding: CreditCardPaymentAccountPickerBottomSheetFragmentBinding

    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    var listener: CreditCardPaymentAccountPickerListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host Context must implement the listener. A failed cast is rethrown with the
            // interface's name, so attaching fails at once rather than later when a selection is
            // made.
            listener = context as CreditCardPaymentAccountPickerListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Calling Fragment must implement ${CreditCardPaymentAccountPickerListener::class.java.canonicalName}")
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelled = true
    }

    override fun onStart() {
        super.onStart()
        // Reading the lateinit property throws if setupDialog has not yet run.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        // Inflated with no parent because the dialog supplies the container. The same root is then
        // bound so that the binding and the dialog share one view tree.
        val rootView = dialog.layoutInflater.inflate(R.layout.credit_card_payment_account_picker_bottom_sheet_fragment, null, false)
        dialog.setContentView(rootView)
        binding = CreditCardPaymentAccountPickerBottomSheetFragmentBinding.bind(rootView)
        binding.recyclerView.showsToolbar = true
        binding.recyclerView.setToolbarListener(AccountPickerToolbarListener(this))
        binding.setViewModel(viewModel)

        // The parent only exists after setContentView on the line above, so this call has to
        // follow it.
        bottomSheetBehavior = BottomSheetBehavior.from(rootView.parent as View)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Dragging the sheet fully hidden dismisses the fragment rather than leaving
                    // an invisible dialog on screen.
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        // Each observer reports only the side that changed and passes null for the other side.
        viewModel.selection.fromAccount.observe(this) { listener?.resolveAccountsAndCreditCards(it, null) }
        viewModel.selection.toAccount.observe(this) { listener?.resolveAccountsAndCreditCards(null, it) }

        // Build the list: a "From account" header followed by one cell per account that can fund the payment
        val args = arguments
        // A missing bundle throws IllegalArgumentException before anything is read.
        requireNotNull(args) { "Bundle null - You must pass in bundle" }
        val bundleWrapper: BundleWrapper = CreditCardPaymentBundleWrapper(args)
        // A missing value leaves fromAccount null, so no cell is ticked. A value of a different
        // type throws ClassCastException.
        val fromAccount = bundleWrapper.getSerializable("ccpfakbw") as Account?
        val toAccount = bundleWrapper.getSerializable("ccptakbw") as CreditCardAccount?
        requireNotNull(toAccount) { "You must pass a valid credit card account" }
        val imageLoader = viewModel.imageLoader
        // Set before the loop so that every bitmap fetched below uses this radius.
        imageLoader.setCornerRadius(R.dimen.SG_Cell_ImageCornerRadius)
        val header = SGCellBasicMessageModel(AccountPickerCellType.HEADER)
        val viewModelContext = viewModel.context
        header.text.set(viewModelContext.getString(R.string.FromAccount))
        header.backgroundColor.set(R.color.SG_DN_Background_Primary)
        val cellList = viewModel.cellList
        // Cleared first so that running setupDialog again against the same view model does not add
        // the header and accounts twice.
        cellList.cells.clear()
        cellList.cells.add(header)
        val accounts = viewModel.accountRepository.getAccounts(Resource.AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_FROM)
        // Removes the card being paid from its own list of sources. If the repository returns
        // null, the list holds only the header.
        accounts?.exclude(toAccount)
        if (accounts != null) {
            for (account in accounts) {
                val accountModel = AccountModel(account)
                accountModel.showChevron.set(false)
                accountModel.titleText.set(account.nickname)
                accountModel.titleFont.set(R.font.serranopro_bold)
                accountModel.subtitleText.set(account.formattedNumber())
                val money = account.balance
                // Ready-made display text is preferred. Otherwise the balance is formatted with no
                // currency code, symbol or suffix, and with thousands separators, the negative
                // sign and fractional digits shown.
                val balanceText = if (money != null && money.hasDisplayText()) {
                    money.displayText
                } else {
                    account.formatBalance(
                        Money.CurrencyCodePrefix.Hide, Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide,
                        Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Show, Money.FractionalDigits.Show,
                        viewModelContext
                    )
                }
                // A null balance text shows the Unavailable string instead.
                accountModel.valueText.set(balanceText ?: viewModelContext.getString(R.string.Unavailable))
                // 0 is the value of View.VISIBLE.
                accountModel.valueVisibility.set(0)
                // Falls back to the loader's default image when none is found for the account's
                // key.
                accountModel.image.bitmap.set(imageLoader.getBitmap(account.imageKey) ?: imageLoader.defaultBitmap())
                val isSelected = fromAccount == account
                val accessory = accountModel.accessory
                if (isSelected) {
                    accessory.icon.set(R.drawable.sg_icon_tick_success_dn)
                    // Stored on the view model. If several accounts equal fromAccount, the last
                    // one in the list ends up stored here, although all of them get the tick.
                    viewModel.selectedAccountModel = accountModel
                } else {
                    accessory.icon.set(R.drawable.sg_tick_off)
                }
                cellList.cells.add(accountModel)
            }
        }
    }
}
