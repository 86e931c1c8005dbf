package app.customerdetails.callbacks

import androidx.databinding.DataBindingUtil
import app.databinding7.ActionConfirmBinding
import torrovik.TorroVikDetailsViewModel as TorroVikDetails
import app.databinding7.JointTaxDetailsViewmodelBinding as TorroVikDetailsViewmodelBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.ui.TaxDetailsFragment

class TaxDetailsJointItemsAction(
        private val fragment: TaxDetailsFragment
) : (List<TorroVikDetails>) -> Unit {

    /**
     * All views are cleared first, so each call replaces the rows rather than appending; an empty
     * list leaves the panel empty.
     */
    override fun invoke(items: List<TorroVikDetails>) {
        // The rows go in the footer panel, which the binding shows while there are linked
        // customers (not in the status panel, whose own views removeAllViews would drop).
        val rowsPanel = (fragment.binding as ActionConfirmBinding).footerPanel
        rowsPanel.removeAllViews()
        items.forEach {
            // The parent is passed for layout params with attach set to false, because the root is
            // added explicitly below.
            DataBindingUtil.inflate<TorroVikDetailsViewmodelBinding>(
                    fragment.layoutInflater, R.layout.joint_tax_details_viewmodel, rowsPanel, false
            )
                    .run {
                        setModel(it)
                        rowsPanel.addView(root)
                    }
        }
    }
}
