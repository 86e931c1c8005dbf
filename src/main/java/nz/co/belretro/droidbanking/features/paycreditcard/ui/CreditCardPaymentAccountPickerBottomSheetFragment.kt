/*
 * Builds a bottom sheet listing the accounts that can fund a credit card payment, with the card
 * being paid removed from the list. onCreate gets the view model; setupDialog then inflates and
 * binds the layout, takes the bottom sheet behaviour from the dialog, observes the view model's
 * selection and dismiss events, and fills the view model's item list with a header cell followed
 * by one AccountModel per account. The account passed in the arguments is shown ticked and stored
 * as the view model's current AccountModel. The hosting context must implement AccountListener.
 */
package nz.co.belretro.droidbanking.features.paycreditcard.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.callbacks4.AccountListener
import app.callbacks4.AccountPickerHideHandler
import app.callbacks4.PickerAccountSelectedHandler
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.databinding7.RecyclerBinding
import app.factories2.CreditCardPaymentAccountPickerViewModel
import app.factories2.SGTextHeaderViewFactory
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import app.customerdetails.callbacks.AddressLookupOrAccountPickerClickListener
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.Resource
import nz.co.belretro.droidbanking.domain.accounts.types.CreditCardAccount
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.paycreditcard.logic.AccountModel
import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentBundleWrapper
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragmentDn
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel

class CreditCardPaymentAccountPickerBottomSheetFragment : SGBaseBottomSheetFragmentDn() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreate; setupDialog reads it, so the view model must exist before the dialog
     * is set up.
     */
    internal lateinit var viewModel: CreditCardPaymentAccountPickerViewModel
    internal lateinit var binding: RecyclerBinding
    internal var listener: AccountListener? = null
    internal var cancelled: Boolean = false
    /**
     * Assigned in setupDialog and read in onStart; reading it before setupDialog runs throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast is on the host context, not a parent fragment; a context that doesn't
            // implement AccountListener turns the cast failure into a ClassCastException naming
            // the required interface.
            listener = context as AccountListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Calling Fragment must implement " + AccountListener::class.java.canonicalName)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Records that the user cancelled the dialog, as opposed to it being dismissed after a
        // selection.
        cancelled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(CreditCardPaymentAccountPickerViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        // Opens the sheet fully expanded each time the fragment starts, rather than leaving it at
        // its peek height.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val view: View = dialog.layoutInflater.inflate(R.layout.credit_card_payment_account_picker_bottom_sheet_fragment, null, false)
        dialog.setContentView(view)
        binding = RecyclerBinding.bind(view)
        binding.recyclerView.darkMode = true
        binding.recyclerView.setUpAdapter(AddressLookupOrAccountPickerClickListener(this, 1))
        binding.setModel(viewModel)
        bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dismisses the fragment when the sheet is dragged fully hidden, so no empty
                // dialog is left on screen.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        // Both observers are tied to this fragment's lifecycle, so handler calls stop once the
        // fragment is destroyed.
        viewModel.events.accountUpdated.observe(this, PickerFunctionObserver(PickerAccountSelectedHandler(this)))
        viewModel.events.dismissBottomSheet.observe(this, PickerFunctionObserver(AccountPickerHideHandler(this)))

        //bind content
        val wrapper = CreditCardPaymentBundleWrapper(requireNotNull(arguments) { "Bundle null - You must pass in bundle" })
        val fromAccount = wrapper.account
        // A missing credit card account aborts dialog setup with IllegalArgumentException.
        val creditCardAccount = wrapper.creditCardAccount ?: throw IllegalArgumentException("You must pass a valid credit card account")

        val imageLoader = viewModel.imageLoader
        imageLoader.setImageDimension(R.dimen.SG_Cell_ImageCornerRadius)

        //Add from-account header cell
        val fromSelector = SGCellBasicMessageModel(SGTextHeaderViewFactory)
        fromSelector.text.set(viewModel.app.getString(R.string.FromAccount))
        fromSelector.textStyle.set(R.color.SG_DN_Background_Primary)
        // Added before the account rows, so the header is always the first item in the list.
        viewModel.itemsHolder.items.add(fromSelector)

        val accountList = viewModel.sessionProvider.getResourceState(Resource.AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_FROM)
        // Removes the card being paid so it can't also be chosen as the source; a null list means
        // no rows are added at all.
        accountList?.removeAccount(creditCardAccount)

        if (accountList != null) {
            for (account in accountList) {

                val accountModel = AccountModel(account)

                //Display Settings
                accountModel.showDivider.set(false)

                //Account Details
                accountModel.titleText.set(account.accountName)
                accountModel.titleVisible.set(true)
                // Credit cards show their card subtitle; every other account must have a formatted
                // account number, since the `!!` throws when it is null.
                accountModel.subtitleText.set(if (account.isCreditCard) (account as CreditCardAccount).cardSubtitle() else account.formattedAccountNumber()!!)


                val balance = account.currentBalance

                // A balance's own display text takes priority; otherwise the balance is formatted
                // with no currency code, symbol or suffix, but with thousands separators, a minus
                // sign and fractional digits.
                val amount = when {
                    balance != null && balance.hasDisplayText() -> balance.displayText
                    else -> account.formatBalance(Money.CurrencyCodePrefix.Hide,
                            Money.CurrencyPrefix.Hide,
                            Money.CurrencySuffix.Hide,
                            Money.ThousandsSeparator.Show,
                            Money.NegativeAmountSymbol.Show,
                            Money.FractionalDigits.Show,
                            viewModel.app
                    )
                }

                // When neither path produces text, the row shows the Unavailable string.
                accountModel.valueText.set(amount ?: viewModel.app.getString(R.string.Unavailable))
                accountModel.valueTextStyle.set(View.VISIBLE)


                //Load Image
                accountModel.icon.image.set(imageLoader.loadCachedImage(account.accountHash) ?: imageLoader.placeholder)

                val isSelectedAccount = fromAccount == account

                // The chosen account is marked through the left style's drawable: a success tick
                // for the selected row, the tick-off drawable for all others.
                if (isSelectedAccount) {
                    accountModel.leftStyle.count.set(R.drawable.sg_icon_tick_success_dn)

                    // If several rows equal fromAccount, the last one assigned here is the one the
                    // view model keeps.
                    viewModel.accountModel = accountModel

                } else {
                    accountModel.leftStyle.count.set(R.drawable.sg_tick_off)
                }

                viewModel.itemsHolder.items.add(accountModel)
            }
        }


    }

}
