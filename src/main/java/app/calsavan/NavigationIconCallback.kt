/*
 * Sets the given drawable as the navigation icon of the activity's action bar Toolbar. If the
 * fragment has no activity or that view is missing, nothing changes.
 */
package app.calsavan

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar
import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.ui.CalsaVanConfirmationFragment

class NavigationIconCallback(
    private val fragment: CalsaVanConfirmationFragment
) : (Drawable) -> Unit {

    override fun invoke(d: Drawable) {
        fragment.activity
            ?.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)
            ?.let { it as? Toolbar }
            ?.apply { this.navigationIcon = d }
    }
}
