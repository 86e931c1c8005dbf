/*
 * Hides the keyboard through ActivityUtils. The cast to non-null Activity throws if the fragment
 * has no activity, that is, if it is detached.
 */
package app.customerdetails.callbacks

import android.app.Activity
import kotlin.jvm.internal.Lambda
import app.media.ActivityUtils
import nz.co.belretro.droidbanking.features.customerdetails.ui.TaxDetailsFragment

class TaxDetailsHideKeyboard(private val fragment: TaxDetailsFragment) : Lambda<Unit>(1), Function1<Void?, Unit> {

    override fun invoke(p1: Void?) {
        val currentActivity = fragment.activity as Activity
        ActivityUtils.hideKeyboard(currentActivity)
    }
}
