/*
 * Shows a new category filter bottom sheet, passing the tip count in its arguments bundle through
 * CashFlowPreferences.
 */
package app.cashflow

import android.os.Bundle
import cashflow.CashFlowPreferences
import nz.co.belretro.droidbanking.activity.cashflow.ui.CashFlowActivity
import nz.co.belretro.droidbanking.activity.filters.ui.CategoryFilterFragment

internal class ShowCategoryFilterHandler(val activity: CashFlowActivity) : (Int) -> Unit {
    override fun invoke(tipCount: Int) {
        val args: Bundle = Bundle()
        ((CashFlowPreferences(args))).setTipCount(tipCount)

        val categoryFilterBottomSheet: CategoryFilterFragment = CategoryFilterFragment()
        // Arguments are attached before show, so the fragment can read the tip count once it is
        // created.
        categoryFilterBottomSheet.setArguments(args)
        val fragmentManager = activity.getSupportFragmentManager()
        // the sheet is shown at most once per instance
        if (!categoryFilterBottomSheet.isShowing) {
            // The sheet is shown on the activity's support fragment manager under the tag "cfbst".
            categoryFilterBottomSheet.show(fragmentManager, "cfbst")
            categoryFilterBottomSheet.isShowing = true
        }
    }
}
