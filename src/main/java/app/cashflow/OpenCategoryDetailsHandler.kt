/*
 * Opens CategoryDetailsActivity for a result with request code 9098, carrying the current and
 * previous month category spend data.
 */
package app.cashflow

import android.content.Intent
import app.categorydetail.CurrentAndPreviousMonthCategorySpendData as CategorySpendData
import app.categorydetail.SerializedPreferences
import nz.co.belretro.droidbanking.activity.cashflow.ui.CashFlowActivity
import nz.co.belretro.droidbanking.activity.category.detail.ui.CategoryDetailsActivity

internal class OpenCategoryDetailsHandler(val activity: CashFlowActivity) : (CategorySpendData) ->
        Unit {
    override fun invoke(categorySpendData: CategorySpendData) {
        val intent = Intent(activity, CategoryDetailsActivity::class.java)
        // The spend data is written into the intent through SerializedPreferences, so this must
        // happen before the intent is started.
        SerializedPreferences(intent).setCapmcSettings(categorySpendData)
        activity.startActivityForResult(intent, 9098)
    }
}
