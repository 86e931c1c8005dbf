/*
 * Puts top-five category data into a bundle and shows it in a new bottom sheet fragment on the
 * activity's fragment manager.
 */
package app.categorychart

import android.os.Bundle
import app.gartalin.Top5CategoriesData
import app.gartalin.TfcdbwArguments
import nz.co.belretro.droidbanking.activity.category.comparison.ui.GartaLinActivity
import nz.co.belretro.droidbanking.activity.category.comparison.ui.GartaLinTopFiveBottomSheetFragment

internal class TopFiveSheetLauncher(
  private val activity: GartaLinActivity
) : Function1<Top5CategoriesData, Unit> {
  override fun invoke(t5cd: Top5CategoriesData) {
    val bundle = Bundle()
    TfcdbwArguments(bundle).setTfcdbw(t5cd)
    // A new sheet is built on each call, so the shown check below covers only this one instance
    // and does not stop a later call from showing another sheet.
    val bottomSheet = GartaLinTopFiveBottomSheetFragment()
      .apply { arguments = bundle }
    val fragmentManager = activity.supportFragmentManager
    // Show the sheet at most once per fragment instance
    if (!bottomSheet.shown) {
      bottomSheet.show(fragmentManager, "cctfbs")
      bottomSheet.shown = true
    }
  }
}
