/*
 * Opens the category details screen for one category, storing its current and previous month spend
 * data on the intent through a wrapper.
 */
package app.categorychart

import android.content.Intent
import app.categorydetail.CurrentAndPreviousMonthCategorySpendData as CategorySpendData
import app.categorydetail.SerializedPreferences
import nz.co.belretro.droidbanking.activity.category.comparison.ui.GartaLinActivity
import nz.co.belretro.droidbanking.activity.category.detail.ui.CategoryDetailsActivity

internal class CategoryDetailsLauncher(
  private val activity: GartaLinActivity
) : Function1<CategorySpendData, Unit> {
  override fun invoke(categorySpendData: CategorySpendData) {
    val intent = Intent(activity, CategoryDetailsActivity::class.java)
    SerializedPreferences(intent).setCapmcSettings(categorySpendData)
    // The screen is started for a result, and the activity gets that result back under request
    // code 6578.
    activity.startActivityForResult(intent, 6578)
  }
}
