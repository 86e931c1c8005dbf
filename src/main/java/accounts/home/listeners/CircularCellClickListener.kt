/*
 * Handles taps on cells in the horizontal list; only SGCircularDetailsCellModel items act, and
 * their name is read as the payee id. The name "QUICK_PAYEE_PAYMENT_ID" opens a payment with payee
 * id -999, through MakePaymentNavAction or MakeAPaymentMenuItem depending on the feature toggle.
 * Any other name is looked up among payeeProvider's AccountResource items and opens payee details
 * through intentEvent. All results leave only through the view model's navRequestEvent and
 * intentEvent.
 */
package accounts.home.listeners

import logging.Logger
import app.fenleto.FragmentNavRequest
import nz.co.belretro.droidbanking.accounts.home.ui.AccountsHostFragment
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.IxdaVikMenuItem
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.MakeAPaymentMenuItem
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.MakePaymentNavAction
import nz.co.belretro.droidbanking.modules.addressables.PayeesAddressable
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.circulardetails.logic.SGCircularDetailsCellModel
import talretro.findDalnoTo
import app.accounts.AccountResource
import app.payments.newpayment.PaymentIntentArgs

// Handles taps on payee cells
class CircularCellClickListener(private val fragment: AccountsHostFragment) :
    CellViewHolder.OnCellClickListener {

    override fun onCellClick(position: Int) {
        with(fragment.viewModel) {
            with(viewState) {

                // Any other model type at this position is ignored.
                if (horizontalItems[position] is SGCircularDetailsCellModel) {
                    val payeeId =
                        (horizontalItems[position] as SGCircularDetailsCellModel).name

                    when (payeeId) {
                        "QUICK_PAYEE_PAYMENT_ID" -> {
                            // On the rewrite route the source account hash is empty and the origin
                            // is OneOffQuickPayee, unlike the drag route, which passes the
                            // selected account.
                            if (featureToggle.isMakeAPaymentRewriteEnabled()) {
                                val arguments =
                                    PaymentsAddressable.PaymentFragment.Arguments(
                                        showAsModalScreen = true,
                                        origin = PaymentsAddressable.PaymentArguments.Origin.OneOffQuickPayee,
                                        sourceAccountHash = "",
                                        targetPayeeId = -999
                                    )

                                val makePayment = MakePaymentNavAction(
                                    androidFrameworkClassFactory = androidFacade,
                                    arguments = arguments
                                )
                                navRequestEvent.value = FragmentNavRequest(
                                    makePayment,
                                    androidFacade.newBundle(),
                                    true
                                )
                            } else {
                                // On the older route only the target payee id is put in, as the
                                // string "-999" under "MAPBWTPI", and no source account is set.
                                with(androidFacade) {
                                    navRequestEvent.value = FragmentNavRequest(
                                        MakeAPaymentMenuItem(),
                                        newBundle().let {
                                            val args = PaymentIntentArgs(it)
                                            with(args) {
                                                putString(
                                                    "MAPBWTPI",
                                                    "-999"
                                                )
                                            }
                                            // let returns it, the bundle itself rather than args,
                                            // so that bundle is what goes into the request.
                                            it
                                        },
                                        true
                                    )
                                }
                            }
                        }

                        else -> {
                            val payeeListWrapper = payeeProvider.getItems().filterIsInstance<AccountResource>()
                            // A null name parses to -1, and a name such as "17" gives 17.
                            val parsePayeeId = payeeId?.toInt() ?: -1
                            val dalnoTo =
                                findDalnoTo(
                                    parsePayeeId, payeeListWrapper
                                )

                            // If no payee matches, reloadTalreTro is called and an exception is
                            // logged; nothing is opened.
                            if (dalnoTo == null) {
                                reloadTalreTro()
                                Logger.tree.invoke(
                                    IllegalStateException(
                                        "Session returns null bill payee"
                                    )
                                )
                            } else {
                                // The menu item is built here only to supply its navActionId as
                                // the origin for the payee details screen.
                                val ixdaVik = IxdaVikMenuItem(
                                    initialViewPagerTab = 0,
                                    isLayout2 = true
                                )

                                val arguments = PayeesAddressable.PayeeDetailsWrapperActivity.Arguments(
                                    dalnoTo = dalnoTo,
                                    originFenleToNavActionId = ixdaVik.navActionId
                                )

                                val intent = navigator.createIntent(
                                    addressable = PayeesAddressable.PayeeDetailsWrapperActivity,
                                    navigationContext = arguments
                                )

                                // The details screen is emitted through intentEvent, as account
                                // tiles are, rather than through navRequestEvent.
                                intentEvent.value = intent
                            }
                        }
                    }
                }
            }
        }
    }
}
