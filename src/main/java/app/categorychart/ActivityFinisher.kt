/*
 * Closes the chart activity when invoked as a callback, ignoring its Void argument.
 */
package app.categorychart

import nz.co.belretro.droidbanking.activity.category.comparison.ui.GartaLinActivity

internal class ActivityFinisher(private val activity: GartaLinActivity) : Function1<Void?, Unit> {
  override fun invoke(p1: Void?) {
    activity.finish()
  }
}
