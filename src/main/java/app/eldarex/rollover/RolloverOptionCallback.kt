/*
 * Keeps the rollover form state in step with one option's radio cell. The callback is registered
 * for each option and runs on any property change of that cell. When the cell is checked, it
 * records the option and its product code as the step-one choice and clears the rate-not-selected
 * error. If the view model is not populating state, it also logs a viewTerm event, resets the
 * step-two choice and drops a leading message cell from that product's rate list. When the cell is
 * unchecked, it clears the choice only if this option is the one recorded.
 */
package app.eldarex.rollover

import androidx.databinding.Observable
import app.format2.Formatters
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.RolloverOption
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioModel
import org.joda.time.format.DateTimeFormat

class RolloverOptionCallback(private val radioModel : SGCellRadioModel, private val viewModel : RolloverViewModel, private val option: RolloverOption) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {

        // checked is read fresh each time, so a change to any other property of the cell runs the
        // branch for the current state again.
        if (radioModel.checked.get()) {

            viewModel.formState.selectedRolloverOptionStep1 = option
            viewModel.formState.selectedProductCode = option.product.code

            // populatingState guards the user-only work, so restoring a saved selection neither
            // logs an event nor discards the step-two choice.
            if (!viewModel.populatingState) {

                val data = HashMap<String,String>()

                // ENGLISH symbols force a dot separator and the 0.00 pattern forces two decimals,
                // so a rate of 5.5 logs as 5.50 and 4.789 as 4.79 on any device locale.
                val decimalFormat = DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH))

                data["eventOrigin"] = "user"
                // formState.account must be set before a user selection, since the !! throws
                // otherwise.
                data["loanAccountNumber"] = viewModel.formState.account!!.formattedAccountNumber
                // A null fixedTerm logs the undefined-term string instead of a formatted year
                // count.
                data["fixedTermYears"] = if (option.fixedTerm != null) Formatters.PeriodFormatter.formatYears(option.fixedTerm!!.years, option.fixedTerm!!.months, option.fixedTerm!!.days) else viewModel.application.getString(R.string.HomeLoan_Undefined)!!
                data["productSelected"] = if (option.product.code == "NF01") "Special" else "Standard"
                data["termAdvertisedRate"] = decimalFormat.format(option.interestRate.base)
                data["termDiscount"] = decimalFormat.format(option.interestRate.margin)
                data["termInterestRate"] = decimalFormat.format(option.interestRate.effective)
                data["repaymentOption"] = "R"
                // The Joda pattern writes a four-digit year, a two-digit month and a two-digit day
                // joined by hyphens.
                data["maturityDate"] = option.finalRepayment.date.toString(DateTimeFormat.forPattern("yyyy-MM-dd"))
                data["termFrequency"] = option.frequency.description
                data["termRepaymentAmount"] = Formatters.PeriodFormatter.formatMoney(option.firstRepayment.amount)

                val completionEvent = EventDTO("updateHomeloanRolloverInstructionsFlow:1.1.viewTerm", data)

                viewModel.eventLogger.logEvent(completionEvent)

                viewModel.formState.selectedRolloverOptionStep2 = null

                val productRateModels = viewModel.productRateModels

                // Drop a leading message cell from the selected product's rate list
                val rates : ArrayList<SGCellModel>? = productRateModels[viewModel.formState.selectedProductCode]
                // rates is null when the product has no entry, which skips the removal; a list
                // that is present but empty makes get(0) throw.
                val rateModel = rates?.get(0)

                if (rateModel is SGCellBasicMessageModel) {
                    productRateModels[viewModel.formState.selectedProductCode]?.removeAt(0)
                }
            }

            viewModel.eventBus.post(RateNotSelectedErrorEvent(false))
        } else {
            // The equality check stops an old option's uncheck from wiping a choice that another
            // option's callback has already recorded, whichever order the two callbacks fire in.
            if (viewModel.formState.selectedRolloverOptionStep1 == this.option) {
                viewModel.formState.selectedRolloverOptionStep1 = null
                viewModel.formState.selectedProductCode = null
            }
        }
    }
}
