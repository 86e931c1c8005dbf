/*
 * Routes a view click to an action chosen by the kind code, casting the held target to the type
 * that action needs.
 */
package app.quavelia

import android.view.View
import com.torradex.actioncards.feed.feature.subview.QuaveLiaActivity
import com.torradex.actioncards.renderer.components.Stepper
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentViewModel
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsAPInstructionViewLogic
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchDn
import org.joda.time.LocalDate

class SubviewClickDispatcher(private val target: Any,
                             private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kind 0 finishes the activity with a null result, 1 increments a stepper, 5 builds a
        // credit card date bundle and 6 selects the final payment date. Every other kind toggles a
        // detail switch.
        when (kind) {
            0 -> (target as QuaveLiaActivity).finishWithResult(null)
            1 -> Stepper.handleIncrementClick(target as Stepper, view)
            // 2 to 4 ran the date picker's and the help centre's own private lambdas; those libraries
            // run them themselves.
            5 -> (target as CreditCardPaymentViewModel).createDateBundle()
            // Runs only when the final payment cell is clickable and no load is under way;
            // isLoading is set first so repeated taps do nothing.
            6 -> if ((target as PaymentDetailsAPInstructionViewLogic).cells.finalPaymentCell.clickable.get() && !target.isLoading) {
                target.isLoading = true
                val date = LocalDate.fromDateFields(target.payment!!.paymentDate)
                (target.view!! as PaymentDetailsAPInstructionViewLogic.PaymentDetailsView).showMessage(target.context.getString(R.string.PleaseWaitEllipsis))
                target.finalPaymentDateFieldSelected(date)
            }
            else -> SGCellDetailSwitchDn.toggleSwitch(target as SGCellDetailSwitchDn)
        }
    }
}
