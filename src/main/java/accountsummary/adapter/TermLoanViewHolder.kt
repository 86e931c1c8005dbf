/*
 * Inflates one term-loan row of the account summary and keeps direct references to its containers,
 * three action buttons and property info panel for the adapter to fill. When the holder is built,
 * it sets a bold font on two of the buttons, gives the panel its initial model, and registers a
 * one-shot layout listener. That listener swaps the change-repayment label for a shorter string
 * when the full text would not fit.
 */
package accountsummary.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationAction
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel

class TermLoanViewHolder constructor(inflater: LayoutInflater, parent: ViewGroup)
    : RecyclerView.ViewHolder(inflater.inflate(R.layout.account_summary_item_term_loan, parent, false)) {

    /**
     * Each lookup uses !!, so a layout missing any of these ids fails when the holder is built
     * rather than later at bind time.
     */
    val layoutContainer: ViewGroup = itemView.findViewById<ViewGroup>(R.id.AccountSummaryItemTermLoan_LayoutContainer)!!
    val container: ViewGroup = itemView.findViewById<ViewGroup>(R.id.AccountSummaryItemTermLoan_Container)!!
    val lumpSumButton: TextView = itemView.findViewById<TextView>(R.id.AccountSummaryItemTermLoan_LumpSumButton)!!
    val changeRepaymentButton: TextView = itemView.findViewById<TextView>(R.id.AccountSummaryItemTermLoan_ChangeRepaymentButton)!!
    val switchToFixedRateButton: TextView = itemView.findViewById<TextView>(R.id.AccountSummaryItemTermLoan_SwitchToFixedRateButton)!!
    val propertyInfoPanel: SGNotificationAction = itemView.findViewById<SGNotificationAction>(R.id.AccountSummaryItemTermLoan_MyPropertyInfoPanel)!!

    init {
        lumpSumButton.typeface = ResourcesCompat.getFont(itemView.context, R.font.serranopro_bold)
        changeRepaymentButton.typeface = ResourcesCompat.getFont(itemView.context, R.font.serranopro_bold)
        changeRepaymentButton.addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself on the first call so the check runs once;
                    // changing the text below would otherwise trigger another layout and run the
                    // check again.
                    view!!.removeOnLayoutChangeListener(this)
                    // Measures with a copy of the button's paint, so the font and size match what
                    // the button draws without altering the button itself.
                    with(Paint(changeRepaymentButton.paint)) {
                        val expandedlabelWidth = this.measureText(
                            parent
                                .context
                                .applicationContext
                                .getString(R.string.AccountSummary_HomeLoanChangeRepaymentButton)
                        )
                        val buttonWidth = changeRepaymentButton.width
                        val buttonPadding = changeRepaymentButton.paddingStart +
                            changeRepaymentButton.paddingEnd
                        // The label fits when its width is at most width − padding − 2. With a
                        // width of 300 and padding of 16 + 16, a label measuring 270 exceeds 266
                        // and gets the short text. A width of 0 means the button has not been laid
                        // out yet, so the swap is skipped.
                        if (buttonWidth > 0 && expandedlabelWidth > buttonWidth-buttonPadding-2) {
                            changeRepaymentButton
                                .text = parent.context.applicationContext
                                .getString(R.string.AccountSummary_HomeLoanChangeRepaymentButtonShort)
                        }
                    }
                }
            }
        )

        propertyInfoPanel.setDataModel(
            SGNotificationActionModel(false)
        )
    }
}
