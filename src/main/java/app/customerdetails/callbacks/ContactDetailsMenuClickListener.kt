/*
 * Click listener that passes a view click to the fragment's onOptionsItemSelected with the stored
 * menu item, so clicking the view acts like selecting that item.
 */
package app.customerdetails.callbacks

import android.view.MenuItem
import android.view.View
import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment

class ContactDetailsMenuClickListener(
        private val fragment: ContactDetailsFragment,
        private val menuItem: MenuItem,
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.onOptionsItemSelected(menuItem)
    }
}
