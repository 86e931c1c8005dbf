/*
 * Static message screen about the IRD number: it inflates a plain layout, then sets the host
 * title, a back-arrow navigation icon and the default toolbar style before returning the view.
 */
package nz.co.belretro.droidbanking.features.customerdetails.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment

/**
 * Message page about the IRD number.
 *
 */

class IrdNumberMessageFragment: BNZLoggedInFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_ird_number_message, container, false).let {
        notifyHost(getString(R.string.TaxDetails_IrdNumberScreen_Title))
        setNavigationIcon(R.drawable.sg_icon_arrow_back_blue_24dp)
        (activity as? BNZActionBarActivity)?.applyDefaultToolbarStyle()

        // Returns the inflated view from onCreateView itself, not just from the let block.
        return it
    }
}
