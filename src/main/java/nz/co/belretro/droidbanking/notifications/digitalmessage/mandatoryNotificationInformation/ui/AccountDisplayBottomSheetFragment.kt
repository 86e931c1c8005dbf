/*
 * Shows a bottom sheet listing the accounts that a mandatory notification covers. Injection in
 * init supplies the factory, and onCreate creates the view model before setupDialog runs.
 * setupDialog inflates the layout and reads the accounts and a loan flag from the fragment
 * arguments through NotificationBundle. It then copies the accounts into the view model and
 * rebuilds the item list: an "Accounts" header, a loan or credit card subtitle, then one flexi
 * cell per account.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.mandatoryNotificationInformation.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.binding.RecyclerBinding
import app.notifications.di.NotificationComponentHolder
import app.viewmodel.factory.ListViewModel as AccountDisplayViewModel
import app.notifications.setup.ValueTextViewFactory as AccountTextViewFactory
import app.notifications.setup.DetailsTextViewFactory as SubtitleTextViewFactory
import nz.co.belretro.droidbanking.notifications.R
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import app.notifications.setup.NotificationBundle

class AccountDisplayBottomSheetFragment : SGBaseBottomSheetFragment() {
    /**
     * Set by the injection call in init; onCreate depends on it being present.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: AccountDisplayViewModel
    lateinit var binding: RecyclerBinding
        /**
         * Only this fragment assigns the binding, in setupDialog; other code can only read it.
         */
        private set

    /**
     * This class only ever resets the flag to false, in onCancel; it never sets it to true.
     */
    var pendingSelection = false

    init {
        NotificationComponentHolder.getNotificationComponent().injectAccountDisplay(this)
    }

    override fun getTheme(): Int {
        return nz.co.belretro.droidbanking.R.style.SG_Bottom_Sheet_Dialog_Theme_Dn
    }

    /**
     * Runs when the user cancels the sheet, such as by pressing back, but not when it is dismissed
     * in code.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        pendingSelection = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before setupDialog, so viewModel is ready when the list is built.
        viewModel = ViewModelProvider(this, viewModelFactory)[AccountDisplayViewModel::class.java]
    }

    override fun setupDialog(
        dialog: Dialog,
        style: Int
    ) {
        // Inflated with no parent and attachToRoot false, because dialog.setContentView attaches
        // the view.
        val contentView = dialog.layoutInflater.inflate(R.layout.account_display_bottom_sheet_fragment, null, false)
        dialog.setContentView(contentView)
        binding = RecyclerBinding.bind(contentView)
        binding.recyclerView.darkMode = true
        binding.recyclerView.setUpAdapter(null)
        binding.setModel(viewModel)
        // Populate the accounts list
        val notificationBundle = arguments?.let { NotificationBundle(it) } ?: throw IllegalArgumentException("Bundle null - You must pass in a SetupNotificationBundleWrapper")
        val accounts = notificationBundle.accounts ?: throw IllegalArgumentException("You must pass in selected accounts")
        // The bundle's isEnabled value is read as the loan flag, and it decides which subtitle
        // string is used.
        val isLoan = notificationBundle.isEnabled
        // Set up the Account Display View Model
        viewModel.accounts.apply {
            // Clearing before addAll stops a retained view model from doubling its accounts if
            // setupDialog runs again; the items list is cleared for the same reason.
            clear()
            addAll(accounts)
        }
        viewModel.state.items.apply {
            clear()
            viewModel.imageLoader.setImageDimension(nz.co.belretro.droidbanking.R.dimen.SG_Cell_ImageCornerRadius)
            // Account header
            add(SGCellBasicMessageModel(SGCellDividerType.None, AccountTextViewFactory).apply {
                text.set(viewModel.context.getString(nz.co.belretro.droidbanking.R.string.Accounts))
                textColor.set(1)
                textStyle.set(nz.co.belretro.droidbanking.R.color.SG_DN_Background_Primary)
            })
            // Subtitle
            val subtitle = if (isLoan)
                viewModel.context.getString(R.string.NotificationsFeed_Mandatory_AccountDisplaySubtitle_Loan)
            else
                viewModel.context.getString(R.string.NotificationsFeed_Mandatory_AccountDisplaySubtitle_CreditCard)
            add(SGCellBasicMessageModel(SGCellDividerType.None, SubtitleTextViewFactory).apply {
                text.set(subtitle)
                textStyle.set(nz.co.belretro.droidbanking.R.color.SG_DN_Background_Primary)
            })
            // Accounts
            for (account in viewModel.accounts) {
                add(SGCellFlexiModel().apply {
                    backgroundDrawableRes.set(android.R.color.transparent)
                    subtitleText.set(account.name)
                    leadingText.set(account.formattedAccountNumber())
                    this.style.image.set(viewModel.imageLoader.loadImage(account.imageUrl))
                })
            }
        }
    }
}
