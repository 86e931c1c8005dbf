/*
 * Puts month data into a bundle and shows it in a new date picker dialog fragment on the
 * activity's fragment manager.
 */
package app.categorychart

import android.os.Bundle
import app.gartalin.MbwmdArguments
import app.gartalin.MonthData
import nz.co.belretro.droidbanking.activity.category.comparison.ui.GartaLinActivity
import nz.co.belretro.droidbanking.activity.category.comparison.ui.DatePickerFragment

internal class DatePickerLauncher(
  private val activity: GartaLinActivity
) : Function1<MonthData, Unit> {
  override fun invoke(mbwmd: MonthData) {
    val mbWmdBundle = Bundle()
    MbwmdArguments(mbWmdBundle).setMbwmd(mbwmd)
    // A new fragment is built on each call, so the shown check below covers only this one instance
    // and does not stop a later call from showing another picker.
    val datePicker = DatePickerFragment()
      .apply { arguments = mbWmdBundle }
    val fragmentManager = activity.supportFragmentManager
    // Show the picker at most once per fragment instance
    if (!datePicker.shown) {
      datePicker.show(fragmentManager, "dpbst")
      datePicker.shown = true
    }
  }
}
