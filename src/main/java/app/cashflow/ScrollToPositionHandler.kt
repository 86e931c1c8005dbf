package app.cashflow

import androidx.recyclerview.widget.LinearLayoutManager
import nz.co.belretro.droidbanking.activity.cashflow.ui.CashFlowActivity

/**
 * Collapses the app bar and scrolls the list to the given position.
 */
class ScrollToPositionHandler(private val activity: CashFlowActivity) :
  (Int?) -> Unit {
  /**
   * A null position throws, as does a layout manager that is not linear. Offset zero puts the item
   * at the top.
   */
  override fun invoke(position: Int?) {
    with(activity.binding) {
      // Collapse the app bar
      appBar.setExpanded(false, true)
      // scroll to the given item
      (recycler.layoutManager as LinearLayoutManager)
        .scrollToPositionWithOffset(position!!, 0)
    }
  }
}
