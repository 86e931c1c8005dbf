/*
 * Ignores its argument and scrolls the activity's recycler so that item 0 sits at the top with no
 * offset.
 */
package app.cashflow

import androidx.recyclerview.widget.LinearLayoutManager
import nz.co.belretro.droidbanking.activity.cashflow.ui.CashFlowActivity

internal class ScrollToTopHandler(val activity: CashFlowActivity) : (Void?) -> Unit {
    override fun invoke(none: Void?) {
        with(activity) {
            with(binding.recycler) {
                // Throws ClassCastException unless the recycler uses a LinearLayoutManager or a
                // subclass of it.
                val layoutManager: LinearLayoutManager =
                        layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(0, 0)
            }
        }
    }
}
