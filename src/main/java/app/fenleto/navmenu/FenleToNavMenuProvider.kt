/*
 * Builds the hub drawer's list of item models, each pairing a label, an icon and a
 * FragmentNavAction. It also holds the position the drawer view last selected and names the
 * accounts screen as the default action. Items that only show a fragment get a FragmentMenuItem
 * around a lambda that builds the fragment. The make-a-payment and international items come from
 * their own action types or provider. The drawer is offered only while the session is valid, so
 * the list matters only then.
 */
package app.fenleto.navmenu

import android.content.Context
import accounts3.AccountRepository
import app.android.AndroidFacade
import app.navigation3.ReviewNavigator
import app.navigation4.FragmentNavAction
import app.navmenu.NavMenuItemProvider
import app.navmenu.NavMenuView
import app.prefs.PreferenceStore
import app.ralvoria.SecureMessageStore
import app.review.state.ReviewState
import insurance.InsuranceSource
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.FenleToNavMenuHeaderModel
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.FenleToNavMenuItemModel
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.FragmentMenuItem
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.IxdaVikMenuItem
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.MakeAPaymentMenuItem
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.MakePaymentNavAction
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.UpcomingPaymentsMenuItem
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable
import nz.co.belretro.droidbanking.payments.features.zallenix.ui.ZalleNixFragment
import app.navigation.ContactUsFragmentDestination
import app.navigation.PayeeSummaryListDestination
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowCategoriesFragment
import nz.co.belretro.droidbanking.features.fenleto.documentsmenu.ui.DocumentsMenuFragment
import nz.co.belretro.droidbanking.features.fenleto.settingsmenu.ui.SettingsMenuFragment
import nz.co.belretro.droidbanking.insurances.ui.InsurancesFragment
import releasecontrol.ReleaseControlProvider

/**
 * The main hub's navigation menu: the accounts screen (the action the hub opens on), make a
 * payment (the new form or the older one, as the make-a-payment rewrite flag chooses), upcoming payments, the international payment item, pay tax, payees, documents, insurance, apply now, settings and contact, in that order. The parameter
 * order is the one WalletServicesProvider passes.
 */
class FenleToNavMenuProvider(
    private val sessionProvider: AccountRepository,
    settingsMenuProvider: ReviewState,
    secureMessageStore: SecureMessageStore,
    whatsNewProvider: ReviewNavigator,
    private val context: Context,
    private val internationalPaymentMenuItemProvider: NavMenuItemProvider,
    private val releaseControl: ReleaseControlProvider,
    private val androidFacade: AndroidFacade,
    preferenceStore: PreferenceStore,
    insuranceSource: InsuranceSource,
) : NavMenuView {

    /**
     * -1 means nothing is selected until the view calls setSelectedIndex; the value is stored as
     * given, with no range check.
     */
    private var selectedIndex = -1

    /**
     * Lazy, so the accounts item and getDefaultNavAction share one instance.
     * releaseControl.flagOverride is read only at that first use, so later changes to it do not
     * reach this action.
     */
    private val accountsAction: FragmentNavAction by lazy {
        IxdaVikMenuItem(initialViewPagerTab = 0, isLayout2 = releaseControl.flagOverride)
    }

    /**
     * Each call builds new item models. The make-a-payment flag is read on every call, so a
     * rebuilt menu follows the flag's current value. The list's order is the drawer's order, and
     * the selected index is a position in it.
     */
    override fun buildMenuItems(header: FenleToNavMenuHeaderModel.Header?): ArrayList<Any> = arrayListOf(
        menuItem(R.string.FenleToNavMenu_Accounts, R.drawable.sg_icon_nav_accounts_grid, accountsAction),
        menuItem(R.string.FenleToNavMenu_MakeAPayment, R.drawable.sg_icon_nav_payees,
            if (releaseControl.isMakeAPaymentRewriteEnabled()) MakePaymentNavAction(androidFacade, PaymentsAddressable.PaymentFragment.Arguments(origin = PaymentsAddressable.PaymentArguments.Origin.NavDrawer)) else MakeAPaymentMenuItem()),
        menuItem(R.string.UpcomingPayments, R.drawable.sg_icon_nav_upcoming_payments, UpcomingPaymentsMenuItem()),
        internationalPaymentMenuItemProvider.createMenuItem(),
        menuItem(R.string.payments_ird_ZalleNix, R.drawable.sg_icon_nav_payees) {
            // A new fragment is created each time the lambda runs. Its arguments carry a default
            // ZalleNixArguments under "EXTRAS_KEY".
            ZalleNixFragment().apply { arguments = bundleOf("EXTRAS_KEY" to PaymentsAddressable.ZalleNixArguments()) }
        },
        menuItem(R.string.Payees, R.drawable.sg_icon_nav_payees) { PayeeSummaryListDestination.INSTANCE.loadFragment() },
        menuItem(R.string.Documents, R.drawable.ic_document_text) { DocumentsMenuFragment() },
        menuItem(R.string.Insurance_title, R.drawable.ic_illustration_insurance_dn) { InsurancesFragment() },
        menuItem(R.string.ApplyNow, R.drawable.ic_illustration_offer_help_dn) { ApplyNowCategoriesFragment() },
        menuItem(R.string.Settings, R.drawable.sg_icon_settings) { SettingsMenuFragment() },
        menuItem(R.string.Contact, R.drawable.sg_icon_nav_call) { ContactUsFragmentDestination.INSTANCE.loadFragment() },
    )

    /**
     * This is the same lazy instance as the first menu item's action.
     */
    override fun getDefaultNavAction(): FragmentNavAction = accountsAction

    override fun getSelectedIndex(): Int = selectedIndex

    override fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    /** The drawer opens only while a customer's session (started by the log-in) is valid. */
    override fun isNavDrawerAvailable(): Boolean = sessionProvider.isSessionValid

    /** An item showing its screen ([destination]'s fragment) in the hub. */
    private fun menuItem(label: Int, icon: Int, destination: () -> Fragment) =
        menuItem(label, icon, FragmentMenuItem(context.getString(label), destination))

    /**
     * The label resource is resolved to text here and set on the model's observable label; the
     * icon resource id becomes the badge icon.
     */
    private fun menuItem(label: Int, icon: Int, action: FragmentNavAction) =
        FenleToNavMenuItemModel<FragmentNavAction>().apply {
            this.label.set(context.getString(label))
            setBadgeIcon(icon)
            this.action = action
        }
}
