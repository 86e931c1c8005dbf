/*
 * Click handler shared by two screens and chosen by kind: 0 means the target is the account-type
 * selection activity, and any other value means it is the upcoming payment list fragment. A target
 * that does not match fails its cast with ClassCastException. For account types, the clicked
 * position indexes the offered types, and the product code chooses between a dialog, a message or
 * the normal detail screen. For payments, the clicked cell's text serves as a payment id; the
 * payment is looked up in the session, and an intent for the details activity is posted to the
 * fragment's view model.
 */
package selection

import android.app.Application
import kotlin.Pair
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.payments.PaymentType
import nz.co.belretro.droidbanking.features.accounts.addaccount.ui.AccountTypeSelectionActivity
import nz.co.belretro.droidbanking.features.paymentdetails.ui.PaymentDetailsAPInstructionFragment
import nz.co.belretro.droidbanking.features.paymentdetails.ui.PaymentDetailsActivity
import nz.co.belretro.droidbanking.features.paymentdetails.ui.PaymentDetailsDomesticPaymentFragment
import nz.co.belretro.droidbanking.features.paymentdetails.ui.PaymentDetailsTaxPaymentFragment
import nz.co.belretro.droidbanking.features.upcomingpayments.common.ui.SGPaymentListFlexiCellModel
import nz.co.belretro.droidbanking.features.upcomingpayments.list.ui.UpcomingPaymentListFragment
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import paymentdetails.PaymentDetailsArgs

//CellViewHolder.OnCellClickListener
class SelectionClickListener(val target: Any, val kind: Int) :
    CellViewHolder.OnCellClickListener {
    /**
     * position must be a valid index into the list the screen shows; an out-of-range value throws
     * from the list access.
     */
    override fun onCellClick(position: Int) {
        when (kind) {
            0 -> { //nz.co.belretro.droidbanking.features.accounts.addaccount.ui.AccountTypeSelectionActivity
                val accountTypeSelectionActivity = target as AccountTypeSelectionActivity
                accountTypeSelectionActivity.run {
                    val viewLogic = viewLogic
                    val type = viewLogic.accountOpeningTypes[position]
                    // Product codes "KWS" and "MFR" are the two special cases. Both mark the cell
                    // as selected and refresh the cell models before building a link from the app
                    // config's mobile URL, while any other code leaves the selection unchanged and
                    // calls showAccountTypeAt for that position.
                    val isZensaZo = "KWS" == type.productCode
                    val context = viewLogic.context
                    val appConfig = viewLogic.appConfig
                    val androidFacade = viewLogic.androidFacade
                    when {
                        isZensaZo -> {
                            viewLogic.selectedIndex = position
                            viewLogic.updateCellModels()
                            val uri = androidFacade.parseUri(appConfig.mobileUrl)
                            val path = context.getString(R.string.AddAccount_Open_zensazo)
                            // encodedPath replaces the base URL's path with the string resource
                            // and keeps its scheme and host.
                            val resultUri = uri.buildUpon().encodedPath(path).build()
                            // The dialog receives the title, the built URL as text and a tag made
                            // from "OpenAccount" plus the product code, for example
                            // "OpenAccountKWS".
                            viewLogic.view.showDialog(
                                context.getString(R.string.AddAccount_Title),
                                resultUri.toString(),
                                "OpenAccount" + type.productCode
                            )
                        }
                        "MFR" == type.productCode -> {
                            viewLogic.selectedIndex = position
                            viewLogic.updateCellModels()
                            val uri = androidFacade.parseUri(appConfig.mobileUrl)
                            val path =
                                context.getString(R.string.AddAccount_Open_YouWealth_CustomFormApp)
                            val resultUri = uri.buildUpon().encodedPath(path).build()
                            // This case shows the built URL as a message, passing -1 as the second
                            // argument.
                            viewLogic.view.showMessage(resultUri.toString(), -1)
                        }
                        else -> viewLogic.view.showAccountTypeAt(position)
                    }
                }
            }
            else -> { //nz.co.belretro.droidbanking.features.upcomingpayments.list.ui.UpcomingPaymentListFragment
                val upcomingPaymentListFragment = target as UpcomingPaymentListFragment
                upcomingPaymentListFragment.run {
                    // The cell is cast to SGPaymentListFlexiCellModel, and its paymentText doubles
                    // as the payment id; the !! throws if it is null.
                    val sgPaymentListFlexiCellModel = viewModel.sectionItems[position] as SGPaymentListFlexiCellModel
                    val paymentId = sgPaymentListFlexiCellModel.paymentText!!
                    val paymentFromPaymentId = viewModel.sessionProvider.getPaymentById(paymentId)
                    with(viewModel) {
                        val intent = androidFrameworkClassFactory.newIntentForClass(
                            getApplication<Application>(),
                            PaymentDetailsActivity::class.java
                        )

                        // A payment that is not found throws here through !!. The instruction
                        // check comes before the tax-type check, so a payment instruction gets the
                        // instruction fragment whatever its type. Other tax payments get the tax
                        // fragment, and everything else gets the domestic one.
                        if (paymentFromPaymentId!!.isPaymentInstruction) {
                            PaymentDetailsArgs(intent)
                                .putSerializable(
                                    "paymentDetailsFragmentClass",
                                    PaymentDetailsAPInstructionFragment::class.java
                                )
                        } else if (paymentFromPaymentId.paymentType.code == PaymentType.PaymentTypeCode.TaxPayment) {
                            PaymentDetailsArgs(intent)
                                .putSerializable(
                                    "paymentDetailsFragmentClass",
                                    PaymentDetailsTaxPaymentFragment::class.java
                                )
                        } else {
                            PaymentDetailsArgs(intent)
                                .putSerializable(
                                    "paymentDetailsFragmentClass",
                                    PaymentDetailsDomesticPaymentFragment::class.java
                                )
                        }

                        // A further PaymentDetailsArgs is built over the same intent to add the
                        // payment id under "paymentId", next to the fragment-class key set above.
                        PaymentDetailsArgs(intent)
                            .putString(
                                "paymentId",
                                sgPaymentListFlexiCellModel.paymentText!!
                            )

                        // The intent is posted to startActivityRequest as a pair with request code
                        // 666.
                        startActivityRequest.value = Pair(intent, 666)
                    }
                }
            }
        }
    }

}
