/*
 * Colours the status bar and the action bar toolbar from a pair: the first value is the background
 * colour and the second tints the navigation icon and the title. Nothing happens when there is no
 * activity.
 */
package app.telravo

import android.graphics.PorterDuff
import androidx.appcompat.widget.Toolbar
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.features.cardmanagement.details.ui.CardDetailsFragment

class StyleToolbarLambda(private val fragment: CardDetailsFragment) : Lambda<Unit>(1), (Pair<Int, Int>) -> Unit {
    override fun invoke(value: Pair<Int, Int>) {
        fragment.getActivity()?.window?.setStatusBarColor(value.first)
        val toolbar = fragment.getActivity()?.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)
        // If the activity has no view with the action bar id, only the status bar is coloured.
        if (toolbar != null) {
            toolbar.getNavigationIcon()?.setColorFilter(value.second, PorterDuff.Mode.SRC_ATOP)
            toolbar.setTitleTextColor(value.second)
            toolbar.setBackgroundColor(value.first)
        }
    }
}
