/*
 * Exposes one target history entry as observable fields that a data-binding cell layout can read.
 * The constructor copies each value from the TargetHistoryItem once, turning only the amount into
 * display text. Later changes to the item are not reflected unless a new model is built.
 */
package nz.co.belretro.droidbanking.activity.renrorix.logic

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import targethistory.TargetHistoryItem

class TargetHistoryCellModel(targetHistory: TargetHistoryItem) : SGCellModel() {

    /**
     * The current, goal and target values are kept as raw integers, so any scaling or percentage
     * maths is left to the layout.
     */
    @JvmField val current = ObservableInt()
    @JvmField val date = ObservableField<String>()
    @JvmField val description = ObservableField<String>()
    @JvmField val amount = ObservableField<String>()
    @JvmField val goal = ObservableInt()
    @JvmField val target = ObservableInt()

    init {
        current.set(targetHistory.current)
        date.set(targetHistory.date)
        description.set(targetHistory.description)
        // The amount is shown with no currency prefix or suffix, with thousands separators and
        // with a negative sign, so only the number and its sign reach the view.
        amount.set(Money(targetHistory.amount).format(Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Show))
        target.set(targetHistory.target)
        goal.set(targetHistory.goal)
    }

    /**
     * Names the layout that the cell list inflates for this model.
     */
    override fun getLayoutRes(): Int = R.layout.target_history_cell
}
