/*
 * Presents a bottom sheet that lists the user's accounts as switch cells so that several can be
 * chosen for a notification. The host context must implement AccountSelectionListener, which is
 * checked on attach, and the view model's selectedAccountsEvent is forwarded to it. setupDialog
 * copies the initially selected accounts from the arguments into the view model. It then rebuilds
 * the view model's cell list: heading, subtitle, an all-accounts switch when there are two or more
 * accounts, and one switch cell per account. On dismissal the current selection is published
 * through accountsLiveData, and a cancel is recorded in a public flag.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.SectionListBinding
import setup.notification.callbacks.AccountSelectionListener
import app.notifications.di.NotificationComponentHolder
import app.notifications.feed.CellClickHandler
import javax.inject.Inject
import kotlin.jvm.internal.FunctionAdapter
import nz.co.belretro.droidbanking.R as AppR
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.notifications.R
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreakModel
import nz.co.belretro.droidbanking.styleguide.cells.spacer.SGCellSpacerModel
import app.notifications.setup.AccountSelectorViewModel
import app.notifications.setup.DetailsTextViewFactory
import app.notifications.setup.NotificationBundle
import app.notifications.setup.ValueTextViewFactory

class AccountSelectorBottomSheetFragment : SGBaseBottomSheetFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: AccountSelectorViewModel

    private lateinit var updateListener: AccountSelectionListener

    private lateinit var binding: SectionListBinding

    /**
     * Set only by onCancel, so it stays false when the sheet is dismissed any other way and lets
     * callers tell a cancel from other dismissals.
     */
    var cancelled = false

    /**
     * Injects during construction so viewModelFactory is ready by the time onCreate builds the
     * view model.
     */
    init {
        NotificationComponentHolder.getNotificationComponent().injectAccountSelector(this)
    }

    /**
     * Wraps a lambda as a LiveData observer whose equality and hash rest on the wrapped function,
     * so wrappers around one function count as the same observer.
     */
    private class AccountSelectorObserver<T>(private val function: (T) -> Unit) : Observer<T>,
            FunctionAdapter {
        override fun onChanged(value: T) {
            function.invoke(value)
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean {
            return if (other is Observer<*> && other is FunctionAdapter) {
                function == other.getFunctionDelegate()
            } else false
        }

        override fun hashCode(): Int = function.hashCode()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // The host context itself must be the listener; a failed cast is rethrown with a
            // message naming the required interface.
            updateListener = context as AccountSelectionListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                    "Calling Fragment must implement ${AccountSelectionListener::class.java.canonicalName}")
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelled = true
    }

    override fun onCreate(
            savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the selection and cell list outlive configuration changes
        // but not the fragment.
        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(AccountSelectorViewModel::class.java)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Runs on every dismissal, including after a cancel, so accountsLiveData always receives
        // the selection as it stood when the sheet closed.
        val accounts = viewModel.selectedAccounts
        viewModel.accountsLiveData.value = accounts
    }

    /**
     * Inflates and binds the content directly into the dialog, then fills the view model's cell
     * list that the recycler view shows through the binding.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        val contentView: View = dialog.layoutInflater.inflate(
                R.layout.setup_notification_account_selector_bottom_sheet_fragment, null, false)

        dialog.setContentView(contentView)
        binding = SectionListBinding.bind(contentView)
        binding.recyclerView.darkMode = true
        binding.recyclerView.setUpAdapter(CellClickHandler(this, 1))
        binding.viewModel = viewModel
        // Forwards each emitted selection to the host listener; the value is cast unchecked to
        // List<Account>.
        viewModel.events.selectedAccountsEvent.observe(this, AccountSelectorObserver { accounts ->
            (accounts as List<Account>).let {
                updateListener.onAccountsChanged(it)
            }
        })

        // Arguments must exist and must carry the selected accounts; otherwise setup stops with
        // IllegalArgumentException.
        val bundle = NotificationBundle(
                arguments ?: throw IllegalArgumentException(
                        "Bundle null - You must pass in a SetupNotificationBundleWrapper"))

        val selectedAccounts = bundle.accounts ?: throw IllegalArgumentException(
                "You must pass in selected accounts")

        viewModel.run {
            // Replaces any earlier selection with the one passed in, so each setup starts from the
            // arguments rather than merging with old state.
            viewModel.selectedAccounts.clear()
            viewModel.selectedAccounts.addAll(selectedAccounts)

            accountSelectorState.run {
                // Cleared first so that running setup again does not duplicate cells.
                accounts.clear()
                val _accounts = accounts
                imageLoader.setImageDimension(AppR.dimen.SG_Cell_ImageCornerRadius)
                _accounts.add(
                        SGCellBasicMessageModel(SGCellDividerType.None, ValueTextViewFactory).also {
                            it.text.set(requireContext().getString(AppR.string.Account))
                            it.textColor.set(1)
                            it.textStyle.set(AppR.color.SG_DN_Background_Primary)
                        })
                _accounts.add(
                        SGCellBasicMessageModel(SGCellDividerType.None, DetailsTextViewFactory)
                                .also {
                                    it.text.set(requireContext()
                                            .getString(R.string.NotificationsFeed_SetupNotification_AccountSelectorSubtitle))
                                    it.textStyle.set(AppR.color.SG_DN_Background_Primary)
                                })


                val fetchedAccounts = sessionProvider
                        .getAccounts()
                // The all-accounts switch and its spacer appear only with two or more accounts;
                // with one account the list is heading, subtitle, line break and that account's
                // cell, and with none it ends at the line break.
                if (fetchedAccounts.size > 1) {
                    SGCellDetailSwitchModel().also {
                        it.enableHighlight()
                        it.captionTextColor.set(AppR.color.SG_DN_TextColor_Primary)
                        it.backgroundResource.set(AppR.drawable.borderless_button_ripple_background_dn)
                        it.caption.set(requireContext()
                                .getString(R.string.NotificationsFeed_SetupNotification_AllAccounts))
                        it.dividerVisible.set(true)
                        it.visibleFlag.set(false)

                        // Starts on only when every fetched account is already selected; for
                        // example, 3 accounts with 2 selected leaves it off while those two
                        // account switches start on.
                        if (viewModel.selectedAccounts.containsAll(fetchedAccounts))
                            it.switchOn.set(true)
                        // Kept on the view model state so the all-accounts cell stays reachable
                        // after the list is built.
                        detailSwitchModel = it
                        _accounts.add(it)
                    }
                }
                _accounts.add(SGCellSectionLineBreakModel())
                if (fetchedAccounts.size > 1)
                    _accounts.add(
                            SGCellSpacerModel().also {
                                it.spacerSize.set(AppR.dimen.SG_Space0_5)
                            })

                // Adds one cell per fetched account, in fetched order, each holding its Account; a
                // cell's switch starts on only when that account is in the selection.
                fetchedAccounts.map { fetchedAccount ->
                    _accounts.add(AccountWeldeViaModel(fetchedAccount)
                            .also { model ->
                                model.enableHighlight()
                                model.run {
                                    captionTextColor.set(AppR.color.SG_DN_TextColor_Primary)
                                    backgroundResource.set(AppR.drawable.borderless_button_ripple_background_dn)
                                    caption.set(fetchedAccount.name)
                                    detailText.set(fetchedAccount.formattedAccountNumber())
                                    textModel.image
                                            .set(imageLoader.loadImage(fetchedAccount.imageUrl))
                                    sizeVisible.set(true)
                                    if (viewModel.selectedAccounts.contains(fetchedAccount))
                                        switchOn.set(true)
                                }
                            })
                }
            }
        }
    }

    /**
     * DialogFragment applies this theme when it creates the dialog.
     */
    override fun getTheme(): Int = AppR.style.SG_Bottom_Sheet_Dialog_Theme_Dn

    companion object {
        const val defaultValue = 0
    }
}
