/*
 * Starts each Intent it is invoked with as a new activity from the categories fragment, without
 * asking for a result.
 */
package app.applynow.binding

import android.content.Intent
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowCategoriesFragment

class ApplyNowCategoriesStartActivityHandler(private val fragment: ApplyNowCategoriesFragment) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        fragment.startActivity(intent)
    }
}
