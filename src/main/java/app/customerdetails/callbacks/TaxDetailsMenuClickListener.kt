/*
 * Click listener that forwards a view click to the TaxDetailsFragment's onOptionsItemSelected with
 * the stored menu item, as if that item were picked.
 */
package app.customerdetails.callbacks

import android.view.MenuItem
import android.view.View
import nz.co.belretro.droidbanking.features.customerdetails.ui.TaxDetailsFragment

class TaxDetailsMenuClickListener(
        private val fragment: TaxDetailsFragment,
        private val menuItem: MenuItem,
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.onOptionsItemSelected(menuItem)
    }
}
